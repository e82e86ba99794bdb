package com.lornetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lornetro.common.config.Config;
import com.lornetro.common.entity.RCLocation;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.common.upload.IUploader;
import com.lornetro.common.upload.YkUploader;
import com.sun.net.httpserver.HttpServer;
import com.yz.base.utils.MyEventBus;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The app reaches the API host (a local HTTP server) through Config.CUSTOM, and through it the
 * MQTT broker (moquette on this machine) and the upload endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttAndUploadTest {
    private HttpServer http;
    private Server broker;
    private int mqttPort;
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
    private volatile String uploadBody;

    @Before
    public void setUp() throws Exception {
        mqttPort = freePort();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/user/mqtt/queryTopics", exchange -> reply(exchange, "{\"state\":0,\"returnData\":{"
                + "\"gslb\":[\"tcp://127.0.0.1:" + mqttPort + "\"],\"mqttUsername\":\"u\",\"mqttPassword\":\"p\",\"clientId\":\"pilot-1\","
                + "\"topics\":[{\"acl\":\"publish\",\"type\":11,\"topic\":[\"yukong/user/position/7\"]},"
                + "{\"acl\":\"subscribe\",\"type\":12,\"topic\":[\"yukong/user/position/+\"]}]}}"));
        http.createContext("/api/upload/file", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            uploadBody = body.toString(StandardCharsets.ISO_8859_1);
            reply(exchange, "{\"state\":0,\"returnData\":\"http://127.0.0.1/files/avatar.png\"}");
        });
        http.start();
        Config.CUSTOM.setApiHost("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        CommonApplication.config = Config.CUSTOM;
        MyEventBus.register(this);
    }

    @After
    public void tearDown() {
        MyEventBus.unregister(this);
        YkMqttClient.getInstance().destroy();
        if (broker != null) {
            broker.stopServer();
        }
        http.stop(0);
    }

    @Subscribe
    public void onEventBus(RCLocation location) {
        received.add(location);
    }

    @Test
    public void rcLocationPublishedIsReceived() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(mqttPort));
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(properties));

        YkMqttClient client = YkMqttClient.getInstance();
        client.init();
        RCLocation location = new RCLocation();
        location.setUserName("pilot");
        location.setLat(30.5);
        location.setLng(114.25);
        Object got = null;
        // the topics are known once the API answered (main looper) and the client connected
        for (int i = 0; i < 50 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            client.subscribeRC(true);
            client.publishRcLocation(location);
            got = received.poll(200, TimeUnit.MILLISECONDS);
        }
        RCLocation back = (RCLocation) got;
        assertEquals("pilot", back.getUserName());
        assertEquals(114.25, back.getLng(), 0);
        assertTrue(back.getTimestamp() > 0);
    }

    @Test
    public void fileIsUploadedToTheApiHost() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), "PNG-BYTES".getBytes(StandardCharsets.ISO_8859_1));
        BlockingQueue<String> url = new LinkedBlockingQueue<>();
        new YkUploader().uploadAvatar(file, new IUploader.OnUploadListener() {
            @Override
            public void onSuccess(File f, String u) {
                url.add(u);
            }

            @Override
            public void onProgress(File f, int percent) {
            }

            @Override
            public void onFailure(File f, String msg) {
                url.add("failure: " + msg);
            }
        });
        String result = null;
        for (int i = 0; i < 50 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = url.poll(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("http://127.0.0.1/files/avatar.png", result);
        assertTrue(uploadBody.contains("PNG-BYTES"));
        assertTrue(uploadBody.contains("name=\"type\""));
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }
}
