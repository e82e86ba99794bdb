/*
 * Sends every upload kind through one server API call, told apart by a numeric type code and an
 * extra string, instead of going to storage directly. Each public method forwards to upload with
 * its own code. Recordings and media also have their file deleted once the request finishes. Media
 * files are first copied under a dotted name into the upload folder, and a synchronized list of
 * those names refuses a second upload of the same copy until the first ends.
 */
package com.lornetro.common.upload;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIYkUpload;
import com.lornetro.common.config.MyContants;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YkUploader implements IUploader {

    /**
     * Type codes sent with each upload so the server can tell what kind of file it receives.
     */
    private static final int AVATAR = 1;
    private static final int TEMPLATE_LITIMG = 2;
    private static final int RECORD = 3;
    private static final int ZONE_LITIMG = 4;
    private static final int FLIGHT_LICENSE = 5;
    private static final int ID_CARD = 6;
    private static final int LOG = 7;
    private static final int LIB_LITIMG = 8;
    private static final int LIB_ZIP = 9;
    private static final int MEDIA = 10;

    /**
     * Holds the names of media copies in flight; it is filled in uploadMedia and emptied in the
     * onFinished hook of upload.
     */
    private List<String> list = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void uploadAvatar(File file, final OnUploadListener listener) {
        upload(file, AVATAR, "", false, listener);
    }

    @Override
    public void uploadTemplateLitimg(File file, final OnUploadListener listener) {
        upload(file, TEMPLATE_LITIMG, "", false, listener);
    }

    @Override
    public void uploadRecord(File file, final OnUploadListener listener) {
        // Passing true means the recording file given by the caller is itself deleted once the
        // request finishes.
        upload(file, RECORD, "", true, listener);
    }

    @Override
    public void uploadZoneLitimg(File file, final OnUploadListener listener) {
        upload(file, ZONE_LITIMG, "", false, listener);
    }

    @Override
    public void uploadFlightLicense(File file, final OnUploadListener listener) {
        upload(file, FLIGHT_LICENSE, "", false, listener);
    }

    @Override
    public void uploadIdCard(File file, OnUploadListener listener) {
        upload(file, ID_CARD, "", false, listener);
    }

    @Override
    public void uploadLog(File file, OnUploadListener listener) {
        upload(file, LOG, "", false, listener);
    }

    @Override
    public void uploadMedia(int taskId, File file, OnUploadListener listener) {
        String fileName = file.getName().replace("-", ".");
        final File uploadFile = new File(MyContants.DjiDir.UPLOAD_DIR + fileName);
        if (list.contains(uploadFile.getName())) {
            MyToastHelper.info(StringUtils.getString(R.string.yusky_into_upload_queue));
            return;
        }
        list.add(uploadFile.getName());
        // The copy is made on the caller's thread before the request starts, and it is the copy
        // that upload sends and later deletes.
        FileUtils.copy(file, uploadFile);
        upload(uploadFile, MEDIA, taskId + "", true, listener);
    }

    private void upload(File file, final int type, String extra, final boolean isDelete, final OnUploadListener listener) {
        APIYkUpload.upload(file, type, extra, new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // Only media names are ever put in the list, so for other kinds this check finds
                // nothing; for media, removing the name lets the same file be queued again.
                if (list.contains(file.getName())) {
                    list.remove(file.getName());
                }
                if (isDelete) {
                    FileUtils.delete(file);
                }
            }

            @Override
            public void onSuccess(String url) {
                if (listener != null) {
                    listener.onSuccess(file, url);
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
}
