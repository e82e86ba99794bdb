package stubs.box;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.UavStatePB;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a flight box and its drone on the MQTT broker, which can't be had here. It takes
 * the instructions published on yukong/uav/instruct/{company}/{boxSn} (InstructCtrl JSON),
 * answers each on yukong/uav/instruct_res/{company}/{boxSn} (InstructRes JSON: instructId, userId,
 * state 0 done / 1 refused, errorMsg), and every second publishes the drone's telemetry
 * (TelemetryDataPB on yukong/uav/state/...) and state (UavStatePB on yukong/uav/status/...).
 * The drone keeps a little state: on the ground or flying, its flight mode (GPS_ATTI 6, waypoint
 * 14, go home 15, landing 12), the home point set at take-off, a route once one was uploaded.
 * Take-off is refused in the air, a mission start without a route or on the ground, home height
 * and point until it took off; sticks move it.
 */
public class BoxMqttDevice implements Closeable {
    private final MqttClient client;
    private final String sn;
    private final int company;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private boolean flying, route;
    private int flightMode = 6;
    private double lat = 31.5, lng = 120.3, homeLat, homeLng;
    private float height;
    private int homeHeight;
    /** Every instruction received, in order (for a caller that checks what was sent). */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();

    public BoxMqttDevice(String brokerUrl, int company, String boxSn) throws MqttException {
        this.sn = boxSn;
        this.company = company;
        client = new MqttClient(brokerUrl, "box-" + boxSn, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        client.subscribe("yukong/uav/instruct/" + company + "/" + boxSn, (topic, message) ->
                handle(JsonParser.parseString(new String(message.getPayload())).getAsJsonObject()));
        timer.scheduleAtFixedRate(this::publishState, 0, 1, TimeUnit.SECONDS);
    }

    private synchronized void handle(JsonObject ctrl) throws MqttException {
        received.add(ctrl);
        int id = ctrl.has("instructId") ? ctrl.get("instructId").getAsInt() : 0;
        String error = null;
        switch (id) {
            case 1001: // sticks
                if (flying) {
                    lat += 1e-6 * num(ctrl, "fbSpeed");
                    lng += 1e-6 * num(ctrl, "lrSpeed");
                    height = Math.max(0, height + (float) num(ctrl, "udSpeed"));
                }
                break;
            case 1002: // take off: the home point is where it leaves the ground
                if (flying) {
                    error = "already flying";
                } else {
                    flying = true;
                    height = homeHeight = 20;
                    homeLat = lat;
                    homeLng = lng;
                    flightMode = 6;
                }
                break;
            case 1003: // land
            case 1005: // force land
                if (flying) flightMode = 12;
                break;
            case 1006: // route upload
                route = ctrl.has("lineData") && !ctrl.get("lineData").isJsonNull();
                if (!route) error = "no route";
                break;
            case 1007: // go home
                if (flying) flightMode = 15; else error = "not flying";
                break;
            case 1008: // cancel go home
                if (flightMode == 15) flightMode = 6;
                break;
            case 1009: // mission start
                if (!flying) error = "not flying";
                else if (!route) error = "route not uploaded";
                else flightMode = 14;
                break;
            case 1012: // mission stop
                if (flightMode == 14) flightMode = 6;
                break;
            case 1013: // home height
                if (homeHeight > 0) homeHeight = (int) num(ctrl, "homeAltitude"); else error = "home unknown";
                break;
            case 1014: // home point
                if (homeHeight > 0) {
                    homeLat = num(ctrl, "latitude");
                    homeLng = num(ctrl, "longitude");
                } else {
                    error = "home unknown";
                }
                break;
        }
        if (flightMode == 12) {
            flying = false;
            height = 0;
            flightMode = 6;
        }
        JsonObject res = new JsonObject();
        res.addProperty("instructId", id);
        if (ctrl.has("userId")) res.add("userId", ctrl.get("userId"));
        if (ctrl.has("userName")) res.add("userName", ctrl.get("userName"));
        res.addProperty("state", error == null ? 0 : 1);
        res.addProperty("errorMsg", error == null ? "" : error);
        res.addProperty("timeStamp", System.currentTimeMillis());
        client.publish("yukong/uav/instruct_res/" + company + "/" + sn, new MqttMessage(res.toString().getBytes()));
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private synchronized void publishState() {
        try {
            TelemetryDataPB.TelemetryData telemetry = TelemetryDataPB.TelemetryData.newBuilder()
                    .setBoxSn(sn).setLat(lat).setLng(lng).setAltitude(height).setUltrasonic(height).build();
            client.publish("yukong/uav/state/" + company + "/" + sn, new MqttMessage(telemetry.toByteArray()));
            UavStatePB.FlightControllerState.Builder fcs = UavStatePB.FlightControllerState.newBuilder()
                    .setSatelliteCount(18).setFlightMode(flightMode).setFlightStatus(flying ? 2 : 0);
            if (homeHeight > 0) {
                fcs.setHomePoint(UavStatePB.PointData.newBuilder().setLat(homeLat).setLng(homeLng)).setHomeHeight(homeHeight);
            }
            UavStatePB.UavState state = UavStatePB.UavState.newBuilder().setBoxSn(sn).setFlightControllerState(fcs).build();
            client.publish("yukong/uav/status/" + company + "/" + sn, new MqttMessage(state.toByteArray()));
        } catch (MqttException e) {
            // the broker went away: the next tick tries again
        }
    }

    @Override
    public void close() {
        timer.shutdownNow();
        try {
            client.disconnect();
            client.close();
        } catch (MqttException e) {
            // already gone
        }
    }
}
