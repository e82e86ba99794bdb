/*
 * Keeps whether each of the four shoulder buttons is held, as flags set and read through IRocker,
 * and leaves the button action methods to subclasses.
 */
package com.lornetro.box.entity;

public abstract class BaseRocker implements IRocker {
    /**
     * All four flags start false and change only through the setters below.
     */
    protected boolean isL1 = false;
    protected boolean isL2 = false;
    protected boolean isR1 = false;
    protected boolean isR2 = false;

    @Override
    public void setL1(boolean isDown) {
        isL1 = isDown;
    }

    @Override
    public boolean isL1() {
        return isL1;
    }

    @Override
    public void setL2(boolean isDown) {
        isL2 = isDown;
    }

    @Override
    public boolean isL2() {
        return isL2;
    }

    @Override
    public void setR1(boolean isDown) {
        isR1 = isDown;
    }

    @Override
    public boolean isR1() {
        return isR1;
    }

    @Override
    public void setR2(boolean isDown) {
        isR2 = isDown;
    }

    @Override
    public boolean isR2() {
        return isR2;
    }
}
