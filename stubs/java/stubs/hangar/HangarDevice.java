package stubs.hangar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a hangar (dock) device, which can't be had here. On the MQTT broker it reports its
 * state every half second (yukong/hangar/state/{companyId}/{hangarId}: the platform's record of the
 * hangar with the commands the device takes) and answers each command the platform hands it
 * (yukong/hangar/instruct_res/{companyId}/{hangarId}: the command's name and status 0). The
 * platform hands commands over as the rows of its command list (id, hangarId, instructId), as the
 * backend stand-in keeps them.
 */
public class HangarDevice implements AutoCloseable {
    /** The commands the device takes; 1001 starts the route uploaded last. */
    private static final String[] NAMES = {"开舱", "关舱", "充电", "停止充电"};

    private final JsonObject hangar;
    private final List<JsonObject> commands;
    private final MqttClient client;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    /** The ids of the command rows answered. */
    private final Set<String> answered = new HashSet<>();

    public HangarDevice(String brokerUri, JsonObject hangar, List<JsonObject> commands) throws MqttException {
        this.hangar = hangar;
        this.commands = commands;
        client = new MqttClient(brokerUri, "hangar-" + hangar.get("hangarId").getAsString(), new MemoryPersistence());
        client.connect();
        timer.scheduleWithFixedDelay(this::report, 0, 500, TimeUnit.MILLISECONDS);
    }

    private void report() {
        try {
            JsonObject state = hangar.deepCopy();
            JsonArray instructs = new JsonArray();
            for (int i = 0; i < NAMES.length; i++) {
                JsonObject instruct = new JsonObject();
                instruct.addProperty("instructId", i + 1);
                instruct.addProperty("instructName", NAMES[i]);
                instructs.add(instruct);
            }
            state.add("instructList", instructs);
            publish("state", state);
            for (JsonObject command : commands) {
                if (!command.get("hangarId").getAsString().equals(hangar.get("hangarId").getAsString())
                        || !answered.add(command.get("id").getAsString())) continue;
                int id = command.get("instructId").getAsInt();
                JsonObject result = new JsonObject();
                result.addProperty("message", (id == 1001 ? "航线" : id >= 1 && id <= NAMES.length ? NAMES[id - 1] : "指令" + id) + "执行完成");
                result.addProperty("status", 0);
                publish("instruct_res", result);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void publish(String kind, JsonObject json) throws MqttException {
        client.publish("yukong/hangar/" + kind + "/" + hangar.get("companyId").getAsString() + "/"
                + hangar.get("hangarId").getAsString(), json.toString().getBytes(StandardCharsets.UTF_8), 0, false);
    }

    @Override
    public void close() throws MqttException {
        timer.shutdownNow();
        client.disconnect();
        client.close();
    }
}
