/*
 * Holds the stick mode and three float sensitivity values, with defaults of MODE_AMERICA, 8, 3 and
 * 60, and turns the mode code into a localized label.
 */
package com.lornetro.common.entity;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.yz.base.entity.BaseEntity;

public class RockerSettings extends BaseEntity {

    public static final int MODE_AMERICA = 0; //美国手
    public static final int MODE_JAPAN = 1; //日本手

    /**
     * Only MODE_AMERICA (0) and MODE_JAPAN (1) have labels; setMode accepts any int.
     */
    private int mode = MODE_AMERICA; //模式
    /**
     * The three floats are stored as given with no range checks.
     */
    private float horizontal = 8f; //水平灵敏度
    private float vertical = 3f; //垂直灵敏度
    private float radian = 60f; //旋转速度

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(float horizontal) {
        this.horizontal = horizontal;
    }

    public float getVertical() {
        return vertical;
    }

    public void setVertical(float vertical) {
        this.vertical = vertical;
    }

    public float getRadian() {
        return radian;
    }

    public void setRadian(float radian) {
        this.radian = radian;
    }


    public String getModeStr(){
        // Any mode other than 0 or 1 shows the unknown label instead of failing.
        switch (mode){
            case MODE_AMERICA:
                return StringUtils.getString(R.string.yusky_america_hand);
            case MODE_JAPAN:
                return StringUtils.getString(R.string.yusky_japan_hand);
            default:
                return StringUtils.getString(R.string.yusky_unknown);
        }
    }
}
