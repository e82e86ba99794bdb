/*
 * A simulated laser rangefinder in front of the camera: each lens setting is forwarded to the
 * owning Camera, and the laser callback is driven by a daemon timer thread that reads the
 * aircraft's state instead of measuring anything.
 */
package dji.sdk.camera;

import android.graphics.PointF;
import android.graphics.RectF;

import dji.common.camera.LaserError;
import dji.common.camera.LaserMeasureInformation;
import dji.common.camera.ResolutionAndFrameRate;
import dji.common.camera.SettingsDefinitions;
import dji.common.camera.ThermalAreaTemperatureAggregations;
import dji.common.camera.ThermalMeasurementMode;
import dji.common.flightcontroller.FlightControllerState;
import dji.common.flightcontroller.LocationCoordinate3D;
import dji.common.util.CommonCallbacks;
import dji.sdk.base.BaseProduct;
import dji.sdk.products.Aircraft;
import dji.sdk.sdkmanager.DJISDKManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for dji.sdk.camera.Lens of the DJI Mobile SDK v4 (see dji.common.error.DJIError): the
 * plain camera's one lens, of the type it was made with; its settings are the camera's. While the
 * camera's laser is enabled it reports to the laser callback ten times a second where the gimbal's
 * line of sight, from the connected aircraft's position, altitude and heading, meets the ground
 * (the take-off altitude); a line of sight at or above the horizon meets none (no signal).
 */
public class Lens {
    private static final double EARTH_RADIUS = 6371000;

    private final Camera camera;
    private final SettingsDefinitions.LensType type;
    private Timer timer;

    Lens(Camera camera, SettingsDefinitions.LensType type) {
        this.camera = camera;
        this.type = type;
    }

    public SettingsDefinitions.LensType getType() {
        return type;
    }

