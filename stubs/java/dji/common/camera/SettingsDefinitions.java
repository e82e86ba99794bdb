package dji.common.camera;

/** Stand-in for dji.common.camera.SettingsDefinitions of the DJI Mobile SDK v4 (see dji.common.error.DJIError): the settings the app names. */
public class SettingsDefinitions {

    public enum CameraMode {
        SHOOT_PHOTO, RECORD_VIDEO, PLAYBACK
    }

    public enum DisplayMode {
        VISUAL_ONLY, THERMAL_ONLY, PIP, MSX
    }

    public enum LensType {
        ZOOM, WIDE, INFRARED_THERMAL
    }

    public enum PIPPosition {
        SIDE_BY_SIDE
    }

    public enum ThermalDigitalZoomFactor {
        X_1(1), X_2(2), X_4(4), X_8(8), X_16(16);

        private final int value;

        ThermalDigitalZoomFactor(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum ThermalPalette {
        WHITE_HOT, BLACK_HOT, FUSION, RAINBOW, IRONBOW_1, ICE_FIRE, SEPIA, GLOWBOW, IRONBOW_2, COLOR_1, COLOR_2, RAIN,
        RED_HOT, GREEN_HOT, ARCTIC, HOT_SPOT, RAINBOW2, GRAY, HOT_METAL, COLD_SPOT;

        /**
         * Looks the palette up by its position in this list and gives null outside 0 to 19, unlike
         * the SDK, which matches each palette's own value and gives UNKNOWN when none matches.
         */
        public static ThermalPalette find(int value) {
            return value >= 0 && value < values().length ? values()[value] : null;
        }
    }

    public enum ZoomDirection {
        ZOOM_IN, ZOOM_OUT
    }

    public enum ZoomSpeed {
        FASTEST
    }

    public enum StorageLocation {
        SDCARD, INTERNAL_STORAGE
    }

    /** The focal lengths (mm) an optical zoom reaches. */
    public static class OpticalZoomSpec {
        private final int maxFocalLength;
        private final int minFocalLength;
        private final int focalLengthStep;

        public OpticalZoomSpec(int maxFocalLength, int minFocalLength, int focalLengthStep) {
            this.maxFocalLength = maxFocalLength;
            this.minFocalLength = minFocalLength;
            this.focalLengthStep = focalLengthStep;
        }

        public int getMaxFocalLength() {
            return maxFocalLength;
        }

        public int getMinFocalLength() {
            return minFocalLength;
        }

        public int getFocalLengthStep() {
            return focalLengthStep;
        }
    }

    /** The focal lengths (mm) a hybrid zoom reaches. */
    public static class HybridZoomSpec {
        private final int maxHybridFocalLength;
        private final int minHybridFocalLength;
        private final int focalLengthStep;

        public HybridZoomSpec(int maxHybridFocalLength, int minHybridFocalLength, int focalLengthStep) {
            this.maxHybridFocalLength = maxHybridFocalLength;
            this.minHybridFocalLength = minHybridFocalLength;
            this.focalLengthStep = focalLengthStep;
        }

        public int getMaxHybridFocalLength() {
            return maxHybridFocalLength;
        }

        public int getMinHybridFocalLength() {
            return minHybridFocalLength;
        }

        public int getFocalLengthStep() {
            return focalLengthStep;
        }
    }
}
