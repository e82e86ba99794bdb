package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Stand-in for the Aliyun OSS Android SDK's OSSClient, which no registry here serves. A put fetches
 * STS credentials from the provider, then sends the file by HTTP PUT to the bucket's object URL
 * (bucket.host/key, or host/bucket/key when the endpoint is an IP address), carrying the security
 * token; progress is reported per 64 KiB. Requests are not signed.
 */
public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSAuthCredentialsProvider provider;

    public OSSClient(Context context, String endpoint, OSSAuthCredentialsProvider provider) {
        this.endpoint = endpoint;
        this.provider = provider;
    }

    @Override
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(() -> {
            int status;
            String eTag;
            try {
                JsonObject sts = provider.getFederationToken();
                File file = new File(request.getUploadFilePath());
                HttpURLConnection connection = (HttpURLConnection) objectUrl(request).openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(file.length());
                connection.setRequestProperty("x-oss-security-token", sts.get("SecurityToken").getAsString());
                try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                    byte[] buffer = new byte[64 * 1024];
                    long sent = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        sent += n;
                        if (request.getProgressCallback() != null) {
                            request.getProgressCallback().onProgress(request, sent, file.length());
                        }
                    }
                }
                status = connection.getResponseCode();
                eTag = connection.getHeaderField("ETag");
                connection.disconnect();
            } catch (Exception e) {
                callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                return;
            }
            if (status / 100 == 2) {
                callback.onSuccess(request, new PutObjectResult(eTag));
            } else {
                callback.onFailure(request, null, new ServiceException(status, "PUT " + request.getObjectKey() + " answered " + status));
            }
        }).start();
    }

    private URL objectUrl(PutObjectRequest request) throws Exception {
        URI uri = URI.create(endpoint);
        boolean ip = uri.getHost().matches("[0-9.]+");
        String host = ip ? uri.getAuthority() : request.getBucketName() + "." + uri.getAuthority();
        String path = ip ? "/" + request.getBucketName() + "/" + request.getObjectKey() : "/" + request.getObjectKey();
        return new URL(uri.getScheme() + "://" + host + path);
    }
}
