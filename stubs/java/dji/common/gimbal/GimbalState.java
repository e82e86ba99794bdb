package dji.common.gimbal;

/** Stand-in for dji.common.gimbal.GimbalState of the DJI Mobile SDK v4 (see dji.common.error.DJIError): what the plain gimbal reports. */
public class GimbalState {
    private final Attitude attitudeInDegrees;
    private final GimbalMode mode;

    public GimbalState(Attitude attitudeInDegrees, GimbalMode mode) {
        this.attitudeInDegrees = attitudeInDegrees;
        this.mode = mode;
    }

    public Attitude getAttitudeInDegrees() {
        return attitudeInDegrees;
    }

    public GimbalMode getMode() {
        return mode;
    }

    public float getYawRelativeToAircraftHeading() {
        return attitudeInDegrees.getYaw();
    }

    public interface Callback {
        void onUpdate(GimbalState state);
    }
}
