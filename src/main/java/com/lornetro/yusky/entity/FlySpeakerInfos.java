/*
 * Wraps a list of FlySpeakerInfo entries under records, with a plain getter and setter; the list
 * stays null until it is set.
 */
package com.lornetro.yusky.entity;

import com.yz.base.entity.BaseEntity;

import java.util.List;

public class FlySpeakerInfos extends BaseEntity {
    private List<FlySpeakerInfo> records;

    public List<FlySpeakerInfo> getRecords() {
        return records;
    }

    public void setRecords(List<FlySpeakerInfo> records) {
        this.records = records;
    }
}
