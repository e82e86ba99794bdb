/*
 * Every request completes at once with success and no hardware is involved, so callers never see
 * the failures, delays or rejected values the SDK camera can report. Settings are plain fields
 * guarded by the camera's lock, and photo, mode and recording changes are pushed to the callbacks
 * set here.
 */
package dji.sdk.camera;

import android.graphics.PointF;
import android.graphics.RectF;

import dji.common.camera.CameraVideoStreamSource;
import dji.common.camera.ResolutionAndFrameRate;
import dji.common.camera.SettingsDefinitions;
import dji.common.camera.SystemState;
import dji.common.camera.ThermalAreaTemperatureAggregations;
import dji.common.camera.ThermalMeasurementMode;
import dji.common.util.CommonCallbacks;
import dji.sdk.base.BaseComponent;
import dji.sdk.media.MediaFile;
import dji.sdk.media.MediaManager;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for dji.sdk.camera.Camera of the DJI Mobile SDK v4, whose classes can't load on the JVM
 * here (see dji.common.error.DJIError): the plain aircraft's one camera, a visual camera with
 * digital zoom, one wide lens, no thermal imaging and a media manager. Each setting keeps the value
 * set and answers success; each getter answers the value kept; mode and recording changes go to
 * the system state callback. Each photo it takes is kept by the media manager and reported to the
 * media file callback.
 */
public class Camera extends BaseComponent {
    /** The camera names the app tells apart (the plain camera is none of them). */
    public static final String DisplayNamePhantom3AdvancedCamera = "Phantom 3 Advanced Camera";
    public static final String DisplayNamePhantom3StandardCamera = "Phantom 3 Standard Camera";
    public static final String DisplayNamePhantom3ProfessionalCamera = "Phantom 3 Professional Camera";
    public static final String DisplayNamePhantom34KCamera = "Phantom 3 4K Camera";
    public static final String DisplayNamePhantom4Camera = "Phantom 4 Camera";
    public static final String DisplaynamePhantom4RTKCamera = "Phantom 4 RTK Camera";
    public static final String DisplaynamePhantom4ProCamera = "Phantom 4 Pro Camera";
    public static final String DisplaynamePhantom4PV2Camera = "Phantom 4 Pro V2 Camera";
    public static final String DisplaynamePhantom4AdvancedCamera = "Phantom 4 Advanced Camera";
    public static final String DisplayNameMavicProCamera = "Mavic Pro Camera";
    public static final String DisplayNameMavic2ProCamera = "Mavic 2 Pro Camera";
    public static final String DisplayNameMavic2ZoomCamera = "Mavic 2 Zoom Camera";
    public static final String DisplayNameMavicAirCamera = "Mavic Air Camera";
    public static final String DisplayNameMavicAir2Camera = "Mavic Air 2 Camera";
    public static final String DisplayNameMavicMiniCamera = "Mavic Mini Camera";
    public static final String DisplayNameMavic2EnterpriseCamera = "Mavic 2 Enterprise Camera";
    public static final String DisplayNameMavic2EnterpriseDual_VL = "Mavic 2 Enterprise Dual Visual Camera";
    public static final String DisplayNameMavic2EnterpriseAdvancedCamera = "Mavic 2 Enterprise Advanced Camera";
    public static final String DisplayNameZ30 = "Zenmuse Z30";
    public static final String DisplayNameZenmuseH20 = "Zenmuse H20";
    public static final String DisplayNameZenmuseH20N = "Zenmuse H20N";
    public static final String DisplayNameZenmuseH20T = "Zenmuse H20T";

    private SystemState.Callback systemStateCallback;
    private final Lens lens = new Lens(this, SettingsDefinitions.LensType.WIDE);
    private SettingsDefinitions.CameraMode mode = SettingsDefinitions.CameraMode.SHOOT_PHOTO;
    private boolean recording;
    private int photos;
    private float digitalZoomFactor = 1;
    private int focalLength = 24;
    private SettingsDefinitions.DisplayMode displayMode = SettingsDefinitions.DisplayMode.VISUAL_ONLY;
    private int msxLevel;
    private CameraVideoStreamSource videoStreamSource = CameraVideoStreamSource.DEFAULT;
    private ThermalMeasurementMode thermalMeasurementMode = ThermalMeasurementMode.DISABLED;
    private SettingsDefinitions.ThermalDigitalZoomFactor thermalDigitalZoomFactor = SettingsDefinitions.ThermalDigitalZoomFactor.X_1;
    private SettingsDefinitions.ThermalPalette thermalPalette = SettingsDefinitions.ThermalPalette.WHITE_HOT;
    private PointF focusTarget;
    private boolean laserEnabled;
    private final MediaManager mediaManager = new MediaManager();
    private MediaFile.Callback mediaFileCallback;

