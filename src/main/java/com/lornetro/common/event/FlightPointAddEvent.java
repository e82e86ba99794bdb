/*
 * Carries one FlightPoint reference, stored as given with no copy or null check.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.FlightPoint;

/**
 * 邻机信息
 */
public class FlightPointAddEvent {
    public FlightPoint flightPoint;

    public FlightPointAddEvent(FlightPoint flightPoint) {
        this.flightPoint = flightPoint;
    }
}
