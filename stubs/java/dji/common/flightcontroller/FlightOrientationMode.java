package dji.common.flightcontroller;

/** Stand-in for dji.common.flightcontroller.FlightOrientationMode of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum FlightOrientationMode {
    AIRCRAFT_HEADING
}
