/*
 * Works with OSS object storage: it downloads two JSON objects, parsed into Update and Notice, and
 * uploads media files under a task's key. Each public operation starts its own thread, builds a
 * fresh OSSClient whose temporary credentials come from an STS endpoint addressed with the cached
 * user's token, and issues an asynchronous request. Download results leave as MyEventBus events,
 * and upload results go through the single OnUploadListener. The shared instance keeps a
 * synchronized list of file names with uploads in flight, which refuses a repeat upload of the
 * same name until the first succeeds or fails.
 */
package com.lornetro.yusky.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.Notice;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.entity.Update;
import com.lornetro.yusky.event.NoticeEvent;
import com.lornetro.yusky.event.UpdateEvent;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyOSSHelper {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that happen once even across threads.
     */
    private static class SingletonHolder {
        private static MyOSSHelper instance = new MyOSSHelper();
    }

    /**
     * Private, so getInstance is the only way to obtain the helper.
     */
    private MyOSSHelper() {

    }

    public static MyOSSHelper getInstance() {
        return MyOSSHelper.SingletonHolder.instance;
    }

    /**
     * Endpoint for every client this class builds.
     */
    private static final String END_POINT_YK = "https://oss-cn-shenzhen.aliyuncs.com";
    /**
     * Base placed before an upload's object key to form the URL passed to onSuccess.
     */
    private static final String IMG_WEB_YK = "https://media.app.example";
    /**
     * Names of files whose upload is pending. A name is added in uploadMedia and removed in both
     * upload callbacks, so it stays only while its request is open.
     */
    private List<String> list = Collections.synchronizedList(new ArrayList<>());

    /**
     * Only one listener is held. Setting another replaces it, and every upload in flight reports
     * to whichever is set when its callback fires.
     */
    private OnUploadListener onUploadListener;

    /**
     * onProgress gets a whole percentage and onSuccess the public URL. onFailure always gets the
     * same fixed message, with details only in the log.
     */
    public interface OnUploadListener {
        public void onFailure(String name, String msg);
        public void onProgress(String name, int percent);
        public void onSuccess(String name, String url);
    }

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    /**
     * isShowInfo plays no part in the request; it is carried into the UpdateEvent for subscribers.
     */
    public void updateApp(boolean isShowInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The token is read when the thread runs, so a user with a token must be cached by
                // then. The credentials provider uses this address to fetch temporary keys.
                String token = MyCache.getUser().getToken();
                String downloadUrl = "https://api.app.example/api/oss/sts/ram/" + token;
                OSSAuthCredentialsProvider ossAuthCredentialsProvider = new OSSAuthCredentialsProvider(downloadUrl);
                // A new client is built per call; nothing is reused between operations.
                OSS oss = new OSSClient(MyApplication.mContext, END_POINT_YK , ossAuthCredentialsProvider);
                String bucketName = "yukong-soft";
                String fileKey = "android/update.json";
                GetObjectRequest getObjectRequest = new GetObjectRequest(bucketName, fileKey);
                getObjectRequest.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                    @Override
                    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                        // Download progress is only logged.
                        MyLogger.d("=====updateApp onProgress currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                oss.asyncGetObject(getObjectRequest, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                        MyLogger.d("=====updateApp onSuccess");
                        // Try-with-resources closes the object stream. The body is buffered in
                        // memory in 1 KB reads, decoded as UTF-8 and parsed with Gson.
                        try (InputStream inputStream = result.getObjectContent()) {
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, len);
                            }
                            String json = outputStream.toString("utf-8");
                            Gson gson = new Gson();
                            Update update = gson.fromJson(json,Update.class);
                            MyEventBus.post(new UpdateEvent(update,isShowInfo));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // On failure the details are logged and no event is posted.
                        MyLogger.w("=====updateApp onFailure");
                        if (clientException != null) {
                            MyLogger.e(clientException.getMessage());
                        }
                        if (serviceException != null) {
                            MyLogger.e(serviceException.getMessage());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Same flow as updateApp with a different object key and a NoticeEvent result. The 10 KB
     * buffer changes only the read size.
     */
    public void getNotice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = MyCache.getUser().getToken();
                String downloadUrl = "https://api.app.example/api/oss/sts/ram/" + token;
                OSSAuthCredentialsProvider ossAuthCredentialsProvider = new OSSAuthCredentialsProvider(downloadUrl);
                OSS oss = new OSSClient(MyApplication.mContext, END_POINT_YK , ossAuthCredentialsProvider);
                String bucketName = "yukong-soft";
                String fileKey = "android/notice.json";
                GetObjectRequest getObjectRequest = new GetObjectRequest(bucketName, fileKey);
                getObjectRequest.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                    @Override
                    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                        MyLogger.d("=====getNotice onProgress currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                oss.asyncGetObject(getObjectRequest, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                        MyLogger.d("=====getNotice onSuccess");
                        try (InputStream inputStream = result.getObjectContent()) {
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            byte[] buffer = new byte[1024 * 10];
                            int len;
                            while ((len = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, len);
                            }
                            String json = outputStream.toString("utf-8");
                            Gson gson = new Gson();
                            Notice notice = gson.fromJson(json,Notice.class);
                            MyEventBus.post(new NoticeEvent(notice));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        MyLogger.w("=====getNotice onFailure");
                        if (clientException != null) {
                            MyLogger.e(clientException.getMessage());
                        }
                        if (serviceException != null) {
                            MyLogger.e(serviceException.getMessage());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 上传多媒体文件
     * @param task
     * @param file
     */
    public void uploadMedia(Task task,File file) {
        // contains and add run under the list's own lock, so two calls for one name cannot both
        // pass the check. The synchronized list alone makes each call atomic only on its own.
        synchronized (list) {
            // Duplicates are detected by file name only, so a different file with the same name is
            // also refused while one is pending. The caller gets a toast and no listener callback.
            if (list.contains(file.getName())) {
                MyToastHelper.info("已加入到上传进程");
                return;
            }
            list.add(file.getName());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The object key groups uploads by task, e.g. task id 42 and photo.jpg give
                // 42/photo.jpg.
                String objectKey = task.getTaskId() + "/" + file.getName();

                String token = MyCache.getUser().getToken();
                String downloadUrl = "https://api.app.example/api/oss/sts/ram/" + token;
                OSSAuthCredentialsProvider ossAuthCredentialsProvider = new OSSAuthCredentialsProvider(downloadUrl);
                OSS oss = new OSSClient(MyApplication.mContext, END_POINT_YK , ossAuthCredentialsProvider);

                // 构造上传请求
                PutObjectRequest put = new PutObjectRequest("yukong-upload-media", objectKey, file.getAbsolutePath());
                // 设置上传过程回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        MyLogger.d("=====uploadMedia currentSize: " + currentSize + " totalSize: " + totalSize);
                        if (onUploadListener != null) {
                            // The percentage is truncated, e.g. 512 of 2048 bytes gives 25. A
                            // totalSize of 0 makes the division NaN, which the int cast turns into
                            // 0.
                            onUploadListener.onProgress(file.getName(),(int) ((double) currentSize / (double) totalSize * 100));
                        }
                    }
                });
                // 异步上传，可以设置进度回调
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        MyLogger.d("=====uploadMedia onSuccess");
                        // The name is released before the listener is told, so the listener may
                        // start a new upload of the same file at once.
                        list.remove(file.getName());
                        if (onUploadListener != null) {
                            onUploadListener.onSuccess(file.getName(),IMG_WEB_YK + "/" + objectKey);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        MyLogger.w("=====uploadMedia onFailure");
                        // The name is released on failure too, so the same file can be sent again.
                        list.remove(file.getName());
                        if (onUploadListener != null) {
                            onUploadListener.onFailure(file.getName(),"上传失败");
                        }
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            serviceException.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
