package com.alibaba.sdk.android.oss.callback;

/**
 * Stand-in for the Aliyun OSS Android SDK's OSSProgressCallback, which no registry here serves.
 */
public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
