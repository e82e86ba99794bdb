/*
 * Event wrapping a PopSelected value chosen by the sender, stored as given.
 */
package com.lornetro.common.event;

import com.yz.base.entity.PopSelected;

public class MapModeEvent {
    public PopSelected selected;

    public MapModeEvent(PopSelected selected) {
        this.selected = selected;
    }
}
