package dji.common.gimbal;

/** Stand-in for dji.common.gimbal.Axis of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum Axis {
    PITCH, YAW, ROLL
}
