package dji.common.flightcontroller;

/** Stand-in for dji.common.flightcontroller.Attitude of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public class Attitude {
    public final double pitch;
    public final double roll;
    public final double yaw;

    public Attitude(double pitch, double roll, double yaw) {
        this.pitch = pitch;
        this.roll = roll;
        this.yaw = yaw;
    }
}
