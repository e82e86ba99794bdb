/*
 * Uploads media and avatar files through APIUpload, refusing a media file whose name is already
 * being uploaded. A media upload copies the file into MyContants.DjiDir.ORI_DIR with every "-" in
 * its name turned into ".". It then sends the copy to the "media/<taskId>" path, frees the name
 * once the server answers, and deletes the copy in onFinished. Log upload does nothing here.
 */
package com.lornetro.common.upload;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUpload;
import com.lornetro.common.config.MyContants;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyGofastUploader implements IUploader {

    /**
     * Names of media files whose upload has started and has not yet succeeded or failed; kept per
     * instance, so only calls on the same uploader see each other.
     */
    private List<String> list;

    public MyGofastUploader() {
        list = new ArrayList<>();
    }

    @Override
    public void uploadMedia(int taskId, File file, OnUploadListener listener) {
        // A duplicate name only shows a toast; the listener is not called for it.
        if (list.contains(file.getName())) {
            MyToastHelper.info(StringUtils.getString(R.string.yusky_into_upload_queue));
            return;
        }

        list.add(file.getName());

        // For example "DJI_0001-JPG" becomes "DJI_0001.JPG"; the original file keeps its name.
        String mediaName = file.getName().replace("-", ".");
        File tempFile = new File(MyContants.DjiDir.ORI_DIR + mediaName);
        FileUtils.copy(file, tempFile);

        APIUpload.upload(tempFile, "media/" + taskId, new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // The name is freed before the listener runs, so the listener may submit the same
                // file again.
                list.remove(file.getName());
                if (listener != null) {
                    listener.onSuccess(file, data);
                }
            }

            @Override
            public void onFailure(String reason) {
                list.remove(file.getName());
                if (listener != null) {
                    listener.onFailure(file, reason);
                }
            }

            @Override
            public void onFinished() {
                // Removes the renamed copy from ORI_DIR; the original file is left in place.
                tempFile.delete();
            }
        });
    }

    @Override
    public void uploadAvatar(File file, OnUploadListener listener) {
        APIUpload.upload(file, "user", new MyResultListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (listener != null) {
                    listener.onSuccess(file, data);
                }
            }

            @Override
            public void onFailure(String reason) {
                if (listener != null) {
                    listener.onFailure(file, reason);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void uploadLog(File file, OnUploadListener listener) {
        // 不作处理
    }

}
