/*
 * Uploads files in two steps: it first asks APIOcsUpload for a put URL for a type code, file name
 * and task id, then puts the file to that URL. The listener receives the put URL without its query
 * string. Each public method maps to a type code and calls upload. uploadMedia also renames the
 * file, rejects duplicates through a synchronized list of names in flight, and uploads a copy in
 * UPLOAD_DIR. The name is released and a separate copy deleted when the URL request fails or the
 * put finishes.
 */
package com.lornetro.common.upload;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIOcsUpload;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.LiveUrls;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OcsUploader implements IUploader {

    /**
     * Names of media copies whose upload is pending. Only uploadMedia adds names; upload removes
     * them on URL failure and when the put finishes.
     */
    private List<String> list = Collections.synchronizedList(new ArrayList<>());

    /**
     * Type codes passed as the first argument of getOcsPutUrl.
     */
    private static final int AVATAR = 1;            // 头像
    private static final int TEMPLATE_LITIMG = 2;   // 制式小图
    private static final int RECORD = 3;            // 录音
    private static final int ZONE_LITIMG = 4;       // 区域小图
    private static final int FLIGHT_LICENSE = 5;    // 飞行证件
    private static final int ID_CARD = 6;           // 身份证
    private static final int LOG = 7;               // 日志
    private static final int LIB_LITIMG = 8;        // 素材小图
    private static final int LIB_ZIP = 9;           // 素材.zip
    private static final int MEDIA = 10;            // 视频或照片

    @Override
    public void uploadAvatar(File file, final OnUploadListener listener) {
        // Non-media uploads pass the same File as both file and copy, with task id 0, and leave it
        // on disk afterwards.
        upload(file, file, listener, AVATAR, 0, false);
    }

    @Override
    public void uploadTemplateLitimg(File file, final OnUploadListener listener) {
        upload(file, file, listener, TEMPLATE_LITIMG, 0, false);
    }

    @Override
    public void uploadRecord(File file, final OnUploadListener listener) {
        // Record uploads pass the file as its own copy with isDelete true, so the recorded file
        // itself is deleted once the upload succeeds.
        upload(file, file, listener, RECORD, 0, true);
    }

    @Override
    public void uploadZoneLitimg(File file, OnUploadListener listener) {
        upload(file, file, listener, ZONE_LITIMG, 0, false);
    }

    @Override
    public void uploadFlightLicense(File file, OnUploadListener listener) {
        upload(file, file, listener, FLIGHT_LICENSE, 0, false);
    }

    @Override
    public void uploadIdCard(File file, OnUploadListener listener) {
        upload(file, file, listener, ID_CARD, 0, false);
    }

    @Override
    public void uploadLog(File file, OnUploadListener listener) {
        upload(file, file, listener, LOG, 0, false);
    }

    @Override
    public void uploadMedia(int taskId, File file, OnUploadListener listener) {
        // Dashes become dots, so "clip-01.mp4" becomes "clip.01.mp4". This name is the duplicate
        // key in list and the name of the copy, and it is what upload sends to the server.
        final String fileName = file.getName().replace("-", ".");
        // A second call for a name still pending only shows a toast and returns; its listener is
        // never called.
        if (list.contains(fileName)) {
            MyToastHelper.info(StringUtils.getString(R.string.yusky_into_upload_queue));
            return;
        }
        list.add(fileName);
        final File copy = new File(MyContants.DjiDir.UPLOAD_DIR + fileName);
        FileUtils.copy(file, copy);
        // The copy is a separate object with isDelete true, so only the copy is deleted, either in
        // the put's onFinished or in the URL-failure path. The caller's file is kept.
        upload(file, copy, listener, MEDIA, taskId, true);
    }


    /**
     *
     * @param file          需要获取getName
     * @param copy          上传的文件
     * @param listener
     * @param type          上传文件类型
     * @param taskId        任务id, 照片和视频需要
     * @param isDelete      上传结束后是否删除上传的文件
     */
    private void upload(final File file, final File copy, final OnUploadListener listener, final int type, final int taskId, final boolean isDelete) {
        // The server sees only the copy's name, which is also the key in list; file is used just
        // in the callbacks.
        APIOcsUpload.getOcsPutUrl(type, copy.getName(), taskId, new MyResultListener<LiveUrls>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(LiveUrls data) {
                // The put runs only after a URL has been issued, and it uploads the copy to that
                // URL.
                APIOcsUpload.upload(data.getPutUrl(), copy, new MyResultListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinished() {
                        // Cleanup sits in onFinished so the name is released and a separate copy
                        // removed after either outcome of the put.
                        if (list.contains(copy.getName())) {
                            list.remove(copy.getName());
                        }
                        // This is a reference comparison, true only for a separate copy made by
                        // uploadMedia. Record uploads, where copy and file are the same object,
                        // are handled in onSuccess.
                        if (isDelete && copy != file) {
                            FileUtils.delete(copy);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // When file and copy are the same object, as for records, the file is
                        // deleted only after a successful put. A failed record stays on disk.
                        if (isDelete && copy == file) {
                            FileUtils.delete(copy);
                        }
                        if (listener != null) {
                            // Everything from the first '?' is dropped, so "base/a.jpg?sig=1" is
                            // reported as "base/a.jpg".
                            listener.onSuccess(file, data.getPutUrl().split("\\?")[0]);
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
            public void onFailure(String string) {
                // When the URL request fails, the put and its onFinished never run, so this path
                // releases the name and removes a separate copy itself.
                if (list.contains(copy.getName())) {
                    list.remove(copy.getName());
                }
                if (listener != null) {
                    listener.onFailure(file, string);
                }
                // Only a separate copy is deleted here; a record file whose URL request fails is
                // kept.
                if (isDelete && copy != file) {
                    FileUtils.delete(copy);
                }
            }
        });
    }
}
