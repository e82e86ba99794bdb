package com.lornetro.box.entity;

/**
 * Go dog: its height and speed limits and its gamepad mapping in dog work mode. L2+A stands it up
 * or lays it down, L2+B damps, L1+L2 locks the stand, START toggles walk and stand, L2+START
 * steps the gait 1-2-3, SELECT resumes the stand, UP/DOWN change body height and L1+UP/DOWN the
 * lift height. The other buttons do nothing on a dog.
 */
public class GoDog extends BaseDog {

    @Override
    public float getBodyMaxHeight() {
        return 0.1f;
    }

    @Override
    public float getBodyMinHeight() {
        return -0.16f;
    }

    @Override
    public float getBodyDifHeight() {
        return 0.02f;
    }

    @Override
    public float getLiftMaxHeight() {
        return 0.1f;
    }

    @Override
    public float getLiftMinHeight() {
        return 0f;
    }

    @Override
    public float getLiftDifHeight() {
        return 0.02f;
    }

    @Override
    public float getStandDifHeight() {
        return 0.1f;
    }

    @Override
    public float getStandSpeed() {
        return 0.5f;
    }

    @Override
    public float getWalkSpeed() {
        return 1.0f;
    }

    @Override
    public void L2_A() {
        if (state.getDogMode() == DogState.DOWN) {
            stand();
        } else {
            down();
        }
    }

    @Override
    public void L2_B() {
        damp();
    }

    @Override
    public void L1_L2() {
        lockStand();
    }

    @Override
    public void START() {
        if (state.getDogMode() == DogState.WALK) {
            stand();
        } else {
            walk();
        }
    }

    @Override
    public void L2_START() {
        int mode = state.getWalkMode() + 1;
        if (mode > DogState.WALK_CLIMB) {
            mode = DogState.WALK_NORMAL;
        }
        setWalkMode(mode);
    }

    @Override
    public void SELECT() {
        resumeStand();
    }

    @Override
    public void UP() {
        addBodyHeight();
    }

    @Override
    public void DOWN() {
        subBodyHeight();
    }

    @Override
    public void L1_UP() {
        addLiftHeight();
    }

    @Override
    public void L1_DOWN() {
        subLiftHeight();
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
    public void R1() {
    }

    @Override
    public void R2() {
    }

    @Override
    public void L1_X() {
    }

    @Override
    public void R1_R2() {
    }

    @Override
    public void LEFT() {
    }

    @Override
    public void RIGHT() {
    }
}
