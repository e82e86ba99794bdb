package dji.sdk.flightcontroller;

import dji.common.flightcontroller.RTKState;

/**
 * Stand-in for dji.sdk.flightcontroller.RTK of the DJI Mobile SDK v4, whose classes can't load on
 * the JVM here (see dji.common.error.DJIError): its state callback is called with each flight
 * controller state, the aircraft's location as a single-point solution.
 */
public class RTK {
    RTKState.Callback callback;

    public void setStateCallback(RTKState.Callback callback) {
        this.callback = callback;
    }
}
