/*
 * Holds camera capture preferences: whether captures upload automatically, whether shooting is
 * automatic, and the shooting interval, which starts at INTERVAL.
 */
package com.lornetro.yusky.entity;

import com.yz.base.entity.BaseEntity;

public class CameraSettings extends BaseEntity {
    /**
     * Default copied into each new instance's interval; setInterval stores any value as given,
     * including 0 or a negative number.
     */
    public static final int INTERVAL = 5;
    private boolean isAutoUpload;
    private boolean isAutoShoot;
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

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
