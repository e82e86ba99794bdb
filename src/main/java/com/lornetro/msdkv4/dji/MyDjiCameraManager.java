/*
 * Wraps the aircraft's first camera, and for multi-lens payloads its wide, zoom and thermal
 * lenses, behind one callback-based service for capture mode, video source, zoom, focus, thermal
 * metering and onboard media. Camera and lens objects are looked up again on each call rather than
 * cached, and each feature routes to the matching lens when one exists, otherwise to the camera
 * object. init() sets sensor parameters and registers SDK callbacks plus a one-second poller that
 * refreshes the shared cameraInfo and posts it on the event bus; destroy() stops the poller and
 * clears zoom state. initZoom must run before setZoom accepts any step above 0, because it
 * computes zoomMax and the focal length fields that the zoom setters and getters convert with.
 */
package com.lornetro.msdkv4.dji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APIDevice;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.BaseMedia;
import com.lornetro.common.entity.CameraInfo;
import com.lornetro.common.entity.DevicePayload;
import com.lornetro.common.entity.DjiCamera;
import com.lornetro.common.event.FlyFileOriEvent;
import com.lornetro.common.router.IDjiCameraService;
import com.lornetro.msdkv4.R;
import com.lornetro.msdkv4.entity.UavMedia;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFileUtils;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import dji.common.camera.CameraVideoStreamSource;
import dji.common.camera.LaserError;
import dji.common.camera.LaserMeasureInformation;
import dji.common.camera.ResolutionAndFrameRate;
import dji.common.camera.SettingsDefinitions;
import dji.common.camera.SettingsDefinitions.DisplayMode;
import dji.common.camera.SettingsDefinitions.LensType;
import dji.common.camera.SettingsDefinitions.PIPPosition;
import dji.common.camera.SettingsDefinitions.ThermalDigitalZoomFactor;
import dji.common.camera.SystemState;
import dji.common.camera.ThermalAreaTemperatureAggregations;
import dji.common.camera.ThermalMeasurementMode;
import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.common.util.CommonCallbacks;
import dji.sdk.camera.Camera;
import dji.sdk.camera.Lens;
import dji.sdk.media.DownloadListener;
import dji.sdk.media.MediaFile;
import dji.sdk.media.MediaManager;
import dji.sdk.products.Aircraft;
import dji.ux.widget.FPVWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Zoom, focus, auto-upload and listener state live in fields of this single instance, so every
 * caller of getInstance shares and can overwrite them.
 */
public class MyDjiCameraManager implements IDjiCameraService {

    /**
     * The private constructor plus the holder class gives lazy creation: the instance is built
     * when getInstance first touches SingletonHolder, and JVM class initialization ensures only
     * one is built even when several threads call it at once.
     */
    private MyDjiCameraManager() {}
    private static class SingletonHolder {
        private static MyDjiCameraManager instance = new MyDjiCameraManager();
    }

    public static MyDjiCameraManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The Context overload required by the service interface does nothing; the no-argument init()
     * below does the real setup.
     */
    @Override
    public void init(Context context) {}

    //region Listener
    public void setOnCameraZoomListener(OnCameraZoomListener onCameraZoomListener) {
        // Each setter replaces the previous listener, so only one listener of each kind is
        // notified; passing null silences those events, since every notification site checks for
        // null first.
        this.onCameraZoomListener = onCameraZoomListener;
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public void setOnUavMediaListener(OnUavMediaListener onUavMediaListener) {
        this.onUavMediaListener = onUavMediaListener;
    }

    /**
     * The zoom listener hears only from the initZoom paths, the download listener from getOriginal
     * (always posted to the main thread), and the media listener from getUavMedias and the
     * per-item preview loads.
     */
    private OnCameraZoomListener onCameraZoomListener;
    private OnDownloadListener onDownloadListener;
    private OnUavMediaListener onUavMediaListener;
    //endregion

    //region 全局参数
    private CameraInfo cameraInfo = new CameraInfo();
    /**
     * Needed only by setCameraIndex and getCameraIndex; until it is set both fail with "fpvWidget
     * is null", and the poller's camera index read then fails silently and leaves the old value in
     * cameraInfo.
     */
    private FPVWidget fpvWidget;

    public void setFpvWidget(FPVWidget fpvWidget) {
        this.fpvWidget = fpvWidget;
    }

    /**
     * Sensor parameters are first set as if the wide source were active; the poller then calls
     * initDjiCamera again with the source it reads from the device. With no camera connected,
     * initDjiCamera falls back to the default parameters and setCallback registers nothing.
     */
    public void init() {
        initDjiCamera(SOURCE_WIDE);

        setCallback();
    }

    /**
     * zoomValue -1 makes the next getZoom query the device, and zoomMax 0 means setZoom accepts
     * only 0 until initZoom runs again. Nulling the executor after shutdownNow lets a later init()
     * start a fresh poller.
     */
    public void destroy() {
        zoomValue = -1;
        zoomMax = 0;
        if (timerThreadPool != null) {
            timerThreadPool.shutdownNow();
            timerThreadPool = null;
        }
    }
    //endregion

    //region 相机，镜头，设备判断
    private Camera getCamera() {
        // Only component index 0 is used, so a second camera on the aircraft is never addressed;
        // null is returned whenever MyDjiManager has no aircraft.
        Aircraft aircraft = MyDjiManager.getInstance().getAircraft();
        if (aircraft != null) {
            return aircraft.getCameraWithComponentIndex(0);
        }
        return null;
    }

    /**
     * Returns the camera only when the camera as a whole reports itself thermal; payloads that
     * carry thermal as one lens among several are reached through getLensForThermal instead, and
     * the thermal setters pick between the two.
     */
    private Camera getCameraForThermal() {
        Camera camera = getCamera();
        if (camera != null && camera.isThermalCamera()) {
            return camera;
        }
        return null;
    }

    /**
     * Null when there is no camera; the list itself may also be null or empty for cameras without
     * per-lens access, which the three lens finders treat the same way as having no matching lens.
     */
    private List<Lens> getLenses() {
        Camera camera = getCamera();
        if (camera != null) {
            return camera.getLenses();
        }
        return null;
    }

    /**
     * Linear scan returning the first lens whose type is WIDE, or null; the laser callback and the
     * resolution setter depend on it.
     */
    private Lens getLensForWide() {
        List<Lens> lenses = getLenses();
        if (lenses != null) {
            for (Lens lens : lenses) {
                if (lens.getType() == LensType.WIDE) {
                    return lens;
                }
            }
        }
        return null;
    }

    /**
     * Same scan for the thermal lens; a non-null result makes every thermal setter and getter take
     * its lens path.
     */
    private Lens getLensForThermal() {
        List<Lens> lenses = getLenses();
        if (lenses != null) {
            for (Lens lens : lenses) {
                if (lens.getType() == LensType.INFRARED_THERMAL) {
                    return lens;
                }
            }
        }
        return null;
    }

    /**
     * Same scan for the zoom lens; a non-null result sends zoom, focus and continuous zoom calls
     * to this lens instead of the camera object.
     */
    private Lens getLensForZoom() {
        List<Lens> lenses = getLenses();
        if (lenses != null) {
            for (Lens lens : lenses) {
                if (lens.getType() == LensType.ZOOM) {
                    return lens;
                }
            }
        }
        return null;
    }

    /**
     * True only when the camera exposes a non-empty lens list; CollectionUtils.isEmpty treats a
     * null list as empty.
     */
    public boolean isLens() {
        Camera camera = getCamera();
        if (camera != null) {
            return !CollectionUtils.isEmpty(camera.getLenses());
        }
        return false;
    }

    /**
     * Any one of the three zoom kinds is enough; getCameraSource uses this to tell SOURCE_ZOOM
     * from SOURCE_WIDE when a single-stream camera reports VISUAL_ONLY.
     */
    public boolean isZoomCamera() {
        Camera camera = getCamera();
        if (camera != null) {
            //hybridzoom > opticalzoom > digitalzoom
            return camera.isHybridZoomSupported()
                    || camera.isOpticalZoomSupported()
                    || camera.isDigitalZoomSupported();
        }
        return false;
    }

    public boolean isThermalCamera() {
        Camera camera = getCameraForThermal();
        return camera != null;
    }

    public boolean isThermalLens() {
        Lens lens = getLensForThermal();
        return lens != null;
    }

    public boolean isZoomLens() {
        Lens lens = getLensForZoom();
        return lens != null;
    }

    /**
     * True when either thermal path is available, whole-camera or separate lens.
     */
    public boolean hasThermal() {
        return isThermalCamera() || isThermalLens();
    }
    //endregion

    //region 数据回调
    private ScheduledExecutorService timerThreadPool;

    /**
     * Registers, in order, the serial number report, the one-second poller, the system state
     * callback, the new media file callback and the laser callback. With no camera none of these
     * happen, so init() must be called again after a camera connects.
     */
    private void setCallback() {
        Camera camera = getCamera();
        if (camera != null) {
            // The serial number arrives asynchronously; on success a DevicePayload combining the
            // box and aircraft serials held in CommonApplication with the camera's display name
            // and serial is sent through APIDevice.addPayload with no result callback, and a
            // failure is ignored.
            camera.getSerialNumber(new CommonCallbacks.CompletionCallbackWith<String>() {
                @Override
                public void onSuccess(String cameraSN) {
                    DevicePayload payload = new DevicePayload();
                    payload.setBoxSn(CommonApplication.mBoxSn);
                    payload.setUavSn(CommonApplication.mUavSn);
                    payload.setDeviceInnerName(camera.getDisplayName());
                    payload.setDeviceSn(cameraSN);
                    APIDevice.addPayload(payload, null);
                }

                @Override
                public void onFailure(DJIError djiError) {}
            });

            // The null check keeps a repeated init() from starting a second poller while one still
            // runs; the single-thread executor first fires after one second and then every second.
            if (timerThreadPool == null) {
                timerThreadPool = Executors.newSingleThreadScheduledExecutor();
                timerThreadPool.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        // Updates the zoom step and derives a zoom factor from it as minZoomfactor
                        // plus ten per step: with a minimum of 24 from initDjiCamera and a step of
                        // 3, the factor is 24 + 30 = 54. The zoomValue field is not touched here.
                        MyCallback<Integer> zoomCallback = new MyCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer value) {
                                cameraInfo.setZoomRatios(value);
                                float zoomfactor = cameraInfo.getMinZoomfactor() + value * 10;
                                cameraInfo.setZoomfactor(zoomfactor);
                            }

                            @Override
                            public void onFailure(String message) {}
                        };
                        // Reads from the zoom lens when one exists, else from the camera; the
                        // hybrid and optical readers answer nothing while focalLengthSpec is 0, so
                        // the stored step then stays as it was.
                        if (isZoomLens()) {
                            getZoomForLens(zoomCallback);
                        } else {
                            getZoomForCamera(zoomCallback);
                        }

                        // Re-reading the source every tick and passing it to initDjiCamera keeps
                        // cmos, frame size and minimum zoom factor matched to the active source
                        // within about a second of a change.
                        getCameraSource(new MyCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer value) {
                                cameraInfo.setSource(value);
                                initDjiCamera(value);
                            }

                            @Override
                            public void onFailure(String message) {}
                        });
                        // Reads the video index from the FPV widget; without a widget, or for a
                        // widget source other than primary or secondary, the stored value stays
                        // unchanged.
                        getCameraIndex(new MyCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer value) {
                                cameraInfo.setCamera(value);
                            }

