/*
 * Describes one no-fly zone entry by id, name and end time. Its flags record whether the zone is
 * enabled, circular, taken from the aircraft, synced to the local list, or user-defined. All
 * fields are independent properties, and nothing here ties one flag to another.
 */
package com.lornetro.yusky.entity;

import com.yz.base.entity.BaseEntity;

public class FlyZoneInfo extends BaseEntity {
    private int id;
    private String name;
    /**
     * Kept as the string that was given; this class neither parses nor compares it.
     */
    private String endTime;
    private boolean isEnable;
    /**
     * A flag only; this class holds no radius or coordinates for the shape.
     */
    private boolean isCircle;
    //是否抓取自无人机
    private boolean isFromUav;
    //是否同步本地禁飞区
    private boolean isLocalSn;
    //是否自定义禁飞
    private boolean isCustom;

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