    public Camera(String serialNumber) {
        super(serialNumber);
    }

    public String getDisplayName() {
        return "Plain Camera";
    }

    /** Photos taken so far. */
    public synchronized int getPhotos() {
        return photos;
    }

    public List<Lens> getLenses() {
        return Collections.singletonList(lens);
    }

    public boolean isThermalCamera() {
        return false;
    }

    public boolean isHybridZoomSupported() {
        return false;
    }

    public boolean isOpticalZoomSupported() {
        return false;
    }

    public boolean isDigitalZoomSupported() {
        return true;
    }

    public boolean isMultiVideoStreamSourceSupported() {
        return false;
    }

    public MediaManager getMediaManager() {
        return mediaManager;
    }

    public synchronized void setMediaFileCallback(MediaFile.Callback callback) {
        mediaFileCallback = callback;
    }

    public synchronized void setSystemStateCallback(SystemState.Callback callback) {
        systemStateCallback = callback;
        report();
    }

    private void report() {
        if (systemStateCallback != null) {
            systemStateCallback.onUpdate(new SystemState(mode, recording, 0));
        }
    }

    private static void done(CommonCallbacks.CompletionCallback callback) {
        if (callback != null) {
            // Runs the completion inline on the caller's thread, still inside the camera's lock,
            // whereas the SDK delivers it later from its own thread; code after the call therefore
            // finds the callback already run.
            callback.onResult(null);
        }
    }

    public synchronized void setMode(SettingsDefinitions.CameraMode mode, CommonCallbacks.CompletionCallback callback) {
        this.mode = mode;
        report();
        done(callback);
    }

    public synchronized void getMode(CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.CameraMode> callback) {
        callback.onSuccess(mode);
    }

    public synchronized void startShootPhoto(CommonCallbacks.CompletionCallback callback) {
        photos++;
        MediaFile photo = mediaManager.shootPhoto(photos);
        done(callback);
        if (mediaFileCallback != null) {
            mediaFileCallback.onNewFile(photo);
        }
    }

    public synchronized void startRecordVideo(CommonCallbacks.CompletionCallback callback) {
        recording = true;
        report();
        done(callback);
    }

    public synchronized void stopRecordVideo(CommonCallbacks.CompletionCallback callback) {
        recording = false;
        report();
        done(callback);
    }

    public synchronized void setDigitalZoomFactor(float factor, CommonCallbacks.CompletionCallback callback) {
        digitalZoomFactor = factor;
        done(callback);
    }

    public synchronized void getDigitalZoomFactor(CommonCallbacks.CompletionCallbackWith<Float> callback) {
        callback.onSuccess(digitalZoomFactor);
    }

    /**
     * Hybrid and optical focal lengths share one field and are accepted although the camera says
     * neither zoom is supported; the SDK rejects settings the hardware lacks.
     */
    public synchronized void setHybridZoomFocalLength(int focalLength, CommonCallbacks.CompletionCallback callback) {
        this.focalLength = focalLength;
        done(callback);
    }

    public synchronized void getHybridZoomFocalLength(CommonCallbacks.CompletionCallbackWith<Integer> callback) {
        callback.onSuccess(focalLength);
    }

    public synchronized void setOpticalZoomFocalLength(int focalLength, CommonCallbacks.CompletionCallback callback) {
        this.focalLength = focalLength;
        done(callback);
    }

    public synchronized void getOpticalZoomFocalLength(CommonCallbacks.CompletionCallbackWith<Integer> callback) {
        callback.onSuccess(focalLength);
    }

    public void getHybridZoomSpec(CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.HybridZoomSpec> callback) {
        callback.onSuccess(new SettingsDefinitions.HybridZoomSpec(24, 24, 0));
    }

