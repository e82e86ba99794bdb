package dji.common.flightcontroller.virtualstick;

/** Stand-in for dji.common.flightcontroller.virtualstick.YawControlMode of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum YawControlMode {
    ANGLE, ANGULAR_VELOCITY
}
