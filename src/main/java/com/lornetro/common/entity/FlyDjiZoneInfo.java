/*
 * Carries one zone record as plain fields with getters and setters and no logic: an integer id, a
 * name, an end time kept as an unparsed string, and six boolean flags.
 */
package com.lornetro.common.entity;

import com.yz.base.entity.BaseEntity;

public class FlyDjiZoneInfo  extends BaseEntity {
    private int id;
    private String name;
    /**
     * Stored as text; nothing here parses or compares it, so its format is whatever the setter was
     * given.
     */
    private String endTime;
    /**
     * All six flags start false, and each setter changes its flag independently; nothing here
     * keeps the flags consistent with one another.
     */
    private boolean isCircle;
    private boolean isLocalSn;
    private boolean isCustom;
    private boolean isEnable;
    private boolean isFromUav;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    public boolean isLocalSn() {
        return isLocalSn;
    }

    public void setLocalSn(boolean localSn) {
        isLocalSn = localSn;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isFromUav() {
        return isFromUav;
    }

    public void setFromUav(boolean fromUav) {
        isFromUav = fromUav;
    }
}
