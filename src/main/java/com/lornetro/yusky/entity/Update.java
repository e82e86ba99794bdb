/*
 * Holds an app update offer: a version number, a download URL, a description text and a flag for a
 * forced update, with plain accessors.
 */
package com.lornetro.yusky.entity;

import com.yz.base.entity.BaseEntity;

public class Update extends BaseEntity {
    private int version;
    private String dowUrl;
    private String descr;
    private boolean isForce;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getDowUrl() {
        return dowUrl;
    }

    public void setDowUrl(String dowUrl) {
        this.dowUrl = dowUrl;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * The isForce/setForce pair is the JavaBean form for a boolean property named force.
     */
    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }
}
