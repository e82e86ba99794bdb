package dji.sdk.sdkmanager;

import dji.common.error.DJIError;
import dji.common.util.CommonCallbacks;

/**
 * Stand-in for dji.sdk.sdkmanager.LDMManager of the DJI Mobile SDK v4, whose classes can't load on
 * the JVM here (see dji.common.error.DJIError). Whether LDM is supported is answered by DJI's
 * licence server, which is not here: not supported, and enabling is refused.
 */
public class LDMManager {
    private static final LDMManager instance = new LDMManager();
    private boolean enabled;

    public static LDMManager getInstance() {
        return instance;
    }

    public boolean isLDMSupported() {
        return false;
    }

    public boolean isLDMEnabled() {
        return enabled;
    }

    public void enableLDM(CommonCallbacks.CompletionCallback callback) {
        callback.onResult(new DJIError("LDM is not supported.", -1) {
        });
    }

    public void disableLDM() {
        enabled = false;
    }
}
