/*
 * Extends the shared flight info entity with raw DJI SDK telemetry objects: flight controller,
 * gimbal, battery and battery aggregation state. It only stores and returns these references
 * through plain getters and setters, with no checks, so whoever fills it decides which snapshots
 * are current, and any field stays null until it is set.
 */
package com.lornetro.msdkv4.entity;

import com.lornetro.common.entity.FlightInfo;

import dji.common.battery.AggregationState;
import dji.common.battery.BatteryState;
import dji.common.flightcontroller.FlightControllerState;
import dji.common.gimbal.GimbalState;

public class FlightInfoV4 extends FlightInfo {

    private FlightControllerState flightControllerState;
    private GimbalState gimbalState;
    private BatteryState batteryState;
    /**
     * Aggregated state for the batteries taken together, held beside the single-battery state in
     * batteryState.
     */
    private AggregationState aggregationState;

    public FlightControllerState getFlightControllerState() {
        return flightControllerState;
    }

    public void setFlightControllerState(FlightControllerState flightControllerState) {
        this.flightControllerState = flightControllerState;
    }

    public GimbalState getGimbalState() {
        return gimbalState;
    }

    public void setGimbalState(GimbalState gimbalState) {
        this.gimbalState = gimbalState;
    }

    public BatteryState getBatteryState() {
        return batteryState;
    }

    public void setBatteryState(BatteryState batteryState) {
        this.batteryState = batteryState;
    }

    public AggregationState getAggregationState() {
        return aggregationState;
    }

    public void setAggregationState(AggregationState aggregationState) {
        this.aggregationState = aggregationState;
    }
}
