/*
 * Holds one flight controller report as public fields that the code building it assigns directly;
 * each getter returns its field unchanged, so any field never assigned reads as null, zero or
 * false.
 */
package dji.common.flightcontroller;

import dji.common.model.LocationCoordinate2D;

/**
 * Stand-in for dji.common.flightcontroller.FlightControllerState of the DJI Mobile SDK v4 (see
 * dji.common.error.DJIError): what the plain flight controller (dji.sdk.flightcontroller.FlightController)
 * reports in each state callback: it fills the fields.
 */
public class FlightControllerState {
    public LocationCoordinate2D homeLocation;
    public LocationCoordinate3D aircraftLocation;
    public float takeoffLocationAltitude;
    public Attitude attitude;
    public FlightMode flightMode;
    public float velocityX;
    public float velocityY;
    public float velocityZ;
    public int satelliteCount;
    public boolean flying;
    public boolean motorsOn;
    public boolean goingHome;
    public GPSSignalLevel gpsSignalLevel;
    public int goHomeHeight;
    public int flightTimeInSeconds;

    public LocationCoordinate2D getHomeLocation() {
        return homeLocation;
    }

    public LocationCoordinate3D getAircraftLocation() {
        return aircraftLocation;
    }

    public float getTakeoffLocationAltitude() {
        return takeoffLocationAltitude;
    }

    public Attitude getAttitude() {
        return attitude;
    }

    public FlightMode getFlightMode() {
        return flightMode;
    }

    public float getVelocityX() {
        return velocityX;
    }

    public float getVelocityY() {
        return velocityY;
    }

    public float getVelocityZ() {
        return velocityZ;
    }

    public int getSatelliteCount() {
        return satelliteCount;
    }

    public boolean isFlying() {
        return flying;
    }

    public boolean areMotorsOn() {
        return motorsOn;
    }

    public boolean isGoingHome() {
        return goingHome;
    }

    public GPSSignalLevel getGPSSignalLevel() {
        return gpsSignalLevel;
    }

    public int getGoHomeHeight() {
        return goHomeHeight;
    }

    public int getFlightTimeInSeconds() {
        return flightTimeInSeconds;
    }

    public interface Callback {
        void onUpdate(FlightControllerState state);
    }
}
