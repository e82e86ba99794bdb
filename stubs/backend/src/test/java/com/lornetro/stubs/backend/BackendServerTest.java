package com.lornetro.stubs.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public class BackendServerTest {
    private BackendServer server;
    private String token = "";
    private String uid = "";

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String method, String path, String json) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.base() + path))
                .header("Content-Type", "application/json;charset=UTF-8").header("u-token", token).header("u-uid", uid)
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json)).build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    @Test
    public void loginThenListInsertDeleteDevices() throws Exception {
        assertEquals(-2, call("POST", "api/device/user/uav/pageList", "{}").get("state").getAsInt());
        String wrong = "{\"phoneNumber\":\"" + BackendServer.SEED_SYS_PHONE + "\",\"password\":\"" + BackendServer.md5("nope") + "\"}";
        assertEquals(1, call("POST", "api/user/login", wrong).get("state").getAsInt());

        JsonObject user = call("POST", "api/user/login", "{\"phoneNumber\":\"" + BackendServer.SEED_SYS_PHONE
                + "\",\"password\":\"" + BackendServer.md5(BackendServer.SEED_PASSWORD).toUpperCase() + "\"}").getAsJsonObject("returnData");
        token = user.get("token").getAsString();
        uid = user.get("userId").getAsString();

        call("POST", "api/device/user/uav/app/insert", "{\"modelName\":\"M300\",\"msn\":\"SN1\"}");
        call("POST", "api/device/user/uav/app/insert", "{\"modelName\":\"M300\",\"msn\":\"SN1\"}");
        JsonObject page = call("POST", "api/device/user/uav/pageList", "{\"pageNum\":\"1\",\"pageSize\":\"10\"}");
        assertEquals(1, page.getAsJsonObject("returnData").getAsJsonArray("records").size());
        String id = page.getAsJsonObject("returnData").getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsString();

        assertEquals(0, call("DELETE", "api/device/user/uav/delete/" + id, null).get("state").getAsInt());
        assertEquals(0, call("POST", "api/device/user/uav/pageList", "{}").getAsJsonObject("returnData").getAsJsonArray("records").size());
    }
}
