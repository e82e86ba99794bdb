package com.lornetro.box.entity;

import com.lornetro.common.instructer.IInstructer;

/**
 * Arm of the B1 dog, in arm work mode: R1 joint mode, R2 Cartesian mode, R1+R2 passive, L1+X
 * reset pose, SELECT back to dog work. The other buttons do nothing on the arm.
 */
public class B1Arm extends BaseArm {
    private IInstructer mInstructer;

    @Override
    public void setInstructer(IInstructer instructer) {
        super.setInstructer(instructer);
        this.mInstructer = instructer;
    }

    @Override
    public void R1() {
        joint();
    }

    @Override
    public void R2() {
        decare();
    }

    @Override
    public void R1_R2() {
        passive();
    }

    @Override
    public void L1_X() {
        reset();
    }

    @Override
    public void SELECT() {
        mInstructer.dogWorkMode(DogState.WORK_DOG);
    }

    @Override
    public void A() {
    }

    @Override
    public void B() {
    }

    @Override
    public void X() {
    }

    @Override
    public void Y() {
    }

    @Override
    public void L1() {
    }

    @Override
    public void L2() {
    }

    @Override
    public void L1_L2() {
    }

    @Override
    public void L2_START() {
    }

    @Override
    public void START() {
    }

    @Override
    public void UP() {
    }

    @Override
    public void DOWN() {
    }

    @Override
    public void LEFT() {
    }

    @Override
    public void RIGHT() {
    }

    @Override
    public void L1_UP() {
    }

    @Override
    public void L1_DOWN() {
    }

    @Override
    public void L2_A() {
    }

    @Override
    public void L2_B() {
    }
}
