/*
 * Drives the box flight screens under Robolectric against a local HTTP backend and its MQTT
 * broker, with a BoxMqttDevice on the broker that answers the app's instructions and records each
 * one it receives. setUp points the custom config at the backend, logs in the seeded pilot,
 * connects the device, registers this test on the event bus and starts the app's MQTT client, and
 * tearDown closes these again. Each test opens a screen through open, which first waits for both
 * the backend's online box list and a connected app client. Toasts and instruction replies reach
 * the test as event bus posts and collect in two lists. waitFor polls those lists and the views
 * while it keeps the main looper running, and gives up after about 20 seconds.
 */
package com.lornetro.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.lornetro.box.ui.common.PreviewBoxActivity;
import com.lornetro.box.ui.fly.FlyBoxCameraSettingsFragment;
import com.lornetro.box.ui.fly.FlyBoxTaskActivity;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.CustomZone;
import com.lornetro.common.entity.FlightPoint;
import com.lornetro.common.entity.HardwareCmd;
import com.lornetro.common.entity.InstructRes;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.entity.User;
import com.lornetro.common.event.TemplateEvent;
import com.lornetro.common.mqtt.BaseMqttClient;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.common.ui.ScreensTestSupport;
import com.lornetro.common.ui.fly.FlyCustomZoneSettingsFragment;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.view.RockerLayout;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.moquette.broker.Server;
import stubs.box.BoxMqttDevice;

