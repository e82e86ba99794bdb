/*
 * Uploads a file as a multipart POST to the file host, together with the cached user's token and a
 * target path sent as text parts. The server's reply is read as a plain string and passed to the
 * shared enqueue, which turns it into listener callbacks. The nested request body wraps a file
 * body and reports the bytes written, the total size and a done flag while the body is streamed
 * out.
 */
package com.lornetro.common.api;

import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.MyContants;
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
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class APIUpload extends APIYusky {

    /**
     * Built once when the class loads, on the inherited client and the file host. The scalars
     * converter lets a Call<String> receive the raw response text rather than parsed JSON.
     */
    private static Retrofit upload_retrofit = new Retrofit.Builder().client(client).baseUrl(MyContants.HOST.fileHost).addConverterFactory(ScalarsConverterFactory.create()).build();

    public static Object upload(File file, String fileAt, MyResultListener<String> listener){
        // The token is read on every call, so each upload carries the user cached at that moment.
        RequestBody auth_token = RequestBody.create(MediaType.parse("multipart/form-data"), CommonCache.getUser().getToken());
        RequestBody path = RequestBody.create(MediaType.parse("multipart/form-data"), fileAt);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "file" and takes the file's own name as its filename. The service
        // method gives no name for this part because it carries its own headers.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // A new service proxy is made per upload. The Call returned by enqueue goes back to the
        // caller, who can use it to cancel the request.
        return enqueue(upload_retrofit.create(UploadService.class).upload(auth_token, path, body), listener);
    }

    public interface UploadService {
        /**
         * The relative path resolves against the file host. The two named parts get their names
         * from the annotations.
         */
        @Multipart
        @POST("group1/upload")
        Call<String> upload(
                @Part("auth_token") RequestBody auth_token, @Part("path") RequestBody path, @Part MultipartBody.Part file
        );
    }

    public static class FileRequestBody extends RequestBody{
        //实际的待包装请求体
        private RequestBody mRequestBody;
        /**
         * Replaced on every writeTo, so it always wraps the sink of the latest write.
         */
        private BufferedSink bufferedSink;
        //进度回调接口
        private ProgressListener mProgressListener;

        public interface ProgressListener{
            void onProgress(long progress, long total, boolean done);
        }

        public FileRequestBody(File file, ProgressListener mProgressListener) {
            this.mRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            this.mProgressListener = mProgressListener;
        }

        /**
         * 重写调用实际的请求体的contentType
         *
         * @return MediaType
         */
        @Override
        public MediaType contentType() {
            return mRequestBody.contentType();
        }

        /**
         * 重写调用实际的请求体的contentLength
         *
         * @return contentLength
         * @throws IOException 异常
         */
        @Override
        public long contentLength() throws IOException {
            return mRequestBody.contentLength();
        }

        /**
         * 重写进行写入
         *
         * @param sink BufferedSink
         * @throws IOException 异常
         */
        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            //包装
            bufferedSink = Okio.buffer(sink(sink));
            //写入
            mRequestBody.writeTo(bufferedSink);
            // The buffer sits in front of the counting sink. Without this flush, bytes still in
            // the buffer would not reach the real sink, and the last progress call, the one with
            // done set to true, would not fire.
            bufferedSink.flush();
        }

        /**
         * 写入，回调进度接口
         *
         * @param sink Sink
         * @return Sink
         */
        private Sink sink(Sink sink) {
            // The wrapper counts bytes as they pass through to the real sink.
            return new ForwardingSink(sink) {
                //当前写入字节数
                long bytesWritten = 0L;
                //总字节长度，避免多次调用contentLength()方法
                long contentLength = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // The bytes go downstream first, so a reported count only covers bytes already
                    // passed on. If the write throws, no progress is reported for that chunk.
                    super.write(source, byteCount);
                    // The total is fetched on the first write and then cached. A total of 0 is
                    // fetched again on each write. Example: for a 100000-byte file written in
                    // 8192-byte chunks, progress runs 8192, 16384 and so on, and done becomes true
                    // when the count reaches 100000.
                    if (contentLength == 0) {
                        //获得contentLength的值，后续不再调用
                        contentLength = contentLength();
                    }
                    //增加当前写入的字节数
                    bytesWritten += byteCount;
                    //回调
                    mProgressListener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            };
        }
    }
}
