/*
 * Holds two visibility switches, one for live information and one for file sending. Both are
 * passed to the only constructor, since the class declares no no-argument constructor.
 */
package com.lornetro.yusky.entity;

import com.yz.base.entity.BaseEntity;

public class Settings extends BaseEntity {
    private boolean isInfo;//实时信息是否可见
    private boolean isWrite;//文件发送是否可见

    public Settings(boolean info, boolean write) {
        isInfo = info;
        isWrite = write;
    }

    public boolean isInfo() {
        return isInfo;
    }

    public void setInfo(boolean info) {
        isInfo = info;
    }

    public boolean isWrite() {
        return isWrite;
    }

    public void setWrite(boolean write) {
        isWrite = write;
    }
}
