/*
 * Holds a snapshot of the robot dog's reported status, along with the byte codes that the command
 * classes send. Dog modes, work modes, arm modes and walk gaits are separate value spaces that
 * reuse numbers, so a code only has meaning next to the field it belongs to. The getters drive
 * BaseDog's choice of command, and the Str methods turn codes into Chinese display labels.
 */
package com.lornetro.box.entity;

import com.yz.base.entity.BaseEntity;

/**
 * The code constants are bytes while the fields are ints. Switches on the int fields still match
 * them because the constants are compile-time values.
 */
public class DogState extends BaseEntity {
    /**
     * 站立
     */
    public static final byte STAND = 1;
    /**
     * 行走
     */
    public static final byte WALK = 2;
    /**
     * 卧下
     */
    public static final byte DOWN = 5;
    /**
     * 锁定站立
     */
    public static final byte LOCK_STAND = 6;
    /**
     * 阻尼
     */
    public static final byte DAMP = 7;
    /**
     * 恢复站立
     */
    public static final byte RESUME_STAND = 8;
    /**
     * 跳跃
     */
    public static final byte JUMP = 10;

    /**
     * 狗工作
     */
    public static final byte WORK_DOG = 0;
    /**
     * 机械臂工作
     */
    public static final byte WORK_ARM = 1;

    /**
     * 被动模式
     */
    public static final byte ARM_PASSIVE = 0;
    /**
     * 笛卡尔模式
     */
    public static final byte ARM_DECARE = 1;
    /**
     * 关节模式
     */
    public static final byte ARM_JOINT = 2;
    /**
     * 复位姿态
     */
    public static final byte ARM_RESET = 3;
    /**
     * 锁定
     */
    public static final byte ARM_LOCK = 4;
    /**
     * 跳舞
     */
    public static final byte ARM_DANCE = 5;

    /**
     * 普通行走
     */
    public static final byte WALK_NORMAL = 1;
    /**
     * 奔跑
     */
    public static final byte WALK_RUN = 2;
    /**
     * 越障
     */
    public static final byte WALK_CLIMB = 3;

    /**
     * type carries no label and is only stored and returned here.
     */
    private int type;
    /**
     * 狗模式
     */
    private int dogMode;
    /**
     * 步态模式
     */
    private int walkMode;
    /**
     * 机身高度
     */
    private float bodyHeight;
    /**
     * 离地间距
     */
    private float liftHeight;
    /**
     * 上下运动轨迹范围
     */
    private float vertical;
    /**
     * 左右运动轨迹范围
     */
    private float horizontal;
    /**
     * 主轴偏移量
     */
    private float yaw;
    /**
     * 电机温度
     */
    private int temperature;
    /**
     * 工作模式
     */
    private int workMode;
    /**
     * 机械臂工作模式
     */
    private int armMode;


    /**
     * Leaves every field at zero, which is WORK_DOG and ARM_PASSIVE but no dog mode or gait.
     */
    public DogState() {
    }

    /**
     * Sets all eleven fields in declaration order. Callers must keep the argument order, because
     * neighbouring parameters share types and a swap would not fail to compile.
     */
    public DogState(int type, int dogMode, int walkMode, float bodyHeight, float liftHeight, float vertical, float horizontal, float yaw, int temperature, int workMode, int armMode) {
        this.type = type;
        this.dogMode = dogMode;
        this.walkMode = walkMode;
        this.bodyHeight = bodyHeight;
        this.liftHeight = liftHeight;
        this.vertical = vertical;
        this.horizontal = horizontal;
        this.yaw = yaw;
        this.temperature = temperature;
        this.workMode = workMode;
        this.armMode = armMode;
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

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public int getArmMode() {
        return armMode;
    }

    public void setArmMode(int armMode) {
        this.armMode = armMode;
    }

    /**
     * Appends the raw code in parentheses, so dogMode 2 gives the walking label followed by (2).
     * RESUME_STAND, JUMP and any unlisted code fall to the unknown label, so 10 gives 未知(10).
     */
    public String getDogModeStr() {
        String s = "(" + dogMode + ")";
        switch (dogMode) {
            case STAND:
                return "站立" + s;
            case WALK:
                return "行走" + s;
            case DOWN:
                return "趴下" + s;
            case LOCK_STAND:
                return "锁定" + s;
            case DAMP:
                return "阻尼" + s;
            default:
                return "未知" + s;
        }
    }

    /**
     * Maps the three gait codes to labels. Zero and any other value give the unknown label.
     */
    public String getWalkModeStr() {
        switch (walkMode) {
            case WALK_NORMAL:
                return "行走";
            case WALK_RUN:
                return "奔跑";
            case WALK_CLIMB:
                return "越障";
            default:
                return "未知";
        }
    }

    /**
     * Any value other than WORK_ARM, including unknown ones, is shown with the robot-dog label.
     */
    public String getWorkModeStr() {
        switch (workMode) {
            case WORK_DOG:
                return "机器狗";
            case WORK_ARM:
                return "机械臂";
            default:
                return "机器狗";
        }
    }

    /**
     * ARM_PASSIVE is shown with the damping label, the same text DAMP gets in getDogModeStr. Codes
     * outside 0 to 5 give the unknown label.
     */
    public String getArmModeStr() {
        switch (armMode) {
            case ARM_PASSIVE:
                return "阻尼";
            case ARM_DECARE:
                return "笛卡尔";
            case ARM_JOINT:
                return "关节";
            case ARM_RESET:
                return "复位";
            case ARM_LOCK:
                return "锁定";
            case ARM_DANCE:
                return "跳舞";
            default:
                return "未知";
        }
    }
}
