/*
 * Robolectric tests that drive the hangar list, hangar, route and edit screens against the backend
 * that ScreensTestSupport provides, and check the results through that backend's JSON tables. The
 * tests also change those tables, so a later refresh shows new state. Only the command test starts
 * an MQTT broker and a HangarDevice. That device records each command it receives in the
 * hangarCommands table and answers it over the broker. onAnswer collects the HangarInstructResult
 * events that reach it into answers. stopBroker tears down the screens first, then the device, the
 * app's MQTT client and the broker.
 */
package com.lornetro.hangar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.BaseMessage;
import com.lornetro.common.entity.Hangar;
import com.lornetro.common.entity.HangarInstructResult;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplateEvent;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.common.ui.ScreensTestSupport;
import com.lornetro.hangar.ui.hangar.HangarActivity;
import com.lornetro.hangar.ui.hangar.HangarEditActivity;
import com.lornetro.hangar.ui.hangar.HangarListActivity;
import com.yz.base.BaseApplication;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyEventBus;

import io.moquette.broker.Server;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.hangar.HangarDevice;

/** Hangars: listed, opened and commanded (the hangar device on a broker), a route uploaded, edited. */
@RunWith(RobolectricTestRunner.class)
// the app's base application (router, toasts), without the DJI SDK that the manifest's one installs
@Config(application = BaseApplication.class)
public class HangarJobsTest extends ScreensTestSupport {
    /**
     * Set only by hangarOpensAndACommandIsSentAndAnswered, so it stays null in the other tests and
     * stopBroker skips the MQTT teardown for them.
     */
    private Server broker;
    /**
     * Created together with the broker, so it is non-null exactly when broker is.
     */
    private HangarDevice device;
    /**
     * A copy-on-write list, because answers may be added from a thread other than the test thread,
     * which polls isEmpty meanwhile.
     */
    private final List<HangarInstructResult> answers = new CopyOnWriteArrayList<>();

    @After
    public void stopBroker() throws Exception {
        // before the client and broker go (this runs before ScreensTestSupport's @After): the
        // hangar screen's onDestroy unsubscribes on that client
        ScreenTests.closeScreens();
        // No broker means no device and no fresh client to close.
        if (broker != null) {
            // The device goes first, then the app's client, and the broker they both connect to
            // goes last.
            device.close();
            YkMqttClient.getInstance().destroy();
            broker.stopServer();
        }
    }

    @Subscribe
    public void onAnswer(HangarInstructResult answer) {
        // The probe messages' answers land here too, so the list is not empty by the time the
        // screen opens.
        answers.add(answer);
    }

    @Test
    public void listOpensFromTheHangarTabAndAnOfflineOrBusyHangarOnlyWarns() throws Exception {
        // the main screen's hangar tab, as MainActivity gets it from the router
        Fragment mode = RouterManager.getHangarModeFragment();
        // A bare FragmentActivity hosts the tab fragment that the router returns.
        FragmentActivity main = ScreenTests.build(FragmentActivity.class, null).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mode).commitNow();
        // Tapping the tab's task tile should start the hangar list, which the shadow records as
        // its next started activity.
        mode.getView().findViewById(com.lornetro.common.R.id.taskImv).performClick();
        Activity activity = open(HangarListActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView rows = list(activity.getWindow().getDecorView());
        // The first row holds the seeded hangar, HANGAR0001.
        rows.getChildAt(0).findViewById(R.id.hangar_item_RelativeLayout).performClick();
        Intent hangar = shadowOf(activity).getNextStartedActivity();
        assertEquals(HangarActivity.class.getName(), hangar.getComponent().getClassName());
        assertEquals("HANGAR0001", ((Hangar) hangar.getSerializableExtra("hangar")).getHangarId());
        assertTrue(hangar.getBooleanExtra("isPilot", false));
        rows.getChildAt(0).findViewById(R.id.hangar_item_ImageView_edit).performClick();
        // Each getNextStartedActivity call consumes its intent, so both taps' intents are now
        // taken.
        assertEquals(HangarEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The row is edited in place in the backend table, so the next list load reports the
        // hangar as offline and busy.
        JsonObject row = backend.table("hangars").get(0);
        row.addProperty("online", 0);
        row.addProperty("modeCode", 4); // the seeded hangar is type 3: at work
        RefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.onRefresh();
        // The refresh finishes asynchronously, so the test waits until the refreshed data shows
        // the hangar offline.
        await(() -> !((Hangar) refresh.getData().get(0)).isOnline());
        // The rows are looked up again because the refresh may have rebound or replaced the row
        // views.
        rows = list(activity.getWindow().getDecorView());
        // click yields the message text that the tap shows: the offline warning for the row and
        // the busy warning for the edit icon.
        assertEquals("机场离线", click(rows.getChildAt(0).findViewById(R.id.hangar_item_RelativeLayout)));
        assertEquals("机场作业中无法编辑", click(rows.getChildAt(0).findViewById(R.id.hangar_item_ImageView_edit)));
        // Null means neither warned tap started a screen, because earlier intents were already
        // consumed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void hangarOpensAndACommandIsSentAndAnswered() throws Exception {
        // The broker listens on backend.mqttPort, which both the device and the probe connect to.
        broker = ScreenTests.broker(backend);
        // The device gets the seeded hangar's row and the table in which it records each command
        // it receives.
        device = new HangarDevice("tcp://127.0.0.1:" + backend.mqttPort, backend.table("hangars").get(0),
                backend.table("hangarCommands"));
        // a fresh client, on this test's broker
        YkMqttClient.getInstance().destroy();
        YkMqttClient.getInstance().init();
        // connected once an answer comes through (the answers' topic is subscribed on connect)
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            try (MqttClient probe = new MqttClient("tcp://127.0.0.1:" + backend.mqttPort, "probe", null)) {
                probe.connect();
                probe.publish("yukong/hangar/instruct_res/" + CommonCache.getUser().getCompanyId() + "/PROBE",
                        "{}".getBytes(StandardCharsets.UTF_8), 0, false);
                probe.disconnect();
            }
            // With the client not yet subscribed, this wait times out and the loop probes again.
            await(() -> !answers.isEmpty());
        }
        Activity activity = open();
        RefreshLayout grid = activity.findViewById(R.id.instructRefreshLayout);
        // The instruction grid loads asynchronously, and four instructions are expected for this
        // hangar.
        await(() -> grid.getItemCount() == 4);
        assertEquals(4, grid.getItemCount());
        assertEquals("执行成功", click(list(grid).getChildAt(0).findViewById(R.id.instructTv)));
        // The device stored the first tapped instruction with instructId 1.
        assertEquals("1", backend.table("hangarCommands").get(0).get("instructId").getAsString());
        RefreshLayout log = activity.findViewById(R.id.refreshLayout);
        // The device's answer arrives as one message in the screen's log.
        await(() -> log.getItemCount() == 1);
        assertEquals("开舱执行完成", ((BaseMessage) log.getData().get(0)).getContent());
        assertEquals("执行成功", click(list(grid).getChildAt(1).findViewById(R.id.instructTv)));
        await(() -> log.getItemCount() == 2);
        // anyMatch is used so that the position of the new message in the log does not matter.
        assertTrue(log.getData().stream().anyMatch(m -> "关舱执行完成".equals(((BaseMessage) m).getContent())));
    }

