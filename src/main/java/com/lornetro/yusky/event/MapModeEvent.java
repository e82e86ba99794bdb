/*
 * Message that carries one PopSelected map-mode choice in a public field.
 */
package com.lornetro.yusky.event;

import com.yz.base.entity.PopSelected;

public class MapModeEvent {
    public PopSelected selected;

    public MapModeEvent(PopSelected selected) {
        this.selected = selected;
    }
}
