/*
 * Uploads media, avatar and log files to Alibaba Cloud OSS, each on a new thread. Every upload
 * first needs a cached user and builds a fresh OSSClient, whose STS credentials come from the API
 * host's sts path ending in the user's token. It puts the local file into a per-kind bucket under
 * a per-kind object key. Progress is reported as a whole percentage, and on success the listener
 * gets an https URL built from the bucket, the file host and the key. Only media uploads are
 * deduplicated, through a name list shared with the upload threads.
 */
package com.lornetro.common.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.MyContants;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyOssUploader implements IUploader {

    /**
     * Names of media files now uploading; it is touched from the calling thread and from the
     * upload threads, hence the synchronized wrapper.
     */
    private List<String> list;

    public MyOssUploader() {
        list = Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    public void uploadMedia(int taskId, File file, OnUploadListener listener) {
        // Locking the list makes the contains check and the add one step, so two concurrent calls
        // for the same name cannot both pass; the wrapper only makes each single operation atomic.
        synchronized (list) {
            if (list.contains(file.getName())) {
                // A duplicate name only shows a toast and returns; no listener callback is made.
                MyToastHelper.info(StringUtils.getString(R.string.yusky_into_upload_queue));
                return;
            }

            list.add(file.getName());
        }

        final OnUploadListener onUploadListener = listener;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a cached user there is no token for the credentials path, so the name is
                // released for a later retry and the failure is reported from this worker thread.
                if (CommonCache.getUser() == null) {
                    list.remove(file.getName());
                    if (onUploadListener != null) {
                        onUploadListener.onFailure(file, "OSS" + StringUtils.getString(R.string.yusky_upload_failure));
                    }
                    return;
                }

                String bucketName = MyContants.HOST.ossBucket.getMedia();
                // The key uses the dashed-to-dotted name: task 12 with "DJI_0001-JPG" gives
                // "media/12/DJI_0001.JPG". The local file is uploaded directly, with no copy.
                String objectName = "media/" + taskId + "/" + file.getName().replace("-", ".");

                // A new client is built for each upload, and its credentials provider fetches
                // temporary STS credentials from the API host's path that ends with the user's
                // token.
                OSS oss = new OSSClient(CommonApplication.mContext, MyContants.HOST.fileHost, new OSSAuthCredentialsProvider(MyContants.HOST.apiHost + "/api/oss/sts/ram/" + CommonCache.getUser().getToken()));
                PutObjectRequest req = new PutObjectRequest(bucketName, objectName, file.getAbsolutePath());
                req.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        MyLogger.d("=====uploadMedia" + " currentSize: " + currentSize + " totalSize: " + totalSize);
                        if (onUploadListener != null) {
                            // The division is done in double to avoid integer division, so 512 of
                            // 2048 bytes gives 0.25 * 100 = 25; the cast truncates, so 99.9 is
                            // reported as 99.
                            int progress = (int) ((double) currentSize / (double) totalSize * 100);
                            onUploadListener.onProgress(file, progress);
                        }
                    }

                });

                // The put runs asynchronously, so run() returns at once, and the list entry is
                // released only in one of the two callbacks below.
                oss.asyncPutObject(req, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        MyLogger.d("=====uploadMedia" + " onSuccess");
                        list.remove(file.getName());

                        if (onUploadListener != null) {
                            String url = "https://" + bucketName + "." + MyContants.HOST.fileHost.split("//")[1] + "/" + objectName;
                            onUploadListener.onSuccess(file, url);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        MyLogger.w("=====uploadMedia" + " onFailure" + " , clientExcepion : " + (clientExcepion != null ? clientExcepion.getMessage() : "") + " , serviceException : " + (serviceException != null ? serviceException.getMessage() : ""));
                        // The name is released on failure too, so the same file can be submitted
                        // again.
                        list.remove(file.getName());

                        if (onUploadListener != null) {
                            // The caller gets only a fixed, localized message with an "OSS"
                            // prefix; the exception details go only to the log and stack traces.
                            onUploadListener.onFailure(file, "OSS" + StringUtils.getString(R.string.yusky_upload_failure));
                        }

                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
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

    @Override
    public void uploadAvatar(File file, OnUploadListener listener) {
        // Avatar uploads keep no in-flight list, so the same file may be uploaded several times at
        // once.
        final File avatarFile = file;
        final OnUploadListener onUploadListener = listener;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Failure is reported with the plain message, without the "OSS" prefix that media
                // failures carry.
                if (CommonCache.getUser() == null) {
                    if (onUploadListener != null) {
                        onUploadListener.onFailure(avatarFile, StringUtils.getString(R.string.yusky_upload_failure));
                    }
                    return;
                }

                String bucketName = MyContants.HOST.ossBucket.getAvatar();
                // Unlike media keys, the file name is used unchanged under "user/" in the avatar
                // bucket.
                String objectName = "user/" + avatarFile.getName();

                OSS oss = new OSSClient(CommonApplication.mContext, MyContants.HOST.fileHost, new OSSAuthCredentialsProvider(MyContants.HOST.apiHost + "/api/oss/sts/ram/" + CommonCache.getUser().getToken()));
                PutObjectRequest req = new PutObjectRequest(bucketName, objectName, avatarFile.getAbsolutePath());
                req.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        MyLogger.d("=====uploadAvatar" + " currentSize: " + currentSize + " totalSize: " + totalSize);
                        if (onUploadListener != null) {
                            int progress = (int) ((double) currentSize / (double) totalSize * 100);
                            onUploadListener.onProgress(avatarFile, progress);
                        }
                    }

                });

                oss.asyncPutObject(req, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        MyLogger.d("=====uploadAvatar" + " onSuccess");

                        if (onUploadListener != null) {
                            // Same URL rule as for media, but with the avatar bucket and the
                            // "user/" key.
                            String url = "https://" + bucketName + "." + MyContants.HOST.fileHost.split("//")[1] + "/" + objectName;
                            onUploadListener.onSuccess(avatarFile, url);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        MyLogger.w("=====uploadAvatar" + " onFailure" + " , clientExcepion : " + (clientExcepion != null ? clientExcepion.getMessage() : "") + " , serviceException : " + (serviceException != null ? serviceException.getMessage() : ""));

                        if (onUploadListener != null) {
                            onUploadListener.onFailure(avatarFile, StringUtils.getString(R.string.yusky_upload_failure));
                        }

                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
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

    @Override
    public void uploadLog(File file, OnUploadListener listener) {
        // Like avatars, logs are not deduplicated, and they follow the same thread, user check and
        // client steps.
        final File logFile = file;
        final OnUploadListener onUploadListener = listener;

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CommonCache.getUser() == null) {
                    if (onUploadListener != null) {
                        onUploadListener.onFailure(logFile, StringUtils.getString(R.string.yusky_upload_failure));
                    }
                    return;
                }

                String bucketName = MyContants.HOST.ossBucket.getLog();
                // TimeUtils.getNowString() gives the date and time separated by a space, and the
                // part before the space groups logs into one folder per day under "android-log/".
                String objectName = "android-log/" + TimeUtils.getNowString().split(" ")[0] + "/" + logFile.getName();

                OSS oss = new OSSClient(CommonApplication.mContext, MyContants.HOST.fileHost, new OSSAuthCredentialsProvider(MyContants.HOST.apiHost + "/api/oss/sts/ram/" + CommonCache.getUser().getToken()));
                PutObjectRequest req = new PutObjectRequest(bucketName, objectName, logFile.getAbsolutePath());
                req.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        MyLogger.d("=====uploadLog" + " currentSize: " + currentSize + " totalSize: " + totalSize);
                        if (onUploadListener != null) {
                            int progress = (int) ((double) currentSize / (double) totalSize * 100);
                            onUploadListener.onProgress(logFile, progress);
                        }
                    }

                });

                oss.asyncPutObject(req, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        MyLogger.d("=====uploadLog" + " onSuccess");

                        if (onUploadListener != null) {
                            // The returned URL points at the log bucket and the dated key.
                            String url = "https://" + bucketName + "." + MyContants.HOST.fileHost.split("//")[1] + "/" + objectName;
                            onUploadListener.onSuccess(logFile, url);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        MyLogger.w("=====uploadLog" + " onFailure" + " , clientExcepion : " + (clientExcepion != null ? clientExcepion.getMessage() : "") + " , serviceException : " + (serviceException != null ? serviceException.getMessage() : ""));

                        if (onUploadListener != null) {
                            // Failure is reported with the generic upload-failure string, and no
                            // retry is attempted.
                            onUploadListener.onFailure(logFile, StringUtils.getString(R.string.yusky_upload_failure));
                        }

                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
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
