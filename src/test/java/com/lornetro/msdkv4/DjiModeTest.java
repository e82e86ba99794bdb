package com.lornetro.msdkv4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.entity.BitrateMode;
import com.lornetro.common.entity.PlanLineDataPB.PlanLineData;
import com.lornetro.common.entity.PlanLineDataPB.PointData;
import com.lornetro.common.entity.TaskMode;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.TelemetryInfo;
import com.lornetro.common.entity.Template;
import com.lornetro.common.entity.User;
import com.lornetro.common.router.IDjiAvoidanceService;
import com.lornetro.common.event.TemplateEvent;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.common.ui.ScreensTestSupport;
import com.lornetro.common.ui.main.DjiModeFragment;
import com.lornetro.common.ui.main.MainActivity;
import com.lornetro.common.ui.record.RecordResActivity;
import com.lornetro.msdkv4.dji.MyDjiAvoidanceManager;
import com.lornetro.msdkv4.entity.UavMedia;
import com.lornetro.msdkv4.ui.fly.FlyDjiBiuActivity;
import com.lornetro.msdkv4.ui.fly.FlyDjiTaskActivity;
import com.lornetro.msdkv4.ui.record.RecordResUavAdapter;
import com.lornetro.msdkv4.ui.view.MyFPVWidget;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyEventBus;
import com.zhouyou.view.seekbar.SignSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Predicate;

import dji.common.camera.SettingsDefinitions;
import dji.common.error.DJIError;
import dji.common.flightcontroller.FlightMode;
import dji.common.flightcontroller.LocationCoordinate3D;
import dji.common.model.LocationCoordinate2D;
import dji.common.product.Model;
import dji.common.util.CommonCallbacks;
import dji.sdk.camera.Camera;
import dji.sdk.media.DownloadListener;
import dji.sdk.media.MediaFile;
import dji.sdk.products.Aircraft;
import dji.sdk.sdkmanager.DJISDKManager;
import stubs.platform.PlatformUdpServer;

