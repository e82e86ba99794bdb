/*
 * Declares what a gamepad-driven controller must provide: held flags for the four shoulder
 * buttons, plus one action per button or button pairing, named after it, such as L1_X or L2_START.
 * BaseRocker supplies the flags, and subclasses supply the actions.
 */
package com.lornetro.box.entity;

public interface IRocker {
    void setL1(boolean isDown);

    boolean isL1();

    void setL2(boolean isDown);

    boolean isL2();

    void setR1(boolean isDown);

    boolean isR1();

    void setR2(boolean isDown);

    boolean isR2();

    void A();

    void B();

    void X();

    void Y();

    void L1();

    void L2();

    void R1();

    void R2();

    void L1_X();

    void L1_L2();

    void R1_R2();

    void L2_START();

    void START();

    void SELECT();

    void UP();

    void DOWN();

    void LEFT();

    void RIGHT();

    void L1_UP();

    void L1_DOWN();

    void L2_A();

    void L2_B();
}
