/*
 * Carries one FlightPoint reference, assigned directly from the constructor argument.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.FlightPoint;

public class FlightPointCenterEvent {
    public FlightPoint flightPoint;

    public FlightPointCenterEvent(FlightPoint flightPoint) {
        this.flightPoint = flightPoint;
    }
}
