package dji.sdk.sdkmanager;

import android.content.Context;

import dji.common.error.DJIError;
import dji.common.error.DJISDKError;
import dji.sdk.base.BaseComponent;
import dji.sdk.base.BaseProduct;
import dji.sdk.flightcontroller.FlyZoneManager;
import dji.sdk.mission.MissionControl;
import dji.sdk.realname.AppActivationManager;

/**
 * Stand-in for dji.sdk.sdkmanager.DJISDKManager of the DJI Mobile SDK v4, whose classes can't load
 * on the JVM here (see dji.common.error.DJIError). Registration needs DJI's licence server, which
 * is not here: it is refused, so, as in the SDK, no product connects and the managers that need a
 * registered SDK are null.
 */
public class DJISDKManager {
    private static DJISDKManager instance;

    public static synchronized DJISDKManager getInstance() {
        if (instance == null) {
            instance = new DJISDKManager();
        }
        return instance;
    }

    public void registerApp(Context context, SDKManagerCallback callback) {
        callback.onRegister(DJISDKError.INVALID_APP_KEY);
    }

    public void registerAppForLDM(Context context, SDKManagerCallback callback) {
        callback.onRegister(DJISDKError.INVALID_APP_KEY);
    }

    public boolean startConnectionToProduct() {
        return false;
    }

    public BaseProduct getProduct() {
        return null;
    }

    public LiveStreamManager getLiveStreamManager() {
        return null;
    }

    public FlyZoneManager getFlyZoneManager() {
        return null;
    }

    public MissionControl getMissionControl() {
        return MissionControl.getInstance();
    }

    public AppActivationManager getAppActivationManager() {
        return null;
    }

    public interface SDKManagerCallback {
        void onRegister(DJIError djiError);

        void onProductDisconnect();

        void onProductConnect(BaseProduct baseProduct);

        void onProductChanged(BaseProduct baseProduct);

        void onComponentChange(BaseProduct.ComponentKey componentKey, BaseComponent oldComponent, BaseComponent newComponent);

        void onInitProcess(DJISDKInitEvent event, int totalProcess);

        void onDatabaseDownloadProgress(long current, long total);
    }
}
