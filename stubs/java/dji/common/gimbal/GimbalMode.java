package dji.common.gimbal;

/** Stand-in for dji.common.gimbal.GimbalMode of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum GimbalMode {
    FREE(0), FPV(1), YAW_FOLLOW(2);

    private final int value;

    GimbalMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
