/*
 * Forwards robot-arm commands to an IInstructer. Seven channel values go unchanged to dogArm, and
 * each mode method sends one fixed ARM_ code from DogState through dogArmMode. The shoulder-button
 * flags come from BaseRocker.
 */
package com.lornetro.box.entity;

import com.lornetro.common.instructer.IInstructer;

public abstract class BaseArm extends BaseRocker implements IArm {
    /**
     * Must be set through setInstructer before any command method runs, since every one of them
     * dereferences it without a check.
     */
    private IInstructer mInstructer;

    public void setInstructer(IInstructer instructer) {
        this.mInstructer = instructer;
    }

    @Override
    public void sendRocker(int channel1, int channel2, int channel3, int channel4, int channel5, int channel6, int channel7) {
        mInstructer.dogArm(channel1, channel2, channel3, channel4, channel5, channel6, channel7);
    }

    @Override
    public void passive() {
        mInstructer.dogArmMode(DogState.ARM_PASSIVE);
    }

    @Override
    public void decare() {
        mInstructer.dogArmMode(DogState.ARM_DECARE);
    }

    @Override
    public void joint() {
        mInstructer.dogArmMode(DogState.ARM_JOINT);
    }

    @Override
    public void reset() {
        mInstructer.dogArmMode(DogState.ARM_RESET);
    }

    @Override
    public void lock() {
        mInstructer.dogArmMode(DogState.ARM_LOCK);
    }

    @Override
    public void dance() {
        mInstructer.dogArmMode(DogState.ARM_DANCE);
    }
}
