/*
 * Wraps a DJI camera for the app: shooting photos, zooming, switching lenses, thermal display
 * settings, and listing, previewing, downloading and deleting media on the aircraft. Every call
 * first picks a camera: the product's thermal camera if it has one, otherwise its main camera.
 * init sets photo mode, registers a new-file callback and starts a timer. The timer shoots at the
 * interval in the current task's cached CameraSettings. When auto-upload is on, each new JPEG is
 * tagged with EXIF data from the latest flight and gimbal states, saved as a preview file and
 * uploaded. The zoom init methods store the focal-length range and step in shared fields that the
 * zoom setters read later, so an init call must succeed before zoom values are set.
 */
package com.lornetro.yusky.dji;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.lornetro.yusky.api.APIFly;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.config.MyContants;
import com.lornetro.yusky.entity.CameraSettings;
import com.lornetro.yusky.entity.ExifInfo;
import com.lornetro.yusky.entity.MyDjiUavMedia;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.utils.MyFileUtils;
import com.lornetro.yusky.utils.MyOSSHelper;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyTimer;

import dji.common.camera.CameraVideoStreamSource;
import dji.common.camera.ResolutionAndFrameRate;
import dji.common.camera.SettingsDefinitions;
import dji.common.camera.SettingsDefinitions.CameraMode;
import dji.common.camera.SettingsDefinitions.HybridZoomSpec;
import dji.common.camera.SettingsDefinitions.LensType;
import dji.common.camera.SettingsDefinitions.OpticalZoomSpec;
import dji.common.camera.SettingsDefinitions.StorageLocation;
import dji.common.camera.SettingsDefinitions.ZoomDirection;
import dji.common.camera.SettingsDefinitions.ZoomSpeed;
import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.common.flightcontroller.FlightControllerState;
import dji.common.gimbal.GimbalState;
import dji.common.util.CommonCallbacks;
import dji.sdk.base.BaseProduct;
import dji.sdk.camera.Camera;
import dji.sdk.camera.Lens;
import dji.sdk.media.DownloadListener;
import dji.sdk.media.MediaFile;
import dji.sdk.media.MediaFile.MediaType;
import dji.sdk.media.MediaManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Single shared instance reached through getInstance. Its fields carry state across calls: zoom
 * calibration, the last zoom value, lens flags, the current task and the latest flight and gimbal
 * states. Every DJI operation here is asynchronous, and results come back through MyDjiCallback,
 * InitZoomCallback or OnDownloadListener.
 */
public class MyDjiCameraManager {

    /**
     * Written only by initLens. isLens is true when the chosen camera supports multiple lenses,
     * and each of the other three is true when a lens of that type is in its lens list. All four
     * are cleared together when the camera is missing or is not multi-lens.
     */
    private boolean isLens;
    private boolean isLensWide;
    private boolean isLensZoom;
    private boolean isLensThermal;

    /**
     * Focal-length bounds and step copied from the hybrid or optical zoom spec by initZoom or
     * initLensZoom. Both setZoomValue variants read them, so they stay 0 until one of those inits
     * reaches its spec callback. The last init to run decides the values for both variants.
     */
    private int mFocalLengthMax;
    private int mFocalLengthMin;
    private int mFocalLengthSpec;
    /**
     * Digital zoom bounds are kept in tenths of the zoom factor. initZoom multiplies the current
     * factor by 10, and setZoomValue divides by 10, so 10 and 20 with step 1 cover factors 1.0 to
     * 2.0.
     */
    private int mDigitalZoomFactorMax = 20;
    private int mDigitalZoomFactorMin = 10;
    private int mDigitalZoomFactorSpec = 1;
    /**
     * Last zoom value applied by either setZoomValue variant. -1 means none, so the first call
     * always goes through, and destroy sets it back to -1.
     */
    private int mZoomValue = -1;

    /**
     * App-level lens codes that setLensType maps to a video stream source. THERMAL and SPLIT both
     * use the thermal stream. SPLIT also sets picture-in-picture side by side, and initLens
     * recognises SPLIT by that PIP display mode.
     */
    public static final int LENS_TYPE_WIDE = 0x01;
    public static final int LENS_TYPE_ZOOM = 0x02;
    public static final int LENS_TYPE_THERMAL = 0x03;
    public static final int LENS_TYPE_SPLIT = 0x04;
    /**
     * Current lens code, written by initLens once the stream source is read and by setLensType
     * once switching succeeds.
     */
    private int lensType;

    /**
     * Task whose id keys the CameraSettings lookups in the timer and the new-file callback. While
     * it is null, neither automatic shooting nor automatic uploading runs. It is also passed to
     * the OSS upload and to the media URL post.
     */
    private Task task;

    /**
     * Created by initTimer during init and cancelled and cleared by destroy.
     */
    private MyTimer mTimer;
    /**
     * Latest states pushed in from outside through the setters. buildExifInfo reads them when a
     * new JPEG is reported, so the photo gets the pose known at that moment. If either one was
     * never set, no EXIF data is built.
     */
    private FlightControllerState flightControllerState;
    private GimbalState gimbalState;

    /**
     * Receives progress, success and failure for original-file downloads. Each event carries the
     * createdTime_fileName string.
     */
    private OnDownloadListener onDownloadListener;

    /**
     * Private so the only instance is the one in SingletonHolder.
     */
    private MyDjiCameraManager() {

    }

    /**
     * Holder idiom: the instance is built when SingletonHolder is first initialised, which happens
     * on the first getInstance call. The JVM runs class initialisation once, so every caller gets
     * the same object.
     */
    private static class SingletonHolder {
        private static MyDjiCameraManager instance = new MyDjiCameraManager();
    }

    public void setFlightControllerState(FlightControllerState flightControllerState) {
        this.flightControllerState = flightControllerState;
    }

