/*
 * Contract for uploading each kind of file the app sends. Every result is reported per file
 * through OnUploadListener, as a URL, a progress percentage or an error message.
 */
package com.lornetro.common.upload;

import java.io.File;

public interface IUploader {
    // 上传头像
    void uploadAvatar(File file, OnUploadListener listener);
    // 上传制式小图
    void uploadTemplateLitimg(File file, OnUploadListener listener);
    // 上传录音
    void uploadRecord(File file, OnUploadListener listener);
    // 上传自定义区域小图
    void uploadZoneLitimg(File file, OnUploadListener listener);
    // 上传飞行证件图片
    void uploadFlightLicense(File file, OnUploadListener listener);
    // 上传身份证
    void uploadIdCard(File file, final OnUploadListener listener);
    // 上传日志
    void uploadLog(File file, OnUploadListener listener);
    // 上传视频或照片
    void uploadMedia(int taskId, File file, OnUploadListener listener);


    /**
     * Each callback carries the File that was passed in, so one listener can tell apart several
     * uploads running at once.
     */
    interface OnUploadListener {
        void onSuccess(File file, String url);
        void onProgress(File file, int percent);
        void onFailure(File file, String msg);
    }
}
