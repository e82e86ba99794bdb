/*
 * Event carrying gyaw and gpitch as doubles plus an isBox flag, each stored as given.
 */
package com.lornetro.common.event;

public class FlyTelemetryGimbalEvent {
    public double gyaw;
    public double gpitch;
    public boolean isBox;

    public FlyTelemetryGimbalEvent(double gyaw, double gpitch, boolean isBox) {
        this.gyaw = gyaw;
        this.gpitch = gpitch;
        this.isBox = isBox;
    }
}
