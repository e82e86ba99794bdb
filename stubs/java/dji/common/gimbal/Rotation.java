/*
 * Builds an immutable rotation; the duration passed to time is discarded, so unlike the SDK's
 * Rotation a built rotation carries no time.
 */
package dji.common.gimbal;

/** Stand-in for dji.common.gimbal.Rotation of the DJI Mobile SDK v4 (see dji.common.error.DJIError): an axis not given is NO_ROTATION. */
public class Rotation {
    public static final float NO_ROTATION = Float.MAX_VALUE;

    private final RotationMode mode;
    private final float pitch;
    private final float roll;
    private final float yaw;

    private Rotation(Builder builder) {
        mode = builder.mode;
        pitch = builder.pitch;
        roll = builder.roll;
        yaw = builder.yaw;
    }

    public RotationMode getMode() {
        return mode;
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

    public static final class Builder {
        private RotationMode mode = RotationMode.ABSOLUTE_ANGLE;
        private float pitch = NO_ROTATION;
        private float roll = NO_ROTATION;
        private float yaw = NO_ROTATION;

        public Builder mode(RotationMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder pitch(float pitch) {
            this.pitch = pitch;
            return this;
        }

        public Builder roll(float roll) {
            this.roll = roll;
            return this;
        }

        public Builder yaw(float yaw) {
            this.yaw = yaw;
            return this;
        }

        /** The seconds an absolute rotation takes; the plain gimbal turns at once. */
        public Builder time(double time) {
            return this;
        }

        public Rotation build() {
            return new Rotation(this);
        }
    }
}
