/*
 * Holds only the solution, mobile station location and altitude given at construction; the SDK's
 * RTKState reports many more fields.
 */
package dji.common.flightcontroller;

import dji.common.model.LocationCoordinate2D;

/** Stand-in for dji.common.flightcontroller.RTKState of the DJI Mobile SDK v4 (see dji.common.error.DJIError): what the plain RTK reports. */
public class RTKState {
    private final PositioningSolution positioningSolution;
    private final LocationCoordinate2D mobileStationLocation;
    private final float mobileStationAltitude;

    public RTKState(PositioningSolution positioningSolution, LocationCoordinate2D mobileStationLocation, float mobileStationAltitude) {
        this.positioningSolution = positioningSolution;
        this.mobileStationLocation = mobileStationLocation;
        this.mobileStationAltitude = mobileStationAltitude;
    }

    public PositioningSolution getPositioningSolution() {
        return positioningSolution;
    }

    public LocationCoordinate2D getMobileStationLocation() {
        return mobileStationLocation;
    }

    public float getMobileStationAltitude() {
        return mobileStationAltitude;
    }

    public interface Callback {
        void onUpdate(RTKState state);
    }
}
