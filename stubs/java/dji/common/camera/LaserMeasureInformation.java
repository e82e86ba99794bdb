package dji.common.camera;

import dji.common.flightcontroller.LocationCoordinate3D;

/** Stand-in for dji.common.camera.LaserMeasureInformation of the DJI Mobile SDK v4 (see dji.common.error.DJIError): what a lens's laser reports. */
public class LaserMeasureInformation {
    private final LocationCoordinate3D targetLocation;
    private final float targetDistance;
    private final LaserError laserError;

    public LaserMeasureInformation(LocationCoordinate3D targetLocation, float targetDistance, LaserError laserError) {
        this.targetLocation = targetLocation;
        this.targetDistance = targetDistance;
        this.laserError = laserError;
    }

    public LocationCoordinate3D getTargetLocation() {
        return targetLocation;
    }

    public float getTargetDistance() {
        return targetDistance;
    }

    public LaserError getLaserError() {
        return laserError;
    }

    public interface Callback {
        void onUpdate(LaserMeasureInformation information);
    }
}
