package dji.sdk.base;

import dji.common.util.CommonCallbacks;

/**
 * Stand-in for dji.sdk.base.BaseComponent of the DJI Mobile SDK v4, whose classes can't load on the
 * JVM here (see dji.common.error.DJIError): a component of the plain aircraft (dji.sdk.products.Aircraft),
 * connected, with the serial number it was made with.
 */
public abstract class BaseComponent {
    private final String serialNumber;

    protected BaseComponent(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public boolean isConnected() {
        return true;
    }

    public void getSerialNumber(CommonCallbacks.CompletionCallbackWith<String> callback) {
        callback.onSuccess(serialNumber);
    }
}
