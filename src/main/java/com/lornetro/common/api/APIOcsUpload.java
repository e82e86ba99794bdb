/*
 * Uploads a file in two steps. getOcsPutUrl asks the server, through APIBaseYk, for an upload link
 * for a given type, file name and optional task. upload then PUTs the file to a full URL through
 * APIBaseCommon with a scalars converter, so the reply arrives as plain text. FileRequestBody
 * wraps the file body and counts bytes as they are written, reporting each step to a progress
 * listener.
 */
package com.lornetro.common.api;

import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.LiveUrls;
import com.yz.base.http.MyResultListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import retrofit2.Call;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

//文件上传
public class APIOcsUpload {

    private static final boolean ISLOG = false;

    private interface Service {
        @POST("api/upload/getOcsPutUrl")
        Call<ApiResult<LiveUrls>> getOcsPutUrl(@Body Map<String, Object> params);

        @PUT
        Call<String> upload(@Url String url, @Body RequestBody file);
    }

    /*
     * 获取上传链接
     */
    public static Object getOcsPutUrl(int type, String fileName, int taskId, MyResultListener<LiveUrls> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("fileName", fileName);
        // 60 * 60 evaluates to 3600 and is sent on every request, whatever the type or task.
        map.put("effectiveDuration", 60 * 60);//有效期
        // A taskId of zero or less leaves the key out of the body rather than sending it.
        if (taskId > 0) {
            map.put("taskId", taskId);
        }
        return base.enqueue(base.retrofit.create(Service.class).getOcsPutUrl(map), listener);
    }

    /*
     * 文件上传
     */
    public static Object upload(String url, File file, MyResultListener<String> listener) {
        // The scalars converter lets the Call<String> of upload receive the raw response text
        // instead of a parsed object.
        APIBaseCommon base = new APIBaseCommon(ISLOG, ScalarsConverterFactory.create());
        FileRequestBody requestBody = new FileRequestBody(file, new FileRequestBody.ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
            }
        });
        return base.enqueue(base.retrofit.create(Service.class).upload(url, requestBody), listener);
    }

    public static class FileRequestBody extends RequestBody {

        private RequestBody mRequestBody;
        private BufferedSink bufferedSink;
        private ProgressListener mProgressListener;

        public interface ProgressListener {
            void onProgress(long progress, long total, boolean done);
        }

        public FileRequestBody(File file, ProgressListener progressListener) {
            // The file is sent as application/octet-stream, and contentType and contentLength just
            // return this inner body's values.
            mRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            mProgressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return mRequestBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mRequestBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Each writeTo call wraps the given sink in a new counting sink, so a repeated write
            // starts its byte count from zero again.
            bufferedSink = Okio.buffer(sink(sink));
            mRequestBody.writeTo(bufferedSink);
            // The flush pushes bytes still held in the wrapping buffer through to the real sink
            // before writeTo returns.
            bufferedSink.flush();
        }

        private Sink sink(Sink sink) {
            return new ForwardingSink(sink) {
                long bytesWritten = 0L;
                long contentLength = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // The length is fetched on the first write. For example, a 2048-byte file
                    // written in chunks of 1024 reports (1024, 2048, false) and then (2048, 2048,
                    // true).
                    if (contentLength == 0) {
                        contentLength = contentLength();
                    }
                    bytesWritten += byteCount;
                    mProgressListener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            };
        }
    }
}
