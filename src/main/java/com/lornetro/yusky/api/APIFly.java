/*
 * Wraps the flight task, speaker template and media endpoints as static calls on APIBase. Each
 * method builds a path or a parameter map from its arguments and pairs it with a Gson TypeToken
 * for the expected result. It hands both, plus the listener, to get, post or postFiles and returns
 * whatever that base call returns.
 */
package com.lornetro.yusky.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lornetro.yusky.entity.FlySpeakerInfo;
import com.lornetro.yusky.entity.FlySpeakerInfos;
import com.lornetro.yusky.entity.MyDjiServerMedia;
import com.lornetro.yusky.entity.Task;
import com.yz.base.api.APIBase;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.http.MyResultListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APIFly extends APIBase {

    /**
     * uavName, uavNum and startAddress are always put, even when null. taskName and planLine are
     * added only when non-empty, so blank ones are left out of the request.
     */
    public static Object start(Task task, MyResultListener<Task> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("uavName", task.getUavName());
        params.put("uavNum", task.getUavNum());
        params.put("startAddress", task.getStartAddress());
        if (!TextUtils.isEmpty(task.getTaskName())) {
            params.put("taskName", task.getTaskName());
        }
        if (!TextUtils.isEmpty(task.getPlanLine())) {
            params.put("planLine", task.getPlanLine());
        }
        return post("https://api.example", "/api/task/start", params, new TypeToken<Task>() {
        }.getType(), listener);
    }

    /**
     * The task id becomes the last path segment: taskId 42 gives "/api/task/finish/42".
     */
    public static Object end(Task task, MyResultListener<String> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(task.getTaskId());
        Type type = new TypeToken<String>() {
        }.getType();
        return get("https://api.example", "/api/task/finish" + sb.toString(), type, listener);
    }

    public static Object getSpeakerTypes(MyResultListener<List<PopSelected>> listener) {
        return get("https://api.example", "/api/speakerTemplate/query/type", new TypeToken<List<PopSelected>>() {
        }.getType(), listener);
    }

    /**
     * pcmId is appended straight to the path, so 5 gives "/api/speakerTemplate/download/5", and
     * the result is parsed as a String.
     */
    public static Object getPcm(int pcmId, MyResultListener<String> listener) {
        Type type = new TypeToken<String>() {
        }.getType();
        return get("https://api.example", "/api/speakerTemplate/download/" + pcmId, type, listener);
    }

    /**
     * Uploads the file as a multipart part named "file".
     */
    public static Object psotPcm(File file, MyResultListener<String> listener) {
        Map<String, File> params = new HashMap<>();
        params.put("file", file);
        return postFiles("https://api.example", "/api/speakerTemplate/upload", params, new TypeToken<String>() {
        }.getType(), listener);
    }

    /**
     * Sends the FlySpeakerInfo object itself as the body instead of a string map.
     */
    public static Object saveFlySpeakerInfo(FlySpeakerInfo flySpeakerInfo, MyResultListener<String> listener) {
        return post("https://api.example", "/api/speakerTemplate/save", flySpeakerInfo, new TypeToken<String>() {
        }.getType(), listener);
    }

    /**
     * The paging numbers go in the body as strings, and the call uses the has-more listener
     * variant for the paged result.
     */
    public static Object flySpeakerInfos(int pageNum, int pageSize, MyResultHasMoreListener<FlySpeakerInfos> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        return post("https://api.example", "/api/speakerTemplate/cid/page/list", params, new TypeToken<FlySpeakerInfos>() {
        }.getType(), listener);
    }

    public static Object psotMediaUrl(Task task, int mediaType, String mediaUrl, MyResultListener<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", task.getTaskId() + "");
        params.put("mediaType", mediaType + "");
        // Appending "" turns a null mediaUrl into the text "null" instead of leaving it out.
        params.put("mediaUrl", mediaUrl + "");
        return post("https://api.example", "/api/media/upload/callback", params, new TypeToken<String>() {
        }.getType(), listener);
    }

    /**
     * Uses the same path pattern as end, ending in the task id, but returns a list of media.
     */
    public static Object getMedias(Task task, MyResultListener<List<MyDjiServerMedia>> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(task.getTaskId());
        Type type = new TypeToken<List<MyDjiServerMedia>>() {
        }.getType();
        return get("https://api.example", "/api/media/pic/list" + sb.toString(), type, listener);
    }
}
