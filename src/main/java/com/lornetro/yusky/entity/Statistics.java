/*
 * Holds three totals, a count, flight mileage and flight duration, as longs behind plain getters
 * and setters. The units are not fixed in this class.
 */
package com.lornetro.yusky.entity;

import com.yz.base.entity.BaseEntity;

public class Statistics extends BaseEntity {
    /**
     * Each total stays 0 until it is set.
     */
    private long totalcount;
    private long totalflightMileage;
    private long totalflightDuration;

    public long getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(long totalcount) {
        this.totalcount = totalcount;
    }

    public long getTotalflightMileage() {
        return totalflightMileage;
    }

    public void setTotalflightMileage(long totalflightMileage) {
        this.totalflightMileage = totalflightMileage;
    }

    public long getTotalflightDuration() {
        return totalflightDuration;
    }

    public void setTotalflightDuration(long totalflightDuration) {
        this.totalflightDuration = totalflightDuration;
    }
}
