package dji.common.camera;

/** Stand-in for dji.common.camera.CameraVideoStreamSource of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum CameraVideoStreamSource {
    DEFAULT, WIDE, ZOOM, INFRARED_THERMAL
}
