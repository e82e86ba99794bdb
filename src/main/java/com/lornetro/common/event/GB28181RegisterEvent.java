/*
 * Holds one isRegistered boolean taken from the constructor argument.
 */
package com.lornetro.common.event;

/**
 * 国标注册变量
 */
public class GB28181RegisterEvent {
    public boolean isRegistered;

    public GB28181RegisterEvent(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }
}
