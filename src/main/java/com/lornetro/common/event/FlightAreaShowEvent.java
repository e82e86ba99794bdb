/*
 * Holds one isShow flag, set by the single constructor argument.
 */
package com.lornetro.common.event;

public class FlightAreaShowEvent {
    public boolean isShow;

    public FlightAreaShowEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
