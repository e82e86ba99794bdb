/*
 * Runs YkMqttClient against a local HTTP server that answers the topics query and a moquette
 * broker on a free loopback port. The query's answer gives the broker URL, credentials and three
 * topic entries: publish own position, subscribe to all positions, and subscribe to instruction
 * results. The test registers itself on the event bus and collects RCLocation, InstructCtrl and
 * InstructRes events into one queue. The test checks three things in turn: its own published
 * position comes back, a box's result arrives as InstructRes, and the client can be destroyed,
 * initialised and subscribed again. tearDown destroys the client before it stops the broker and
 * the HTTP server.
 */
package com.lornetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.InstructCtrl;
import com.lornetro.common.entity.InstructRes;
import com.lornetro.common.entity.RCLocation;
import com.lornetro.common.entity.User;
import com.lornetro.common.mqtt.YkMqttClient;
import com.sun.net.httpserver.HttpServer;
import com.yz.base.utils.MyEventBus;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The app reaches the API host (a local HTTP server) through com.lornetro.common.config.Config.CUSTOM, and through the
 * topics it answers the MQTT broker (moquette on this machine).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YkMqttClientTest {
    private HttpServer http;
    private Server broker;
    private int mqttPort;
    /**
     * Event-bus callbacks may run off the test thread, so a blocking queue hands events over and
     * lets the test wait with a timeout.
     */
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // The port is picked before the HTTP context is made because the topics reply embeds it;
        // the broker itself starts later on that port.
        mqttPort = freePort();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The subscribe filter "yukong/user/position/+" matches the publish topic
        // "yukong/user/position/7", so the client receives its own position. "instruct_res/+/+"
        // matches the box's topic "instruct_res/101/BOX1".
        http.createContext("/api/user/mqtt/queryTopics", exchange -> reply(exchange, "{\"state\":0,\"returnData\":{"
                + "\"gslb\":[\"tcp://127.0.0.1:" + mqttPort + "\"],\"mqttUsername\":\"u\",\"mqttPassword\":\"p\",\"clientId\":\"pilot-1\","
                + "\"topics\":[{\"acl\":\"publish\",\"type\":11,\"topic\":[\"yukong/user/position/7\"]},"
                + "{\"acl\":\"subscribe\",\"type\":12,\"topic\":[\"yukong/user/position/+\"]},"
                + "{\"acl\":\"subscribe\",\"type\":15,\"topic\":[\"yukong/uav/instruct_res/+/+\"]}]}}"));
        http.start();
        // The trailing slash lets the client's relative path "api/user/mqtt/queryTopics" resolve
        // under this host.
        com.lornetro.common.config.Config.CUSTOM.setApiHost("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        CommonApplication.config = com.lornetro.common.config.Config.CUSTOM;
        // Registered before anything is published, so no event goes by unseen.
        MyEventBus.register(this);
        // as the app's onCreate does before any client logs
        Utils.init(RuntimeEnvironment.getApplication());
        LogUtils.getConfig();
    }

    @After
    public void tearDown() {
        MyEventBus.unregister(this);
        YkMqttClient.getInstance().destroy();
        // Null when the test did not get as far as starting the broker.
        if (broker != null) {
            broker.stopServer();
        }
        http.stop(0);
    }

    @Subscribe
    public void onEventBus(RCLocation location) {
        received.add(location);
    }

    @Subscribe
    public void onEventBus(InstructCtrl ctrl) {
        received.add(ctrl);
    }

    @Subscribe
    public void onEventBus(InstructRes res) {
        received.add(res);
    }

    @Test
    public void rcLocationPublishedIsReceived() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(mqttPort));
        // Anonymous access lets the box client connect without credentials; with persistence off,
        // no broker state outlives the test.
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(properties));

        // The same singleton is destroyed and initialised again at the end of the test.
        YkMqttClient client = YkMqttClient.getInstance();
        client.init();
        RCLocation location = new RCLocation();
        location.setUserName("pilot");
        location.setLat(30.5);
        location.setLng(114.25);
        Object got = null;
        // the topics are known once the API answered (main looper) and the client connected
        for (int i = 0; i < 50 && got == null; i++) {
            // Runs the main-looper callbacks, where the API answer is handled, so the topics
            // become known.
            shadowOf(Looper.getMainLooper()).idle();
            // Subscribing and publishing are retried on each pass; the loop gives up after 50
            // polls of 200 ms, about 10 s.
            client.subscribeRC(true);
            client.publishRcLocation(location);
            got = received.poll(200, TimeUnit.MILLISECONDS);
        }
        RCLocation back = (RCLocation) got;
        assertEquals("pilot", back.getUserName());
        assertEquals(114.25, back.getLng(), 0);
        // The test never sets a timestamp, so a positive one shows the client filled it on the way
        // out.
        assertTrue(back.getTimestamp() > 0);

        // a box's answer to an instruction comes as a result, never as an instruction to carry out
        CommonCache.setUser(new User());
        // A second, separate MQTT connection plays the box, with its own client id and in-memory
        // persistence.
        MqttClient box = new MqttClient("tcp://127.0.0.1:" + mqttPort, "box-1", new MemoryPersistence());
        box.connect();
        box.publish("yukong/uav/instruct_res/101/BOX1", new MqttMessage("{\"instructId\":1,\"state\":0}".getBytes()));
        box.disconnect();
        // Skips RCLocation copies still queued from the retries; each wait lasts up to 5 s, and a
        // null ends the loop.
        do {
            got = received.poll(5, TimeUnit.SECONDS);
        } while (got instanceof RCLocation);
        assertTrue(String.valueOf(got), got instanceof InstructRes);

        // the main screen made again (log out, log in): until the new client connects, the
        // situation screen's subscription must not reach the closed one
        client.destroy();
        // init followed at once by subscribeRC, before the new connection is up.
        client.init();
        client.subscribeRC(true);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The length sent is the byte count of the UTF-8 body, not the string length.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int freePort() throws Exception {
        // Binds port 0 on loopback to let the system pick a port, reads the number and closes the
        // socket.
        try (ServerSocket socket = new ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }
}
