package com.alibaba.sdk.android.oss.common.auth;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Aliyun OSS Android SDK's OSSAuthCredentialsProvider, which no registry here
 * serves: reads the STS credentials (AccessKeyId, AccessKeySecret, SecurityToken) from the app
 * server's URL, as the SDK does.
 */
public class OSSAuthCredentialsProvider {
    private final String authServerUrl;

    public OSSAuthCredentialsProvider(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    /** The STS answer; fails when the server does not answer 200 with StatusCode 200. */
    public JsonObject getFederationToken() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(authServerUrl).openConnection();
        try (InputStream in = connection.getInputStream()) {
            JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!json.has("StatusCode") || json.get("StatusCode").getAsInt() != 200) {
                throw new IOException("no STS credentials: " + json);
            }
            return json;
        } finally {
            connection.disconnect();
        }
    }
}
