/*
 * Wraps one TelemetryData.UavState snapshot in an event object.
 */
package com.lornetro.box.event;

import com.lornetro.common.entity.TelemetryData;

public class BoxUavStateEvent {

    public TelemetryData.UavState uavState;

    public BoxUavStateEvent(TelemetryData.UavState uavState) {
        this.uavState = uavState;
    }
}