    public void getOpticalZoomSpec(CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.OpticalZoomSpec> callback) {
        callback.onSuccess(new SettingsDefinitions.OpticalZoomSpec(24, 24, 0));
    }

    /**
     * Direction and speed are ignored and nothing zooms; only success is answered.
     */
    public void startContinuousOpticalZoom(SettingsDefinitions.ZoomDirection direction, SettingsDefinitions.ZoomSpeed speed,
                                           CommonCallbacks.CompletionCallback callback) {
        done(callback);
    }

    public void stopContinuousOpticalZoom(CommonCallbacks.CompletionCallback callback) {
        done(callback);
    }

    public synchronized void setDisplayMode(SettingsDefinitions.DisplayMode displayMode, CommonCallbacks.CompletionCallback callback) {
        this.displayMode = displayMode;
        done(callback);
    }

    public synchronized void getDisplayMode(CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.DisplayMode> callback) {
        callback.onSuccess(displayMode);
    }

    public void setPIPPosition(SettingsDefinitions.PIPPosition position, CommonCallbacks.CompletionCallback callback) {
        done(callback);
    }

    public synchronized void setMSXLevel(int level, CommonCallbacks.CompletionCallback callback) {
        msxLevel = level;
        done(callback);
    }

    public synchronized void getMSXLevel(CommonCallbacks.CompletionCallbackWith<Integer> callback) {
        callback.onSuccess(msxLevel);
    }

    public synchronized void setCameraVideoStreamSource(CameraVideoStreamSource source, CommonCallbacks.CompletionCallback callback) {
        videoStreamSource = source;
        done(callback);
    }

    public synchronized void getCameraVideoStreamSource(CommonCallbacks.CompletionCallbackWith<CameraVideoStreamSource> callback) {
        callback.onSuccess(videoStreamSource);
    }

    /**
     * Stored and acknowledged although isThermalCamera is false; the SDK camera answers an error
     * for thermal settings on a camera without thermal imaging.
     */
    public synchronized void setThermalMeasurementMode(ThermalMeasurementMode mode, CommonCallbacks.CompletionCallback callback) {
        thermalMeasurementMode = mode;
        done(callback);
    }

    public synchronized void getThermalMeasurementMode(CommonCallbacks.CompletionCallbackWith<ThermalMeasurementMode> callback) {
        callback.onSuccess(thermalMeasurementMode);
    }

    public synchronized void setThermalDigitalZoomFactor(SettingsDefinitions.ThermalDigitalZoomFactor factor, CommonCallbacks.CompletionCallback callback) {
        thermalDigitalZoomFactor = factor;
        done(callback);
    }

    public synchronized void getThermalDigitalZoomFactor(CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.ThermalDigitalZoomFactor> callback) {
        callback.onSuccess(thermalDigitalZoomFactor);
    }

    public synchronized void setThermalPalette(SettingsDefinitions.ThermalPalette palette, CommonCallbacks.CompletionCallback callback) {
        thermalPalette = palette;
        done(callback);
    }

    public void setThermalSpotMeteringTargetPoint(PointF point, CommonCallbacks.CompletionCallback callback) {
        done(callback);
    }

    public void setThermalMeteringArea(RectF area, CommonCallbacks.CompletionCallback callback) {
        done(callback);
    }

    public void setThermalTemperatureCallback(TemperatureDataCallback callback) {
    }

    public void setThermalAreaTemperatureAggregationsCallback(ThermalAreaTemperatureAggregations.Callback callback) {
    }

    public synchronized void setFocusTarget(PointF target, CommonCallbacks.CompletionCallback callback) {
        focusTarget = target;
        done(callback);
    }

    public synchronized void setLaserEnabled(boolean enabled, CommonCallbacks.CompletionCallback callback) {
        laserEnabled = enabled;
        done(callback);
    }

    synchronized boolean isLaserEnabled() {
        return laserEnabled;
    }

    /**
     * The rate is dropped; success is answered and nothing changes.
     */
    public void setVideoResolutionAndFrameRate(ResolutionAndFrameRate rate, CommonCallbacks.CompletionCallback callback) {
        done(callback);
    }

    public interface TemperatureDataCallback {
        void onUpdate(float temperature);
    }
}