    public synchronized void setLaserMeasureInformationCallback(LaserMeasureInformation.Callback callback) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (callback != null) {
            timer = new Timer("Lens laser", true);
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    BaseProduct product = DJISDKManager.getInstance().getProduct();
                    if (camera.isLaserEnabled() && product instanceof Aircraft
                            && ((Aircraft) product).getCameraWithComponentIndex(0) == camera) {
                        callback.onUpdate(measure((Aircraft) product));
                    }
                }
            }, 0, 100);
        }
    }

    /**
     * Computed, not measured as the SDK laser does: the ground is a flat plane at take-off height,
     * and the offset is a flat-earth step from the aircraft's position.
     */
    private static LaserMeasureInformation measure(Aircraft aircraft) {
        double down = -Math.toRadians(aircraft.getGimbals().get(0).getAttitude().getPitch());
        if (down <= 0) {
            return new LaserMeasureInformation(null, 0, LaserError.NO_SIGNAL);
        }
        FlightControllerState state = aircraft.getFlightController().getState();
        LocationCoordinate3D at = state.getAircraftLocation();
        // Example: at altitude 100 and gimbal pitch -45, down is 45 degrees; the ground distance
        // is 100/tan = 100 m, the slant range is 100/sin ≈ 141.4 m, and at heading 0 the latitude
        // rises by about 0.0009 degrees.
        double ground = at.getAltitude() / Math.tan(down);
        // Only the aircraft's yaw sets the bearing; the gimbal's own yaw is not added.
        double heading = Math.toRadians(state.getAttitude().yaw);
        double lat = at.getLatitude() + Math.toDegrees(ground * Math.cos(heading) / EARTH_RADIUS);
        double lng = at.getLongitude()
                + Math.toDegrees(ground * Math.sin(heading) / (EARTH_RADIUS * Math.cos(Math.toRadians(at.getLatitude()))));
        return new LaserMeasureInformation(new LocationCoordinate3D(lat, lng, 0), (float) (at.getAltitude() / Math.sin(down)),
                LaserError.NORMAL);
    }

    public boolean isHybridZoomSupported() {
        return camera.isHybridZoomSupported();
    }

    public boolean isOpticalZoomSupported() {
        return camera.isOpticalZoomSupported();
    }

    public boolean isDigitalZoomSupported() {
        return camera.isDigitalZoomSupported();
    }

    public void getHybridZoomSpec(CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.HybridZoomSpec> callback) {
        camera.getHybridZoomSpec(callback);
    }

    public void getOpticalZoomSpec(CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.OpticalZoomSpec> callback) {
        camera.getOpticalZoomSpec(callback);
    }

    public void setHybridZoomFocalLength(int focalLength, CommonCallbacks.CompletionCallback callback) {
        camera.setHybridZoomFocalLength(focalLength, callback);
    }

    public void getHybridZoomFocalLength(CommonCallbacks.CompletionCallbackWith<Integer> callback) {
        camera.getHybridZoomFocalLength(callback);
    }

    public void setOpticalZoomFocalLength(int focalLength, CommonCallbacks.CompletionCallback callback) {
        camera.setOpticalZoomFocalLength(focalLength, callback);
    }

    public void getOpticalZoomFocalLength(CommonCallbacks.CompletionCallbackWith<Integer> callback) {
        camera.getOpticalZoomFocalLength(callback);
    }

    public void setDigitalZoomFactor(float factor, CommonCallbacks.CompletionCallback callback) {
        camera.setDigitalZoomFactor(factor, callback);
    }

    public void getDigitalZoomFactor(CommonCallbacks.CompletionCallbackWith<Float> callback) {
        camera.getDigitalZoomFactor(callback);
    }

    public void startContinuousOpticalZoom(SettingsDefinitions.ZoomDirection direction, SettingsDefinitions.ZoomSpeed speed,
                                           CommonCallbacks.CompletionCallback callback) {
        camera.startContinuousOpticalZoom(direction, speed, callback);
    }

    public void stopContinuousOpticalZoom(CommonCallbacks.CompletionCallback callback) {
        camera.stopContinuousOpticalZoom(callback);
    }

    public void setFocusTarget(PointF target, CommonCallbacks.CompletionCallback callback) {
        camera.setFocusTarget(target, callback);
    }

    public void setDisplayMode(SettingsDefinitions.DisplayMode displayMode, CommonCallbacks.CompletionCallback callback) {
        camera.setDisplayMode(displayMode, callback);
    }

    public void getDisplayMode(CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.DisplayMode> callback) {
        camera.getDisplayMode(callback);
    }

    public void setPIPPosition(SettingsDefinitions.PIPPosition position, CommonCallbacks.CompletionCallback callback) {
        camera.setPIPPosition(position, callback);
    }

    public void setMSXLevel(int level, CommonCallbacks.CompletionCallback callback) {
        camera.setMSXLevel(level, callback);
    }

    public void getMSXLevel(CommonCallbacks.CompletionCallbackWith<Integer> callback) {
        camera.getMSXLevel(callback);
    }

    public void setThermalMeasurementMode(ThermalMeasurementMode mode, CommonCallbacks.CompletionCallback callback) {
        camera.setThermalMeasurementMode(mode, callback);
    }

    public void getThermalMeasurementMode(CommonCallbacks.CompletionCallbackWith<ThermalMeasurementMode> callback) {
        camera.getThermalMeasurementMode(callback);
    }

    public void setThermalDigitalZoomFactor(SettingsDefinitions.ThermalDigitalZoomFactor factor, CommonCallbacks.CompletionCallback callback) {
        camera.setThermalDigitalZoomFactor(factor, callback);
    }

    public void getThermalDigitalZoomFactor(CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.ThermalDigitalZoomFactor> callback) {
        camera.getThermalDigitalZoomFactor(callback);
    }

    public void setThermalPalette(SettingsDefinitions.ThermalPalette palette, CommonCallbacks.CompletionCallback callback) {
        camera.setThermalPalette(palette, callback);
    }

    public void setThermalSpotMeteringTargetPoint(PointF point, CommonCallbacks.CompletionCallback callback) {
        camera.setThermalSpotMeteringTargetPoint(point, callback);
    }

    public void setThermalMeteringArea(RectF area, CommonCallbacks.CompletionCallback callback) {
        camera.setThermalMeteringArea(area, callback);
    }

    public void setThermalTemperatureCallback(TemperatureDataCallback callback) {
    }

    public void setThermalAreaTemperatureAggregationsCallback(ThermalAreaTemperatureAggregations.Callback callback) {
        camera.setThermalAreaTemperatureAggregationsCallback(callback);
    }

    public void setVideoResolutionAndFrameRate(ResolutionAndFrameRate rate, CommonCallbacks.CompletionCallback callback) {
        camera.setVideoResolutionAndFrameRate(rate, callback);
    }

    public interface TemperatureDataCallback {
        void onUpdate(float temperature);
    }
}
