/*
 * Turns gamepad actions into robot-dog commands sent through an IInstructer, picking the command
 * from the last known DogState. Mode methods send a fixed DogState code, and sendRocker maps stick
 * axes to a stand or walk command depending on the current dog mode. The height methods step body
 * or lift height within the getBody/getLift limits and resend the result. None of these methods
 * change state locally, so it reflects the dog only after setDogState supplies fresh data.
 */
package com.lornetro.box.entity;

import com.lornetro.common.instructer.IInstructer;
import com.yz.base.utils.MyToastHelper;

public abstract class BaseDog extends BaseRocker implements IDog {
    /**
     * Must be set before any command method runs, because all of them call it without a null
     * check.
     */
    protected IInstructer mInstructer;
    /**
     * Starts as an empty DogState, so every mode and height reads zero until the first update.
     * Zero matches none of the dog-mode cases below, so stick input is dropped and the height
     * methods only warn.
     */
    protected DogState state = new DogState();
    protected BaseArm mArm;

    public void setInstructer(IInstructer instructer) {
        this.mInstructer = instructer;
    }

    @Override
    public void setDogState(DogState state) {
        this.state = state;
    }

    @Override
    public DogState getDogState() {
        return state;
    }

    @Override
    public void setArm(BaseArm arm) {
        this.mArm = arm;
    }

    @Override
    public BaseArm getArm() {
        // Creates a B1Arm on first use when none was set, and returns that same object afterwards.
        if (mArm == null)
            mArm = new B1Arm();
        return mArm;
    }

    @Override
    public void stand() {
        mInstructer.dogMode(DogState.STAND);
    }

    @Override
    public void walk() {
        mInstructer.dogMode(DogState.WALK);
    }

    @Override
    public void down() {
        mInstructer.dogMode(DogState.DOWN);
    }

    @Override
    public void lockStand() {
        mInstructer.dogMode(DogState.LOCK_STAND);
    }

    @Override
    public void damp() {
        mInstructer.dogMode(DogState.DAMP);
    }

    @Override
    public void resumeStand() {
        mInstructer.dogMode(DogState.RESUME_STAND);
    }

    @Override
    public void jump() {
        mInstructer.dogMode(DogState.JUMP);
    }

    @Override
    public void setWalkMode(int mode) {
        // Sends the new gait with zero motion and keeps the current lift and body heights, so only
        // the mode changes.
        mInstructer.dogWalk(mode, 0, 0, 0, 0, state.getLiftHeight(), state.getBodyHeight(), 0);
    }

    @Override
    public void sendRocker(float lx, float ly, float rx, float ry) {
        // Stick input is ignored unless the last reported mode is STAND, WALK or JUMP.
        switch (state.getDogMode()) {
            case DogState.STAND:
                // In stand mode the left stick's y is negated and sent first and its x second.
                // Body height is held, and right-stick x goes last.
                mInstructer.dogStand(-ly, lx, state.getBodyHeight(), rx);
                break;
            case DogState.WALK:
            case DogState.JUMP:
                // Walking and jumping share one command: right stick x and y, then left stick y in
                // the fifth slot, with the current gait and heights.
                mInstructer.dogWalk(state.getWalkMode(), rx, ry, 0, ly, state.getLiftHeight(), state.getBodyHeight(), 0);
                break;
            case DogState.DOWN:
            case DogState.LOCK_STAND:
            case DogState.DAMP:
            case DogState.RESUME_STAND:
            default:
                break;
        }
    }

    @Override
    public void changeWorkMode() {
        // Requests the other of the two work modes. Any other value sends nothing.
        switch (state.getWorkMode()) {
            case DogState.WORK_DOG:
                mInstructer.dogWorkMode(DogState.WORK_ARM);
                break;
            case DogState.WORK_ARM:
                mInstructer.dogWorkMode(DogState.WORK_DOG);
                break;
        }
    }

    @Override
    public void addBodyHeight() {
        // The height is stepped, then clamped. For example, body height 10, step 2 and maximum 11
        // give 12, which is clamped to 11. The maximum is checked first, so if the minimum were
        // above the maximum, the minimum would win.
        float height = state.getBodyHeight() + getBodyDifHeight();
        if (height >= getBodyMaxHeight())
            height = getBodyMaxHeight();
        if (height <= getBodyMinHeight())
            height = getBodyMinHeight();
        switch (state.getDogMode()) {
            case DogState.STAND:
                mInstructer.dogStand(0, 0, height, 0);
                break;
            case DogState.WALK:
            case DogState.JUMP:
                mInstructer.dogWalk(state.getWalkMode(), 0, 0, 0, 0, state.getLiftHeight(), height, 0);
                break;
            default:
                // Outside stand, walk and jump, no command is sent. Instead a warning toast says
                // the action is only allowed in a non-locked state.
                MyToastHelper.warning("只能在非锁定状态中操作");
        }
    }

    @Override
    public void subBodyHeight() {
        // Uses the same clamp as addBodyHeight but steps down. For example, height 3, step 2 and
        // minimum 2 give 1, which is raised to 2.
        float height = state.getBodyHeight() - getBodyDifHeight();
        if (height >= getBodyMaxHeight())
            height = getBodyMaxHeight();
        if (height <= getBodyMinHeight())
            height = getBodyMinHeight();
        switch (state.getDogMode()) {
            case DogState.STAND:
                mInstructer.dogStand(0, 0, height, 0);
                break;
            case DogState.WALK:
            case DogState.JUMP:
                mInstructer.dogWalk(state.getWalkMode(), 0, 0, 0, 0, state.getLiftHeight(), height, 0);
                break;
            default:
                MyToastHelper.warning("只能在非锁定状态中操作");
        }
    }

    @Override
    public void addLiftHeight() {
        // Lift height applies only while walking or jumping. The new value is computed inside the
        // case, so other modes skip the calculation and only warn.
        switch (state.getDogMode()) {
            case DogState.WALK:
            case DogState.JUMP:
                float height = state.getLiftHeight() + getLiftDifHeight();
                if (height >= getLiftMaxHeight())
                    height = getLiftMaxHeight();
                if (height <= getLiftMinHeight())
                    height = getLiftMinHeight();
                // Body height is resent unchanged because dogWalk carries both heights in one
                // command.
                mInstructer.dogWalk(state.getWalkMode(), 0, 0, 0, 0, height, state.getBodyHeight(), 0);
                break;
            default:
                MyToastHelper.warning("只能在运动状态中操作");
        }
    }

    @Override
    public void subLiftHeight() {
        switch (state.getDogMode()) {
            case DogState.WALK:
            case DogState.JUMP:
                float height = state.getLiftHeight() - getLiftDifHeight();
                if (height >= getLiftMaxHeight())
                    height = getLiftMaxHeight();
                if (height <= getLiftMinHeight())
                    height = getLiftMinHeight();
                mInstructer.dogWalk(state.getWalkMode(), 0, 0, 0, 0, height, state.getBodyHeight(), 0);
                break;
            default:
                // Warns that the action is only allowed in a moving state.
                MyToastHelper.warning("只能在运动状态中操作");
        }
    }
}