/**
 * The DJI flight jobs from the main screen, the pilot logged in and the plain aircraft connected
 * through the SDK's product-connect callback behind the refused registration: the task tile starts
 * a task (without an aircraft it refuses); on the task screen the relay, live video and bitrate, templates
 * and point flights, gimbal, camera, laser target, avoidance, home point and return height; the biu tile's
 * recorded route; the aircraft's media tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DjiModeTest extends ScreensTestSupport {
    private static final double LAT = 48.2, LNG = 16.37;
    private final Application app = RuntimeEnvironment.getApplication();
    private Aircraft aircraft;
    private PlatformUdpServer platform;

    /** The screens end first (the task screen's onDestroy stops its relay and its video), then the platform and the aircraft. */
    @After
    public void disconnect() {
        ScreenTests.closeScreens();
        if (platform != null) {
            platform.close();
        }
        if (aircraft != null) {
            DJISDKManager.getInstance().connectProduct(null);
        }
    }

    /** The platform's UDP server, the port that the backend stand-in hands out for tasks. */
    private PlatformUdpServer platform() throws SocketException {
        platform = new PlatformUdpServer();
        backend.boxUdpPort = platform.getPort();
        return platform;
    }

    /** ARouter keeps the application of the first test that initialised it in this sandbox. */
    private void routeFromThisApplication() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    /**
     * The app started (its Application, as a debug build on the backend stand-in), the pilot logged
     * in, the main screen in CUSTOM task mode, the plain aircraft connected and signed in to DJI.
     */
    private DjiModeFragment mainWithAircraft() throws Exception {
        ScreenTests.debugSettingsOn(backend);
        ScreenTests.startApplication(Config.DEBUG);
        ScreenTests.login(BackendServer.SEED_PILOT_PHONE);
        CommonCache.setTaskMode(TaskMode.CUSTOM);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        routeFromThisApplication();
        MainActivity main = ScreenTests.build(MainActivity.class, null).setup().get();
        aircraft = new Aircraft(Model.PHANTOM_4_PRO_V2, "UAV0001");
        aircraft.getFlightController().setLocation(new LocationCoordinate3D(LAT, LNG, 0), FlightMode.GPS_ATTI);
        DJISDKManager.getInstance().connectProduct(aircraft);
        DjiModeFragment mode = (DjiModeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout2);
        await(() -> "Phantom 4 Pro V2".contentEquals(((TextView) mode.getView().findViewById(R.id.deviceTv)).getText()));
        // the first tap signs in to the DJI account
        mode.getView().findViewById(R.id.taskImv).performClick();
        return mode;
    }

    /** The task tile, named, starts a task on the backend and opens the task screen. */
    private FlyDjiTaskActivity startTask(DjiModeFragment mode) throws Exception {
        mode.getView().findViewById(R.id.taskImv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) list(dialog.findViewById(com.yz.base.R.id.frameLayout)).getChildAt(0).findViewById(R.id.contentEt)).setText("Bridge");
        dialog.findViewById(com.yz.base.R.id.rightTv).performClick();
        return started(FlyDjiTaskActivity.class);
    }

    /** Opens the screen of the type that the router started (the main screen's permission requests start their own). */
    private <T extends Activity> T started(Class<T> type) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && type.getName().equals(started[0].getComponent().getClassName()));
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return open(type, started[0]);
    }

    /** The visible map markers at a latitude (the aircraft, its gimbal, home and start). */
    private static long markersAt(Activity screen, double lat) {
        MapView map = find(screen.getWindow().getDecorView(), MapView.class);
        return map.getOverlays().stream().filter(o -> o instanceof Marker && ((Marker) o).getAlpha() == 1
                && Math.abs(((Marker) o).getPosition().getLatitude() - lat) < 1e-6).count();
    }

    @Test
    public void taskTileStartsATaskOnTheConnectedAircraft() throws Exception {
        PlatformUdpServer platform = platform();
        FlyDjiTaskActivity screen = startTask(mainWithAircraft());
        JsonObject task = backend.table("tasks").get(backend.table("tasks").size() - 1);
        assertEquals("Bridge", task.get("taskName").getAsString());
        assertEquals("UAV0001", task.get("uavNum").getAsString());

        await(() -> markersAt(screen, LAT) > 0);
        assertTrue(markersAt(screen, LAT) > 0);
        // the first packets may leave before the relay has the aircraft's position and RTK state
        TelemetryDataPB.TelemetryData data = telemetry(platform, d -> d.getLat() != 0 && d.getRtkLat() != 0);
        assertEquals("UAV0001", data.getUavSn());
        assertEquals(LAT, data.getLat(), 1e-6);
        // the RTK position (the plain aircraft's own) is relayed as both coordinates
        assertEquals(LAT, data.getRtkLat(), 1e-6);
        assertEquals(LNG, data.getRtkLng(), 1e-6);

        // once the picture's surface is there, the feed's frames go through the app's
        // encoder (the JVM has no MediaCodec: Robolectric's runs the encoder below) to the platform
        List<Integer> bitrates = new CopyOnWriteArrayList<>();
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(640 * 360 * 3 / 2, 64, avcEncoder(bitrates)));
        find(screen.getWindow().getDecorView(), MyFPVWidget.class).onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        assertNotNull(platform.poll(0x2, 10000));
        // a new bitrate rebuilds the encoder at its rate
        screen.findViewById(R.id.settingsFlyBtn).performClick();
        screen.findViewById(R.id.bitrateLayout).performClick();
        pickInPopup(0);
        assertEquals(Arrays.asList(bitrates.get(0), BitrateMode.LD.getBitrate()), bitrates);
        screen.finish();
    }

    /**
     * Keeps the bitrate of each configuration and answers each frame with a key frame's SPS, PPS
     * and slice header. Robolectric's codec answers every buffer queued, also the empty ones the
     * app's encoder queues while no frame waits: those take a frame's time.
     */
    private static ShadowMediaCodec.CodecConfig.Codec avcEncoder(List<Integer> bitrates) {
        return new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                bitrates.add(format.getInteger(MediaFormat.KEY_BIT_RATE));
            }

            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                if (!in.hasRemaining()) {
                    LockSupport.parkNanos(TimeUnit.SECONDS.toNanos(1) / 30);
                    return;
                }
                out.put(new byte[]{0, 0, 0, 1, 0x67, 0x42, 0, 0x1E, 0, 0, 0, 1, 0x68, (byte) 0xCE, 0x38, (byte) 0x80, 0, 0, 0, 1, 0x65, (byte) 0x88});
            }
        };
    }

    /** The next telemetry that the relay sends (one a second) and that matches. */
    private static TelemetryDataPB.TelemetryData telemetry(PlatformUdpServer platform, Predicate<TelemetryDataPB.TelemetryData> matches) throws Exception {
        for (int i = 0; i < 10; i++) {
            byte[] packet = platform.poll(-87, 10000);
            assertNotNull(packet);
            TelemetryDataPB.TelemetryData data = TelemetryDataPB.TelemetryData.parseFrom(Arrays.copyOfRange(packet, 2, packet.length));
            if (matches.test(data)) {
                return data;
            }
        }
        throw new AssertionError("no such telemetry");
    }

    /** Sends the platform's instruction and asserts the relay answered it done (1). */
    private static void instruct(PlatformUdpServer platform, int action, byte[] args) throws Exception {
        platform.sendInstruct(0xD1, action, args);
        byte[] res = platform.poll(0xD1 - 256, 10000);
        assertNotNull(res);
        assertEquals(1, res[3]);
    }

    @Test
    public void connectedAircraftAndCameraAreRegistered() throws Exception {
        mainWithAircraft();
        await(() -> !backend.table("devices").isEmpty() && !backend.table("payloads").isEmpty());
        assertEquals("UAV0001", backend.table("devices").get(0).get("msn").getAsString());
        assertEquals("Phantom 4 Pro V2", backend.table("devices").get(0).get("modelName").getAsString());
        assertEquals("UAV0001-CAM", backend.table("payloads").get(0).get("deviceSn").getAsString());
        assertEquals("UAV0001", backend.table("payloads").get(0).get("uavSn").getAsString());
    }

    @Test
    public void platformTakesOffAndATemplateIsFlownPausedAndStopped() throws Exception {
        PlatformUdpServer platform = platform();
        FlyDjiTaskActivity screen = startTask(mainWithAircraft());
        await(() -> markersAt(screen, LAT) > 0);
        long before = markersAt(screen, LAT);
        screen.findViewById(R.id.remoteControlFlyBtn).performClick();
        instruct(platform, 0x11, new byte[0]);
        // home and start point join the aircraft on the map
        await(() -> markersAt(screen, LAT) > before);
        assertTrue(markersAt(screen, LAT) > before);
        instruct(platform, 0x12, new byte[0]);
        assertEquals(18, telemetry(platform, d -> d.getFlightMode() == 15).getSatelliteCount());

        Template template = new Template();
        PlanLineData route = PlanLineData.newBuilder().setFinishedAction(1).setLoseAction(0).setAutoSpeed(5)
                .addPoints(PointData.newBuilder().setLat(LAT + 0.001).setLng(LNG).setHeight(50).setSpeed(5))
                .addPoints(PointData.newBuilder().setLat(LAT + 0.002).setLng(LNG).setHeight(50).setSpeed(5))
                .addPoints(PointData.newBuilder().setLat(LAT + 0.003).setLng(LNG).setHeight(50).setSpeed(5)).build();
        template.setPbBase64(MyBase64.encode(route.toByteArray()));
        MyEventBus.post(new TemplateEvent(template));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.startBtn) != null);
        assertEquals("航线开始", click(ShadowDialog.getLatestDialog().findViewById(R.id.startBtn)));
        View missionControls = screen.findViewById(R.id.missionControlLayout);
        await(() -> missionControls.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, missionControls.getVisibility());
        assertEquals(1, backend.table("planlines").size());

        View pause = screen.findViewById(R.id.missionPauseFlyBtn);
        assertEquals("航线暂停", click(pause));
        TextView pauseName = pause.findViewById(R.id.nameTv);
        await(() -> StringUtils.getString(R.string.yusky_resume).contentEquals(pauseName.getText()));
        assertEquals(StringUtils.getString(R.string.yusky_resume), pauseName.getText().toString());
        screen.findViewById(R.id.missionStopFlyBtn).performClick();
        assertEquals("航线结束", click(ShadowDialog.getLatestDialog().findViewById(com.yz.base.R.id.rightTv)));
        await(() -> missionControls.getVisibility() == View.GONE);
        assertEquals(View.GONE, missionControls.getVisibility());

        // a second route flown on the task (its take-off point, where the aircraft never goes,
        // tells it apart) is the one the task's map draws when the task opens again
        double takeOff = LAT + 0.009;
        template.setPbBase64(MyBase64.encode(route.toBuilder().setTakeOffPoint(PointData.newBuilder().setLat(takeOff).setLng(LNG)).build().toByteArray()));
        MyEventBus.post(new TemplateEvent(template));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.startBtn) != null);
        assertEquals("航线开始", click(ShadowDialog.getLatestDialog().findViewById(R.id.startBtn)));
        await(() -> backend.table("planlines").size() == 2);
        screen.finish();
        FlyDjiTaskActivity again = open(FlyDjiTaskActivity.class, new Intent(screen.getIntent()));
        await(() -> markersAt(again, takeOff) > 0);
        assertTrue(markersAt(again, takeOff) > 0);
        again.finish();
    }

    /** A second point flight from the platform replaces the first: one steering loop, toward the new target. */
    @Test
    public void aSecondPointFlightReplacesTheFirst() throws Exception {
        PlatformUdpServer platform = platform();
        FlyDjiTaskActivity screen = startTask(mainWithAircraft());
        aircraft.getFlightController().setLocation(new LocationCoordinate3D(LAT, LNG, 50), FlightMode.GPS_ATTI);
        screen.findViewById(R.id.remoteControlFlyBtn).performClick();
        TelemetryInfo info = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "mTasker"), "mTelemetryInfo");
        await(() -> info.getUlt() >= 20);
        // about 740 m east, then about 74 m west
        instruct(platform, 0x39, ByteBuffer.allocate(24).putDouble(LNG + 0.01).putDouble(LAT).putFloat(50).putFloat(5).array());
        await(() -> info.getTargetDistance() > 500);
        instruct(platform, 0x39, ByteBuffer.allocate(24).putDouble(LNG - 0.001).putDouble(LAT).putFloat(50).putFloat(5).array());
        await(() -> info.getTargetDistance() > 0 && info.getTargetDistance() < 100);
        // at the first target, a steering loop still flying to it would end the point flight
        aircraft.getFlightController().setLocation(new LocationCoordinate3D(LAT, LNG + 0.01, 50), FlightMode.GPS_ATTI);
        Thread.sleep(1000);
        assertTrue(info.getTargetDistance() > 700);
    }

    @Test
    public void gimbalPresetAndCameraShotReachTheAircraft() throws Exception {
        PlatformUdpServer platform = platform();
        FlyDjiTaskActivity screen = startTask(mainWithAircraft());
        screen.findViewById(R.id.gimbalBackFlyBtn).performClick();
        // the preset grid takes taps (a touch listener), -90° is the third
        RecyclerView presets = list(shadowOf(app).getLatestPopupWindow().getContentView());
        View preset = presets.getChildAt(2);
        float x = preset.getLeft() + preset.getWidth() / 2f, y = preset.getTop() + preset.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        presets.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        presets.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TextView pitch = screen.findViewById(R.id.gimbalPitchTv);
        await(() -> pitch.getText().toString().endsWith("-90.0"));
        assertEquals(StringUtils.getString(R.string.yusky_gimbal_pitch) + " : -90.0", pitch.getText().toString());

        // with locating on, a tap on the picture draws the laser target, below the aircraft, on the map
        aircraft.getFlightController().setLocation(new LocationCoordinate3D(LAT, LNG, 50), FlightMode.GPS_ATTI);
        // the camera's state reaches the task a second after it opened (its zoom in the telemetry)
        telemetry(platform, d -> d.getZoomfactor() != 0);
        find(screen.findViewById(R.id.frameLayout4), CompoundButton.class).performClick();
        View focal = screen.findViewById(R.id.flyDjiVideoMap).findViewById(R.id.focalView);
        await(() -> focal.getWidth() > 0);
        long before = markersAt(screen, LAT);
        focal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, focal.getWidth() / 2f, focal.getHeight() / 2f, 0));
        await(() -> markersAt(screen, LAT) > before);
        assertTrue(markersAt(screen, LAT) > before);

        // the avoidance toggle shows and switches the aircraft's avoidance
        View avoidance = screen.findViewById(R.id.collisionAvoidanceFlyBtn);
        assertEquals(View.VISIBLE, avoidance.getVisibility());
        avoidance.performClick();
        boolean[] enabled = new boolean[1];
        aircraft.getFlightController().getFlightAssistant().getCollisionAvoidanceEnabled(new CommonCallbacks.CompletionCallbackWith<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                enabled[0] = value;
            }

            @Override
            public void onFailure(DJIError error) {
            }
        });
        assertTrue(enabled[0]);

        View compass = screen.findViewById(R.id.compassWidget);
        int shown = compass.getVisibility();
        screen.findViewById(R.id.compassFlyBtn).performClick();
        assertTrue(compass.getVisibility() != shown);

        screen.findViewById(R.id.remoteControlFlyBtn).performClick();
        instruct(platform, 0x23, new byte[0]);
        Camera camera = aircraft.getCameraWithComponentIndex(0);
        assertEquals(1, camera.getPhotos());
        // the platform's zoom back (level 0) sets the digital zoom to 1x
        instruct(platform, 0x0F, new byte[0]);
        float[] factor = new float[1];
        camera.getDigitalZoomFactor(new CommonCallbacks.CompletionCallbackWith<Float>() {
            @Override
            public void onSuccess(Float value) {
                factor[0] = value;
            }

            @Override
            public void onFailure(DJIError error) {
            }
        });
        assertEquals(1f, factor[0], 0);

        // with auto-upload and auto-shoot on, the next photo reaches the platform whole
        screen.findViewById(R.id.settingsFlyBtn).performClick();
        ((EditText) screen.findViewById(R.id.shootIntervalEt)).setText("5");
        View autoShoot = screen.findViewById(R.id.autoShootLayout).findViewById(R.id.switchButton);
        assertEquals(View.VISIBLE, autoShoot.getVisibility());
        screen.findViewById(R.id.autoUploadLayout).findViewById(R.id.switchButton).performClick();
        autoShoot.performClick();
        byte[] received = platform.pollFile(20000);
        autoShoot.performClick();
        assertArrayEquals(data(kept(camera).get(1)), received);

        // the aircraft's media tab lists the photos (after a date row), previews and deletes them
        RecordResActivity media = open(RecordResActivity.class, new Intent().putExtra("task", screen.getIntent().getSerializableExtra("task")));
        screen.finish();
        await(() -> media.getSupportFragmentManager().findFragmentByTag("f0") != null);
        RecyclerView rows = list(media.getSupportFragmentManager().findFragmentByTag("f0").getView());
        int photos = camera.getPhotos();
        await(() -> rows.getAdapter().getItemCount() == photos + 1);
        assertEquals(photos + 1, rows.getAdapter().getItemCount());
        UavMedia first = (UavMedia) ((RecordResUavAdapter) rows.getAdapter()).getData().get(1);
        await(() -> first.getPreview() != null && first.getPreview().exists());
        assertEquals(64, BitmapFactory.decodeFile(first.getPreview().getPath()).getWidth());
        list(rows).getChildAt(1).findViewById(R.id.record_res_item_ImageView_pic).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(com.yz.base.R.id.rightTv).performClick();
        await(() -> rows.getAdapter().getItemCount() == photos);
        assertEquals(photos, rows.getAdapter().getItemCount());
        assertEquals(photos - 1, kept(camera).size());
        assertFalse(first.getPreview().exists());
        media.finish();
    }

    /** The files the camera keeps on its SD card. */
    private static List<MediaFile> kept(Camera camera) throws InterruptedException {
        CountDownLatch refreshed = new CountDownLatch(1);
        camera.getMediaManager().refreshFileListOfStorageLocation(SettingsDefinitions.StorageLocation.SDCARD, e -> refreshed.countDown());
        assertTrue(refreshed.await(5, TimeUnit.SECONDS));
        return camera.getMediaManager().getSDCardFileListSnapshot();
    }

    /** The data the camera keeps for its file. */
    private static byte[] data(MediaFile file) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        file.fetchFileByteData(0, new DownloadListener<String>() {
            @Override public void onStart() { }
            @Override public void onRateUpdate(long total, long current, long perSize) { }
            @Override public void onRealtimeDataUpdate(byte[] bytes, long position, boolean last) {
                data.write(bytes, 0, bytes.length);
            }
            @Override public void onProgress(long total, long current) { }
            @Override public void onSuccess(String path) { }
            @Override public void onFailure(DJIError error) { }
        });
        return data.toByteArray();
    }

    @Test
    public void homePointAndReturnHeightAreSetOnTheAircraft() throws Exception {
        PlatformUdpServer platform = platform();
        // the screen opens on the start point (none on the ground), as a fresh install chooses
        CommonCache.setHomePointMode(0);
        FlyDjiTaskActivity screen = startTask(mainWithAircraft());
        double there = LAT + 0.002;
        aircraft.getFlightController().setLocation(new LocationCoordinate3D(there, LNG, 0), FlightMode.GPS_ATTI);
        await(() -> markersAt(screen, there) > 0);
        long before = markersAt(screen, there);
        screen.findViewById(R.id.settingsFlyBtn).performClick();
        assertEquals(StringUtils.getString(R.string.yusky_gohome_point_save_success), click(screen.findViewById(R.id.point2RadioButton)));
        // the home point shows where the aircraft is
        await(() -> markersAt(screen, there) > before);
        assertTrue(markersAt(screen, there) > before);

        SignSeekBar height = screen.findViewById(R.id.heightSeekBar);
        assertEquals(100, height.getProgress());
        height.setProgress(300);
        int[] kept = new int[1];
        aircraft.getFlightController().getGoHomeHeightInMeters(new CommonCallbacks.CompletionCallbackWith<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                kept[0] = value;
            }

            @Override
            public void onFailure(DJIError error) {
            }
        });
        assertEquals(300, kept[0]);
        screen.finish();
    }

    /** Opening the home-point settings sets nothing; choosing the phone's position without a fix of the phone (nor of the remote) leaves the home point as it was. */
    @Test
    public void homePointIsSetOnlyByAChosenPosition() throws Exception {
        platform();
        // the aircraft's own position was chosen last time
        CommonCache.setHomePointMode(1);
        FlyDjiTaskActivity screen = startTask(mainWithAircraft());
        screen.findViewById(R.id.settingsFlyBtn).performClick();
        assertTrue(((CompoundButton) screen.findViewById(R.id.point2RadioButton)).isChecked());
        CommonApplication.mPoint.setLat(0);
        CommonApplication.mPoint.setLng(0);
        CommonApplication.mRcPoint.setLat(0);
        CommonApplication.mRcPoint.setLng(0);
        screen.findViewById(R.id.point3RadioButton).performClick();
        // none was set on the ground (the SDK reports it as not a number)
        double[] home = new double[1];
        aircraft.getFlightController().getHomeLocation(new CommonCallbacks.CompletionCallbackWith<LocationCoordinate2D>() {
            @Override
            public void onSuccess(LocationCoordinate2D value) {
                home[0] = value.getLatitude();
            }

            @Override
            public void onFailure(DJIError error) {
            }
        });
        assertTrue(Double.isNaN(home[0]));
        screen.finish();
    }

    /** With a decimal comma (German), the aircraft's state still reaches the platform. */
    @Test
    public void aircraftIsRelayedWithADecimalComma() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            PlatformUdpServer platform = platform();
            FlyDjiTaskActivity screen = startTask(mainWithAircraft());
            assertEquals(LAT, telemetry(platform, d -> d.getLat() != 0).getLat(), 1e-6);
            screen.finish();
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void biuTileRecordsTheFlownRouteAsATemplate() throws Exception {
        JsonObject service = backend.table("services").get(0).deepCopy();
        service.addProperty("serviceShortName", "tagPoint");
        backend.table("services").add(service);
        DjiModeFragment mode = mainWithAircraft();
        await(() -> CommonApplication.mFunction.isBiuEnabled());
        mode.getView().findViewById(R.id.biuImv).performClick();
        FlyDjiBiuActivity screen = started(FlyDjiBiuActivity.class);
        await(() -> markersAt(screen, LAT) > 0);
        screen.findViewById(R.id.pointFlyBtn).performClick();
        aircraft.getFlightController().setLocation(new LocationCoordinate3D(LAT + 0.001, LNG, 30), FlightMode.GPS_ATTI);
        await(() -> markersAt(screen, LAT + 0.001) > 0);
        screen.findViewById(R.id.pointFlyBtn).performClick();
        ((EditText) screen.findViewById(R.id.nameEt)).setText("Gate route");
        assertEquals(StringUtils.getString(R.string.yusky_save_success), click(screen.findViewById(R.id.saveFlyBtn)));

        JsonObject saved = backend.table("templates").get(backend.table("templates").size() - 1);
        assertEquals("Gate route", saved.get("taskName").getAsString());
        PlanLineData route = PlanLineData.parseFrom(MyBase64.decode(saved.get("pbBase64").getAsString()));
        assertEquals(2, route.getPointsCount());
        assertEquals(LAT, route.getPoints(0).getLat(), 1e-6);
        assertEquals(LAT + 0.001, route.getPoints(1).getLat(), 1e-6);
        assertEquals(30, route.getPoints(1).getHeight(), 1e-3);

        // saved again, the same template is updated, not stored a second time
        int templates = backend.table("templates").size();
        ((EditText) screen.findViewById(R.id.nameEt)).setText("Gate route 2");
        assertEquals(StringUtils.getString(R.string.yusky_save_success), click(screen.findViewById(R.id.saveFlyBtn)));
        assertEquals(templates, backend.table("templates").size());
        assertEquals("Gate route 2", saved.get("taskName").getAsString());
        screen.finish();
    }

    @Test
    public void avoidanceServiceIsFoundByItsPath() throws Exception {
        routeFromThisApplication();
        IDjiAvoidanceService service = (IDjiAvoidanceService) ARouter.getInstance().build("/msdkv4/DjiAvoidanceService").navigation();
        assertNotNull(service);
        // the listener set through the router hears the manager's answer (no aircraft: off)
        Boolean[] heard = new Boolean[1];
        service.setOnAvoidanceListener(enabled -> heard[0] = enabled);
        MyDjiAvoidanceManager.getInstance().getCollisionAvoidanceEnabled();
        assertEquals(Boolean.FALSE, heard[0]);
    }

    @Test
    public void taskTileRefusesWithoutAircraft() {
        User user = new User();
        user.setPilot(true);
        CommonCache.setUser(user);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppCompatActivity host = ScreenTests.build(AppCompatActivity.class, null).setup().get();
        DjiModeFragment fragment = new DjiModeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the first tap signs in to the DJI account, the second meets the aircraft check
        fragment.getView().findViewById(R.id.taskImv).performClick();
        fragment.getView().findViewById(R.id.taskImv).performClick();

        assertTrue(toasts.contains(StringUtils.getString(R.string.yusky_uav_connect_limit)));
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            assertTrue(!FlyDjiTaskActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}
