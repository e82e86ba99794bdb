/*
 * Holds latitude, longitude and altitude fixed at construction, each getter returning one
 * unchanged.
 */
package dji.common.flightcontroller;

/** Stand-in for dji.common.flightcontroller.LocationCoordinate3D of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public class LocationCoordinate3D {
    private final double latitude;
    private final double longitude;
    private final float altitude;

    public LocationCoordinate3D(double latitude, double longitude, float altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAltitude() {
        return altitude;
    }
}
