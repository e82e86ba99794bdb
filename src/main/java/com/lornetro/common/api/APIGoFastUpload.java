/*
 * Uploads a file as a multipart request to the upload host in the config. The response is read as
 * a plain string, not as an ApiResult. upload derives an APIBaseCommon with the scalars converter,
 * sends the cached user's token as the auth_token query parameter, the target path as a text part
 * and the file under the field "file". FileRequestBody is a separate RequestBody wrapper that
 * reports bytes written through a ProgressListener.
 */
package com.lornetro.common.api;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.cache.CommonCache;
import com.yz.base.http.MyResultListener;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import retrofit2.Call;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 极速上传
 */
public class APIGoFastUpload {

    private static final boolean ISLOG = false;

    /**
     * The scalars converter lets this return Call<String>, so the listener receives the raw
     * response text.
     */
    private interface UploadService {
        /**
         * 上传返回的结果是json字符串
         */
        @Multipart
        @POST("upload")
        Call<String> upload(@Query("auth_token") String authToken,
                            @Part("path") RequestBody path,
                            @Part MultipartBody.Part file);
    }

    public static class FileRequestBody extends RequestBody {

        private RequestBody mRequestBody;
        private ProgressListener mProgressListener;
        /**
         * Replaced each time writeTo runs, so it only refers to the most recent write.
         */
        private BufferedSink bufferedSink;

        public FileRequestBody(File file, ProgressListener mProgressListener) {
            this.mRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            this.mProgressListener = mProgressListener;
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
            //包装完成的bufferedSink
            bufferedSink = Okio.buffer(sink(sink));
            //写入
            mRequestBody.writeTo(bufferedSink);
            //必须要调用flush,否则最后一部分数据可能不会被写入
            bufferedSink.flush();
        }

        private Sink sink(Sink sink) {
            //装饰者模模式，子类在不改变父类功能结构 的前提下对其进行加强
            return new ForwardingSink(sink) {
                //当前写入字节数
                long bytesWritten = 0L;
                //总字节长度，避免多次调用contentLength()方法
                long contentLength = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    //获得contentLength的值，后续不再调用
                    if (contentLength == 0) {
                        // This calls the outer body's contentLength, which asks the wrapped file
                        // body for the length. The result is then cached.
                        contentLength = contentLength();
                    }
                    //增加当前写入的字节数
                    bytesWritten += byteCount;
                    //回调
                    mProgressListener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            };
        }

        public interface ProgressListener {
            void onProgress(long progress, long total, boolean done);
        }
    }

    public static Object upload(File file, String url, MyResultListener<String> listener) {
        // The upload host comes from the config active at the time of the call.
        APIBaseCommon baseCommon = new APIBaseCommon(ISLOG, CommonApplication.config.uploadConfig.host, ScalarsConverterFactory.create());

        RequestBody.create(MediaType.parse("multipart/form-data"), CommonCache.getUser().getToken());
        // The target path goes in the "path" part as plain text.
        RequestBody urlBody = RequestBody.create(MediaType.parse("multipart/form-data"), url);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));

        // A user must be cached, because getUser() is dereferenced to get the token.
        return baseCommon.enqueue(baseCommon.retrofit.create(UploadService.class).upload(CommonCache.getUser().getToken(), urlBody, part), listener);
    }
}
