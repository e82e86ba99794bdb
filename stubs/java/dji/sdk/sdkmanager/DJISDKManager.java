package dji.sdk.sdkmanager;

import android.content.Context;

import dji.common.error.DJIError;
import dji.common.error.DJISDKError;
import dji.sdk.base.BaseComponent;
import dji.sdk.base.BaseProduct;
import dji.sdk.camera.VideoFeeder;
import dji.sdk.flightcontroller.FlyZoneManager;
import dji.sdk.mission.MissionControl;
import dji.sdk.products.Aircraft;
import dji.sdk.realname.AppActivationManager;

/**
 * Stand-in for dji.sdk.sdkmanager.DJISDKManager of the DJI Mobile SDK v4, whose classes can't load
 * on the JVM here (see dji.common.error.DJIError). Registration needs DJI's licence server, which
 * is not here: it is refused. The callback given to it is kept: a test hands a product (the plain
 * dji.sdk.products.Aircraft) in through connectProduct, which calls that callback's product-connect
 * as the SDK does when an aircraft connects; the fly-zone manager is there, and the video feeder
 * sends, while a product is.
 */
public class DJISDKManager {
    private static DJISDKManager instance;
    private SDKManagerCallback callback;
    private BaseProduct product;
    private FlyZoneManager flyZoneManager;

    public static synchronized DJISDKManager getInstance() {
        if (instance == null) {
            instance = new DJISDKManager();
        }
        return instance;
    }

    public void registerApp(Context context, SDKManagerCallback callback) {
        this.callback = callback;
        callback.onRegister(DJISDKError.INVALID_APP_KEY);
    }

    public void registerAppForLDM(Context context, SDKManagerCallback callback) {
        this.callback = callback;
        callback.onRegister(DJISDKError.INVALID_APP_KEY);
    }

    /**
     * Connects the product (null disconnects it, and its flight controller stops reporting) through
     * the callback the app registered with.
     */
    public void connectProduct(BaseProduct product) {
        if (this.product instanceof Aircraft) {
            ((Aircraft) this.product).getFlightController().setStateCallback(null);
        }
        this.product = product;
        flyZoneManager = product == null ? null : new FlyZoneManager();
        VideoFeeder.getInstance().setConnected(product != null);
        if (product == null) {
            callback.onProductDisconnect();
        } else {
            callback.onProductConnect(product);
        }
    }

    public boolean startConnectionToProduct() {
        return false;
    }

    public BaseProduct getProduct() {
        return product;
    }

    public LiveStreamManager getLiveStreamManager() {
        return null;
    }

    public FlyZoneManager getFlyZoneManager() {
        return flyZoneManager;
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
