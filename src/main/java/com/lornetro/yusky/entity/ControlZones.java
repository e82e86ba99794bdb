/*
 * Wraps a list of ControlZone entries under records, with a plain getter and setter; the list is
 * null until it is set.
 */
package com.lornetro.yusky.entity;

import com.yz.base.entity.BaseEntity;

import java.util.List;

public class ControlZones extends BaseEntity {
    private List<ControlZone> records;

    public List<ControlZone> getRecords() {
        return records;
    }

    public void setRecords(List<ControlZone> records) {
        this.records = records;
    }

}