                            @Override
                            public void onFailure(String message) {}
                        });
                        // Shared by both branches below so that lens-based and whole-camera
                        // thermal payloads set the same point and area flags.
                        CommonCallbacks.CompletionCallbackWith<ThermalMeasurementMode> thermalCallback = new CommonCallbacks.CompletionCallbackWith<ThermalMeasurementMode>() {
                            @Override
                            public void onSuccess(ThermalMeasurementMode thermalMeasurementMode) {
                                // Each mode raises its own flag and clears the other. Both flags
                                // are cleared by a mode other than spot or area.
                                switch (thermalMeasurementMode) {
                                    case SPOT_METERING:
                                        cameraInfo.setPointThermometrying(1);
                                        cameraInfo.setAreaThermometrying(0);
                                        break;
                                    case AREA_METERING:
                                        cameraInfo.setPointThermometrying(0);
                                        cameraInfo.setAreaThermometrying(1);
                                        break;
                                    default:
                                        cameraInfo.setPointThermometrying(0);
                                        cameraInfo.setAreaThermometrying(0);
                                        break;
                                }
                            }

                            @Override
                            public void onFailure(DJIError djiError) {}
                        };
                        // The thermal lens is asked when present, else the camera; an error from
                        // either is ignored and leaves the previous flags in place.
                        if (isThermalLens()) {
                            getLensForThermal().getThermalMeasurementMode(thermalCallback);
                        } else {
                            camera.getThermalMeasurementMode(thermalCallback);
                        }

                        // The same cameraInfo object is posted on every tick. The device reads
                        // above report back through callbacks, so a post may carry values answered
                        // during earlier ticks rather than the ones just requested.
                        MyEventBus.post(cameraInfo);
                    }
                }, 1, 1, TimeUnit.SECONDS);
            }

            //系统状态回调
            camera.setSystemStateCallback(new SystemState.Callback() {
                @Override
                public void onUpdate(SystemState systemState) {
                    // Photo and video modes map to MODE_SHOOT and MODE_RECORD; any other camera
                    // mode, such as playback, is stored as 0.
                    switch (systemState.getMode()) {
                        case SHOOT_PHOTO:
                            cameraInfo.setMode(MODE_SHOOT);
                            break;
                        case RECORD_VIDEO:
                            cameraInfo.setMode(MODE_RECORD);
                            break;
                        default:
                            cameraInfo.setMode(0);
                            break;
                    }
                    // Recording is stored as 1 or 0, and the duration is the SDK's current
                    // recording time in seconds.
                    cameraInfo.setRecording(systemState.isRecording() ? 1 : 0);
                    cameraInfo.setRecordDuration(systemState.getCurrentVideoRecordingTimeInSeconds());
                }
            });
            //文件回调
            camera.setMediaFileCallback(new MediaFile.Callback() {
                // 新文件生成时回调
                @Override
                public void onNewFile(MediaFile mediaFile) {
                    // A null file is ignored, and only JPEG files are handled at all.
                    if (mediaFile == null) { return; }

                    //暂只自动下载JPEG图片
                    if (mediaFile.getMediaType() == MediaFile.MediaType.JPEG) {
                        LogUtils.d("=====mediaFile : " + mediaFile.getFileName() + " , " + mediaFile.getFileSize());
                        // Downloads happen only after setAutoUpload(true). The camera-side file
                        // name becomes the djiPath, so the local copy is named from the creation
                        // time and that name by getOriginal; a finished download posts a
                        // FlyFileOriEvent, and a failure shows a warning toast.
                        if (isAutoUpload) {
                            String djiOriPath = mediaFile.getFileName();
                            getOriginal(mediaFile, djiOriPath, new MyCallback<File>() {
                                @Override
                                public void onSuccess(File file) {
                                    MyEventBus.post(new FlyFileOriEvent(file));
                                }

                                @Override
                                public void onFailure(String message) {
                                    MyToastHelper.warning(message);
                                }
                            });
                        }
                    }
                }
            });

            // Registered last and only takes effect when the payload has a wide lens.
            setLaserMeasureInformationCallback();
        }
    }

    /**
     * Turns the laser on, ignoring the result, then subscribes to measurements on the wide lens;
     * nothing happens when there is no wide lens.
     */
    private void setLaserMeasureInformationCallback() {
        final Lens lens = getLensForWide();
        if (lens == null) { return;}

        getCamera().setLaserEnabled(true, null);
        lens.setLaserMeasureInformationCallback(new LaserMeasureInformation.Callback() {
            @Override
            public void onUpdate(LaserMeasureInformation laserMeasureInformation) {
                // Only a NORMAL laser status copies the target's latitude, longitude, altitude and
                // distance into cameraInfo.
                if (laserMeasureInformation.getLaserError() == LaserError.NORMAL) {
                    cameraInfo.setTarget(true);
                    cameraInfo.setTargetLat(laserMeasureInformation.getTargetLocation().getLatitude());
                    cameraInfo.setTargetLng(laserMeasureInformation.getTargetLocation().getLongitude());
                    cameraInfo.setTargetAlt(laserMeasureInformation.getTargetLocation().getAltitude());
                    cameraInfo.setTargetDistance(laserMeasureInformation.getTargetDistance());
                } else {
                    // Any other status clears only the target flag, so the last good coordinates
                    // stay in cameraInfo and readers must check the flag before using them.
                    cameraInfo.setTarget(false);
                }
            }
        });
    }

    //根据相机型号与视频源确定相机参数
    private void initDjiCamera(int source) {
        // DjiCamera.Default is used when there is no camera, when the display name matches none of
        // the constants below, or when a multi-source payload is on a source its switch does not
        // list.
        DjiCamera djiCamera = DjiCamera.Default;
        Camera camera = getCamera();
        if (camera != null) {
            // The blocks are independent ifs that each compare the display name with different SDK
            // constants, so the last match wins; single-source models ignore the source argument.
            if (Camera.DisplayNamePhantom3AdvancedCamera.equals(camera.getDisplayName()) ||
                Camera.DisplayNamePhantom3StandardCamera.equals(camera.getDisplayName()) ||
                Camera.DisplayNamePhantom3ProfessionalCamera.equals(camera.getDisplayName()) ||
                Camera.DisplayNamePhantom34KCamera.equals(camera.getDisplayName()) ||
                Camera.DisplayNamePhantom4Camera.equals(camera.getDisplayName())) {
                djiCamera = DjiCamera.Phantom3;
            }
            if (Camera.DisplaynamePhantom4RTKCamera.equals(camera.getDisplayName()) ||
                Camera.DisplaynamePhantom4ProCamera.equals(camera.getDisplayName()) ||
                Camera.DisplaynamePhantom4PV2Camera.equals(camera.getDisplayName()) ||
                Camera.DisplaynamePhantom4AdvancedCamera.equals(camera.getDisplayName())) {
                djiCamera = DjiCamera.Phantom4P;
            }
            if (Camera.DisplayNameMavicProCamera.equals(camera.getDisplayName())) {
                djiCamera = DjiCamera.MavicPro;
            }
            if (Camera.DisplayNameMavic2ProCamera.equals(camera.getDisplayName())) {
                djiCamera = DjiCamera.Mavic2Pro;
            }
            if (Camera.DisplayNameMavic2ZoomCamera.equals(camera.getDisplayName())) {
                djiCamera = DjiCamera.Mavic2Zoom;
            }
            if (Camera.DisplayNameMavicAirCamera.equals(camera.getDisplayName())) {
                djiCamera = DjiCamera.MavicAir;
            }
            if (Camera.DisplayNameMavicAir2Camera.equals(camera.getDisplayName())) {
                djiCamera = DjiCamera.MavicAir2;
            }
            if (Camera.DisplayNameMavicMiniCamera.equals(camera.getDisplayName())) {
                djiCamera = DjiCamera.MavicMini;
            }
            // For this payload group only SOURCE_WIDE and SOURCE_ZOOM pick a variant; SOURCE_IR,
            // SOURCE_SPLIT and SOURCE_MSX leave Default in place.
            if (Camera.DisplayNameMavic2EnterpriseCamera.equals(camera.getDisplayName()) ||
                Camera.DisplayNameMavic2EnterpriseDual_VL.equals(camera.getDisplayName())) {
                switch (source) {
                    case SOURCE_WIDE:
                        djiCamera = DjiCamera.Mavic2EnterpriseWide;
                        break;
                    case SOURCE_ZOOM:
                        djiCamera = DjiCamera.Mavic2EnterpriseZoom;
                        break;
                    default:
                        break;
                }
            }
            // Here SOURCE_WIDE and SOURCE_ZOOM share the zoom parameters and SOURCE_IR picks the
            // thermal ones; split and MSX sources keep Default.
            if (Camera.DisplayNameMavic2EnterpriseAdvancedCamera.equals(camera.getDisplayName())) {
                switch (source) {
                    case SOURCE_WIDE:
                    case SOURCE_ZOOM:
                        djiCamera = DjiCamera.Mavic2EnterpriseAdvanceZoom;
                        break;
                    case SOURCE_IR:
                        djiCamera = DjiCamera.Mavic2EnterpriseAdvanceIr;
                        break;
                    default:
                        break;
                }
            }
            if (Camera.DisplayNameZ30.equals(camera.getDisplayName())) {
                djiCamera = DjiCamera.Z30;
            }
            // Three display names share one table with a separate variant for each of wide, zoom
            // and IR; split and MSX keep Default.
            if (Camera.DisplayNameZenmuseH20.equals(camera.getDisplayName()) ||
                Camera.DisplayNameZenmuseH20N.equals(camera.getDisplayName()) ||
                Camera.DisplayNameZenmuseH20T.equals(camera.getDisplayName())) {
                switch (source) {
                    case SOURCE_WIDE:
                        djiCamera = DjiCamera.H20_WIDE;
                        break;
                    case SOURCE_ZOOM:
                        djiCamera = DjiCamera.H20_ZOOM;
                        break;
                    case SOURCE_IR:
                        djiCamera = DjiCamera.H20_IR;
                        break;
                    default:
                        break;
                }
            }
        }

        // The chosen model's focal length is stored as minZoomfactor, the base that the poller
        // adds ten per zoom step to.
        cameraInfo.setCmos(djiCamera.getCmos());
        cameraInfo.setWidth(djiCamera.getWidth());
        cameraInfo.setHeight(djiCamera.getHeight());
        cameraInfo.setMinZoomfactor(djiCamera.getFocalLength());
    }
    //endregion

    //region 功能接口
    //摄像机模式，1 拍照，2 摄像
    @Override
    public void setCameraMode(int mode, final MyCallback<Integer> callback) {
        // With no camera the callback fails at once. A mode other than MODE_SHOOT or MODE_RECORD
        // makes no SDK call and never calls the callback.
        Camera camera = getCamera();
        if (camera == null) {
            if (callback != null) { callback.onFailure("camera is null");}
            return;
        }

        // Copied into a final local so the completion handler can report back the mode that was
        // requested.
        final int finalMode = mode;
        CommonCallbacks.CompletionCallback completionCallback = new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                    return;
                }
                if (callback != null) { callback.onSuccess(finalMode);}
            }
        };
        switch (mode) {
            case MODE_SHOOT:
                camera.setMode(SettingsDefinitions.CameraMode.SHOOT_PHOTO, completionCallback);
                break;
            case MODE_RECORD:
                camera.setMode(SettingsDefinitions.CameraMode.RECORD_VIDEO, completionCallback);
                break;
            default:
                break;
        }
    }

    @Override
    public void getCameraMode(final MyCallback<Integer> callback) {
        Camera camera = getCamera();
        if (camera == null) {
            if (callback != null) { callback.onFailure("camera is null");}
            return;
        }

        // Playback and any other camera mode are reported as failures, so a successful callback
        // always receives either MODE_SHOOT or MODE_RECORD.
        camera.getMode(new CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.CameraMode>() {
            @Override
            public void onSuccess(SettingsDefinitions.CameraMode cameraMode) {
                switch (cameraMode) {
                    case SHOOT_PHOTO:
                        if (callback != null) { callback.onSuccess(MODE_SHOOT);}
                        break;
                    case RECORD_VIDEO:
                        if (callback != null) { callback.onSuccess(MODE_RECORD);}
                        break;
                    case PLAYBACK:
                    default:
                        if (callback != null) { callback.onFailure("mode is unkown");}
                        break;
                }
            }

            @Override
            public void onFailure(DJIError djiError) {
                if (callback != null) { callback.onFailure(djiError.getDescription());}
            }
        });
    }

    //云台摄像机视频源，0 默认 / 可见光，1 变焦，2 热红外，3 云台摄像机热红外分屏显示，4 云台摄像机可见光热红外融合
    @Override
    public void setCameraSource(int source, final MyCallback<Integer> callback) {
        // Unlike the other setters, a missing camera returns here without calling the callback.
        Camera camera = getCamera();
        if (camera != null) {
            CameraVideoStreamSource cameraVideoStreamSource = null;
            DisplayMode displayMode = null;
            // Maps each source to a stream and a display mode: SOURCE_WIDE and SOURCE_ZOOM use
            // their visual streams, while SOURCE_IR, SOURCE_SPLIT and SOURCE_MSX all use the
            // thermal stream and differ only in display mode. An unknown source leaves both values
            // null.
            switch (source) {
                case SOURCE_WIDE:
                    cameraVideoStreamSource = CameraVideoStreamSource.WIDE;
                    displayMode = DisplayMode.VISUAL_ONLY;
                    break;
                case SOURCE_ZOOM:
                    cameraVideoStreamSource = CameraVideoStreamSource.ZOOM;
                    displayMode = DisplayMode.VISUAL_ONLY;
                    break;
                case SOURCE_IR:
                    cameraVideoStreamSource = CameraVideoStreamSource.INFRARED_THERMAL;
                    displayMode = DisplayMode.THERMAL_ONLY;
                    break;
                case SOURCE_SPLIT:
                    cameraVideoStreamSource = CameraVideoStreamSource.INFRARED_THERMAL;
                    displayMode = DisplayMode.PIP;
                    break;
                case SOURCE_MSX:
                    cameraVideoStreamSource = CameraVideoStreamSource.INFRARED_THERMAL;
                    displayMode = DisplayMode.MSX;
                    break;
                default:
                    break;
            }

            final int finalSource = source;
            // Cameras that support several video streams switch the stream itself; single-stream
            // cameras only get the display mode, so on them SOURCE_WIDE and SOURCE_ZOOM both
            // become VISUAL_ONLY.
            if (camera.isMultiVideoStreamSourceSupported()) {
                camera.setCameraVideoStreamSource(cameraVideoStreamSource, new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (djiError != null) {
                            if (callback != null) { callback.onFailure(djiError.getDescription());}
                            return;
                        }
                        // On multi-stream cameras, switching the stream alone does not set the
                        // thermal display mode. Sources 2, 3 and 4 set it on the thermal lens
                        // afterwards, and source 3 also sets side-by-side PIP.
                        if (finalSource == SOURCE_IR) {
                            Lens lens = getLensForThermal();
                            lens.setDisplayMode(DisplayMode.THERMAL_ONLY, null);
                        }
                        if (finalSource == SOURCE_SPLIT) {
                            Lens lens = getLensForThermal();
                            lens.setDisplayMode(DisplayMode.PIP, null);
                            lens.setPIPPosition(SettingsDefinitions.PIPPosition.SIDE_BY_SIDE, null);
                        }
                        if (finalSource == SOURCE_MSX) {
                            Lens lens = getLensForThermal();
                            lens.setDisplayMode(DisplayMode.MSX, null);
                        }
                        if (callback != null) { callback.onSuccess(finalSource);}
                    }
                });
            } else {
                // setDisplayMode reports "not Supported" unless a thermal lens or thermal camera
                // exists, so on a plain visual camera every source change fails here.
                setDisplayMode(displayMode, new MyCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The split layout is applied only after the display mode succeeds; an
                        // error from setPIPPosition appears as a toast, while the caller still
                        // receives success.
                        if (finalSource == SOURCE_SPLIT) {
                            MyDjiCameraManager.this.setPIPPosition(SettingsDefinitions.PIPPosition.SIDE_BY_SIDE);
                        }
                        if (callback != null) { callback.onSuccess(finalSource);}
                    }

                    @Override
                    public void onFailure(String message) {
                        if (callback != null) { callback.onFailure(message);}
                    }
                });
            }
        }
    }

    @Override
    public void getCameraSource(final MyCallback<Integer> callback) {
        Camera camera = getCamera();
        if (camera == null) {
            if (callback != null) { callback.onFailure("camera is null");}
            return;
        }

        // Reads the stream on multi-stream cameras and otherwise infers the source from the
        // display mode alone, the reverse of the mapping in setCameraSource.
        if (camera.isMultiVideoStreamSourceSupported()) {
            camera.getCameraVideoStreamSource(new CommonCallbacks.CompletionCallbackWith<CameraVideoStreamSource>() {
                @Override
                public void onSuccess(CameraVideoStreamSource videoStreamSource) {
                    // DEFAULT and WIDE both report SOURCE_WIDE. The thermal stream needs a second
                    // read of the display mode: THERMAL_ONLY reports SOURCE_IR and PIP reports
                    // SOURCE_SPLIT, and for any other display mode or stream value the callback is
                    // not called.
                    switch (videoStreamSource) {
                        case DEFAULT:
                        case WIDE:
                            if (callback != null) { callback.onSuccess(SOURCE_WIDE);}
                            break;
                        case ZOOM:
                            if (callback != null) { callback.onSuccess(SOURCE_ZOOM);}
                            break;
                        case INFRARED_THERMAL:
                            getDisplayMode(new MyCallback<DisplayMode>() {
                                @Override
                                public void onSuccess(DisplayMode displayMode) {
                                    switch (displayMode) {
                                        case THERMAL_ONLY:
                                            if (callback != null) { callback.onSuccess(SOURCE_IR);}
                                            break;
                                        case PIP:
                                            if (callback != null) { callback.onSuccess(SOURCE_SPLIT);}
                                            break;
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    if (callback != null) { callback.onFailure(message);}
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                }
            });
        } else {
            getDisplayMode(new MyCallback<DisplayMode>() {
                @Override
                public void onSuccess(DisplayMode displayMode) {
                    switch (displayMode) {
                        case VISUAL_ONLY:
                            // A visual-only display is reported as SOURCE_ZOOM when the camera or
                            // a lens supports any kind of zoom, else as SOURCE_WIDE; for example,
                            // a camera that supports only digital zoom reports SOURCE_ZOOM.
                            if (callback != null) { callback.onSuccess(isZoomCamera() || isZoomLens() ? SOURCE_ZOOM : SOURCE_WIDE);}
                            break;
                        case THERMAL_ONLY:
                            if (callback != null) { callback.onSuccess(SOURCE_IR);}
                            break;
                        case PIP:
                            if (callback != null) { callback.onSuccess(SOURCE_SPLIT);}
                            break;
                        case MSX:
                            if (callback != null) { callback.onSuccess(SOURCE_MSX);}
                            break;
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (callback != null) { callback.onFailure(message);}
                }
            });
        }
    }

    //Video 索引，0 1
    @Override
    public void setCameraIndex(int index, final MyCallback<Integer> callback) {
        // Both index methods act on the FPV widget's video source rather than on the camera, so
        // they work only once setFpvWidget has been called.
        if (fpvWidget == null) {
            if (callback != null) { callback.onFailure("fpvWidget is null");}
            return;
        }

        // INDEX_FPV selects the widget's secondary source and INDEX_MAIN its primary one; any
        // other index leaves the widget as it is.
        switch (index) {
            case INDEX_FPV:
                fpvWidget.setVideoSource(FPVWidget.VideoSource.SECONDARY);
                break;
            case INDEX_MAIN:
                fpvWidget.setVideoSource(FPVWidget.VideoSource.PRIMARY);
                break;
            default:
                break;
        }
        // Success is reported with the requested index even when the switch above matched nothing.
        if (callback != null) { callback.onSuccess(index);}
    }

    @Override
    public void getCameraIndex(final MyCallback<Integer> callback) {
        if (fpvWidget == null) {
            if (callback != null) { callback.onFailure("fpvWidget is null");}
            return;
        }

        // The reverse of setCameraIndex; a widget source that is neither primary nor secondary
        // produces no callback.
        switch (fpvWidget.getVideoSource()) {
            case SECONDARY:
                if (callback != null) { callback.onSuccess(INDEX_FPV);}
                break;
            case PRIMARY:
                if (callback != null) { callback.onSuccess(INDEX_MAIN);}
                break;
            default:
                break;
        }
    }

    //拍照
    @Override
    public void shoot(final MyCallback callback) {
        // Success carries null; the photo file is handled separately by the new-file callback in
        // setCallback when auto upload is on.
        Camera camera = getCamera();
        if (camera == null) {
            if (callback != null) { callback.onFailure("camera is null");}
            return;
        }

        camera.startShootPhoto(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                    return;
                }
                if (callback != null) { callback.onSuccess(null);}
            }
        });
    }

    //开始录像
    @Override
    public void recordStart(final MyCallback callback) {
        // Success carries null; recording state and duration then reach cameraInfo through the
        // system state callback.
        Camera camera = getCamera();
        if (camera == null) {
            if (callback != null) { callback.onFailure("camera is null");}
            return;
        }

        camera.startRecordVideo(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                    return;
                }
                if (callback != null) { callback.onSuccess(null);}
            }
        });
    }

    //停止录像
    @Override
    public void recordStop(final MyCallback callback) {

        // Same pattern as recordStart, with the same null payload on success.
        Camera camera = getCamera();
        if (camera == null) {
            if (callback != null) { callback.onFailure("camera is null");}
            return;
        }

        camera.stopRecordVideo(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                    return;
                }
                if (callback != null) { callback.onSuccess(null);}
            }
        });
    }

    /**
     * Does not touch the camera: it resets the video manager's encoder and then reports success
     * unconditionally.
     */
    @Override
    public void resolution(MyCallback callback) {
        MyDjiVideoManager.getInstance().resetEncoder();

        if (callback != null) { callback.onSuccess(null);}
    }

    //对焦
    @Override
    public void focal(float focusX, float focusY, final MyCallback callback) {
        // The point goes to the zoom lens when one exists, else to the camera; the zoom setters
        // call this with (0.5, 0.5) and no callback after every successful change.
        if (isZoomLens()) {
            setFocusTargetForLens(focusX, focusY, callback);
        } else {
            setFocusTargetForCamera(focusX, focusY, callback);
        }
    }

    /**
     * zoomValue holds the last requested zoom step, or -1 when unknown; zoomMax holds the highest
     * step setZoom accepts and is set by the initZoom paths.
     */
    private int zoomValue = -1;//当前变焦倍率
    private int zoomMax = 0;//变焦最大倍率

    @Override
    public void setZoom(int zoom, final MyCallback<Integer> callback) {
        // Repeated or out-of-range requests return without calling the callback. Until initZoom
        // has set zoomMax, only 0 is accepted. zoomValue records the request before the SDK
        // replies, and is cleared again if the set then fails.
        if (zoom == zoomValue) {return;}
        if (zoom > zoomMax || zoom < 0) {return;}
        zoomValue = zoom;
        final int finalZoom = zoom;
        MyCallback<Integer> zoomCallback = new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                if (callback != null) { callback.onSuccess(value);}
            }

            @Override
            public void onFailure(String message) {
                // A failure clears zoomValue only if no newer request has replaced it: after
                // requests for 4 and then 6, a late failure for 4 finds zoomValue 6 and leaves it.
                if (zoomValue == finalZoom) { zoomValue = -1; }
                if (callback != null) { callback.onFailure(message);}
            }
        };

        // Both helpers turn the step into a focal length or a digital factor using the fields set
        // by initZoom.
        if (isZoomLens()) {
            setZoomForLens(zoom, zoomCallback);
        } else {
            setZoomForCamera(zoom, zoomCallback);
        }
    }

    @Override
    public void getZoom(final MyCallback<Integer> callback) {
        // -1 means no known value: nothing set since start or destroy(), a failed set, or a
        // continuous optical zoom. Only then is the device queried;
        // otherwise the last requested value is returned without contacting the SDK.
        if (zoomValue > -1) {
            if (callback != null) { callback.onSuccess(zoomValue);}
            return;
        }

        // The helpers convert the device's focal length back to a step, so the result is
        // comparable with what setZoom accepts.
        if (isZoomLens()) {
            getZoomForLens(callback);
        } else {
            getZoomForCamera(callback);
        }
    }

    //自动拍照间隔
    @Override
    public void autoShoot(int interval, MyCallback<Integer> callback) {
        // Only records the interval in cameraInfo; nothing here takes photos, and a value of 0 or
        // less makes isAutoShoot report false.
        cameraInfo.setInterval(interval);

        if (callback != null) { callback.onSuccess(interval);}
    }

    @Override
    public boolean isAutoShoot() {
        return cameraInfo.getInterval() > 0;
    }

    @Override
    public int getInterval() {
        return cameraInfo.getInterval();
    }

    //自动上传
    private boolean isAutoUpload;
    /**
     * Read by the new-file callback registered in setCallback; it starts false, so JPEGs are not
     * downloaded until this is enabled.
     */
    @Override
    public void setAutoUpload(boolean autoUpload) {
        isAutoUpload = autoUpload;
    }
    @Override
    public boolean isAutoUpload() {
        return isAutoUpload;
    }
    //endregion

    //region 变焦
    public void initZoom() {
        // Results arrive only through onCameraZoomListener, so that listener must be set first;
        // with no camera nothing is reported.
        Camera camera = getCamera();
        if (camera != null) {
            if (isZoomLens()) {
                initZoomForLens();
            } else {
                initZoomForCamera();
            }
        }
    }

    private void initZoomForLens() {
        // The current source decides which zoom is meaningful: visual and split sources set up the
        // zoom lens steps, while SOURCE_IR reports the slider as unsupported and reads only the
        // thermal digital factor.
        getCameraSource(new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                switch (integer) {
                    case SOURCE_WIDE://可见光
                    case SOURCE_ZOOM://变焦相机
                    case SOURCE_SPLIT://云台摄像机热红外分屏显示
                        if (getLensForZoom() != null) {
                            // Hybrid zoom is preferred over optical, and optical over digital, the
                            // same order the zoom setters and getters use, so the range computed
                            // here matches how steps are later sent.
                            if (getLensForZoom().isHybridZoomSupported()) {
                                //混合变焦, x = focalLength * focalLengthSpec + focalLengthMin;
                                getLensForZoom().getHybridZoomSpec(new CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.HybridZoomSpec>() {
                                    @Override
                                    public void onSuccess(SettingsDefinitions.HybridZoomSpec hybridZoomSpec) {
                                        // These fields are shared by every lens and camera zoom
                                        // path; each later setZoom and getZoom conversion uses
                                        // whatever the last successful spec read stored here.
                                        focalLengthSpec = hybridZoomSpec.getFocalLengthStep();
                                        focalLengthMax = hybridZoomSpec.getMaxHybridFocalLength();
                                        focalLengthMin = hybridZoomSpec.getMinHybridFocalLength();
                                        LogUtils.d("=====spec : " + focalLengthSpec + " , max : " + focalLengthMax + " , min : " + focalLengthMin);
                                        // A zero step would make the division below fail; note
                                        // that the fields were already overwritten, so the zoom
                                        // getters then return no callback until a valid spec is
                                        // read.
                                        if (focalLengthSpec == 0) {
                                            if (onCameraZoomListener != null) {
                                                onCameraZoomListener.onZoomFailure("not Supported");
                                            }
                                            return;
                                        }

                                        // The slider range is the number of whole steps between
                                        // the limits: with a minimum of 50, a maximum of 150 and a
                                        // step of 10 this is 10, while a step of 3 gives 100 / 3 =
                                        // 33 by integer division.
                                        zoomMax = (focalLengthMax - focalLengthMin) / focalLengthSpec;
                                        if (onCameraZoomListener != null) {
                                            onCameraZoomListener.onZoomInit(zoomMax, 0);
                                        }

                                        // After the range, the current position is read back for
                                        // the slider; a failed read places it at 0.
                                        getZoomForLens(new MyCallback<Integer>() {
                                            @Override
                                            public void onSuccess(Integer integer) {
                                                if (onCameraZoomListener != null) {
                                                    onCameraZoomListener.onRuleValue(integer);
                                                }
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                if (onCameraZoomListener != null) {
                                                    onCameraZoomListener.onRuleValue(0);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(DJIError djiError) {
                                        if (onCameraZoomListener != null) {
                                            onCameraZoomListener.onZoomFailure(djiError.getDescription());
                                        }
                                    }
                                });
                            } else if (getLensForZoom().isOpticalZoomSupported()) {
                                //光学变焦, x = focalLength * focalLengthSpec + focalLengthMin;
                                getLensForZoom().getOpticalZoomSpec(new CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.OpticalZoomSpec>() {
                                    @Override
                                    public void onSuccess(SettingsDefinitions.OpticalZoomSpec opticalZoomSpec) {
                                        focalLengthSpec = opticalZoomSpec.getFocalLengthStep();
                                        focalLengthMax = opticalZoomSpec.getMaxFocalLength();
                                        focalLengthMin = opticalZoomSpec.getMinFocalLength();
                                        // Same zero-step guard as the hybrid branch, for the
                                        // optical spec.
                                        if (focalLengthSpec == 0) {
                                            if (onCameraZoomListener != null) {
                                                onCameraZoomListener.onZoomFailure("not Supported");
                                            }
                                            return;
                                        }

                                        // Same range formula as the hybrid branch, using the
                                        // optical minimum and maximum focal lengths.
                                        zoomMax = (focalLengthMax - focalLengthMin) / focalLengthSpec;
                                        if (onCameraZoomListener != null) {
                                            onCameraZoomListener.onZoomInit(zoomMax, 0);
                                        }

                                        getZoomForLens(new MyCallback<Integer>() {
                                            @Override
                                            public void onSuccess(Integer integer) {
                                                if (onCameraZoomListener != null) {
                                                    onCameraZoomListener.onRuleValue(integer);
                                                }
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                if (onCameraZoomListener != null) {
                                                    onCameraZoomListener.onRuleValue(0);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(DJIError djiError) {
                                        if (onCameraZoomListener != null) {
                                            onCameraZoomListener.onZoomFailure(djiError.getDescription());
                                        }
                                    }
                                });
                            } else if (getLensForZoom().isDigitalZoomSupported()) {
                                //数字变焦
                                zoomMax = 10;
                                // Digital zoom has no spec, so the range is fixed at 0 to 10;
                                // setZoomForLens sends max(step, 1) as the factor, so steps 0 and
                                // 1 both mean 1x.
                                if (onCameraZoomListener != null) {
                                    onCameraZoomListener.onZoomInit(zoomMax, 0);
                                }

                                getZoomForLens(new MyCallback<Integer>() {
                                    @Override
                                    public void onSuccess(Integer integer) {
                                        if (onCameraZoomListener != null) {
                                            onCameraZoomListener.onRuleValue(integer);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        if (onCameraZoomListener != null) {
                                            onCameraZoomListener.onRuleValue(0);
                                        }
                                    }
                                });
                            } else {
                                // Reached when the zoom lens supports none of the three zoom
                                // kinds.
                                if (onCameraZoomListener != null) {
                                    onCameraZoomListener.onZoomFailure("not Supported");
                                }
                            }
                        }
                        //分屏显示时同时读取热红外数字变焦
                        if (integer == SOURCE_SPLIT) {
                            // The split view also shows the thermal image, so its digital zoom
                            // factor is reported through onIR; SOURCE_WIDE and SOURCE_ZOOM get
                            // onIRFailure instead.
                            getLensForThermal().getThermalDigitalZoomFactor(new CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.ThermalDigitalZoomFactor>() {
                                @Override
                                public void onSuccess(SettingsDefinitions.ThermalDigitalZoomFactor thermalDigitalZoomFactor) {
                                    if (onCameraZoomListener != null) {
                                        onCameraZoomListener.onIR(thermalDigitalZoomFactor.value());
                                    }
                                }

                                @Override
                                public void onFailure(DJIError djiError) {
                                    if (onCameraZoomListener != null) {
                                        onCameraZoomListener.onIRFailure(djiError.getDescription());
                                    }
                                }
                            });
                        } else {
                            if (onCameraZoomListener != null) {
                                onCameraZoomListener.onIRFailure("not Supported");
                            }
                        }
                        break;
                    // A thermal-only view has no zoom-lens slider, so zoom failure is reported
                    // first and only the thermal factor is read.
                    case SOURCE_IR://热红外
                        if (onCameraZoomListener != null) {
                            onCameraZoomListener.onZoomFailure("not Supported");
                        }
                        getLensForThermal().getThermalDigitalZoomFactor(new CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.ThermalDigitalZoomFactor>() {
                            @Override
                            public void onSuccess(SettingsDefinitions.ThermalDigitalZoomFactor thermalDigitalZoomFactor) {
                                if (onCameraZoomListener != null) {
                                    onCameraZoomListener.onIR(thermalDigitalZoomFactor.value());
                                }
                            }

                            @Override
                            public void onFailure(DJIError djiError) {
                                if (onCameraZoomListener != null) {
                                    onCameraZoomListener.onIRFailure(djiError.getDescription());
                                }
                            }
                        });
                        break;
                    // SOURCE_MSX and any unknown source produce no listener call at all.
                    default:
                        break;
                }
            }

            // A failed source read fails both the zoom slider and the IR control with the same
            // message.
            @Override
            public void onFailure(String message) {
                if (onCameraZoomListener != null) {
                    onCameraZoomListener.onZoomFailure(message);
                    onCameraZoomListener.onIRFailure(message);
                }
            }
        });
    }

    private void initZoomForCamera() {
        // The thermal digital factor is read only on the lens path, so the camera path always
        // reports IR as unsupported first.
        if (onCameraZoomListener != null) {
            onCameraZoomListener.onIRFailure("not Supported");
        }
        Camera camera = getCamera();
        if (camera != null) {
            // Mirrors the lens path on the camera object; when none of the three zoom kinds is
            // supported, the listener receives only the IR failure above.
            if (camera.isHybridZoomSupported()) {
                //混合变焦, x = focalLength * focalLengthSpec + focalLengthMin;
                camera.getHybridZoomSpec(new CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.HybridZoomSpec>() {
                    @Override
                    public void onSuccess(SettingsDefinitions.HybridZoomSpec hybridZoomSpec) {
                        // Overwrites the same shared focal length fields as the lens path.
                        focalLengthSpec = hybridZoomSpec.getFocalLengthStep();
                        focalLengthMax = hybridZoomSpec.getMaxHybridFocalLength();
                        focalLengthMin = hybridZoomSpec.getMinHybridFocalLength();
                        // Same zero-step guard, protecting the division below and the later
                        // conversions.
                        if (focalLengthSpec == 0) {
                            if (onCameraZoomListener != null) {
                                onCameraZoomListener.onZoomFailure("not Supported");
                            }
                            return;
                        }

                        // Same whole-step range formula as the lens path, for example (150 - 50) /
                        // 10 = 10.
                        zoomMax = (focalLengthMax - focalLengthMin) / focalLengthSpec;
                        if (onCameraZoomListener != null) {
                            onCameraZoomListener.onZoomInit(zoomMax, 0);
                        }

                        getZoomForCamera(new MyCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                if (onCameraZoomListener != null) {
                                    onCameraZoomListener.onRuleValue(integer);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                if (onCameraZoomListener != null) {
                                    onCameraZoomListener.onRuleValue(0);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(DJIError djiError) {
                        if (onCameraZoomListener != null) {
                            onCameraZoomListener.onZoomFailure(djiError.getDescription());
                        }
                    }
                });
            } else if (camera.isOpticalZoomSupported()) {
                //光学变焦, x = focalLength * focalLengthSpec + focalLengthMin;
                camera.getOpticalZoomSpec(new CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.OpticalZoomSpec>() {
                    @Override
                    public void onSuccess(SettingsDefinitions.OpticalZoomSpec opticalZoomSpec) {
                        // Optical spec read on the camera object, feeding the same formula as the
                        // hybrid branch.
                        focalLengthSpec = opticalZoomSpec.getFocalLengthStep();
                        focalLengthMax = opticalZoomSpec.getMaxFocalLength();
                        focalLengthMin = opticalZoomSpec.getMinFocalLength();
                        if (focalLengthSpec == 0) {
                            if (onCameraZoomListener != null) {
                                onCameraZoomListener.onZoomFailure("not Supported");
                            }
                            return;
                        }

                        zoomMax = (focalLengthMax - focalLengthMin) / focalLengthSpec;
                        if (onCameraZoomListener != null) {
                            onCameraZoomListener.onZoomInit(zoomMax, 0);
                        }

                        getZoomForCamera(new MyCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                if (onCameraZoomListener != null) {
                                    onCameraZoomListener.onRuleValue(integer);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                if (onCameraZoomListener != null) {
                                    onCameraZoomListener.onRuleValue(0);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(DJIError djiError) {
                        if (onCameraZoomListener != null) {
                            onCameraZoomListener.onZoomFailure(djiError.getDescription());
                        }
                    }
                });
            } else if (camera.isDigitalZoomSupported()) {
                //数字变焦
                zoomMax = 10;
                // The same fixed 0 to 10 range as the lens digital branch.
                if (onCameraZoomListener != null) {
                    onCameraZoomListener.onZoomInit(zoomMax, 0);
                }

                getZoomForCamera(new MyCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (onCameraZoomListener != null) {
                            onCameraZoomListener.onRuleValue(integer);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (onCameraZoomListener != null) {
                            onCameraZoomListener.onRuleValue(0);
                        }
                    }
                });
            }
        }
    }

    //变焦规则值
    private int focalLengthSpec = 10;
    /**
     * Until a spec is read, focalLengthMin and focalLengthMax are 0 and the step is 10, so a focal
     * length of 240 read before initZoom converts to step 24.
     */
    private int focalLengthMax;
    private int focalLengthMin;

    /**
     * Calls back only after the SDK answers; when the lens supports none of the three kinds no
     * callback fires, so setZoom's zoomValue keeps the requested step.
     */
    private void setZoomForLens(int zoom, final MyCallback<Integer> callback) {
        final int finalZoom = zoom;
        Lens lens = getLensForZoom();
        if (lens == null) {
            if (callback != null) { callback.onFailure("lens is null");}
            return;
        }

        if (lens.isHybridZoomSupported()) {
            // A step becomes a focal length as step × focalLengthSpec + focalLengthMin: step 4
            // with a step size of 10 and a minimum of 50 sends 90.
            lens.setHybridZoomFocalLength(focalLengthSpec * zoom + focalLengthMin, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        if (callback != null) { callback.onFailure(djiError.getDescription());}
                        return;
                    }
                    // Refocuses on the centre with no callback before success is reported, and
                    // refocus errors are not passed on.
                    focal(0.5f, 0.5f, null);
                    if (callback != null) { callback.onSuccess(finalZoom);}
                }
            });
        } else if (lens.isOpticalZoomSupported()) {
            lens.setOpticalZoomFocalLength(focalLengthSpec * zoom + focalLengthMin, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        if (callback != null) { callback.onFailure(djiError.getDescription());}
                        return;
                    }
                    focal(0.5f, 0.5f, null);
                    if (callback != null) { callback.onSuccess(finalZoom);}
                }
            });
        } else if (lens.isDigitalZoomSupported()) {
            // Digital zoom uses the step directly as the factor, raised to at least 1: step 0
            // sends 1x and step 3 sends 3x.
            lens.setDigitalZoomFactor(Math.max(zoom, 1), new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        if (callback != null) { callback.onFailure(djiError.getDescription());}
                        return;
                    }
                    focal(0.5f, 0.5f, null);
                    if (callback != null) { callback.onSuccess(finalZoom);}
                }
            });
        }
    }

    /**
     * Same conversions and refocus as setZoomForLens, applied to the camera object.
     */
    private void setZoomForCamera(int zoom, final MyCallback<Integer> callback) {
        final int finalZoom = zoom;
        Camera camera = getCamera();
        if (camera == null) {
            if (callback != null) { callback.onFailure("camera is null");}
            return;
        }

        if (camera.isHybridZoomSupported()) {
            camera.setHybridZoomFocalLength(focalLengthSpec * zoom + focalLengthMin, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        if (callback != null) { callback.onFailure(djiError.getDescription());}
                        return;
                    }
                    focal(0.5f, 0.5f, null);
                    if (callback != null) { callback.onSuccess(finalZoom);}
                }
            });
        } else if (camera.isOpticalZoomSupported()) {
            camera.setOpticalZoomFocalLength(focalLengthSpec * zoom + focalLengthMin, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        if (callback != null) { callback.onFailure(djiError.getDescription());}
                        return;
                    }
                    focal(0.5f, 0.5f, null);
                    if (callback != null) { callback.onSuccess(finalZoom);}
                }
            });
        } else if (camera.isDigitalZoomSupported()) {
            camera.setDigitalZoomFactor(Math.max(zoom, 1), new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        if (callback != null) { callback.onFailure(djiError.getDescription());}
                        return;
                    }
                    focal(0.5f, 0.5f, null);
                    if (callback != null) { callback.onSuccess(finalZoom);}
                }
            });
        }
    }

    /**
     * The inverse of setZoomForLens: (focal length − focalLengthMin) / focalLengthSpec with
     * integer division, so 97 with a minimum of 50 and a step size of 10 gives 4.
     */
    private void getZoomForLens(final MyCallback<Integer> callback) {
        Lens lens = getLensForZoom();
        if (lens == null) {
            if (callback != null) { callback.onFailure("lens is null");}
            return;
        }

        if (lens.isHybridZoomSupported()) {
            lens.getHybridZoomFocalLength(new CommonCallbacks.CompletionCallbackWith<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    // While focalLengthSpec is 0 the callback is not called at all, neither
                    // success nor failure.
                    if (focalLengthSpec != 0) {
                        int zoom = (integer - focalLengthMin) / focalLengthSpec ;
                        if (callback != null) { callback.onSuccess(zoom);}
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                }
            });
        } else if (lens.isOpticalZoomSupported()) {
            lens.getOpticalZoomFocalLength(new CommonCallbacks.CompletionCallbackWith<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    if (focalLengthSpec != 0) {
                        int zoom = (integer - focalLengthMin) / focalLengthSpec;
                        if (callback != null) { callback.onSuccess(zoom);}
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                }
            });
        } else if (lens.isDigitalZoomSupported()) {
            lens.getDigitalZoomFactor(new CommonCallbacks.CompletionCallbackWith<Float>() {
                @Override
                public void onSuccess(Float aFloat) {
                    // The digital factor is truncated to an int, so 2.5x reports step 2.
                    if (callback != null) { callback.onSuccess(aFloat.intValue());}
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                }
            });
        }
    }

    /**
     * Same inverse conversions as getZoomForLens, read from the camera object.
     */
    private void getZoomForCamera(final MyCallback<Integer> callback) {
        Camera camera = getCamera();
        if (camera == null) {
            if (callback != null) { callback.onFailure("camera is null");}
            return;
        }

        if (camera.isHybridZoomSupported()) {
            camera.getHybridZoomFocalLength(new CommonCallbacks.CompletionCallbackWith<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    if (focalLengthSpec != 0) {
                        int zoom = (integer - focalLengthMin) / focalLengthSpec;
                        if (callback != null) { callback.onSuccess(zoom);}
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                }
            });
        } else if (camera.isOpticalZoomSupported()) {
            camera.getOpticalZoomFocalLength(new CommonCallbacks.CompletionCallbackWith<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    if (focalLengthSpec != 0) {
                        int zoom = (integer - focalLengthMin) / focalLengthSpec;
                        if (callback != null) { callback.onSuccess(zoom);}
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                }
            });
        } else if (camera.isDigitalZoomSupported()) {
            camera.getDigitalZoomFactor(new CommonCallbacks.CompletionCallbackWith<Float>() {
                @Override
                public void onSuccess(Float aFloat) {
                    if (callback != null) { callback.onSuccess(aFloat.intValue());}
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                }
            });
        }
    }
    //endregion

    //region 变焦 - 热红外数字变焦,对焦
    public void setZoomForThermal(int zoom) {
        // A separate thermal lens takes precedence; otherwise the camera object is used and its
        // own factor setter is called.
        if (isThermalLens()) {
            setZoomForThermalLens(zoom);
        } else {
            setZoomForThermalCamera(zoom);
        }
    }

    private void setZoomForThermalLens(int zoom) {
        Lens lens = getLensForThermal();
        if (lens == null) { return; }

        ThermalDigitalZoomFactor thermalDigitalZoomFactor = null;
        // Steps 0 to 4 select 1x, 2x, 4x, 8x and 16x, doubling each step, so step 3 gives 8x; any
        // other step leaves the factor null when it is passed to the SDK.
        switch (zoom) {
            case 0:
                thermalDigitalZoomFactor = ThermalDigitalZoomFactor.X_1;
                break;
            case 1:
                thermalDigitalZoomFactor = ThermalDigitalZoomFactor.X_2;
                break;
            case 2:
                thermalDigitalZoomFactor = ThermalDigitalZoomFactor.X_4;
                break;
            case 3:
                thermalDigitalZoomFactor = ThermalDigitalZoomFactor.X_8;
                break;
            case 4:
                thermalDigitalZoomFactor = ThermalDigitalZoomFactor.X_16;
                break;
            default:
                break;
        }
        // On success the frame centre is refocused through focal(), which targets the zoom lens if
        // present, else the camera; errors end the call silently.
        lens.setThermalDigitalZoomFactor(thermalDigitalZoomFactor, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) { return; }
                //对焦
                focal(0.5f, 0.5f, null);
            }
        });
    }

    private void setZoomForThermalCamera(int zoom) {
        Camera camera = getCamera();
        if (camera == null) { return; }

        ThermalDigitalZoomFactor thermalDigitalZoomFactor = null;
        switch (zoom) {
            case 0:
                thermalDigitalZoomFactor = ThermalDigitalZoomFactor.X_1;
                break;
            case 1:
                thermalDigitalZoomFactor = ThermalDigitalZoomFactor.X_2;
                break;
            case 2:
                thermalDigitalZoomFactor = ThermalDigitalZoomFactor.X_4;
                break;
            case 3:
                thermalDigitalZoomFactor = ThermalDigitalZoomFactor.X_8;
                break;
            case 4:
                thermalDigitalZoomFactor = ThermalDigitalZoomFactor.X_16;
                break;
            default:
                break;
        }
        camera.setThermalDigitalZoomFactor(thermalDigitalZoomFactor, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) { return; }
                //对焦
                focal(0.5f, 0.5f, null);
            }
        });
    }

    /**
     * Uses the zoom lens, the lens that focal() picks whenever isZoomLens is true.
     */
    private void setFocusTargetForLens(float focusX, float focusY, final MyCallback callback) {
        Lens lens = getLensForZoom();
        if (lens == null) {
            if (callback != null) { callback.onFailure("lens is null");}
            return;
        }

        lens.setFocusTarget(new PointF(focusX, focusY), new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                    return;
                }
                if (callback != null) { callback.onSuccess(null);}
            }
        });
    }

    /**
     * Camera-object counterpart of setFocusTargetForLens with the same success and failure
     * reporting.
     */
    private void setFocusTargetForCamera(float focusX, float focusY, final MyCallback callback) {
        Camera camera = getCamera();
        if (camera == null) {
            if (callback != null) { callback.onFailure("camera is null");}
            return;
        }

        camera.setFocusTarget(new PointF(focusX, focusY), new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                    return;
                }
                if (callback != null) { callback.onSuccess(null);}
            }
        });
    }
    //endregion

    //region 快变焦 - 光学
    public boolean isOpticalZoomSupported() {
        // Lets callers check before offering continuous zoom; the start and stop methods below
        // return silently without this support.
        if (isZoomLens()) {
            return isOpticalZoomSupportedForLens();
        } else {
            return isOpticalZoomSupportedForCamera();
        }
    }

    private boolean isOpticalZoomSupportedForLens() {
        Lens lens = getLensForZoom();
        return lens != null && lens.isOpticalZoomSupported();
    }

    private boolean isOpticalZoomSupportedForCamera() {
        Camera camera = getCamera();
        return camera != null && camera.isOpticalZoomSupported();
    }

    public void startContinuousOpticalZoom(boolean zoomIn) {
        // Continuous zoom moves the focal length to an unknown step, so zoomValue is cleared and
        // the next getZoom asks the device.
        zoomValue = -1;
        if (isZoomLens()) {
            startContinuousOpticalZoomForLens(zoomIn);
        } else {
            startContinuousOpticalZoomForCamera(zoomIn);
        }
    }

    private void startContinuousOpticalZoomForLens(boolean zoomIn) {
        Lens lens = getLensForZoom();
        if (lens == null) { return; }
        if (!lens.isOpticalZoomSupported()) { return; }

        SettingsDefinitions.ZoomDirection zoomDirection = zoomIn ? SettingsDefinitions.ZoomDirection.ZOOM_IN : SettingsDefinitions.ZoomDirection.ZOOM_OUT;
        // Runs at the fastest speed in the chosen direction with no result callback, until
        // stopContinuousOpticalZoom is called.
        lens.startContinuousOpticalZoom(zoomDirection, SettingsDefinitions.ZoomSpeed.FASTEST, null);
    }

    private void startContinuousOpticalZoomForCamera(boolean zoomIn) {
        Camera camera = getCamera();
        if (camera == null) { return; }
        if (!camera.isOpticalZoomSupported()) { return; }

        SettingsDefinitions.ZoomDirection zoomDirection = zoomIn ? SettingsDefinitions.ZoomDirection.ZOOM_IN : SettingsDefinitions.ZoomDirection.ZOOM_OUT;
        // Camera-object version of the same fastest-speed start.
        camera.startContinuousOpticalZoom(zoomDirection, SettingsDefinitions.ZoomSpeed.FASTEST, null);
    }

    public void stopContinuousOpticalZoom() {
        // Routes like the start call, so it stops the same lens or camera that the start call
        // moved.
        if (isZoomLens()) {
            stopContinuousOpticalZoomForLens();
        } else {
            stopContinuousOpticalZoomForCamera();
        }
    }

    private void stopContinuousOpticalZoomForLens() {
        Lens lens = getLensForZoom();
        if (lens == null) { return; }
        if (!lens.isOpticalZoomSupported()) { return; }

        lens.stopContinuousOpticalZoom(null);
    }

    private void stopContinuousOpticalZoomForCamera() {
        Camera camera = getCamera();
        if (camera == null) { return; }
        if (!camera.isOpticalZoomSupported()) { return; }

        camera.stopContinuousOpticalZoom(null);
    }
    //endregion

    //region 热像仪
    //设置色板
    public void setPalette(SettingsDefinitions.ThermalPalette palette) {
        // Every thermal setter follows this routing: thermal lens first, else the whole camera,
        // with the private variant rechecking and doing nothing when that kind of thermal payload
        // is absent.
        if (isThermalLens()) {
            setPaletteForLens(palette);
        } else {
            setPaletteForCamera(palette);
        }
    }

    private void setPaletteForLens(SettingsDefinitions.ThermalPalette palette) {
        if (!isThermalLens()) { return; }

        // The palette result is not reported; failures go unnoticed.
        getLensForThermal().setThermalPalette(palette, null);
    }

    private void setPaletteForCamera(SettingsDefinitions.ThermalPalette palette) {
        if (!isThermalCamera()) { return; }

        getCameraForThermal().setThermalPalette(palette, null);
    }

    //设置分辨率与帧率
    public void setResolutionAndFrameRate(ResolutionAndFrameRate rate) {
        // The thermal-lens check only selects multi-lens handling; the rate itself is applied to
        // the visual lenses too.
        if (isThermalLens()) {
            setResolutionAndFrameRateForLens(rate);
        } else {
            setResolutionAndFrameRateForCamera(rate);
        }
    }

    /**
     * Applies the same rate to each of the wide, zoom and thermal lenses that exists, ignoring all
     * results.
     */
    private void setResolutionAndFrameRateForLens(ResolutionAndFrameRate rate) {
        if (getLensForWide() != null) {
            //载荷可能有多个光路，全部设置
            getLensForWide().setVideoResolutionAndFrameRate(rate, null);
        }
        if (getLensForZoom() != null) {
            getLensForZoom().setVideoResolutionAndFrameRate(rate, null);
        }
        if (getLensForThermal() != null) {
            getLensForThermal().setVideoResolutionAndFrameRate(rate, null);
        }
    }

    private void setResolutionAndFrameRateForCamera(ResolutionAndFrameRate rate) {
        Camera camera = getCamera();
        if (camera == null) { return; }

        camera.setVideoResolutionAndFrameRate(rate, null);
    }

    //测温触发方式
    public void setThermalMeasurementMode(ThermalMeasurementMode thermalMeasurementMode) {
        // The mode set here is what the poller reads back into cameraInfo's point and area flags
        // within about a second.
        if (isThermalLens()) {
            setThermalMeasurementModeForLens(thermalMeasurementMode);
        } else {
            setThermalMeasurementModeForCamera(thermalMeasurementMode);
        }
    }

    private void setThermalMeasurementModeForLens(ThermalMeasurementMode thermalMeasurementMode) {
        if (!isThermalLens()) { return; }

        getLensForThermal().setThermalMeasurementMode(thermalMeasurementMode, null);
    }

    private void setThermalMeasurementModeForCamera(ThermalMeasurementMode thermalMeasurementMode) {
        if (!isThermalCamera()) { return; }

        getCameraForThermal().setThermalMeasurementMode(thermalMeasurementMode, null);
    }

    //设置测温关键点的位置
    public void setThermalSpotMeteringTargetPoint(float positionX, float positionY) {
        if (isThermalLens()) {
            setThermalSpotMeteringTargetPointForLens(positionX, positionY);
        } else {
            setThermalSpotMeteringTargetPointForCamera(positionX, positionY);
        }
    }

    private void setThermalSpotMeteringTargetPointForLens(float positionX, float positionY) {
        if (!isThermalLens()) { return; }

        // The point is passed to the SDK unchanged, with no scaling or range check here.
        PointF pointF = new PointF(positionX, positionY);
        getLensForThermal().setThermalSpotMeteringTargetPoint(pointF, null);
    }

    private void setThermalSpotMeteringTargetPointForCamera(float positionX, float positionY) {
        if (!isThermalCamera()) { return; }

        PointF pointF = new PointF(positionX, positionY);
        getCameraForThermal().setThermalSpotMeteringTargetPoint(pointF, null);
    }

    //关键点实时温度数据
    public void setThermalTemperatureCallback(MyCallback<Float> callback) {
        // Unlike a one-shot result, the callback's onSuccess is called on every temperature update
        // the SDK sends.
        if (isThermalLens()) {
            initThermalTemperatureCallbackForLens(callback);
        } else {
            initThermalTemperatureCallbackForCamera(callback);
        }
    }

    private void initThermalTemperatureCallbackForLens(final MyCallback<Float> callback) {
        if (!isThermalLens()) { return; }

        getLensForThermal().setThermalTemperatureCallback(new Lens.TemperatureDataCallback() {
            @Override
            public void onUpdate(float temperature) {
                if (callback != null) { callback.onSuccess(temperature);}
            }
        });
    }

    private void initThermalTemperatureCallbackForCamera(final MyCallback<Float> callback) {
        if (!isThermalCamera()) { return; }

        getCameraForThermal().setThermalTemperatureCallback(new Camera.TemperatureDataCallback() {
            @Override
            public void onUpdate(float temperature) {
                if (callback != null) { callback.onSuccess(temperature);}
            }
        });
    }

    //测温区域
    public void setThermalMeteringArea(float left, float top, float right, float bottom) {
        if (isThermalLens()) {
            setThermalMeteringAreaForLens(left, top, right, bottom);
        } else {
            setThermalMeteringAreaForCamera(left, top, right, bottom);
        }
    }

    private void setThermalMeteringAreaForLens(float left, float top, float right, float bottom) {
        if (!isThermalLens()) { return; }

        // The four values are passed as a RectF in left, top, right, bottom order, unchanged.
        RectF rectF = new RectF(left, top, right, bottom);
        getLensForThermal().setThermalMeteringArea(rectF, null);
    }

    private void setThermalMeteringAreaForCamera(float left, float top, float right, float bottom) {
        if (!isThermalCamera()) { return; }

        RectF rectF = new RectF(left, top, right, bottom);
        getCameraForThermal().setThermalMeteringArea(rectF, null);
    }

    //关键区域温度数据
    public void setThermalAreaTemperatureAggregationsCallback(MyCallback<Float> callback) {
        // Only the average area temperature is forwarded on each update; other aggregation values
        // are dropped.
        if (isThermalLens()) {
            setThermalAreaTemperatureAggregationsCallbackForLens(callback);
        } else {
            setThermalAreaTemperatureAggregationsCallbackForCamera(callback);
        }
    }

    private void setThermalAreaTemperatureAggregationsCallbackForLens(final MyCallback<Float> callback) {
        if (!isThermalLens()) { return; }

        getLensForThermal().setThermalAreaTemperatureAggregationsCallback(new ThermalAreaTemperatureAggregations.Callback() {
            @Override
            public void onUpdate(ThermalAreaTemperatureAggregations area) {
                // Updates with a null aggregation object are skipped.
                if (callback != null && area != null) { callback.onSuccess(area.getAverageAreaTemperature());}
            }
        });
    }

    private void setThermalAreaTemperatureAggregationsCallbackForCamera(final MyCallback<Float> callback) {
        if (!isThermalCamera()) { return; }

        getCameraForThermal().setThermalAreaTemperatureAggregationsCallback(new ThermalAreaTemperatureAggregations.Callback() {
            @Override
            public void onUpdate(ThermalAreaTemperatureAggregations area) {
                if (callback != null && area != null) { callback.onSuccess(area.getAverageAreaTemperature());}
            }
        });
    }

    //分屏侧边
    public void setPIPPosition(PIPPosition pipPosition) {
        // Errors are shown as a warning toast because no callback is taken; setCameraSource relies
        // on this for the split view.
        if (isThermalLens()) {
            setPIPPositionForLens(pipPosition);
        } else {
            setPIPPositionForCamera(pipPosition);
        }
    }

    private void setPIPPositionForLens(PIPPosition pipPosition) {
        if (!isThermalLens()) { return; }

        getLensForThermal().setPIPPosition(pipPosition, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    MyToastHelper.warning(djiError.getDescription());
                }
            }
        });
    }

    private void setPIPPositionForCamera(PIPPosition pipPosition) {
        if (!isThermalCamera()) { return; }

        getCameraForThermal().setPIPPosition(pipPosition, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    MyToastHelper.warning(djiError.getDescription());
                }
            }
        });
    }

    //显示模式
    public void setDisplayMode(DisplayMode displayMode, final MyCallback callback) {
        // Fails with "not Supported" when the chosen path has no thermal payload, which is how
        // setCameraSource learns that a plain camera cannot change its display mode.
        if (isThermalLens()) {
            setDisplayModeForLens(displayMode, callback);
        } else {
            setDisplayModeForCamera(displayMode, callback);
        }
    }

    private void setDisplayModeForLens(DisplayMode displayMode, final MyCallback callback) {
        if (isThermalLens()) {
            getLensForThermal().setDisplayMode(displayMode, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (callback != null) {
                        if (djiError == null) {
                            callback.onSuccess(null);
                        } else {
                            callback.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        } else {
            if (callback != null) { callback.onFailure("not Supported");}
        }
    }

    private void setDisplayModeForCamera(DisplayMode displayMode, final MyCallback callback) {
        if (isThermalCamera()) {
            getCameraForThermal().setDisplayMode(displayMode, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (callback != null) {
                        if (djiError == null) {
                            callback.onSuccess(null);
                        } else {
                            callback.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        } else {
            if (callback != null) { callback.onFailure("not Supported");}
        }
    }

    public void getDisplayMode(final MyCallback<DisplayMode> callback) {
        // Unlike setDisplayMode, the camera path below asks any connected camera, thermal or not,
        // and fails only when none is connected.
        if (isThermalLens()) {
            getDisplayModeForLens(callback);
        } else {
            getDisplayModeForCamera(callback);
        }
    }

    private void getDisplayModeForLens(final MyCallback<DisplayMode> callback) {
        if (isThermalLens()) {
            getLensForThermal().getDisplayMode(new CommonCallbacks.CompletionCallbackWith<DisplayMode>() {
                @Override
                public void onSuccess(DisplayMode displayMode) {
                    if (callback != null) { callback.onSuccess(displayMode);}
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                }
            });
        } else {
            if (callback != null) { callback.onFailure("not Supported");}
        }
    }

    private void getDisplayModeForCamera(final MyCallback<DisplayMode> callback) {
        Camera camera = getCamera();
        if (camera != null) {
            camera.getDisplayMode(new CommonCallbacks.CompletionCallbackWith<DisplayMode>() {
                @Override
                public void onSuccess(DisplayMode displayMode) {
                    if (callback != null) { callback.onSuccess(displayMode);}
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                }
            });
        } else {
            if (callback != null) { callback.onFailure("camera is null");}
        }
    }

    //MSX 融合等级
    public void setMSXLevel(int msxLevel) {
        // Errors are shown as a warning toast; nothing is returned to the caller.
        if (isThermalLens()) {
            setMSXLevelForLens(msxLevel);
        } else {
            setMSXLevelForCamera(msxLevel);
        }
    }

    private void setMSXLevelForLens(int msxLevel) {
        if (!isThermalLens()) { return; }

        getLensForThermal().setMSXLevel(msxLevel, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    MyToastHelper.warning(djiError.getDescription());
                }
            }
        });
    }

    private void setMSXLevelForCamera(int msxLevel) {
        if (!isThermalCamera()) { return; }

        getCameraForThermal().setMSXLevel(msxLevel, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    MyToastHelper.warning(djiError.getDescription());
                }
            }
        });
    }

    public void getMSXLevel(final MyCallback<Integer> callback) {
        // When the chosen path has no thermal payload, the private variants return without calling
        // the callback.
        if (isThermalLens()) {
            getMSXLevelForLens(callback);
        } else {
            getMSXLevelForCamera(callback);
        }
    }

    private void getMSXLevelForLens(final MyCallback<Integer> callback) {
        if (!isThermalLens()) { return; }

        getLensForThermal().getMSXLevel(new CommonCallbacks.CompletionCallbackWith<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (callback != null) { callback.onSuccess(integer);}
            }

            @Override
            public void onFailure(DJIError djiError) {
                if (callback != null) { callback.onFailure(djiError.getDescription());}
            }
        });
    }

    private void getMSXLevelForCamera(final MyCallback<Integer> callback) {
        if (!isThermalCamera()) { return; }

        getCameraForThermal().getMSXLevel(new CommonCallbacks.CompletionCallbackWith<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (callback != null) { callback.onSuccess(integer);}
            }

            @Override
            public void onFailure(DJIError djiError) {
                if (callback != null) { callback.onFailure(djiError.getDescription());}
            }
        });
    }
    //endregion

    //region 媒体
    public MediaManager getMediaManager() {
        // Null without a camera; getMediaFiles and delMediaFiles check for this before use.
        Camera camera = getCamera();
        if (camera != null) {
            return camera.getMediaManager();
        }
        return null;
    }

    /**
     * Refreshes internal storage, then the SD card from inside the first refresh's callback, so
     * the list is built in that order and only one request runs at a time.
     */
    private void getMediaFiles(final MyCallback<List<MediaFile>> callback) {
        final List<MediaFile> mediaFiles = new ArrayList<>();
        final MediaManager mediaManager = getMediaManager();
        if (mediaManager != null) {
            mediaManager.refreshFileListOfStorageLocation(SettingsDefinitions.StorageLocation.INTERNAL_STORAGE, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError == null) {
                        // A failed refresh of one location is skipped and the other location is
                        // still read.
                        List<MediaFile> mediaFileList = mediaManager.getInternalStorageFileListSnapshot();
                        if (mediaFileList != null && !mediaFileList.isEmpty()) {
                            mediaFiles.addAll(mediaFileList);
                        }
                    }

                    mediaManager.refreshFileListOfStorageLocation(SettingsDefinitions.StorageLocation.SDCARD, new CommonCallbacks.CompletionCallback() {
                        @Override
                        public void onResult(DJIError djiError) {
                            if (djiError == null) {
                                List<MediaFile> mediaFileList = mediaManager.getSDCardFileListSnapshot();
                                if (mediaFileList != null && !mediaFileList.isEmpty()) {
                                    mediaFiles.addAll(mediaFileList);
                                }
                            }

                            // Failure is reported only when both locations together yield no
                            // files; partial results count as success.
                            if (!mediaFiles.isEmpty()) {
                                if (callback != null) { callback.onSuccess(mediaFiles);}
                            } else {
                                if (callback != null) { callback.onFailure(StringUtils.getString(R.string.yusky_get_medias_error));}
                            }
                        }
                    });
                }
            });
        } else {
            // No camera, so no media manager: reported with the connection-limit message.
            if (callback != null) { callback.onFailure(StringUtils.getString(R.string.yusky_uav_connect_limit));}
        }
    }

    private MyCallback delMediaFilesCallback;
    /**
     * The latest delete callback is kept in a field, but each request notifies its own callback
     * once with its own result. A null or empty list, or
     * a missing media manager, returns without any callback.
     */
    public void delMediaFiles(List<MediaFile> mediaFileList, MyCallback delMediaFilesCallback) {
        this.delMediaFilesCallback = delMediaFilesCallback;
        MediaManager mediaManager = getMediaManager();
        // The field is updated even when the request is skipped because of a null or empty list or
        // a missing media manager.
        if (mediaManager != null && mediaFileList != null && !mediaFileList.isEmpty()) {
            mediaManager.deleteFiles(mediaFileList, new CommonCallbacks.CompletionCallbackWithTwoParam<List<MediaFile>, DJICameraError>() {
                @Override
                public void onSuccess(List<MediaFile> mediaFiles, DJICameraError djiCameraError) {
                    if (delMediaFilesCallback != null) {
                        // mediaFiles holds the files the camera failed to delete.
                        if (mediaFiles != null && !mediaFiles.isEmpty()) {
                            // The error's description is used when the SDK supplies one; otherwise
                            // a fixed fallback message is sent.
                            delMediaFilesCallback.onFailure(djiCameraError != null ? djiCameraError.getDescription() : "删除失败");
                        } else {
                            delMediaFilesCallback.onSuccess(null);
                        }
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (delMediaFilesCallback != null) {
                        delMediaFilesCallback.onFailure(djiError.getDescription());
                    }
                }
            });
        }
    }

    public File getPreview(MediaFile mediaFile, String djiPath, MyCallback<File> callback) {
        // Thumbnails are cached in THU_DIR under "s", the creation time and an underscore before
        // the name, so a file named IMG_0001.JPG created at time T is stored as sT_IMG_0001.JPG.
        String djiPreviewPath = "s" + mediaFile.getTimeCreated() + "_" + djiPath;
        File file = new File(MyContants.DjiDir.THU_DIR + djiPreviewPath);
        // A cached file is returned at once; otherwise an in-memory preview is written out, and
        // only when there is none is the preview fetched from the aircraft.
        if (file.exists()) {
            if (callback != null) { callback.onSuccess(file);}
        } else {
            final Bitmap bitmap = mediaFile.getPreview();
            if (bitmap != null) {
                MyFileUtils.bitmapToFile(bitmap, file);
                if (callback != null) { callback.onSuccess(file);}
            } else {
                // The file reference is returned before this fetch finishes, so callers must wait
                // for the callback before reading it.
                mediaFile.fetchPreview(new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (djiError == null) {
                            Bitmap bitmap = mediaFile.getPreview();
                            if (bitmap != null) {
                                MyFileUtils.bitmapToFile(bitmap, file);
                                if (callback != null) { callback.onSuccess(file);}
                            } else {
                                if (callback != null) {
                                    callback.onFailure(StringUtils.getString(R.string.yusky_get_pic_error));
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(StringUtils.getString(R.string.yusky_get_pic_error) + " : " + djiError.getDescription());
                            }
                        }
                    }
                });
            }
        }
        // The returned file may not exist yet; the callback is the signal that it has been
        // written.
        return file;
    }

    public void getOriginal(final MediaFile mediaFile, String djiPath, final MyCallback<File> callback) {
        // Originals go to ORI_DIR under the same creation time and name but without the "s" prefix
        // used for thumbnails.
        final String djiOriPath = mediaFile.getTimeCreated() + "_" + djiPath;
        final File file = new File(MyContants.DjiDir.ORI_DIR + djiOriPath);
        // An existing local file counts as already downloaded: the listener gets success posted to
        // the main thread, while the callback is called on the calling thread.
        if (file.exists()) {
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onDownloadListener != null) { onDownloadListener.onSuccess(djiOriPath);}
                }
            });
            if (callback != null) { callback.onSuccess(file);}
        } else {
            // Downloads from byte offset 0; download listener events are posted to the main
            // thread, while the callback runs on the SDK's callback thread.
            mediaFile.fetchFileByteData(0, new DownloadListener<String>() {
                @Override
                public void onFailure(DJIError djiError) {
                    LogUtils.d("=====onFailure : " + mediaFile.getFileName() + " , " + djiError.getDescription());
                    // The partial file is deleted on failure, so a later call starts again from
                    // scratch instead of finding an incomplete file.
                    file.delete();
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onDownloadListener != null) { onDownloadListener.onFailure(djiOriPath, djiError.getDescription());}
                        }
                    });
                    if (callback != null) { callback.onFailure(djiError.getDescription());}
                }

                @Override
                public void onRealtimeDataUpdate(final byte[] bytes, final long l, final boolean b) {
                    // Each chunk is appended, so the file grows in the order the chunks arrive.
                    MyFileUtils.writeFile(file, bytes, true);
                }

                @Override
                public void onProgress(final long total, final long current) {
                    // Progress is a truncated percentage: 512 of 2048 bytes gives 25. A total of 0
                    // with current 0 gives NaN, which the int cast turns into 0.
                    final int progress = (int) ((double)current / (double)total * 100);
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onDownloadListener != null) { onDownloadListener.onProgress(djiOriPath, progress);}
                        }
                    });
                }

                @Override
                public void onRateUpdate(final long txCount, final long rxCount, final long rateBPS) {}

                @Override
                public void onStart() {
                    LogUtils.d("=====onStart : " + mediaFile.getFileName());
                }

                @Override
                public void onSuccess(final String filePath) {
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onDownloadListener != null) { onDownloadListener.onSuccess(djiOriPath);}
                        }
                    });
                    // The callback receives the local file built above; the path string the SDK
                    // passes in is not used.
                    if (callback != null) { callback.onSuccess(file);}
                }
            });
        }
    }

    public void getUavMedias() {
        // Builds a UavMedia for each camera file and delivers the whole list to the media
        // listener, then sends each item again through onMedia once its preview is ready.
        getMediaFiles(new MyCallback<List<MediaFile>>() {
            @Override
            public void onSuccess(List<MediaFile> mediaFiles) {
                List<BaseMedia> uavMedias = new ArrayList<>();
                if (mediaFiles != null && !mediaFiles.isEmpty()) {
                    for (MediaFile mediaFile : mediaFiles) {
                        UavMedia media = new UavMedia();
                        media.setMediaFile(mediaFile);
                        //1 图片，3 视频
                        switch (mediaFile.getMediaType()) {
                            // MP4 and MOV count as video (3); every other media type, RAW
                            // included, is treated as an image (1).
                            case MP4:
                            case MOV:
                                media.setMediaType(3);
                                break;
                            default:
                                media.setMediaType(1);
                                break;
                        }
                        media.setTimestamp(mediaFile.getTimeCreated());
                        uavMedias.add(media);
                        // A preview that is already cached calls onMedia right away, which can
                        // happen before onSuccess below delivers the list.
                        getPreview(media);
                    }
                }
                if (onUavMediaListener != null) {
                    onUavMediaListener.onSuccess(uavMedias);
                }
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
                if (onUavMediaListener != null) { onUavMediaListener.onFailure(message);}
            }
        });
    }

    private void getPreview(final UavMedia media) {
        // The camera-side file name serves as the cache key together with the creation time, so
        // re-listing the same media reuses thumbnails already on disk.
        getPreview(media.getMediaFile(), media.getMediaFile().getFileName(), new MyCallback<File>() {
            @Override
            public void onSuccess(File preview) {
                media.setPreview(preview);
                if (onUavMediaListener != null) {
                    onUavMediaListener.onMedia(media);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed preview is only logged; that item never gets an onMedia call.
                LogUtils.w(message);
            }
        });
    }
    //endregion
}
