/*
 * Sends one file to the platform's upload endpoint as a three-part multipart form and reports the
 * outcome through the listener. upload wraps type and extra as text parts and the file as a part
 * named file, then enqueues the call on a fresh APIBaseYk with logging off.
 */
package com.lornetro.common.api;

import com.lornetro.common.entity.ApiResult;
import com.yz.base.http.MyResultListener;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 上传到平台（API 主机），返回文件地址
 */
public class APIYkUpload {

    private static final boolean ISLOG = false;

    private interface Service {
        @Multipart
        @POST("api/upload/file")
        Call<ApiResult<String>> upload(@Part("type") RequestBody type,
                                       @Part("extra") RequestBody extra,
                                       @Part MultipartBody.Part file);
    }

    /**
     * type is YkUploader's file kind, extra the task id for media ("" otherwise).
     */
    public static Object upload(File file, int type, String extra, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // The type travels as its decimal text, so 3 is sent as "3".
        RequestBody typeBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(type));
        RequestBody extraBody = RequestBody.create(MediaType.parse("multipart/form-data"), extra);
        // The part's filename is the file's own name; the file's bytes are read when the request
        // body is written, not here.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return api.enqueue(api.retrofit.create(Service.class).upload(typeBody, extraBody, part), listener);
    }
}