    public void setGimbalState(GimbalState gimbalState) {
        this.gimbalState = gimbalState;
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public static MyDjiCameraManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Order matters. The camera is switched to photo mode with no listener. The new-file callback
     * is then registered on whichever camera is present at this moment, and finally the auto-shoot
     * timer starts. With no product connected, the first two steps do nothing beyond the warning
     * toast that getCamera shows.
     */
    public void init() {
        setCameraMode(CameraMode.SHOOT_PHOTO, null);
        setCallback();
        initTimer();
    }

    /**
     * Cancels the auto-shoot timer and sets the zoom dedupe back to -1 so the next zoom value is
     * applied. The other fields, including task and the media callback registration, are left as
     * they are.
     */
    public void destroy() {
        mZoomValue = -1;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * The only active hook is keep, which receives a running index on each tick. The other hooks
     * are empty.
     */
    private void initTimer() {
        mTimer = new MyTimer().listener(new MyTimer.TimerListener() {
            @Override
            public void start(MyTimer timer) {

            }

            @Override
            public void pause(MyTimer timer) {

            }

            @Override
            public void resume(MyTimer timer) {

            }

            @Override
            public void keep(MyTimer timer, long index) {
                // Shooting happens only when a task is set, its cached CameraSettings exist and
                // auto-shoot is enabled. getInterval must be non-zero here, because the modulo
                // would throw on 0.
                if (task != null) {
                    CameraSettings cameraSettings = MyCache.getCameraSettings(task.getTaskId());
                    if (cameraSettings != null) {
                        if (cameraSettings.isAutoShoot()) {
                            // A photo is taken on ticks whose index is a multiple of the interval.
                            // With an interval of 3, ticks 3, 6 and 9 shoot and the ticks between
                            // them do not.
                            if (index % cameraSettings.getInterval() == 0) {
                                startShootPhoto();
                            }
                            return;
                        }
                    }
                }
                // Every path that does not reach the auto-shoot branch ends here. The timer keeps
                // its index at 0 while auto-shoot is off or no task is set, so the interval count
                // starts again from 0 when auto-shoot is switched on.
                timer.index(0);
            }

            @Override
            public void end(MyTimer timer) {

            }
        }).schedule();
    }

    /**
     * Returns the connected product's main camera. When no product is available, it shows a
     * warning toast and returns null, so callers must handle null.
     */
    private Camera getCamera() {
        BaseProduct baseProduct = MyDjiManager.getInstance().getProductInstance();
        if (baseProduct != null) {
            return baseProduct.getCamera();
        }
        MyToastHelper.warning("无人机未连接");
        return null;
    }

    /**
     * Scans the product's camera list and returns the first camera that reports itself as thermal,
     * or null when there is no product, no list or no thermal camera. It shows no toast.
     */
    private Camera getThermalCamera() {
        if (MyDjiManager.getInstance().getProductInstance() != null && MyDjiManager.getInstance().getProductInstance().getCameras() != null) {
            for (Camera camera : MyDjiManager.getInstance().getProductInstance().getCameras()) {
                if (camera.isThermalCamera()) {
                    return camera;
                }
            }
        }
        return null;
    }

    /**
     * Does a full scan of the camera list on every call. Callers then scan again through
     * getThermalCamera, so each camera choice costs two scans.
     */
    public boolean isThermalCamera() {
        return getThermalCamera() != null;
    }

    /**
     * The listener is optional and is called only when the SDK answers. With no camera, nothing
     * happens and the listener is never called, so callers must not wait on it in that case.
     */
    public void setCameraMode(CameraMode mode, MyDjiCallback listener) {
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null) {
            camera.setMode(mode, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (listener != null) {
                        if (djiError == null) {
                            listener.onSuccess(null);
                        } else {
                            listener.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * Triggers a single shot on the selected camera. Errors surface only as a warning toast. A
     * successful shot is picked up later by the new-file callback that setCallback registered.
     */
    public void startShootPhoto() {
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null) {
            camera.startShootPhoto(new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        MyToastHelper.warning(djiError.getDescription());
                    }
                }
            });
        }
    }

    /**
     * Returns the selected camera's media manager, or null when no camera is connected.
     * getMediaFiles and delMediaFile depend on this null to detect a missing aircraft.
     */
    private MediaManager getMediaManager() {
        MediaManager mediaManager = null;
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null) {
            mediaManager = camera.getMediaManager();
        }
        return mediaManager;
    }

    /**
     * Registers one new-file callback on the camera selected at call time. That callback drives
     * auto-upload: it checks the task and settings, tags the preview with EXIF data and uploads
     * it.
     */
    private void setCallback() {
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null) {
            camera.setMediaFileCallback(new MediaFile.Callback() {
                @Override
                public void onNewFile(MediaFile mediaFile) {
                    // A task id of 0 counts as no task. Only JPEG files are handled, so videos and
                    // other formats are never uploaded automatically.
                    if (task != null && task.getTaskId() != 0) {
                        if (mediaFile != null && mediaFile.getMediaType() == MediaType.JPEG) {
                            CameraSettings cameraSettings = MyCache.getCameraSettings(task.getTaskId());
                            if (cameraSettings != null) {
                                if (cameraSettings.isAutoUpload()) {
                                    // EXIF data is built before the asynchronous preview fetch, so
                                    // it records the flight and gimbal state when the file was
                                    // reported, not when the preview arrives. It is null when
                                    // either state is missing.
                                    final ExifInfo info = buildExifInfo();
                                    getPreview(mediaFile, new MyDjiCallback<File>() {
                                        @Override
                                        public void onSuccess(File file) {
                                            // The EXIF data is written into the saved preview
                                            // image, not into the original on the aircraft. upload
                                            // later deletes this local file.
                                            MyFileUtils.setExifInfo(file, info);
                                            upload(file);
                                        }

                                        @Override
                                        public void onFailure(String message) {
                                            MyToastHelper.warning(message);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Gets a preview image as a local file, trying a cached file first, then the bitmap already
     * held by the MediaFile, then a fetch from the aircraft. Success always hands back the target
     * path under the preview directory. Failure reports a fixed message.
     */
    private void getPreview(final MediaFile mediaFile, MyDjiCallback<File> callback) {
        final File dir = new File(MyContants.DjiResDir.DJI_RES_DIR + "preview");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name joins the creation time and the on-aircraft file name. The same name is
        // used in getMyDjiMedias and getOriginal, so a photo's preview, original and list entry
        // share one key.
        final String name = mediaFile.getTimeCreated() + "_" + mediaFile.getFileName();
        final File file = new File(dir.getAbsolutePath() + "/" + name);
        // An existing file with this name is returned at once, on the caller's thread, without
        // touching the aircraft again.
        if (file.exists()) {
            if (callback != null) {
                callback.onSuccess(file);
            }
            return;
        }
        // Uses the bitmap the MediaFile already holds, which skips a device round trip. The bitmap
        // is written to disk before the callback.
        Bitmap bitmap = mediaFile.getPreview();
        if (bitmap != null) {
            MyFileUtils.bitmapToFile(dir.getAbsolutePath(), name, bitmap);
            if (callback != null) {
                callback.onSuccess(file);
            }
        } else {
            // Asks the aircraft for the preview and then reads the bitmap again. An SDK error and
            // a still-missing bitmap both end in the same failure message.
            mediaFile.fetchPreview(new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError == null) {
                        Bitmap bitmap = mediaFile.getPreview();
                        if (bitmap != null) {
                            MyFileUtils.bitmapToFile(dir.getAbsolutePath(), name, bitmap);
                            if (callback != null) {
                                callback.onSuccess(file);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure("获取预览图失败");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure("获取预览图失败");
                        }
                    }
                }
            });
        }
    }

    /**
     * Downloads the full-resolution file into the original directory. Results go only to
     * onDownloadListener, keyed by the createdTime_fileName string.
     */
    private void getOriginal(MediaFile mediaFile) {
        File dir = new File(MyContants.DjiResDir.DJI_RES_DIR + "original");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final String name = mediaFile.getTimeCreated() + "_" + mediaFile.getFileName();
        // The extension is dropped by cutting at the first dot, so 1600000000_DJI_0001.JPG becomes
        // 1600000000_DJI_0001. Any earlier dot in the name would cut it short.
        String fileName = name.split("\\.")[0];
        mediaFile.fetchFileData(dir, fileName, new DownloadListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRateUpdate(long total, long current, long persize) {

            }

            @Override
            public void onProgress(long total, long current) {
                // Converting to double avoids integer division. With 512 of 2048 bytes, 0.25 times
                // 100 gives 25. When total is 0, the division yields NaN or infinity, and the cast
                // turns those into 0 or Integer.MAX_VALUE.
                int progress = (int) ((current / (double) total) * 100);
                if (onDownloadListener != null) {
                    onDownloadListener.onProgress(name, progress);
                }
            }

            @Override
            public void onSuccess(String s) {
                if (onDownloadListener != null) {
                    onDownloadListener.onSuccess(name);
                }
            }

            @Override
            public void onFailure(DJIError djiError) {
                if (onDownloadListener != null) {
                    onDownloadListener.onFailure(name, djiError.getDescription());
                }
            }

            @Override
            public void onRealtimeDataUpdate(byte[] bytes, long l, boolean b) {

            }
        });
    }

    /**
     * Each upload installs a new listener on the shared OSS helper and then starts the transfer.
     * Once the object is stored, the download URL is posted to the task's API with media type
     * argument 1.
     */
    private void upload(final File file) {
        MyOSSHelper.getInstance().setOnUploadListener(new MyOSSHelper.OnUploadListener() {

            @Override
            public void onSuccess(String objectKey, String downloadUrl) {
                // The local preview is deleted as soon as storage succeeds, before the URL post
                // finishes. A failed post therefore leaves no local copy to retry from.
                file.delete();
                APIFly.psotMediaUrl(task, 1, downloadUrl, new MyResultListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        MyToastHelper.success("上传成功");
                    }

                    @Override
                    public void onFailure(String message) {
                        MyToastHelper.warning(message);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }

            @Override
            public void onProgress(String objectKey, int progress) {

            }

            @Override
            public void onFailure(String objectKey, String message) {
                // On failure, the local file is also deleted. The next getPreview call for the
                // same media would rebuild it rather than reuse it.
                MyToastHelper.warning(message);
                file.delete();
            }
        });
        MyOSSHelper.getInstance().uploadMedia(task, file);
    }

    /**
     * Collects aircraft position, attitude and gimbal attitude into an ExifInfo. If either state
     * is missing, it shows a toast and returns null.
     */
    private ExifInfo buildExifInfo() {
        if (flightControllerState == null || gimbalState == null) {
            MyToastHelper.warning("未获取到飞行数据，无法写入照片");
            return null;
        }
        ExifInfo info = new ExifInfo();
        // 纬度 (deg)
        double aircraftLatitude = flightControllerState.getAircraftLocation().getLatitude();
        // 经度 (deg)
        double aircraftLongitude = flightControllerState.getAircraftLocation().getLongitude();
        // 相对起飞点 (m)
        double aircraftAltitude = flightControllerState.getAircraftLocation().getAltitude();
        // 起飞点海拔 (m)
        double altitude = flightControllerState.getTakeoffLocationAltitude();
        // 俯仰角 (deg)
        double pitch = flightControllerState.getAttitude().pitch;
        // 偏航角 (deg)
        double yaw = flightControllerState.getAttitude().yaw;
        // 翻滚角 (deg)
        double roll = flightControllerState.getAttitude().roll;

        double gimbalPitch = gimbalState.getAttitudeInDegrees().getPitch();
        double gimbalYaw = gimbalState.getAttitudeInDegrees().getYaw();
        double gimbalRoll = gimbalState.getAttitudeInDegrees().getRoll();

        // Each NaN reading is replaced by 0 so no NaN reaches the EXIF writer. A missing GPS fix
        // therefore shows up as coordinates 0, 0.
        if (Double.isNaN(aircraftLatitude)) {
            aircraftLatitude = 0;
        }
        if (Double.isNaN(aircraftLongitude)) {
            aircraftLongitude = 0;
        }
        if (Double.isNaN(aircraftAltitude)) {
            aircraftAltitude = 0;
        }
        if (Double.isNaN(altitude)) {
            altitude = 0;
        }
        if (Double.isNaN(pitch)) {
            pitch = 0;
        }
        if (Double.isNaN(yaw)) {
            yaw = 0;
        }
        if (Double.isNaN(roll)) {
            roll = 0;
        }
        if (Double.isNaN(gimbalPitch)) {
            gimbalPitch = 0;
        }
        if (Double.isNaN(gimbalYaw)) {
            gimbalYaw = 0;
        }
        if (Double.isNaN(gimbalRoll)) {
            gimbalRoll = 0;
        }

        info.setLat(aircraftLatitude);
        info.setLng(aircraftLongitude);
        // Absolute altitude is the takeoff-point altitude plus the height above takeoff. For
        // example, 50 m at takeoff plus 120 m of flight height gives 170 m, while relative
        // altitude stays 120 m.
        info.setAbsoluteAltitude(altitude + aircraftAltitude);
        info.setRelativeAltitude(aircraftAltitude);
        info.setPitch(pitch);
        info.setYaw(yaw);
        info.setRoll(roll);
        info.setCameraPitch(gimbalPitch);
        info.setCameraYaw(gimbalYaw);
        info.setCameraRoll(gimbalRoll);
        return info;
    }

    /**
     * Builds one list from internal storage and then the SD card. A failed refresh of either
     * location is skipped without reporting an error. The callback fails only when the combined
     * list is empty or no media manager is available.
     */
    private void getMediaFiles(final MyDjiCallback<List<MediaFile>> callback) {
        final List<MediaFile> mediaFileList = new ArrayList();
        final MediaManager mediaManager = getMediaManager();
        if (mediaManager != null) {
            mediaManager.refreshFileListOfStorageLocation(StorageLocation.INTERNAL_STORAGE, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError == null) {
                        List<MediaFile> mediaFileSnapshot = mediaManager.getInternalStorageFileListSnapshot();
                        if (mediaFileSnapshot != null && !mediaFileSnapshot.isEmpty()) {
                            mediaFileList.addAll(mediaFileSnapshot);
                        }
                    }
                    // The SD card refresh is nested in the internal storage callback, so the two
                    // refreshes never overlap and the internal files come first in the list.
                    mediaManager.refreshFileListOfStorageLocation(StorageLocation.SDCARD, new CommonCallbacks.CompletionCallback() {
                        @Override
                        public void onResult(DJIError djiError) {
                            if (djiError == null) {
                                List<MediaFile> mediaFileSnapshot = mediaManager.getSDCardFileListSnapshot();
                                if (mediaFileSnapshot != null && !mediaFileSnapshot.isEmpty()) {
                                    mediaFileList.addAll(mediaFileSnapshot);
                                }
                            }
                            // An empty combined list counts as failure, even when both refreshes
                            // succeeded but storage holds no files.
                            if (!mediaFileList.isEmpty()) {
                                if (callback != null) {
                                    callback.onSuccess(mediaFileList);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure("获取媒体列表失败");
                                }
                            }
                        }
                    });
                }
            });
        } else {
            if (callback != null) {
                callback.onFailure("无人机未连接");
            }
        }
    }

    /**
     * Lists every media file with its local preview. It calls getMediaFiles, starts one preview
     * request per file, and reports the list once an entry exists for every file. Failed previews
     * still produce an entry, with a null file.
     */
    public void getMyDjiMedias(MyDjiCallback<List<MyDjiUavMedia>> callback) {
        File dir = new File(MyContants.DjiResDir.DJI_RES_DIR + "preview");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final List<MyDjiUavMedia> mediaList = new ArrayList();
        getMediaFiles(new MyDjiCallback<List<MediaFile>>() {
            @Override
            public void onSuccess(final List<MediaFile> mediaFiles) {
                // Empty input reports an empty list at once, because no preview callback would
                // otherwise ever fire.
                if (mediaFiles.isEmpty()) {
                    if (callback != null) {
                        callback.onSuccess(mediaList);
                    }
                    return;
                }
                final int size = mediaFiles.size();
                // Every iteration starts its own getPreview. Cached previews complete
                // synchronously, while fetched ones complete later, so entries are added in
                // completion order, not in storage order.
                for (int i = 0; i < size; i++) {
                    MediaFile mediaFile = mediaFiles.get(i);
                    mediaFile.getTimeCreated();
                    final String name = mediaFile.getTimeCreated() + "_" + mediaFile.getFileName();
                    getPreview(mediaFile, new MyDjiCallback<File>() {
                        @Override
                        public void onSuccess(File file) {
                            MyDjiUavMedia media = new MyDjiUavMedia();
                            media.setMediaFile(mediaFile);
                            media.setFile(file);
                            media.setName(name);
                            // JPEG and TIFF are marked as type 1 and all other formats as type 3.
                            media.setMediaType(mediaFile.getMediaType() == MediaType.JPEG
                                    || mediaFile.getMediaType() == MediaType.TIFF ? 1 : 3);
                            media.setTimestamp(media.getMediaFile().getTimeCreated());
                            mediaList.add(media);
                            // The list is complete when its size reaches the number of files. With
                            // 4 files, the callback fires on the fourth add, whichever preview
                            // finishes last.
                            if (mediaList.size() == size) {
                                if (callback != null) {
                                    callback.onSuccess(mediaList);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            // A failed preview still adds an entry, with no file, so the count can
                            // still reach size and the caller receives a callback.
                            MyDjiUavMedia media = new MyDjiUavMedia();
                            media.setMediaFile(mediaFile);
                            media.setFile(null);
                            media.setName(name);
                            media.setMediaType(mediaFile.getMediaType() == MediaType.JPEG
                                    || mediaFile.getMediaType() == MediaType.TIFF ? 1 : 3);
                            media.setTimestamp(media.getMediaFile().getTimeCreated());
                            mediaList.add(media);
                            if (mediaList.size() == size) {
                                if (callback != null) {
                                    callback.onSuccess(mediaList);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });
    }

    /**
     * Skips the download when a file named after the media already exists in the original
     * directory, and reports success on the main thread. Otherwise it starts the private download
     * for the underlying MediaFile.
     */
    public void getOriginal(MyDjiUavMedia media) {
        File dir = new File(MyContants.DjiResDir.DJI_RES_DIR + "original");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // media.getName() is the createdTime_fileName string that getMyDjiMedias set.
        final File file = new File(dir.getAbsolutePath() + "/" + media.getName());
        if (file.exists()) {
            // The success report is posted through MyMainHandler instead of being called directly.
            // The downloader's own callbacks, by contrast, call onDownloadListener directly from
            // inside the SDK listener.
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onDownloadListener != null) {
                        onDownloadListener.onSuccess(file.getName());
                    }
                }
            });
            return;
        }
        getOriginal(media.getMediaFile());
    }

    /**
     * Deletes one file on the aircraft. When no media manager is available, the callback is never
     * called.
     */
    public void delMediaFile(MyDjiUavMedia media, final MyDjiCallback callback) {
        MediaManager mediaManager = getMediaManager();
        if (mediaManager != null) {
            List<MediaFile> mediaFiles = new ArrayList<>();
            mediaFiles.add(media.getMediaFile());
            mediaManager.deleteFiles(mediaFiles, new CommonCallbacks.CompletionCallbackWithTwoParam<List<MediaFile>, DJICameraError>() {
                @Override
                public void onSuccess(List<MediaFile> mediaFiles, DJICameraError djiCameraError) {
                    if (callback != null) {
                        // A non-empty file list in the SDK success callback is treated as failure.
                        // The SDK's error description is used when present, otherwise a fixed
                        // message.
                        if (mediaFiles != null && !mediaFiles.isEmpty()) {
                            callback.onFailure(djiCameraError != null ? djiCameraError.getDescription() : "删除失败");
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                }

                @Override
                public void onFailure(DJIError error) {
                    if (callback != null) {
                        callback.onFailure(error.getDescription());
                    }
                }
            });
        }
    }

    // 缩放
    public void initZoom(final InitZoomCallback initListener) {
        // Reads the zoom range and current position of the selected camera and reports them to the
        // listener in step units. Hybrid zoom is tried first, then optical, then digital, the same
        // order setZoomValue uses. With no camera or no zoom support, it reports not Supported.
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera == null) {
            if (initListener != null) {
                initListener.onFailure("not Supported");
            }
            return;
        }
        if (camera.isHybridZoomSupported()) {
            // A final copy of camera for use inside the anonymous callback.
            final Camera camera1 = camera;
            camera.getHybridZoomSpec(new CommonCallbacks.CompletionCallbackWith<HybridZoomSpec>() {
                @Override
                public void onSuccess(HybridZoomSpec hybridZoomSpec) {
                    // These shared fields are stored before the zero check, so a step of 0 still
                    // overwrites earlier calibration.
                    mFocalLengthSpec = hybridZoomSpec.getFocalLengthStep();
                    mFocalLengthMax = hybridZoomSpec.getMaxHybridFocalLength();
                    mFocalLengthMin = hybridZoomSpec.getMinHybridFocalLength();

                    // A step of 0 would cause integer division by zero below, so it is reported as
                    // not supported.
                    if (mFocalLengthSpec == 0) {
                        if (initListener != null) {
                            initListener.onFailure("not Supported");
                        }
                        return;
                    }

                    // The range is expressed in steps. For example, with a step of 10, a minimum
                    // of 240 and a maximum of 1200, max is 120 and min is 24, with any remainder
                    // dropped by integer division.
                    final int max = mFocalLengthMax / mFocalLengthSpec;
                    final int min = mFocalLengthMin / mFocalLengthSpec;

                    camera1.getHybridZoomFocalLength(new CommonCallbacks.CompletionCallbackWith<Integer>() {
                        @Override
                        public void onSuccess(Integer value) {
                            if (initListener != null) {
                                // The current focal length is divided by the step in the same way.
                                // A focal length of 290 with step 10 reports cur as 29.
                                initListener.onSuccess(max, min, value / mFocalLengthSpec);
                            }
                        }

                        @Override
                        public void onFailure(DJIError error) {
                            if (initListener != null) {
                                initListener.onFailure(error.getDescription());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(DJIError error) {
                    if (initListener != null) {
                        initListener.onFailure(error.getDescription());
                    }
                }
            });
        } else if (camera.isOpticalZoomSupported()) {
            final Camera camera1 = camera;
            camera.getOpticalZoomSpec(new CommonCallbacks.CompletionCallbackWith<OpticalZoomSpec>() {
                @Override
                public void onSuccess(OpticalZoomSpec opticalZoomSpec) {
                    // Same calibration as the hybrid branch, taken from the optical spec instead.
                    mFocalLengthSpec = opticalZoomSpec.getFocalLengthStep();
                    mFocalLengthMax = opticalZoomSpec.getMaxFocalLength();
                    mFocalLengthMin = opticalZoomSpec.getMinFocalLength();
                    if (mFocalLengthSpec == 0) {
                        if (initListener != null) {
                            initListener.onFailure("not Supported");
                        }
                        return;
                    }
                    final int max = mFocalLengthMax / mFocalLengthSpec;
                    final int min = mFocalLengthMin / mFocalLengthSpec;
                    camera1.getOpticalZoomFocalLength(new CommonCallbacks.CompletionCallbackWith<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            if (initListener != null) {
                                initListener.onSuccess(max, min, integer / mFocalLengthSpec);
                            }
                        }

                        @Override
                        public void onFailure(DJIError djiError) {
                            if (initListener != null) {
                                initListener.onFailure(djiError.getDescription());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(DJIError error) {
                    if (initListener != null) {
                        initListener.onFailure(error.getDescription());
                    }
                }
            });
        } else if (camera.isDigitalZoomSupported()) {
            // Digital zoom has no spec to read, so the fixed bounds in tenths are used. The
            // current factor is converted to tenths to match them.
            camera.getDigitalZoomFactor(new CommonCallbacks.CompletionCallbackWith<Float>() {
                @Override
                public void onSuccess(Float value) {
                    int max = mDigitalZoomFactorMax / mDigitalZoomFactorSpec;
                    int min = mDigitalZoomFactorMin / mDigitalZoomFactorSpec;
                    // The float factor is converted to tenths and truncated, so 1.5f becomes 15
                    // and 1.57f becomes 15.
                    int cur = (int) (value * 10);
                    if (initListener != null) {
                        initListener.onSuccess(max, min, cur / mDigitalZoomFactorSpec);
                    }
                }

                @Override
                public void onFailure(DJIError error) {
                    if (initListener != null) {
                        initListener.onFailure(error.getDescription());
                    }
                }
            });
        } else {
            if (initListener != null) {
                initListener.onFailure("not Supported");
            }
        }
    }

    /**
     * Sets a zoom position on the selected camera, using the same capability order as initZoom. A
     * value equal to the last one is ignored. Any continuous optical zoom is stopped before the
     * new value is sent.
     */
    public void setZoomValue(int value) {
        if (mZoomValue == value) {
            return;
        }
        mZoomValue = value;
        // Continuous zoom is stopped first so the continuous motion does not run alongside the
        // absolute focal-length request below.
        stopContinuousOpticalZoom();
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null) {
            if (camera.isHybridZoomSupported()) {
                // The focal length is the minimum plus value steps. For example, value 5 with step
                // 10 and minimum 240 requests 290. The calibration fields must already hold values
                // from initZoom.
                camera.setHybridZoomFocalLength(value * mFocalLengthSpec + mFocalLengthMin, new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (djiError == null) {
                            // After a successful zoom, focus is retargeted to the centre of the
                            // frame. Zoom errors are dropped silently.
                            MyDjiCameraManager.this.setFocusTarget(0.5f, 0.5f);
                        }
                    }
                });
            } else if (camera.isOpticalZoomSupported()) {
                camera.setOpticalZoomFocalLength(value * mFocalLengthSpec + mFocalLengthMin, new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (djiError == null) {
                            MyDjiCameraManager.this.setFocusTarget(0.5f, 0.5f);
                        }
                    }
                });
            } else if (camera.isDigitalZoomSupported()) {
                // The digital value is offset by the minimum, divided by the step and then by 10.
                // With the defaults (minimum 10, step 1), value 5 becomes 1.5f.
                camera.setDigitalZoomFactor((float) (value + mDigitalZoomFactorMin) / mDigitalZoomFactorSpec / 10f, new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (djiError == null) {
                            MyDjiCameraManager.this.setFocusTarget(0.5f, 0.5f);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets the focus point in the camera's normalised coordinates, where 0.5, 0.5 is the centre of
     * the frame. No completion callback is passed, so errors are not reported.
     */
    public void setFocusTarget(float x, float y) {
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null) {
            camera.setFocusTarget(new PointF(x, y), null);
        }
    }

    /**
     * Reports whether the selected camera supports optical zoom, which the continuous zoom methods
     * require. It returns false when no camera is connected.
     */
    public boolean isContinuousOpticalZoom() {
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null) {
            return camera.isOpticalZoomSupported();
        }
        return false;
    }

    /**
     * Starts zooming in or out at the fastest speed, and the zoom continues until
     * stopContinuousOpticalZoom is called. Cameras without optical zoom ignore the call.
     */
    public void startContinuousOpticalZoom(boolean isIn) {
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null && camera.isOpticalZoomSupported()) {
            camera.startContinuousOpticalZoom(isIn ? ZoomDirection.ZOOM_IN : ZoomDirection.ZOOM_OUT, ZoomSpeed.FASTEST, null);
        }
    }

    public void stopContinuousOpticalZoom() {
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null && camera.isOpticalZoomSupported()) {
            camera.stopContinuousOpticalZoom(null);
        }
    }

    /**
     * Acts only when a thermal camera exists. Without one, the listener is never called.
     */
    public void setDisplayMode(SettingsDefinitions.DisplayMode displayMode, final MyDjiCallback listener) {
        if (isThermalCamera()) {
            getThermalCamera().setDisplayMode(displayMode, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (listener != null) {
                        if (djiError == null) {
                            listener.onSuccess(null);
                        } else {
                            listener.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the thermal camera's display mode. It does nothing, and calls no listener, when there
     * is no thermal camera.
     */
    public void getDisplayMode(final MyDjiCallback<SettingsDefinitions.DisplayMode> listener) {
        if (isThermalCamera()) {
            getThermalCamera().getDisplayMode(new CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.DisplayMode>() {
                @Override
                public void onSuccess(SettingsDefinitions.DisplayMode displayMode) {
                    if (listener != null) {
                        listener.onSuccess(displayMode);
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (listener != null) {
                        listener.onFailure(djiError.getDescription());
                    }
                }
            });
        }
    }

    /**
     * Sets the thermal camera's MSX level and passes the result to the listener. The level is
     * handed to the SDK unchanged. Without a thermal camera, nothing happens.
     */
    public void setMSXLevel(int level, final MyDjiCallback listener) {
        if (isThermalCamera()) {
            getThermalCamera().setMSXLevel(level, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (listener != null) {
                        if (djiError == null) {
                            listener.onSuccess(null);
                        } else {
                            listener.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the thermal camera's MSX level. The listener is called only when a thermal camera
     * exists.
     */
    public void getMSXLevel(final MyDjiCallback<Integer> listener) {
        if (isThermalCamera()) {
            getThermalCamera().getMSXLevel(new CommonCallbacks.CompletionCallbackWith<Integer>() {
                @Override
                public void onSuccess(Integer level) {
                    if (listener != null) {
                        listener.onSuccess(level);
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (listener != null) {
                        listener.onFailure(djiError.getDescription());
                    }
                }
            });
        }
    }

    public boolean isLens() {
        return isLens;
    }

    public boolean isLensWide() {
        return isLensWide;
    }

    public boolean isLensZoom() {
        return isLensZoom;
    }

    public boolean isLensThermal() {
        return isLensThermal;
    }

    /**
     * Returns the lens list of the selected camera, or null when no camera is connected. The three
     * lens finders below build on it.
     */
    private List<Lens> getLenses() {
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null) {
            return camera.getLenses();
        }
        return null;
    }

    /**
     * Each finder returns the first lens of its type and re-reads the lens list on every call.
     * Null means no camera or no lens of that type.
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
     * Detects a multi-lens camera, records which lens types it has, and maps the current video
     * stream source to a lens code. The code is stored in lensType and passed to the listener.
     */
    public void initLens(final MyDjiCallback<Integer> initListener) {
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null && camera.isMultiLensCameraSupported()) {
            isLens = true;
            isLensWide = getLensForWide() != null;
            isLensZoom = getLensForZoom() != null;
            isLensThermal = getLensForThermal() != null;
            camera.getCameraVideoStreamSource(new CommonCallbacks.CompletionCallbackWith<CameraVideoStreamSource>() {
                @Override
                public void onSuccess(CameraVideoStreamSource source) {
                    // The default source is treated as the wide lens.
                    if (source == CameraVideoStreamSource.DEFAULT) {
                        lensType = LENS_TYPE_WIDE;
                        if (initListener != null) {
                            initListener.onSuccess(lensType);
                        }
                    } else if (source == CameraVideoStreamSource.WIDE) {
                        lensType = LENS_TYPE_WIDE;
                        if (initListener != null) {
                            initListener.onSuccess(lensType);
                        }
                    } else if (source == CameraVideoStreamSource.ZOOM) {
                        lensType = LENS_TYPE_ZOOM;
                        if (initListener != null) {
                            initListener.onSuccess(lensType);
                        }
                    } else if (source == CameraVideoStreamSource.INFRARED_THERMAL) {
                        // For the thermal stream, the display mode separates SPLIT from THERMAL.
                        // This lookup assumes a thermal lens is present. A stream source outside
                        // these four cases calls neither success nor failure.
                        getLensForThermal().getDisplayMode(new CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.DisplayMode>() {
                            @Override
                            public void onSuccess(SettingsDefinitions.DisplayMode displayMode) {
                                // Picture-in-picture display means the split view, and every other
                                // display mode counts as thermal only.
                                lensType = SettingsDefinitions.DisplayMode.PIP == displayMode ? LENS_TYPE_SPLIT : LENS_TYPE_THERMAL;
                                if (initListener != null) {
                                    initListener.onSuccess(lensType);
                                }
                            }

                            @Override
                            public void onFailure(DJIError djiError) {
                                if (initListener != null) {
                                    initListener.onFailure(djiError.getDescription());
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(DJIError error) {
                    if (initListener != null) {
                        initListener.onFailure(error.getDescription());
                    }
                }
            });
        } else {
            // A missing or single-lens camera clears all lens flags and reports failure. lensType
            // keeps its previous value.
            isLens = false;
            isLensWide = false;
            isLensZoom = false;
            isLensThermal = false;
            if (initListener != null) {
                initListener.onFailure("initLens failure");
            }
        }
    }

    /**
     * Works like initZoom but on the zoom lens of a multi-lens camera. It writes to the same
     * shared calibration fields, so it replaces any values initZoom stored. Call it before
     * setZoomValueForLens.
     */
    public void initLensZoom(final InitZoomCallback initListener) {
        final Lens lens = getLensForZoom();
        if (lens == null) {
            if (initListener != null) {
                initListener.onFailure("not Supported");
            }
            return;
        }
        if (lens.isHybridZoomSupported()) {
            lens.getHybridZoomSpec(new CommonCallbacks.CompletionCallbackWith<HybridZoomSpec>() {
                @Override
                public void onSuccess(HybridZoomSpec hybridZoomSpec) {
                    mFocalLengthSpec = hybridZoomSpec.getFocalLengthStep();
                    mFocalLengthMax = hybridZoomSpec.getMaxHybridFocalLength();
                    mFocalLengthMin = hybridZoomSpec.getMinHybridFocalLength();

                    if (mFocalLengthSpec == 0) {
                        if (initListener != null) {
                            initListener.onFailure("not Supported");
                        }
                        return;
                    }

                    final int max = mFocalLengthMax / mFocalLengthSpec;
                    final int min = mFocalLengthMin / mFocalLengthSpec;

                    lens.getHybridZoomFocalLength(new CommonCallbacks.CompletionCallbackWith<Integer>() {
                        @Override
                        public void onSuccess(Integer value) {
                            if (initListener != null) {
                                initListener.onSuccess(max, min, value / mFocalLengthSpec);
                            }
                        }

                        @Override
                        public void onFailure(DJIError error) {
                            if (initListener != null) {
                                initListener.onFailure(error.getDescription());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(DJIError error) {
                    if (initListener != null) {
                        initListener.onFailure(error.getDescription());
                    }
                }
            });
        } else if (lens.isOpticalZoomSupported()) {
            lens.getOpticalZoomSpec(new CommonCallbacks.CompletionCallbackWith<OpticalZoomSpec>() {
                @Override
                public void onSuccess(OpticalZoomSpec zoomSpec) {
                    mFocalLengthSpec = zoomSpec.getFocalLengthStep();
                    mFocalLengthMax = zoomSpec.getMaxFocalLength();
                    mFocalLengthMin = zoomSpec.getMinFocalLength();
                    if (mFocalLengthSpec == 0) {
                        if (initListener != null) {
                            initListener.onFailure("not Supported");
                        }
                        return;
                    }
                    final int max = mFocalLengthMax / mFocalLengthSpec;
                    final int min = mFocalLengthMin / mFocalLengthSpec;
                    lens.getOpticalZoomFocalLength(new CommonCallbacks.CompletionCallbackWith<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            if (initListener != null) {
                                initListener.onSuccess(max, min, integer / mFocalLengthSpec);
                            }
                        }

                        @Override
                        public void onFailure(DJIError djiError) {
                            if (initListener != null) {
                                initListener.onFailure(djiError.getDescription());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(DJIError error) {
                    if (initListener != null) {
                        initListener.onFailure(error.getDescription());
                    }
                }
            });
        } else if (lens.isDigitalZoomSupported()) {
            lens.getDigitalZoomFactor(new CommonCallbacks.CompletionCallbackWith<Float>() {
                @Override
                public void onSuccess(Float value) {
                    // The digital branch uses the same fixed tenths bounds as initZoom. The lens's
                    // current factor is converted to tenths the same way.
                    int max = mDigitalZoomFactorMax / mDigitalZoomFactorSpec;
                    int min = mDigitalZoomFactorMin / mDigitalZoomFactorSpec;
                    int cur = (int) (value * 10);
                    if (initListener != null) {
                        initListener.onSuccess(max, min, cur / mDigitalZoomFactorSpec);
                    }
                }

                @Override
                public void onFailure(DJIError error) {
                    if (initListener != null) {
                        initListener.onFailure(error.getDescription());
                    }
                }
            });
        } else {
            if (initListener != null) {
                initListener.onFailure("not Supported");
            }
        }
    }

    /**
     * Sets a fixed video format of 1280x720 at 24 fps on the given lens. Errors are shown as a
     * toast. A null lens does nothing.
     */
    private void setResolutionAndFrameRate(Lens lens) {
        if (lens != null) {
            lens.setVideoResolutionAndFrameRate(
                    new ResolutionAndFrameRate(SettingsDefinitions.VideoResolution.RESOLUTION_1280x720, SettingsDefinitions.VideoFrameRate.FRAME_RATE_24_FPS),
                    new CommonCallbacks.CompletionCallback() {
                        @Override
                        public void onResult(DJIError djiError) {
                            if (djiError != null) {
                                MyToastHelper.warning(djiError.getDescription());
                            }
                        }
                    });
        }
    }

    /**
     * Reads the video standard, then the resolution and frame rate, and shows all three together
     * in one info toast. The second read starts only after the first succeeds.
     */
    private void getVideoStandardAndResolutionAndFrameRate(final Lens lens) {
        if (lens != null) {
            lens.getVideoStandard(new CommonCallbacks.CompletionCallbackWith<SettingsDefinitions.VideoStandard>() {
                @Override
                public void onSuccess(final SettingsDefinitions.VideoStandard videoStandard) {
                    lens.getVideoResolutionAndFrameRate(new CommonCallbacks.CompletionCallbackWith<ResolutionAndFrameRate>() {
                        @Override
                        public void onSuccess(ResolutionAndFrameRate resolutionAndFrameRate) {
                            // The names are joined with commas, and 5000 is passed to the toast
                            // helper as its duration argument.
                            MyToastHelper.info(videoStandard.name()
                                    + " , " + resolutionAndFrameRate.getResolution().name()
                                    + " , " + resolutionAndFrameRate.getFrameRate().name(), 5000);
                        }

                        @Override
                        public void onFailure(DJIError djiError) {
                            if (djiError != null) {
                                MyToastHelper.warning(djiError.getDescription());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (djiError != null) {
                        MyToastHelper.warning(djiError.getDescription());
                    }
                }
            });
        }
    }

    /**
     * Switches the video stream to the lens matching the lens code. On success, it stores the
     * code, informs the listener and sets the thermal display mode the code needs. It does
     * nothing, and never calls the listener, on a single-lens camera or when no camera is
     * connected.
     */
    public void setLensType(final int type, final MyDjiCallback<Integer> listener) {
        Camera camera;
        if (isThermalCamera()) {
            camera = getThermalCamera();
        } else {
            camera = getCamera();
        }
        if (camera != null && camera.isMultiLensCameraSupported()) {
            CameraVideoStreamSource cameraVideoStreamSource = null;
            // THERMAL and SPLIT both select the thermal stream. They differ only in the display
            // mode set after the switch succeeds.
            if (type == LENS_TYPE_WIDE) {
                cameraVideoStreamSource = CameraVideoStreamSource.WIDE;
            } else if (type == LENS_TYPE_ZOOM) {
                cameraVideoStreamSource = CameraVideoStreamSource.ZOOM;
            } else if (type == LENS_TYPE_THERMAL) {
                cameraVideoStreamSource = CameraVideoStreamSource.INFRARED_THERMAL;
            } else if (type == LENS_TYPE_SPLIT) {
                cameraVideoStreamSource = CameraVideoStreamSource.INFRARED_THERMAL;
            }
            camera.setCameraVideoStreamSource(cameraVideoStreamSource, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError == null) {
                        // The listener is told about success before the display mode is changed.
                        // The display mode calls pass null callbacks, so their errors never reach
                        // the caller.
                        lensType = type;
                        if (listener != null) {
                            listener.onSuccess(lensType);
                        }
                        if (type == LENS_TYPE_THERMAL) {
                            getLensForThermal().setDisplayMode(SettingsDefinitions.DisplayMode.THERMAL_ONLY, null);
                        }
                        // The split view turns on picture-in-picture and places the two images
                        // side by side on the thermal lens.
                        if (type == LENS_TYPE_SPLIT) {
                            Lens lens = getLensForThermal();
                            lens.setDisplayMode(SettingsDefinitions.DisplayMode.PIP, null);
                            lens.setPIPPosition(SettingsDefinitions.PIPPosition.SIDE_BY_SIDE, null);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the zoom lens position with the same formula and capability order as setZoomValue. It
     * shares mZoomValue with that method, so after setting 5 through either method, a request for
     * 5 through the other is skipped.
     */
    public void setZoomValueForLens(int value) {
        if (mZoomValue == value) {
            return;
        }
        mZoomValue = value;
        // Continuous zoom on the zoom lens is stopped first so it does not run alongside the new
        // focal length.
        stopContinuousOpticalZoomForLens();
        Lens lens = getLensForZoom();
        if (lens != null) {
            if (lens.isHybridZoomSupported()) {
                lens.setHybridZoomFocalLength(value * mFocalLengthSpec + mFocalLengthMin, new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (djiError == null) {
                            setFocusTargetForLens(0.5f, 0.5f);
                        }
                    }
                });
            } else if (lens.isOpticalZoomSupported()) {
                lens.setOpticalZoomFocalLength(value * mFocalLengthSpec + mFocalLengthMin, new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (djiError == null) {
                            setFocusTargetForLens(0.5f, 0.5f);
                        }
                    }
                });
            } else if (lens.isDigitalZoomSupported()) {
                lens.setDigitalZoomFactor((float) (value + mDigitalZoomFactorMin) / mDigitalZoomFactorSpec / 10f, new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (djiError == null) {
                            setFocusTargetForLens(0.5f, 0.5f);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets the focus point on the zoom lens, not on the camera. Its result is ignored.
     */
    public void setFocusTargetForLens(float x, float y) {
        Lens lens = getLensForZoom();
        if (lens != null) {
            lens.setFocusTarget(new PointF(x, y), new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {

                }
            });
        }
    }

    /**
     * Starts continuous zoom on the zoom lens at the fastest speed. The lens's optical zoom
     * support is not checked first, and the result is ignored.
     */
    public void startContinuousOpticalZoomForLens(boolean isIn) {
        Lens lens = getLensForZoom();
        if (lens != null) {
            lens.startContinuousOpticalZoom(isIn ? ZoomDirection.ZOOM_IN : ZoomDirection.ZOOM_OUT, ZoomSpeed.FASTEST, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {

                }
            });
        }
    }

    /**
     * Stops continuous zoom on the zoom lens and ignores the result. setZoomValueForLens calls it
     * before every new value.
     */
    public void stopContinuousOpticalZoomForLens() {
        Lens lens = getLensForZoom();
        if (lens != null) {
            lens.stopContinuousOpticalZoom(new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {

                }
            });
        }
    }

    // 初始化缩放回调接口
    public interface InitZoomCallback {

        /**
         * max, min and cur are in the step units computed by the zoom init methods. For digital
         * zoom, they are tenths of the zoom factor, so 10 to 20 covers 1.0x to 2.0x.
         */
        void onSuccess(int max, int min, int cur);

        void onFailure(String err);
    }

    /**
     * name is the createdTime_fileName string of the media, and progress is a percentage computed
     * from the bytes received.
     */
    public interface OnDownloadListener {

        void onSuccess(String name);

        void onFailure(String name, String err);

        void onProgress(String name, int progress);
    }

}
