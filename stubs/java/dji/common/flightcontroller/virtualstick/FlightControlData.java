/*
 * Values are fixed at construction, unlike the SDK class, which also offers setters.
 */
package dji.common.flightcontroller.virtualstick;

/** Stand-in for dji.common.flightcontroller.virtualstick.FlightControlData of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public class FlightControlData {
    private final float pitch;
    private final float roll;
    private final float yaw;
    private final float verticalThrottle;

    public FlightControlData(float pitch, float roll, float yaw, float verticalThrottle) {
        this.pitch = pitch;
        this.roll = roll;
        this.yaw = yaw;
        this.verticalThrottle = verticalThrottle;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public float getYaw() {
        return yaw;
    }

    public float getVerticalThrottle() {
        return verticalThrottle;
    }
}
