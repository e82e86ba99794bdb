package dji.common.error;

/**
 * Stand-in for dji.common.error.DJISDKError of the DJI Mobile SDK v4 (see DJIError): the answers
 * of the SDK registration, which needs DJI's licence server.
 */
public class DJISDKError extends DJIError {
    public static final DJISDKError INVALID_APP_KEY = new DJISDKError("The app key is invalid.", -1003);

    private DJISDKError(String description, int errorCode) {
        super(description, errorCode);
    }
}
