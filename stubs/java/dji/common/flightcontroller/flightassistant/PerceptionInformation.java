package dji.common.flightcontroller.flightassistant;

/** Stand-in for dji.common.flightcontroller.flightassistant.PerceptionInformation of the DJI Mobile SDK v4 (see dji.common.error.DJIError): the sensing directions. */
public class PerceptionInformation {
    public enum DJIFlightAssistantObstacleSensingDirection {
        Downward, Upward, Horizontal
    }
}
