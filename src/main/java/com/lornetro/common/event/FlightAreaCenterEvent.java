/*
 * Carries one FlightSubArea reference, stored as given with no copy or null check.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.FlightSubArea;

public class FlightAreaCenterEvent {
    public FlightSubArea flightSubArea;

    public FlightAreaCenterEvent(FlightSubArea flightSubArea) {
        this.flightSubArea = flightSubArea;
    }
}
