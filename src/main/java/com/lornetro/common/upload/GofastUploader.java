/*
 * Implements IUploader with a separate API call for each kind of file, each reporting back to the
 * listener with the caller's original File. Avatars and media go through APIGoFastUpload with a
 * target folder, and records and licences pass on the string the server returns. Template and zone
 * thumbnails report the litimg of the returned entity. uploadMedia keeps a shared list of names in
 * flight to reject a second upload of the same file. It sends a temporary copy, which is removed
 * when the request finishes.
 */
package com.lornetro.common.upload;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.api.APIGoFastUpload;
import com.lornetro.common.api.APITask;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.CustomZone;
import com.lornetro.common.entity.Template;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GofastUploader implements IUploader {

    /**
     * Names of media uploads still in flight, as renamed by uploadMedia. The list is synchronized
     * because requests can be added and their callbacks can remove names on different threads.
     */
    private List<String> list = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void uploadAvatar(File file, OnUploadListener listener) {
        // Avatars are sent to the fixed folder "user". The returned string is passed to the
        // listener as the URL.
        APIGoFastUpload.upload(file, "user", new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String data) {
                if (listener != null) {
                    listener.onSuccess(file, data);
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
    public void uploadTemplateLitimg(File file, OnUploadListener listener) {
        APITemplate.uploadTemplateLitimg(file, new MyResultListener<Template>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(Template data) {
                if (listener != null) {
                    // The URL handed to the listener is the litimg field of the returned Template,
                    // not a raw response string.
                    listener.onSuccess(file, data.getLitimg());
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
    public void uploadRecord(File file, OnUploadListener listener) {
        APITask.psotPcm(file, new MyResultListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String data) {
                if (listener != null) {
                    listener.onSuccess(file, data);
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
    public void uploadZoneLitimg(File file, OnUploadListener listener) {
        APICustomZone.uploadCustomZoneLitimg(file, new MyResultListener<CustomZone>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(CustomZone data) {
                if (listener != null) {
                    // As with templates, the listener gets the litimg of the returned CustomZone.
                    listener.onSuccess(file, data.getLitimg());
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
    public void uploadFlightLicense(File file, OnUploadListener listener) {
        APIUser.psotLicencePic(file, new MyResultListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String data) {
                if (listener != null) {
                    listener.onSuccess(file, data);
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

    @Override
    public void uploadLog(File file, OnUploadListener listener) {

    }

    @Override
    public void uploadMedia(int taskId, File file, OnUploadListener listener) {
        // Dashes become dots, so "clip-01.mp4" becomes "clip.01.mp4". This name is both the
        // duplicate key and the name of the temporary copy.
        final String fileName = file.getName().replace("-", ".");
        // A second call for a name still in flight only shows a toast and returns; its listener is
        // never called.
        if (list.contains(fileName)) {
            MyToastHelper.info(StringUtils.getString(R.string.yusky_into_upload_queue));
            return;
        }
        list.add(fileName);
        // The path is built by plain string concatenation, so UPLOAD_DIR itself must end with a
        // separator.
        final File copy = new File(MyContants.DjiDir.UPLOAD_DIR + fileName);
        FileUtils.copy(file, copy);
        // The target folder includes the task id, so task 42 uploads into "media/42".
        APIGoFastUpload.upload(copy, "media/" + taskId, new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // The temporary copy is deleted after either outcome, and the caller's file stays
                // where it was.
                FileUtils.delete(copy);
            }

            @Override
            public void onSuccess(String data) {
                // The name is released before the listener runs, so a listener that uploads the
                // same file again is not rejected as a duplicate.
                list.remove(fileName);
                if (listener != null) {
                    listener.onSuccess(file, data);
                }
            }

            @Override
            public void onFailure(String msg) {
                list.remove(fileName);
                if (listener != null) {
                    listener.onFailure(file, msg);
                }
            }
        });
    }
}
