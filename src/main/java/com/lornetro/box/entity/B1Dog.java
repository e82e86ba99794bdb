package com.lornetro.box.entity;

/**
 * B1 dog: the Go dog's gamepad mapping with its own limits. It carries an arm, so SELECT switches
 * between dog work and arm work.
 */
public class B1Dog extends GoDog {

    @Override
    public float getBodyMaxHeight() {
        return 0.1f;
    }

    @Override
    public float getBodyMinHeight() {
        return -0.2f;
    }

    @Override
    public float getLiftMaxHeight() {
        return 0.15f;
    }

    @Override
    public float getWalkSpeed() {
        return 0.8f;
    }

    @Override
    public void SELECT() {
        changeWorkMode();
    }
}
