package com.lornetro.box.entity;

/**
 * Commands of a robot dog on the older box link, with the limits each dog type gives.
 */
public interface IBoxDog extends IRocker {
    void setBoxDogState(BoxDogState state);

    BoxDogState getBoxDogState();

    void sendRocker(float leftX, float leftY, float rightX, float rightY);

    void changeWalkMode();

    void resumeStand();

    void jump();

    void damp();

    void addBodyHeight();

    void subBodyHeight();

    void addLiftHeight();

    void subLiftHeight();

    float getBodyMaxHeight();

    float getBodyMinHeight();

    float getBodyDifHeight();

    float getLiftMaxHeight();

    float getLiftMinHeight();

    float getLiftDifHeight();
}
