package dji.common.error;

/**
 * Stand-in for dji.common.error.DJIError of the DJI Mobile SDK v4, whose classes can't load on the
 * JVM here (the dji-sdk AAR packs them encrypted for its native loader, and the dji-sdk-provided
 * jar's classes fail bytecode verification). Only the members the project calls.
 */
public class DJIError {
    public static final DJIError COMMON_UNKNOWN = new DJIError("Unknown error.", 0);

    private final String description;
    private final int errorCode;

    protected DJIError(String description) {
        this(description, -1);
    }

    protected DJIError(String description, int errorCode) {
        this.description = description;
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
