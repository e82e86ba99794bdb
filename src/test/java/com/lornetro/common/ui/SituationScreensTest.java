package com.lornetro.common.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.common.ui.stiuation.SituationActivity;

import io.moquette.broker.Server;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The situation map puts a running task's aircraft where the platform's telemetry on the broker says. */
@RunWith(RobolectricTestRunner.class)
public class SituationScreensTest extends ScreensTestSupport {

    private static boolean markerNear(Activity activity, double lat, double lng) {
        for (Overlay overlay : find(activity.getWindow().getDecorView(), MapView.class).getOverlays()) {
            // tolerance: the map's tile source may draw in GCJ-02, a few hundred metres off
            if (overlay instanceof Marker && Math.abs(((Marker) overlay).getPosition().getLatitude() - lat) < 0.01
                    && Math.abs(((Marker) overlay).getPosition().getLongitude() - lng) < 0.01) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void runningTaskShowsWhereTheBrokerSaysItIs() throws Exception {
        Server broker = ScreenTests.broker(backend);
        MqttClient platform = new MqttClient("tcp://127.0.0.1:" + backend.mqttPort, "platform", new MemoryPersistence());
        try {
            platform.connect();
            JsonObject task = new JsonObject();
            task.addProperty("taskId", 601);
            task.addProperty("taskName", "Bridge check");
            task.addProperty("taskState", 1);
            task.addProperty("startTime", System.currentTimeMillis());
            task.addProperty("userId", CommonCache.getUser().getUserId());
            task.addProperty("companyId", CommonCache.getUser().getCompanyId());
            backend.table("tasks").add(task);

            // the main screen connects the client; the situation screen subscribes to the telemetry
            YkMqttClient.getInstance().init();
            await(() -> broker.listConnectedClients().size() == 2);
            Activity situation = open(SituationActivity.class, new Intent());
            byte[] telemetry = TelemetryDataPB.TelemetryData.newBuilder().setTaskId(601).setLat(30.6).setLng(114.4).build().toByteArray();
            for (int i = 0; i < 25 && !markerNear(situation, 30.6, 114.4); i++) {
                YkMqttClient.getInstance().subscribeUavState(true);
                platform.publish("yukong/uav/state/" + CommonCache.getUser().getCompanyId() + "/SN0001", telemetry, 0, false);
                await(() -> markerNear(situation, 30.6, 114.4));
            }
            assertTrue(markerNear(situation, 30.6, 114.4));
        } finally {
            // the screen unsubscribes in its onDestroy, on the client still connected
            ScreenTests.closeScreens();
            YkMqttClient.getInstance().destroy();
            // the next screens to open find no topics of this closed client, as before its first connect
            Field topics = YkMqttClient.class.getDeclaredField("topics");
            topics.setAccessible(true);
            ((List<?>) topics.get(YkMqttClient.getInstance())).clear();
            platform.disconnect();
            broker.stopServer();
        }
    }
}
