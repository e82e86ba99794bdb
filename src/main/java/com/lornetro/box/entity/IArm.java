package com.lornetro.box.entity;

/**
 * Commands of a robot dog's arm: seven joint values from the sticks and the arm modes.
 */
public interface IArm extends IRocker {
    void sendRocker(int channel1, int channel2, int channel3, int channel4, int channel5, int channel6, int channel7);

    void passive();

    void decare();

    void joint();

    void reset();

    void lock();

    void dance();
}
