/*
 * Mutable holder for one reported picture, with a getter and setter per field and no checks; each
 * field stays zero or null until set.
 */
package com.lornetro.box.entity;

import com.yz.base.entity.BaseEntity;

/**
 * A picture the box reports: where it was shot, when, its size in bytes and its URL.
 */
public class BoxPic extends BaseEntity {
    /**
     * Coordinates are stored as given, with no range check.
     */
    private double lng;
    private double lat;
    private long timestamp;
    private long total;
    private String url;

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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the value stored by setUrl, or null if setUrl was never called.
     */
    public String getSUrl() {
        return url;
    }
}
