package dji.common.gimbal;

/** Stand-in for dji.common.gimbal.Attitude of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public class Attitude {
    private final float pitch;
    private final float roll;
    private final float yaw;

    public Attitude(float pitch, float roll, float yaw) {
        this.pitch = pitch;
        this.roll = roll;
        this.yaw = yaw;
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
}
