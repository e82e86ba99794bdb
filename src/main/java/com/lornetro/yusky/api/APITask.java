/*
 * Wraps the task history, statistics, live media and task template endpoints as static calls on
 * APIBase. Methods that send userId read it from MyCache.getUser() without a null check. They
 * therefore need a cached user first, or they throw NullPointerException. Each call pairs its path
 * or parameter map with a Gson TypeToken for the result and passes them, with the listener, to
 * get, post, put or del.
 */
package com.lornetro.yusky.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.History;
import com.lornetro.yusky.entity.Media;
import com.lornetro.yusky.entity.Statistics;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.entity.Tasks;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class APITask extends APIBase {

    /**
     * The date keys are added only when non-empty, so an empty beginTime or endTime leaves that
     * key out. State, page, size and user id are always sent.
     */
    public static Object tasks(String beginTime, String endTime, int state, int pageNum, int pageSize, MyResultListener<Tasks> listener) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(beginTime)) {
            params.put("beginDate", "" + beginTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endDate", "" + endTime);
        }
        params.put("userId", MyCache.getUser().getUserId() + "");
        params.put("taskState", state + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        return post("https://api.example", "/api/task/history/list", params, new TypeToken<Tasks>() {
        }.getType(), listener);
    }

    /**
     * Takes no arguments; the request carries only the path.
     */
    public static Object taskForNow(MyResultListener<Task> listener) {
        return get("https://api.example", "/api/task/now", new TypeToken<Task>() {
        }.getType(), listener);
    }

    /**
     * The task id is the last path segment, so 9 gives "/api/task/history/track/9".
     */
    public static Object history(int taskId, MyResultListener<History> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(taskId);
        Type type = new TypeToken<History>() {
        }.getType();
        return get("https://api.example", "/api/task/history/track" + sb.toString(), type, listener);
    }

    public static Object media(int taskId, MyResultListener<Media> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(taskId);
        Type type = new TypeToken<Media>() {
        }.getType();
        return get("https://api.example", "/api/task/history/video" + sb.toString(), type, listener);
    }

    /**
     * Unlike tasks, both dates are always put, and a null date becomes the text "null".
     */
    public static Object statistics(String beginTime, String endTime, MyResultListener<Statistics> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("beginDate", beginTime + "");
        params.put("endDate", endTime + "");
        params.put("userId", MyCache.getUser().getUserId() + "");
        return post("https://api.example", "/api/task/statistics", params, new TypeToken<Statistics>() {
        }.getType(), listener);
    }

    /**
     * Both values become path segments without encoding: taskId 7 and tsAddress "cam1" give
     * "/api/media/pull/7/cam1". A slash inside tsAddress therefore adds another segment.
     */
    public static Object liveUrl(int taskId, String tsAddress, MyResultListener<String> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(taskId).append("/").append(tsAddress);
        Type type = new TypeToken<String>() {
        }.getType();
        return get("https://api.example", "/api/media/pull" + sb.toString(), type, listener);
    }

    public static Object pushUrl(int taskId, MyResultListener<String> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(taskId);
        Type type = new TypeToken<String>() {
        }.getType();
        return get("https://api.example", "/api/media/push" + sb.toString(), type, listener);
    }

    /**
     * Creates a template from the task's name and plan line. Unlike updateTemplate, no id is sent.
     */
    public static Object saveTemplate(Task task, MyResultListener<Task> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("taskName", task.getTaskName());
        params.put("planLine", task.getPlanLine());
        params.put("userId", "" + MyCache.getUser().getUserId());
        return post("https://api.example", "/api/taskmodel/save", params, new TypeToken<Task>() {
        }.getType(), listener);
    }

    /**
     * Sends the same fields as saveTemplate plus the template id from getId(), using PUT.
     */
    public static Object updateTemplate(Task task, MyResultListener<Task> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + task.getId());
        params.put("taskName", task.getTaskName());
        params.put("planLine", task.getPlanLine());
        params.put("userId", "" + MyCache.getUser().getUserId());
        return put("https://api.example", "/api/taskmodel/update", params, new TypeToken<Task>() {
        }.getType(), listener);
    }

    /**
     * The template id is the path segment, so 3 gives "/api/taskmodel/delete/3".
     */
    public static Object delTemplate(int id, MyResultListener<String> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(id);
        return del("https://api.example", "/api/taskmodel/delete" + sb.toString(), null, new TypeToken<String>() {
        }.getType(), listener);
    }

    public static Object templates(int pageNum, int pageSize, MyResultListener<Tasks> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyCache.getUser().getUserId() + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        return post("https://api.example", "/api/taskmodel/list/page", params, new TypeToken<Tasks>() {
        }.getType(), listener);
    }

    /**
     * Uses getTaskId(), not the getId() that the template calls use.
     */
    public static Object delTask(Task task, MyResultListener<String> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(task.getTaskId());
        return del("https://api.example", "/api/task/delete" + sb.toString(), null, new TypeToken<String>() {
        }.getType(), listener);
    }

    /**
     * A null task name is sent as the text "null" because of the "" prefix.
     */
    public static Object updateTask(Task task, MyResultListener<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", "" + task.getTaskId());
        params.put("taskName", "" + task.getTaskName());
        return put("https://api.example", "/api/task/update", params, new TypeToken<String>() {
        }.getType(), listener);
    }
}
