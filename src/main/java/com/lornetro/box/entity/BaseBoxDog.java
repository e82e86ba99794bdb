/*
 * Turns controller input for a legged robot into commands sent through the BoxTcpClient singleton.
 * Each command is gated on the mode held in the shared BoxDogState. Movement, walk-mode and height
 * commands go out only while that state reports WALK or JUMP; otherwise they do nothing or show a
 * warning toast. The state is only read here, so these methods act on whatever snapshot was last
 * handed to setBoxDogState. Each height change resends the current state values for the fields it
 * does not change.
 */
package com.lornetro.box.entity;

import com.lornetro.box.netty.BoxTcpClient;
import com.yz.base.entity.BaseEntity;
import com.yz.base.utils.MyToastHelper;

public abstract class BaseBoxDog extends BaseEntity implements IBoxDog {
    private boolean isL1=false;
    private boolean isL2=false;
    /**
     * Starts as a default state whose dogMode is 0, which matches no mode constant, so gated
     * commands are refused until a real state is set.
     */
    protected BoxDogState state=new BoxDogState();

    @Override
    public void setBoxDogState(BoxDogState state) {
        this.state = state;
    }

    @Override
    public BoxDogState getBoxDogState() {
        return state;
    }

    @Override
    public void sendRocker(float leftX, float leftY, float rightX, float rightY) {
        if (state.getDogMode()== BoxDogState.WALK|| state.getDogMode()== BoxDogState.JUMP){
            // Right stick X and Y fill the second and third slots and left stick Y the fifth. Lift
            // and body height are resent from the state, so steering leaves them as they are.
            BoxTcpClient.getInstance().setDogWalk(state.getWalkMode(),rightX,rightY,0,leftY,state.getLiftHeight(),state.getBodyHeight(),0);
        }
    }

    @Override
    public void changeWalkMode() {
        if (state.getDogMode()== BoxDogState.WALK) {
            // Cycles walk modes 1, 2, 3. From 3 the sum is 4 and wraps to 1; from 0 it becomes 1.
            int mode=state.getWalkMode()+1;
            if (mode>=4){
                mode=1;
            }
            // The new mode is sent, not stored locally; state.getWalkMode() changes only when
            // setBoxDogState receives a newer snapshot.
            BoxTcpClient.getInstance().setDogWalk(mode,0,0,0,0,state.getLiftHeight(),state.getBodyHeight(),0);
        }else {
            MyToastHelper.warning("只能在行走状态中切换");
        }
    }

    @Override
    public void resumeStand() {
        BoxTcpClient.getInstance().setDogMode(BoxDogState.RESUME_STAND);
    }

    @Override
    public void jump() {
        if (state.getDogMode()==BoxDogState.WALK) {
            // Only a WALK to JUMP change is checked here; resumeStand and damp send their modes
            // whatever the current one is.
            BoxTcpClient.getInstance().setDogMode(BoxDogState.JUMP);
        }else {
            MyToastHelper.warning("只能在行走状态中操作");
        }
    }

    @Override
    public void damp() {
        BoxTcpClient.getInstance().setDogMode(BoxDogState.DAMP);
    }

    @Override
    public void L2_B() {
        // Acts only while the isL2 flag set through setL2 is true.
        if (isL2) {
            damp();
        }
    }

    @Override
    public void L2_START() {
        changeWalkMode();
    }

    @Override
    public void setL1(boolean isL1) {
        this.isL1=isL1;
    }

    @Override
    public boolean isL1() {
        return isL1;
    }

    @Override
    public void setL2(boolean isL2) {
        this.isL2=isL2;
    }

    @Override
    public boolean isL2() {
        return isL2;
    }

    @Override
    public void addBodyHeight() {
        int dogMode=state.getDogMode();
        if (dogMode==BoxDogState.WALK|| dogMode==BoxDogState.JUMP) {
            // Adds one step, then clamps against the max first and the min second. With height
            // 0.30, step 0.05 and max 0.32, the result is 0.32. If the min limit exceeds the max,
            // the min wins.
            float f=state.getBodyHeight()+getBodyDifHeight();
            if (f>=getBodyMaxHeight()){
                f=getBodyMaxHeight();
            }
            if (f<=getBodyMinHeight()){
                f=getBodyMinHeight();
            }
            BoxTcpClient.getInstance().setDogWalk(state.getWalkMode(),0,0,0,0,state.getLiftHeight(),f,0);
        }else {
            MyToastHelper.warning("只能在运动状态中操作");
        }
    }

    @Override
    public void subBodyHeight() {
        int dogMode=state.getDogMode();
        if (dogMode==BoxDogState.WALK|| dogMode==BoxDogState.JUMP) {
            // Subtracts one step, then applies the same max-then-min clamp as addBodyHeight.
            float f=state.getBodyHeight()-getBodyDifHeight();
            if (f>=getBodyMaxHeight()){
                f=getBodyMaxHeight();
            }
            if (f<=getBodyMinHeight()){
                f=getBodyMinHeight();
            }
            BoxTcpClient.getInstance().setDogWalk(state.getWalkMode(),0,0,0,0,state.getLiftHeight(),f,0);
        }else {
            MyToastHelper.warning("只能在运动状态中操作");
        }
    }

    @Override
    public void addLiftHeight() {
        int dogMode=state.getDogMode();
        if (dogMode==BoxDogState.WALK|| dogMode==BoxDogState.JUMP) {
            // Lift height uses its own step and limits with the same max-then-min clamp, and body
            // height is resent unchanged.
            float f=state.getLiftHeight()+getLiftDifHeight();
            if (f>=getLiftMaxHeight()){
                f=getLiftMaxHeight();
            }
            if (f<=getLiftMinHeight()){
                f=getLiftMinHeight();
            }
            BoxTcpClient.getInstance().setDogWalk(state.getWalkMode(),0,0,0,0,f,state.getBodyHeight(),0);
        }else {
            MyToastHelper.warning("只能在运动状态中操作");
        }
    }

    @Override
    public void subLiftHeight() {
        int dogMode=state.getDogMode();
        if (dogMode==BoxDogState.WALK|| dogMode==BoxDogState.JUMP) {
            float f=state.getLiftHeight()-getLiftDifHeight();
            if (f>=getLiftMaxHeight()){
                f=getLiftMaxHeight();
            }
            if (f<=getLiftMinHeight()){
                f=getLiftMinHeight();
            }
            BoxTcpClient.getInstance().setDogWalk(state.getWalkMode(),0,0,0,0,f,state.getBodyHeight(),0);
        }else {
            MyToastHelper.warning("只能在运动状态中操作");
        }
    }
}