    @Test
    public void aRouteIsUploadedAndStartedAfterConfirmation() throws Exception {
        open();
        // The route has no points, only a finished action of 1 and a lose action of 0, encoded as
        // Base64.
        Template template = new Template();
        template.setPbBase64(MyBase64.encode(PlanLineDataPB.PlanLineData.newBuilder()
                .setFinishedAction(1).setLoseAction(0).build().toByteArray()));
        // Posting the template makes the open hangar screen upload the route and then show its
        // start dialog.
        MyEventBus.post(new TemplateEvent(template));
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(template.getPbBase64(), backend.table("lines").get(0).get("lineData").getAsString());
        // Uploading alone sends no command. Only the dialog's start button sends one.
        assertTrue(backend.table("hangarCommands").isEmpty());
        assertEquals("航线开始", click(ShadowDialog.getLatestDialog().findViewById(com.lornetro.common.R.id.startBtn)));
        // Starting the route is recorded as instructId 1001.
        assertEquals("1001", backend.table("hangarCommands").get(0).get("instructId").getAsString());
    }

    @Test
    public void hangarIsEditedAndSavedAfterItsChecks() throws Exception {
        Activity activity = open(HangarEditActivity.class, new Intent().putExtra("hangar", seeded()));
        EditText name = activity.findViewById(R.id.nameEt);
        EditText lat = activity.findViewById(R.id.hangarLatEt);
        EditText secondLng = activity.findViewById(R.id.secondLngEt);
        // A name of only a space is rejected as no name.
        name.setText(" ");
        assertEquals("请输入机库名称", clickTitleRight(activity));
        name.setText("North dock");
        lat.setText("");
        assertEquals("请输入机库坐标", clickTitleRight(activity));
        // A lone minus sign is rejected like an empty coordinate.
        lat.setText("-");
        assertEquals("请输入机库坐标", clickTitleRight(activity));
        lat.setText("31.6");
        secondLng.setText("");
        assertEquals("请输入第二坐标", clickTitleRight(activity));
        secondLng.setText("120.4");
        // Once all fields are valid, the save succeeds and the screen finishes.
        assertEquals("保存成功", clickTitleRight(activity));
        assertTrue(activity.isFinishing());
        JsonObject row = backend.table("hangars").get(0);
        assertEquals("North dock", row.get("hangarName").getAsString());
        // A delta of 0 is used because the saved value comes from the same text, 31.6, that was
        // typed in.
        assertEquals(31.6, row.get("hangarLat").getAsDouble(), 0);
        assertEquals(120.4, row.get("secondLng").getAsDouble(), 0);
    }

    private Activity open() {
        // Opens as a pilot on the seeded hangar, with the same extras the list's row tap passes
        // on.
        return open(HangarActivity.class, new Intent().putExtra("isPilot", true).putExtra("hangar", seeded()));
    }

    /** The seeded hangar as the list hands it on. */
    private Hangar seeded() {
        // A new Hangar is built from the row as it is now, so later edits to the row do not change
        // it.
        return new com.google.gson.Gson().fromJson(backend.table("hangars").get(0), Hangar.class);
    }
}
