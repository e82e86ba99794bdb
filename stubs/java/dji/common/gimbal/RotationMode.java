package dji.common.gimbal;

/** Stand-in for dji.common.gimbal.RotationMode of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum RotationMode {
    RELATIVE_ANGLE, ABSOLUTE_ANGLE, SPEED
}
