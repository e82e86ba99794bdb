package com.lornetro.msdkv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.TaskMode;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.User;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.common.ui.ScreensTestSupport;
import com.lornetro.common.ui.main.DjiModeFragment;
import com.lornetro.common.ui.main.MainActivity;
import com.lornetro.msdkv4.ui.fly.FlyDjiBiuActivity;
import com.lornetro.msdkv4.ui.fly.FlyDjiTaskActivity;
import com.lornetro.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import dji.common.flightcontroller.FlightMode;
import dji.common.flightcontroller.LocationCoordinate3D;
import dji.common.product.Model;
import dji.sdk.products.Aircraft;
import dji.sdk.sdkmanager.DJISDKManager;
import stubs.platform.PlatformUdpServer;

/**
 * J19/J34: after login the DJI mode tiles check the aircraft before a task starts; the flight
 * screens open through their routes. The plain aircraft connects through the SDK's product-connect
 * callback, behind the refused registration, as a test hands it in.
 */
@RunWith(RobolectricTestRunner.class)
public class DjiModeTest extends ScreensTestSupport {
    private static final double LAT = 48.2, LNG = 16.37;
    protected final Application app = RuntimeEnvironment.getApplication();
    protected Aircraft aircraft;

    @After
    public void disconnect() {
        if (aircraft != null) {
            aircraft.getFlightController().setStateCallback(null);
            DJISDKManager.getInstance().connectProduct(null);
        }
    }

    /** ARouter keeps the application of the first test that initialised it in this sandbox. */
    private void routeFromThisApplication() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    /** The pilot logged in, the main screen in CUSTOM task mode, the plain aircraft connected and signed in to DJI. */
    protected DjiModeFragment mainWithAircraft() throws Exception {
        ScreenTests.login(BackendServer.SEED_PILOT_PHONE);
        CommonCache.setTaskMode(TaskMode.CUSTOM);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        routeFromThisApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
    protected FlyDjiTaskActivity startTask(DjiModeFragment mode) throws Exception {
        mode.getView().findViewById(R.id.taskImv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) list(dialog.findViewById(com.yz.base.R.id.frameLayout)).getChildAt(0).findViewById(R.id.contentEt)).setText("Bridge");
        dialog.findViewById(com.yz.base.R.id.rightTv).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(FlyDjiTaskActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(FlyDjiTaskActivity.class, started[0].putExtra("orientation", 1)).setup().get();
    }

    /** The visible map markers at the aircraft's position (the aircraft, its gimbal, home and start). */
    protected static long markersAtAircraft(FlyDjiTaskActivity screen) {
        MapView map = find(screen.getWindow().getDecorView(), MapView.class);
        return map.getOverlays().stream().filter(o -> o instanceof Marker && ((Marker) o).getAlpha() == 1
                && Math.abs(((Marker) o).getPosition().getLatitude() - LAT) < 1e-6).count();
    }

    @Test
    public void taskTileStartsATaskOnTheConnectedAircraft() throws Exception {
        try (PlatformUdpServer platform = new PlatformUdpServer()) {
            backend.boxUdpPort = platform.getPort();
            FlyDjiTaskActivity screen = startTask(mainWithAircraft());
            JsonObject task = backend.table("tasks").get(backend.table("tasks").size() - 1);
            assertEquals("Bridge", task.get("taskName").getAsString());
            assertEquals("UAV0001", task.get("uavNum").getAsString());

            await(() -> markersAtAircraft(screen) > 0);
            assertTrue(markersAtAircraft(screen) > 0);
            byte[] telemetry = platform.poll(-87, 10000);
            assertNotNull(telemetry);
            TelemetryDataPB.TelemetryData data = TelemetryDataPB.TelemetryData.parseFrom(Arrays.copyOfRange(telemetry, 2, telemetry.length));
            assertEquals("UAV0001", data.getUavSn());
            assertEquals(LAT, data.getLat(), 1e-6);
            screen.finish();
        }
    }

    @Test
    public void taskTileRefusesWithoutAircraft() {
        User user = new User();
        user.setPilot(true);
        CommonCache.setUser(user);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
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

    @Test
    public void flightScreensOpenThroughTheirRoutes() throws Exception {
        routeFromThisApplication();
        RouterManager.intoFlyDjiTaskActivity(new Task());
        assertEquals(FlyDjiTaskActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        RouterManager.intoFlyDjiBiuActivity();
        assertEquals(FlyDjiBiuActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
