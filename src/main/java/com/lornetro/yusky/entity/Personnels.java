/*
 * Wraps a list of Personnel entries under records, with a plain getter and setter; the list is
 * null until it is set.
 */
package com.lornetro.yusky.entity;

import com.yz.base.entity.BaseEntity;

import java.util.List;

public class Personnels extends BaseEntity {
    private List<Personnel> records;

    public List<Personnel> getRecords() {
        return records;
    }

    public void setRecords(List<Personnel> records) {
        this.records = records;
    }

}
