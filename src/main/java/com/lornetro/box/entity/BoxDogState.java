/*
 * Holds one snapshot of the robot's status: mode, gait, body and foot heights, motion values and
 * temperature. It also turns the mode and gait codes into display labels. BaseBoxDog reads
 * dogMode, walkMode, bodyHeight and liftHeight from it to gate and fill its commands.
 */
package com.lornetro.box.entity;

import com.yz.base.entity.BaseEntity;

public class BoxDogState extends BaseEntity {
    //命令类型
    private int type;
    /**
     * The mode codes are bytes but are compared against the int dogMode, so they widen to 5, 6, 7,
     * 8, 2 and 10.
     */
    public static final byte DOWN=5;//趴下
    public static final byte LOCK_STAND=6;//站立
    public static final byte DAMP=7;//阻尼
    public static final byte RESUME_STAND=8;//恢复站立
    public static final byte WALK=2;//行走
    public static final byte JUMP=10;//跳跃

    //当前模式
    private int dogMode;
    //步态
    private int walkMode;
    //本体H
    private float bodyHeight;
    //足端H
    private float liftHeight;
    //前后
    private float vertical;
    //左右
    private float horizontal;
    //偏航
    private float yaw;
    //温度
    private int temperature;
    /**
     * Leaves every field zero, and a dogMode of 0 matches none of the mode constants.
     */
    public BoxDogState() {
    }

    /**
     * Sets every field, taking the arguments in field declaration order.
     */
    public BoxDogState(int type, int dogMode, int walkMode, float bodyHeight, float liftHeight, float vertical, float horizontal, float yaw, int temperature) {
        this.type = type;
        this.dogMode = dogMode;
        this.walkMode = walkMode;
        this.bodyHeight = bodyHeight;
        this.liftHeight = liftHeight;
        this.vertical = vertical;
        this.horizontal = horizontal;
        this.yaw = yaw;
        this.temperature = temperature;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDogMode() {
        return dogMode;
    }

    public void setDogMode(int dogMode) {
        this.dogMode = dogMode;
    }

    public int getWalkMode() {
        return walkMode;
    }

    public void setWalkMode(int walkMode) {
        this.walkMode = walkMode;
    }

    public float getBodyHeight() {
        return bodyHeight;
    }

    public void setBodyHeight(float bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public float getLiftHeight() {
        return liftHeight;
    }

    public void setLiftHeight(float liftHeight) {
        this.liftHeight = liftHeight;
    }

    public float getVertical() {
        return vertical;
    }

    public void setVertical(float vertical) {
        this.vertical = vertical;
    }

    public float getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(float horizontal) {
        this.horizontal = horizontal;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
    public String getDogModeStr(){
        // Builds the mode label followed by the code in parentheses; for example, dogMode 6 gives
        // the standing label then "(6)". Codes without a case, such as JUMP and RESUME_STAND, get
        // the unknown label with their code.
        String s="("+dogMode+")";
        switch (dogMode){
            case DOWN: s="趴下"+s;break;
            case LOCK_STAND: s="站立"+s;break;
            case WALK: s="行走"+s;break;
            case DAMP: s="阻尼"+s;break;
            default: s="未知"+s;break;
        }
        return s;
    }
    public String getWalkModeStr(){
        // Covers the gait codes 1 to 3 that BaseBoxDog.changeWalkMode cycles through. Any other
        // value, including 0, gives the unknown label, and no code is appended.
        String s="";
        switch (walkMode){
            case 1: s="行走";break;
            case 2: s="奔跑";break;
            case 3: s="爬楼";break;
            default: s="未知";break;
        }
        return s;
    }

}
