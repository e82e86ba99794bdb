package dji.common.flightcontroller.virtualstick;

/** Stand-in for dji.common.flightcontroller.virtualstick.FlightCoordinateSystem of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum FlightCoordinateSystem {
    GROUND, BODY
}
