/*
 * Wraps one FlightControllerState snapshot in a public field that is passed on by reference, as
 * given.
 */
package com.lornetro.yusky.event;

import dji.common.flightcontroller.FlightControllerState;

public class FlightControllerStateEvent {
    public FlightControllerState state;

    public FlightControllerStateEvent(FlightControllerState state) {
        this.state = state;
    }
}
