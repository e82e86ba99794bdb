package dji.sdk.base;

import dji.common.product.Model;

/**
 * Stand-in for dji.sdk.base.BaseProduct of the DJI Mobile SDK v4, whose classes can't load on the
 * JVM here (see dji.common.error.DJIError): a connected product of a model; it reports no
 * diagnostics.
 */
public abstract class BaseProduct {
    private final Model model;

    protected BaseProduct(Model model) {
        this.model = model;
    }

    public Model getModel() {
        return model;
    }

    public boolean isConnected() {
        return true;
    }

    public void setDiagnosticsInformationCallback(DJIDiagnostics.DiagnosticsInformationCallback callback) {
    }

    public enum ComponentKey {
        FLIGHT_CONTROLLER, CAMERA, GIMBAL, REMOTE_CONTROLLER
    }
}
