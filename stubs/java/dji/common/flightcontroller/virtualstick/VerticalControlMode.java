package dji.common.flightcontroller.virtualstick;

/** Stand-in for dji.common.flightcontroller.virtualstick.VerticalControlMode of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum VerticalControlMode {
    VELOCITY, POSITION
}
