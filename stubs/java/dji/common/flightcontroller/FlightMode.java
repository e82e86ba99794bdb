package dji.common.flightcontroller;

/** Stand-in for dji.common.flightcontroller.FlightMode of the DJI Mobile SDK v4 (see dji.common.error.DJIError): the modes the app names. */
public enum FlightMode {
    MANUAL, ATTI, GPS_ATTI, GPS_HOT_POINT, AUTO_TAKEOFF, AUTO_LANDING, ATTI_LANDING, GPS_WAYPOINT, GO_HOME, JOYSTICK, CONFIRM_LANDING
}
