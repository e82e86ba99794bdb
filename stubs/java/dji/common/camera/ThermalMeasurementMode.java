package dji.common.camera;

/** Stand-in for dji.common.camera.ThermalMeasurementMode of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum ThermalMeasurementMode {
    DISABLED, SPOT_METERING, AREA_METERING
}
