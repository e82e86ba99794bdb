package dji.sdk.products;

import dji.common.product.Model;
import dji.sdk.accessory.AccessoryAggregation;
import dji.sdk.base.BaseProduct;
import dji.sdk.battery.Battery;
import dji.sdk.camera.Camera;
import dji.sdk.flightcontroller.FlightController;
import dji.sdk.gimbal.Gimbal;
import dji.sdk.payload.Payload;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for dji.sdk.products.Aircraft of the DJI Mobile SDK v4, whose classes can't load on the
 * JVM here (see dji.common.error.DJIError): a plain aircraft of a model and serial number, with a
 * flight controller, one camera and one gimbal; no batteries, payloads or accessories report. A
 * test hands it to the app with DJISDKManager.connectProduct.
 */
public class Aircraft extends BaseProduct {
    private final FlightController flightController;
    private final Camera camera;
    private final Gimbal gimbal;

    public Aircraft(Model model, String serialNumber) {
        super(model);
        flightController = new FlightController(serialNumber);
        camera = new Camera(serialNumber + "-CAM");
        gimbal = new Gimbal(serialNumber + "-GIM");
    }

    public FlightController getFlightController() {
        return flightController;
    }

    public Camera getCameraWithComponentIndex(int index) {
        return index == 0 ? camera : null;
    }

    public List<Gimbal> getGimbals() {
        return Collections.singletonList(gimbal);
    }

    public List<Battery> getBatteries() {
        return Collections.emptyList();
    }

    public List<Payload> getPayloads() {
        return Collections.emptyList();
    }

    public AccessoryAggregation getAccessoryAggregation() {
        return null;
    }
}
