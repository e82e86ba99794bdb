/*
 * Holds a camera upload switch, an auto-shoot switch, a type chosen from THU, PRE and ORI, and an
 * interval; the setters store values without checks.
 */
package com.lornetro.common.entity;

import com.yz.base.entity.BaseEntity;

public class CameraSettings extends BaseEntity {

    public static final int INTERVAL = 5; //拍照间隔
    public static final int THU = 0; //缩略图
    public static final int PRE = 1; //预览图
    public static final int ORI = 2; //原图

    private boolean isAutoUpload;
    private boolean isAutoShoot;
    /**
     * Starts at 0, which equals THU.
     */
    private int type;
    /**
     * Starts at INTERVAL (5) rather than 0, and setInterval accepts any value, including zero or
     * negative.
     */
    private int interval = INTERVAL;

    public boolean isAutoUpload() {
        return isAutoUpload;
    }

    public void setAutoUpload(boolean autoUpload) {
        isAutoUpload = autoUpload;
    }

    public boolean isAutoShoot() {
        return isAutoShoot;
    }

    public void setAutoShoot(boolean autoShoot) {
        isAutoShoot = autoShoot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