/** A flight box from the backend stand-in's list opened by a pilot, with the box stand-in on the broker. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class FlyBoxTest {
    private BackendServer backend;
    private Server broker;
    private BoxMqttDevice device;
    /**
     * CopyOnWriteArrayList lets subscribers add entries from threads other than the test thread
     * while waitFor and the assertions read the same list.
     */
    private final List<String> toasts = new CopyOnWriteArrayList<>();
    private final List<InstructRes> replies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        ScreensTestSupport.freshEventBus();
        backend = new BackendServer(0);
        // The broker is built from the backend before the backend starts, and the device below
        // connects to backend.mqttPort, so both must exist before the device is created.
        broker = ScreenTests.broker(backend);
        backend.start();
        // Both hosts are set and CUSTOM is made the active config before the login, so the login
        // and every later API or box call goes to the local backend.
        Config.CUSTOM.setApiHost(backend.base());
        Config.CUSTOM.setBoxHost(backend.base());
        CommonApplication.config = Config.CUSTOM;
        CommonApplication.mContext = org.robolectric.RuntimeEnvironment.getApplication();
        User user = ScreenTests.login(BackendServer.SEED_PILOT_PHONE);
        // The device subscribes under the logged-in pilot's company id and the seeded box serial,
        // the same box that open later picks from the online list.
        device = new BoxMqttDevice("tcp://127.0.0.1:" + backend.mqttPort, user.getCompanyId(), BackendServer.SEED_BOX);
        MyEventBus.register(this);
        // The client starts last, once the device and this subscriber are in place; open waits
        // until its connection is up.
        YkMqttClient.getInstance().init();
    }

    @After
    public void tearDown() {
        // Screens close first, while the MQTT client and broker they may still use are running.
        ScreenTests.closeScreens();
        MyEventBus.unregister(this);
        YkMqttClient.getInstance().destroy();
        device.close();
        broker.stopServer();
        backend.stop();
    }

    @Subscribe
    public void onToast(MyToasty toasty) {
        toasts.add(toasty.text);
    }

    @Subscribe
    public void onReply(InstructRes res) {
        replies.add(res);
    }

    @Test
    public void boxFromTheListOpensAndHomeSettingsNeedAKnownHomePoint() throws Exception {
        // On a freshly opened screen the home settings button finds no current home point and
        // shows the failure toast asserted below.
        FlyBoxTaskActivity activity = open(FlyBoxTaskActivity.class);
        activity.findViewById(com.lornetro.common.R.id.homeImv).performClick();
        assertTrue(toasts.contains("获取当前返航点失败"));
    }

    @Test
    public void takeOffSticksMissionAndReturnHomeGoToTheBoxAndAMissionWaitsForTheReturn() throws Exception {
        FlyBoxTaskActivity activity = open(FlyBoxTaskActivity.class);
        TextView ult = activity.findViewById(com.lornetro.common.R.id.ultTv);
        // Take-off opens the start dialog that start() confirms. Instruction 1002 must then be
        // acknowledged, and the ultTv text must show the altitude the box reports.
        activity.findViewById(com.lornetro.common.R.id.takeoffImv).performClick();
        start();
        waitFor(() -> acked(1002) && ult.getText().toString().endsWith("20.0m")); // the box's telemetry

        activity.findViewById(com.lornetro.common.R.id.joystickTv).performClick();
        // The angle listener is a private field, so it is read reflectively from the left
        // RockerLayout and called the way a touch on the stick would call it.
        Field stick = RockerLayout.class.getDeclaredField("onAngleListener");
        stick.setAccessible(true);
        RockerLayout.OnAngleListener left = (RockerLayout.OnAngleListener) stick.get(activity.findViewById(com.lornetro.common.R.id.rockerLayout1));
        // Angle 90 at strength 100 must make the app send stick instruction 1001 with a non-zero
        // udSpeed.
        left.onAngle(90, 100);
        waitFor(() -> device.received.stream().anyMatch(c -> c.get("instructId").getAsInt() == 1001
                && c.get("udSpeed").getAsFloat() != 0));
        // Centring the stick again, so later checks don't see stick commands still being sent.
        left.onAngle(0, 0);

        Template template = new Template();
        // The template carries plan line data with finishedAction 1, serialized as protobuf bytes
        // and then Base64. Posting it uploads the mission (1006) and shows the start dialog.
        template.setPbBase64(MyBase64.encode(PlanLineDataPB.PlanLineData.newBuilder().setFinishedAction(1).build().toByteArray()));
        MyEventBus.post(new TemplateEvent(template));
        waitFor(() -> acked(1006) && ShadowDialog.getLatestDialog().isShowing());
        // Confirming that second start dialog must bring an acknowledged 1009.
        start();
        waitFor(() -> acked(1009));

        activity.findViewById(com.lornetro.common.R.id.gohomeImv).performClick();
        // rightTv is the confirming button of the return-home dialog. The box then acknowledges
        // 1007, and its telemetry switches the flight mode text to GO_HOME.
        ShadowDialog.getLatestDialog().findViewById(com.yz.base.R.id.rightTv).performClick();
        waitFor(() -> acked(1007) && "GO_HOME".equals(((TextView) activity.findViewById(com.lornetro.common.R.id.flightModeTv)).getText().toString()));
        // Counts the instructions already received, so the check below looks only at ones sent
        // after this point.
        int sent = device.received.size();
        // The same mission posted while returning home must be refused with the limit toast, and
        // no new 1006 may reach the device.
        MyEventBus.post(new TemplateEvent(template));
        assertTrue(toasts.contains(activity.getString(com.lornetro.common.R.string.yusky_execute_mission_limit)));
        assertTrue(device.received.stream().skip(sent).noneMatch(c -> c.get("instructId").getAsInt() == 1006));
    }

    /** A zone shows switched off, as the map holds none at start; switched on, the aircraft inside it raises the alert. */
    @Test
    public void aCustomZoneSwitchedOnAlertsWithTheAircraftInside() throws Exception {
        // Gson parses leniently here, so unquoted names and the single-quoted points string are
        // accepted. The points stay a JSON string inside the row and describe a square spanning
        // 31.4 to 31.6 in latitude and 120.2 to 120.4 in longitude. The company id ties the zone
        // to the logged-in pilot.
        backend.table("zones").add(new Gson().fromJson("{id:1,name:Yard,type:1,mode:2,companyId:" + CommonCache.getUser().getCompanyId()
                + ",points:'[{lat:31.4,lng:120.2},{lat:31.6,lng:120.2},{lat:31.6,lng:120.4},{lat:31.4,lng:120.4}]'}", JsonObject.class));
        FlyBoxTaskActivity activity = open(FlyBoxTaskActivity.class);
        Fragment zones = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FlyCustomZoneSettingsFragment).findFirst().get();
        // Row 0 is the only zone in the table, Yard.
        CompoundButton on = ScreensTestSupport.list(zones.getView()).getChildAt(0).findViewById(com.lornetro.common.R.id.fly_settings_custon_zone_item_SwitchButton);
        assertFalse(on.isChecked());
        on.setChecked(true);
        TextView alert = activity.findViewById(com.lornetro.common.R.id.alertTv);
        // The alert text must equal the default message of a new CustomZone, which is what the
        // screen shows for a zone alert.
        waitFor(() -> alert.getText().toString().equals(new CustomZone().getDefMsg()));
    }

    /** Auto-shoot switched on with no interval typed stays off. */
    @Test
    public void autoShootWithoutAnIntervalStaysOff() throws Exception {
        FlyBoxTaskActivity activity = open(FlyBoxTaskActivity.class);
        Fragment camera = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FlyBoxCameraSettingsFragment).findFirst().get();
        CompoundButton on = camera.getView().findViewById(com.yz.base.R.id.switchButton);
        // No interval has been typed, so the fragment turns the switch straight back off, and the
        // check runs with no looper idling in between.
        on.setChecked(true);
        assertFalse(on.isChecked());
    }

    /** A line zone (mode 1) alerts within its width, as drawn, though the aircraft is off the line itself. */
    @Test
    public void aLineZoneSwitchedOnAlertsWithTheAircraftWithinItsWidth() throws Exception {
        // value 500 is the line's width. The two points draw a line near the square of the zone
        // test, and the box's reported position lies off the line but within that width.
        backend.table("zones").add(new Gson().fromJson("{id:1,name:Road,type:1,mode:1,value:500,companyId:" + CommonCache.getUser().getCompanyId()
                + ",points:'[{lat:31.491,lng:120.2},{lat:31.511,lng:120.4}]'}", JsonObject.class));
        FlyBoxTaskActivity activity = open(FlyBoxTaskActivity.class);
        Fragment zones = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FlyCustomZoneSettingsFragment).findFirst().get();
        ((CompoundButton) ScreensTestSupport.list(zones.getView()).getChildAt(0).findViewById(com.lornetro.common.R.id.fly_settings_custon_zone_item_SwitchButton)).setChecked(true);
        TextView alert = activity.findViewById(com.lornetro.common.R.id.alertTv);
        waitFor(() -> alert.getText().toString().equals(new CustomZone().getDefMsg()));
    }

    /** A laser point goes up as the task screen sends it, which then shows "打点已上传". */
    @Test
    public void aLaserPointIsUploaded() {
        // The point goes up through the API call itself, and the one-element array lets the
        // success callback report back out of the lambda.
        FlightPoint point = new FlightPoint();
        point.setPointName("P1");
        boolean[] sent = new boolean[1];
        APICustomZone.postFlightPoint(point, listener(answer -> sent[0] = true));
        waitFor(() -> sent[0]);
        // The backend's flightPoints table must hold the posted name in its first row.
        assertEquals("P1", backend.table("flightPoints").get(0).get("pointName").getAsString());
    }

    @Test
    public void previewShowsTheBoxTelemetryWithNoControls() throws Exception {
        PreviewBoxActivity preview = open(PreviewBoxActivity.class);
        TextView ult = preview.findViewById(com.lornetro.common.R.id.ultTv);
        // The preview shows the box's telemetry, an altitude ending in 0.0m and mode GPS_ATTI,
        // while the two control layouts checked below are gone.
        waitFor(() -> ult.getText().toString().endsWith("0.0m") && "GPS_ATTI".equals(
                ((TextView) preview.findViewById(com.lornetro.common.R.id.flightModeTv)).getText().toString()));
        assertEquals(View.GONE, preview.findViewById(com.lornetro.common.R.id.takeOffLayout).getVisibility());
        assertEquals(View.GONE, preview.findViewById(com.lornetro.common.R.id.functionLayout).getVisibility());
    }

    /** A gamepad button's press and release take its action once: START on the ground opens one start dialog. */
    @Test
    public void aGamepadButtonPressAndReleaseActOnce() throws Exception {
        FlyBoxTaskActivity activity = open(FlyBoxTaskActivity.class);
        // Counts the dialogs shown so far, so only the ones opened by this key press are compared.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_START));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_START));
        // Runs the work the key events posted, so a second dialog, if one were opened, would be
        // counted.
        idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    /** The remote's return-home flag, sent from its own thread, asks to confirm the return on screen. */
    @Test
    public void theRemotesReturnHomeFlagAsksToConfirm() throws Exception {
        FlyBoxTaskActivity activity = open(FlyBoxTaskActivity.class);
        HardwareCmd cmd = new HardwareCmd();
        cmd.setGoHome(true);
        // The post comes from a separate thread, as a remote's would, and join ensures it was sent
        // before waiting. The dialog appears only once the screen has moved the work to the main
        // thread, which waitFor keeps running.
        Thread remote = new Thread(() -> MyEventBus.post(cmd));
        remote.start();
        remote.join();
        String ask = activity.getString(com.lornetro.common.R.string.yusky_immediately_gohome);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(com.yz.base.R.id.commonMsgItemTextView)).getText().toString().equals(ask));
    }

    /** The box from the backend's list on its task screen, once the app's MQTT client is connected. */
    private <T extends android.app.Activity> T open(Class<T> screen) throws Exception {
        // One-element array so the callback can hand back the seeded box; until then it stays null
        // and the wait below keeps going.
        Box[] box = new Box[1];
        APIBox.onlineBoxs(listener(list -> box[0] = list.stream()
                .filter(b -> BackendServer.SEED_BOX.equals(b.getBoxSn())).findFirst().get()));
        // mqttClient is not accessible from here, so it is read reflectively to see whether the
        // app's client has connected.
        Field client = BaseMqttClient.class.getDeclaredField("mqttClient");
        client.setAccessible(true);
        waitFor(() -> {
            try {
                MqttClient mqtt = (MqttClient) client.get(YkMqttClient.getInstance());
                return box[0] != null && mqtt != null && mqtt.isConnected();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The box travels as the "box" extra, and setup() takes the activity through creation to a
        // resumed state.
        return ScreenTests.build(screen, new Intent().putExtra("box", box[0])).setup().get();
    }

    /** Confirms the start dialog on screen, both of its actions accepted. */
    private static void start() {
        // Acts on the most recently shown dialog, which the caller must have just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(com.lornetro.common.R.id.endActionCheckBox)).setChecked(true);
        ((CheckBox) dialog.findViewById(com.lornetro.common.R.id.lostActionCheckBox)).setChecked(true);
        dialog.findViewById(com.lornetro.common.R.id.startBtn).performClick();
    }

    private boolean acked(int instructId) {
        // Only a reply with state 0 counts, so a reply with any other state for the same
        // instruction leaves the wait running.
        return replies.stream().anyMatch(r -> r.getInstructId() == instructId && r.getState() == 0);
    }

    private static void idle() {
        // Runs the main looper's pending tasks, then sleeps 50 ms so the HTTP and MQTT threads can
        // progress before the next check.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static <T> MyResultListener<T> listener(java.util.function.Consumer<T> onSuccess) {
        return new MyResultListener<T>() {
            public void onStart() { }
            public void onSuccess(T result) { onSuccess.accept(result); }
            // This throws on whichever thread delivers the failure.
            public void onFailure(String msg) { throw new AssertionError(msg); }
            public void onFinished() { }
        };
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) { // up to 20 s
            idle();
        }
        // The condition is checked once more, so one still false after 400 rounds of idling, about
        // 20 seconds, fails the test here.
        assertTrue(done.getAsBoolean());
    }
}
