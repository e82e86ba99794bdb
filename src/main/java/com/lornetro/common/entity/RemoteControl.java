/*
 * Models one remote command as a code plus an integer argument, with the codes grouped by
 * hundreds: 1xx moves the gimbal, 2xx controls zoom and 301 takes a photo. The three is…Cmd checks
 * classify the current code, and isCmd accepts exactly their union, so a new code must be added
 * both to its group check and to isCmd.
 */
package com.lornetro.common.entity;

import com.yz.base.entity.BaseEntity;

public class RemoteControl extends BaseEntity {
    public static final int GIMBAL_TOP = 101; // 云台头向上转动角度
    public static final int GIMBAL_BOTTOM = 102; // 云台头向下转动角度
    public static final int GIMBAL_LEFT = 103; // 云台头向左转动角度
    public static final int GIMBAL_RIGHT = 104; // 云台头向右转动角度
    public static final int GIMBAL_LEFT_TOP = 105; // 云台头向左上转动角度
    public static final int GIMBAL_RIGHT_TOP = 106; // 云台头向右上转动角度
    public static final int GIMBAL_LEFT_BOTTOM = 107; // 云台头向左下转动角度
    public static final int GIMBAL_RIGHT_BOTTOM = 108; // 云台头向右下转动角度
    public static final int GIMBAL_BACK = 109; // 云台回中
    public static final int GIMBAL_PITCH_BOTTOM = 110; // 云台下视

    public static final int ZOOM_IN = 201; // 画面拉近
    public static final int ZOOM_OUT = 202; // 画面拉远
    public static final int ZOOM_BACK = 203; // 画面回正

    public static final int SHOOT= 301; // 拍照

    private int cmd; // 指令code
    private int value; // 指令参数

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Any code outside 101 to 110, including the default 0 of an unset entity, returns false.
     */
    public boolean isGimbalCmd() {
        switch (cmd) {
            case GIMBAL_TOP:
            case GIMBAL_BOTTOM:
            case GIMBAL_LEFT:
            case GIMBAL_RIGHT:
            case GIMBAL_LEFT_TOP:
            case GIMBAL_RIGHT_TOP:
            case GIMBAL_LEFT_BOTTOM:
            case GIMBAL_RIGHT_BOTTOM:
            case GIMBAL_BACK:
            case GIMBAL_PITCH_BOTTOM:
                return true;
        }

        return false;
    }

    public boolean isZoomCmd() {
        switch (cmd) {
            case ZOOM_IN:
            case ZOOM_OUT:
            case ZOOM_BACK:
                return true;
        }
        return false;
    }

    /**
     * Plain equality, since the shoot group has a single code.
     */
    public boolean isShootCmd(){
        return cmd == SHOOT;
    }

    /**
     * Repeats every case of isGimbalCmd and isZoomCmd plus SHOOT. For example, 203 is true here
     * and in isZoomCmd, while 204 is false everywhere.
     */
    public boolean isCmd() {
        switch (cmd) {
            case GIMBAL_TOP:
            case GIMBAL_BOTTOM:
            case GIMBAL_LEFT:
            case GIMBAL_RIGHT:
            case GIMBAL_LEFT_TOP:
            case GIMBAL_RIGHT_TOP:
            case GIMBAL_LEFT_BOTTOM:
            case GIMBAL_RIGHT_BOTTOM:
            case GIMBAL_BACK:
            case GIMBAL_PITCH_BOTTOM:
            case ZOOM_IN:
            case ZOOM_OUT:
            case ZOOM_BACK:
            case SHOOT:
                return true;
        }
        return false;
    }
}
