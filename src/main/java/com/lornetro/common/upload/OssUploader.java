/*
 * Uploads files in two ways: media, avatars and logs go straight to Alibaba Cloud OSS, while
 * template thumbnails, recordings, zone thumbnails and flight licence pictures are posted through
 * the app's own API classes. Each OSS path runs on a new thread and first checks for a cached
 * user. If one exists, it builds an OSS client whose credentials come from the app's STS endpoint,
 * keyed by the user's token. It then reports progress, success with the object's https URL, or
 * failure to the listener. Only media uploads share state: a synchronized list of the names of
 * copies still in flight.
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
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.api.APITask;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.CustomZone;
import com.lornetro.common.entity.Template;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OssUploader implements IUploader {

    /**
     * Names of media copies whose upload is in flight. It is synchronized because names are added
     * on the caller's thread and removed on the worker thread and in the SDK callbacks.
     */
    private List<String> list = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void uploadMedia(int taskId, final File file, final OnUploadListener onUploadListener) {
        // Dashes become dots, so a file named "a-b.mp4" is uploaded as "a.b.mp4"; this one name is
        // both the dedup key and the name of the temporary copy.
        final String fileName = file.getName().replace("-", ".");
        // Stops the same media file from being queued twice. The key is the copy's name, and it
        // is removed when the upload ends or cannot start, so the same name is refused with a
        // toast until that upload ends.
        if (list.contains(fileName)) {
            MyToastHelper.info(StringUtils.getString(R.string.yusky_into_upload_queue));
            return;
        }
        list.add(fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a cached user there is no token for the credentials URL, so the name is
                // released and the failure reported before any copy is made.
                if (CommonCache.getUser() == null) {
                    list.remove(fileName);
                    if (onUploadListener != null) {
                        onUploadListener.onFailure(file, StringUtils.getString(R.string.yusky_upload_failure));
                    }
                    return;
                }
                // The file is copied into the upload folder and that copy is what gets uploaded;
                // both callbacks delete the copy, so the caller's original is left untouched.
                final File uploadFile = new File(MyContants.DjiDir.UPLOAD_DIR + fileName);
                FileUtils.copy(file, uploadFile);
                String bucket = CommonApplication.config.uploadConfig.bucket.getMedia();
                // Objects are grouped by task: taskId 42 with the copy "a.b.mp4" gives the key
                // "media/42/a.b.mp4".
                String objectKey = "media/" + taskId + "/" + uploadFile.getName();

                // The provider fetches temporary STS credentials from the app's API, with the
                // user's token as the last path segment; a new client is built for every upload.
                OSSAuthCredentialsProvider provider =
                        new OSSAuthCredentialsProvider(CommonApplication.config.apiHost + "api/oss/sts/ram/" + CommonCache.getUser().getToken());
                OSS oss = new OSSClient(CommonApplication.mContext, CommonApplication.config.uploadConfig.host, provider);

                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFile.getAbsolutePath());
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        LogUtils.d("=====uploadMedia currentSize: " + currentSize + " totalSize: " + totalSize);
                        if (onUploadListener != null) {
                            // The percentage is truncated to an int: 512 of 2048 bytes gives 0.25
                            // * 100 = 25.
                            onUploadListener.onProgress(file, (int) (((double) currentSize / (double) totalSize) * 100));
                        }
                    }
                });
                // The request is queued and run() returns at once; the result only arrives later
                // through these callbacks.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        LogUtils.d("=====uploadMedia onSuccess");
                        // Releasing the name here lets the same file be queued again once this
                        // upload is done.
                        list.remove(fileName);
                        FileUtils.delete(uploadFile);
                        if (onUploadListener != null) {
                            onUploadListener.onSuccess(file, "https://" + bucket + "." + CommonApplication.config.uploadConfig.host.split("//")[1] + "/" + objectKey);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        LogUtils.w("=====uploadMedia onFailure , clientExcepion : " + (clientException == null ? "" : clientException.getMessage()) + " , serviceException : " + (serviceException == null ? "" : serviceException.getMessage()));
                        list.remove(fileName);
                        FileUtils.delete(uploadFile);
                        if (onUploadListener != null) {
                            // Only media failures have their message prefixed with "OSS"; the
                            // avatar and log failures use the plain string.
                            onUploadListener.onFailure(file, "OSS" + StringUtils.getString(R.string.yusky_upload_failure));
                        }
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            serviceException.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Uploads the caller's file itself, with no copy, no dedup and no deletion, into the avatar
     * bucket under "user/" plus its name. A later upload of a file with the same name writes to
     * the same key.
     */
    @Override
    public void uploadAvatar(final File file, final OnUploadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CommonCache.getUser() == null) {
                    if (listener != null) {
                        listener.onFailure(file, StringUtils.getString(R.string.yusky_upload_failure));
                    }
                    return;
                }
                final String bucket = CommonApplication.config.uploadConfig.bucket.getAvatar();
                String objectKey = "user/" + file.getName();

                OSSAuthCredentialsProvider provider =
                        new OSSAuthCredentialsProvider(CommonApplication.config.apiHost + "api/oss/sts/ram/" + CommonCache.getUser().getToken());
                OSS oss = new OSSClient(CommonApplication.mContext, CommonApplication.config.uploadConfig.host, provider);

                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, file.getAbsolutePath());
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        LogUtils.d("=====uploadAvatar currentSize: " + currentSize + " totalSize: " + totalSize);
                        if (listener != null) {
                            listener.onProgress(file, (int) (((double) currentSize / (double) totalSize) * 100));
                        }
                    }
                });
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        LogUtils.d("=====uploadAvatar onSuccess");
                        if (listener != null) {
                            // Same URL shape as media: the bucket as a subdomain of the configured
                            // host, then the key.
                            listener.onSuccess(file, "https://" + bucket + "." + CommonApplication.config.uploadConfig.host.split("//")[1] + "/" + objectKey);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        LogUtils.w("=====uploadAvatar onFailure , clientExcepion : " + (clientException == null ? "" : clientException.getMessage()) + " , serviceException : " + (serviceException == null ? "" : serviceException.getMessage()));
                        if (listener != null) {
                            listener.onFailure(file, StringUtils.getString(R.string.yusky_upload_failure));
                        }
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            serviceException.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Posts the thumbnail through the template API instead of OSS. The start and finish hooks are
     * empty and no progress is reported; only success or failure reaches the listener.
     */
    @Override
    public void uploadTemplateLitimg(final File file, final OnUploadListener listener) {
        APITemplate.uploadTemplateLitimg(file, new MyResultListener<Template>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(Template template) {
                if (listener != null) {
                    // The URL handed to the listener is the thumbnail field of the template the
                    // server returns.
                    listener.onSuccess(file, template.getLitimg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (listener != null) {
                    listener.onFailure(file, msg);
                }
            }
        });
    }

    /**
     * Recordings go through the task API, and the string it returns is passed to the listener
     * unchanged as the result.
     */
    @Override
    public void uploadRecord(File file, final OnUploadListener listener) {
        APITask.psotPcm(file, new MyResultListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onSuccess(file, result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (listener != null) {
                    listener.onFailure(file, msg);
                }
            }
        });
    }

    /**
     * Zone thumbnails go through the custom zone API, and the thumbnail field of the returned zone
     * is reported as the URL.
     */
    @Override
    public void uploadZoneLitimg(File file, final OnUploadListener listener) {
        APICustomZone.uploadCustomZoneLitimg(file, new MyResultListener<CustomZone>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(CustomZone customZone) {
                if (listener != null) {
                    listener.onSuccess(file, customZone.getLitimg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (listener != null) {
                    listener.onFailure(file, msg);
                }
            }
        });
    }

    /**
     * Flight licence pictures go through the user API, and its string result is reported as-is.
     */
    @Override
    public void uploadFlightLicense(File file, final OnUploadListener listener) {
        APIUser.psotLicencePic(file, new MyResultListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onSuccess(file, result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (listener != null) {
                    listener.onFailure(file, msg);
                }
            }
        });
    }

    @Override
    public void uploadIdCard(File file, OnUploadListener listener) {

    }

    /**
     * Log files are uploaded as they are, with no copy or deletion, into the log bucket under one
     * folder per day.
     */
    @Override
    public void uploadLog(final File file, final OnUploadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CommonCache.getUser() == null) {
                    if (listener != null) {
                        listener.onFailure(file, StringUtils.getString(R.string.yusky_upload_failure));
                    }
                    return;
                }
                final String bucket = CommonApplication.config.uploadConfig.bucket.getLog();
                // TimeUtils.getNowString() uses the "yyyy-MM-dd HH:mm:ss" pattern by default, so
                // splitting on the space keeps only the date, giving keys like
                // "android-log/<date>/app.log".
                String objectKey = "android-log/" + TimeUtils.getNowString().split(" ")[0] + "/" + file.getName();

                OSSAuthCredentialsProvider provider =
                        new OSSAuthCredentialsProvider(CommonApplication.config.apiHost + "api/oss/sts/ram/" + CommonCache.getUser().getToken());
                OSS oss = new OSSClient(CommonApplication.mContext, CommonApplication.config.uploadConfig.host, provider);

                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, file.getAbsolutePath());
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        LogUtils.d("=====uploadLog currentSize: " + currentSize + " totalSize: " + totalSize);
                        if (listener != null) {
                            listener.onProgress(file, (int) (((double) currentSize / (double) totalSize) * 100));
                        }
                    }
                });
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        LogUtils.d("=====uploadLog onSuccess");
                        if (listener != null) {
                            // The URL is built the same way as for media and avatars: bucket, host
                            // without its scheme, then the key.
                            listener.onSuccess(file, "https://" + bucket + "." + CommonApplication.config.uploadConfig.host.split("//")[1] + "/" + objectKey);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        LogUtils.w("=====uploadLog onFailure , clientExcepion : " + (clientException == null ? "" : clientException.getMessage()) + " , serviceException : " + (serviceException == null ? "" : serviceException.getMessage()));
                        if (listener != null) {
                            listener.onFailure(file, StringUtils.getString(R.string.yusky_upload_failure));
                        }
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            serviceException.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
