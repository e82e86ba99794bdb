package com.lornetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lornetro.common.config.Config;
import com.lornetro.common.upload.IUploader;
import com.lornetro.common.upload.YkUploader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The app reaches the API host (a local HTTP server) through Config.CUSTOM, and through it the
 * upload endpoint. (The MQTT half is YkMqttClientTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private HttpServer http;
    private volatile String uploadBody;

    @Before
    public void setUp() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/upload/file", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            uploadBody = body.toString(StandardCharsets.ISO_8859_1);
            reply(exchange, "{\"state\":0,\"returnData\":\"http://127.0.0.1/files/avatar.png\"}");
        });
        http.start();
        Config.CUSTOM.setApiHost("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        CommonApplication.config = Config.CUSTOM;
    }

    @After
    public void tearDown() {
        http.stop(0);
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
}
