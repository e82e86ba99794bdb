/*
 * Holds one isShow boolean, taken directly from the constructor argument.
 */
package com.lornetro.common.event;

public class FlightPointShowEvent {
    public boolean isShow;

    public FlightPointShowEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
