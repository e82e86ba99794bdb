package dji.common.flightcontroller;

/** Stand-in for dji.common.flightcontroller.GPSSignalLevel of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum GPSSignalLevel {
    LEVEL_0(0), LEVEL_1(1), LEVEL_2(2), LEVEL_3(3), LEVEL_4(4), LEVEL_5(5), NONE(255);

    private final int value;

    GPSSignalLevel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
