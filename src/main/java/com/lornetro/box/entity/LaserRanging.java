package com.lornetro.box.entity;

import com.yz.base.entity.BaseEntity;

/**
 * Result of a laser ranging: the target's position and altitude, the distance to it, and whether
 * the ranging succeeded.
 */
public class LaserRanging extends BaseEntity {
    private double lng;
    private double lat;
    private float alt;
    private float distance;
    private boolean succeed;

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public float getAlt() {
        return alt;
    }

    public void setAlt(float alt) {
        this.alt = alt;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
