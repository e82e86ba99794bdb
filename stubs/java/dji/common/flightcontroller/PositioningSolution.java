package dji.common.flightcontroller;

/** Stand-in for dji.common.flightcontroller.PositioningSolution of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum PositioningSolution {
    NONE(0), SINGLE_POINT(16), FLOAT(34), FIXED_POINT(50);

    private final int value;

    PositioningSolution(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
