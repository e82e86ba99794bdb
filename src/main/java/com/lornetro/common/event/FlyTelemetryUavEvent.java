/*
 * Event carrying lat, lng, ult and yaw as doubles with an isBox flag; the constructor stores each
 * argument unchanged, without range checks.
 */
package com.lornetro.common.event;

public class FlyTelemetryUavEvent {
    public double lat;
    public double lng;
    public double ult;
    public double yaw;
    public boolean isBox;

    public FlyTelemetryUavEvent(double lat, double lng, double ult, double yaw, boolean isBox) {
        this.lat = lat;
        this.lng = lng;
        this.ult = ult;
        this.yaw = yaw;
        this.isBox = isBox;
    }
}
