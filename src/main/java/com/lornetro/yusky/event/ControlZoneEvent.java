/*
 * Message that carries one PopSelected choice in a public field set by the constructor.
 */
package com.lornetro.yusky.event;

import com.yz.base.entity.PopSelected;

public class ControlZoneEvent {
    public PopSelected selected;

    public ControlZoneEvent(PopSelected selected) {
        this.selected = selected;
    }
}
