/*
 * Carries one SelectedItem reference, stored as passed without any copying.
 */
package com.lornetro.common.event;

import com.yz.base.entity.SelectedItem;

/**
 * 管控区发生改变
 */
public class ControlZoneEvent {
    public SelectedItem item;

    public ControlZoneEvent(SelectedItem item) {
        this.item = item;
    }
}
