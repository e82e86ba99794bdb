package dji.common.model;

/** Stand-in for dji.common.model.LocationCoordinate2D of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public class LocationCoordinate2D {
    private final double latitude;
    private final double longitude;

    public LocationCoordinate2D(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
