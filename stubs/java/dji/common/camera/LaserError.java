package dji.common.camera;

/** Stand-in for dji.common.camera.LaserError of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum LaserError {
    NORMAL, NO_SIGNAL
}
