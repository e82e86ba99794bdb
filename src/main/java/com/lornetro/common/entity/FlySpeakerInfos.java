/*
 * Wraps a list of FlySpeakerInfo records; getRecords returns the stored list itself, which stays
 * null until setRecords runs.
 */
package com.lornetro.common.entity;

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
