/*
 * Downloads over HTTP with Retrofit, either into memory as a byte array or into a file with
 * progress. Both download methods enqueue a streaming GET and, on a successful response, hand the
 * body to a new thread, because reading a streamed body blocks. write() copies the body to disk
 * for the file variant. Failures before the body is read are reported on Retrofit's callback
 * thread, while results and read or write errors are reported on the new thread, so listeners must
 * not assume one thread.
 */
package com.yz.base.api;

import com.blankj.utilcode.util.StringUtils;
import com.yz.base.R;
import com.yz.base.http.MyResultListener;
import com.yz.base.http.MyResultProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class APIDownload extends APIBase {
    public static Retrofit retrofit = new Retrofit.Builder().baseUrl("http://download.example/").build();
    public interface Service {
        /**
         * Streaming stops Retrofit from buffering the whole body, so the bytes are read later by
         * whatever consumes the body.
         */
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }
    /**
     * Reads the whole body into one byte array, so the size that can be fetched is bounded by
     * available memory.
     */
    public static void download(final String url, final MyResultListener<byte[]> listener) {
        retrofit.create(Service.class).download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Non-2xx responses and network errors both give the same download-failure
                // message; the HTTP code is not passed on.
                if (response.isSuccessful()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (listener != null) {
                                    listener.onSuccess(response.body().bytes());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.onFailure(StringUtils.getString(R.string.yz_base_download_failure));
                                }
                            }
                        }
                    }).start();
                } else {
                    if (listener != null) {
                        listener.onFailure(StringUtils.getString(R.string.yz_base_download_failure));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null) {
                    listener.onFailure(StringUtils.getString(R.string.yz_base_download_failure));
                }
            }
        });
    }
    /**
     * Same request flow as the byte variant, but write() streams the body into the file instead of
     * holding it in memory.
     */
    public static void download(final String url, final File file, final MyResultProgressListener<String> listener) {
        retrofit.create(Service.class).download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            write(file, response.body(), listener);
                        }
                    }).start();
                } else {
                    if (listener != null) {
                        listener.onFailure(StringUtils.getString(R.string.yz_base_download_failure));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null) {
                    listener.onFailure(StringUtils.getString(R.string.yz_base_download_failure));
                }
            }
        });
    }
    /**
     * Overwrites the file and, when the length is known, reports progress after every chunk,
     * then calls onSuccess. All callbacks run on the calling thread.
     */
    private static void write(File file, ResponseBody body, MyResultProgressListener<String> listener) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // Copies in 4096-byte chunks. contentLength() is -1 when the length is unknown, and
            // progress is then not reported.
            byte[] bytes = new byte[4096];
            long bytesTotal = body.contentLength();
            long bytesCurrent = 0;
            int len = 0;
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file, false);
            while (len != -1) {
                len = inputStream.read(bytes);
                if (len != -1) {
                    outputStream.write(bytes, 0, len);
                    bytesCurrent += len;
                    // The percent is truncated: with 10000 bytes total, the first 4096-byte chunk
                    // gives 40.96, reported as 40.
                    int progress = (int) (float) (bytesCurrent * 100.0 / bytesTotal);
                    if (listener != null && bytesTotal > 0) {
                        listener.onProgress(progress);
                    }
                } else {
                    break;
                }
            }
            outputStream.flush();
            if (listener != null) {
                listener.onSuccess(file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(StringUtils.getString(R.string.yz_base_write_failure));
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
