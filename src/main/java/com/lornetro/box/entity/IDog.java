package com.lornetro.box.entity;

/**
 * Commands of a robot dog, with the limits each dog type gives for its heights and speeds.
 */
public interface IDog extends IRocker {
    void setDogState(DogState state);

    DogState getDogState();

    void setArm(BaseArm arm);

    BaseArm getArm();

    void stand();

    void walk();

    void down();

    void lockStand();

    void damp();

    void resumeStand();

    void jump();

    void setWalkMode(int mode);

    void sendRocker(float lx, float ly, float rx, float ry);

    void changeWorkMode();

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

    float getStandDifHeight();

    float getStandSpeed();

    float getWalkSpeed();
}
