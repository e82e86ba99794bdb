/*
 * Reads and edits flight task records and their media on the server. Each static method turns a
 * Task, ids or filter values into a body map or path value. It then makes a new APIBaseYk with
 * ISLOG, creates a Service proxy from its retrofit, and hands the Call and listener to enqueue,
 * returning its result. psotMediaUrl reports an already uploaded media URL, with optional exif
 * details, back against a task.
 */
package com.lornetro.common.api;

import android.text.TextUtils;

import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.ExifInfo;
import com.lornetro.common.entity.History;
import com.lornetro.common.entity.Media;
import com.lornetro.common.entity.ServerMedia;
import com.lornetro.common.entity.Statistics;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.Tasks;
import com.yz.base.http.MyResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

//飞行记录
public class APIRecord {

    private static final boolean ISLOG = true;

    private interface Service {
        @POST("api/task/history/list")
        Call<ApiResult<Tasks>> tasks(@Body Map<String, Object> params);

        @DELETE("api/task/delete/{taskId}")
        Call<ApiResult<String>> delTask(@Path("taskId") int taskId);

        /**
         * PUT with a body map, unlike the id-in-path calls around it.
         */
        @PUT("api/task/update")
        Call<ApiResult<String>> updateTask(@Body Map<String, Object> params);

        @GET("api/task/history/track/{taskId}")
        Call<ApiResult<History>> history(@Path("taskId") int taskId);

        @GET("api/task/history/video/{taskId}")
        Call<ApiResult<Media>> media(@Path("taskId") int taskId);

        /**
         * The body carries the task id, media type and URL, plus exif fields when present.
         */
        @POST("api/media/upload/callback")
        Call<ApiResult<String>> psotMediaUrl(@Body Map<String, Object> params);

        @GET("api/media/pic/list/{taskId}")
        Call<ApiResult<List<ServerMedia>>> getMedias(@Path("taskId") int taskId);

        @POST("api/task/admin/statistics")
        Call<ApiResult<List<Statistics>>> statistics(@Body Map<String, Object> params);
    }

    /*
     * 成员飞行任务记录
     */
    public static Object tasks(String beginDate, String endDate, int pilotId, int pageNum, int pageSize, MyResultListener<Tasks> listener) {
        // TextUtils.isEmpty is true for both null and empty text, so either one leaves the date
        // key out instead of sending a blank value.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(beginDate)) {
            map.put("beginDate", beginDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        // A pilotId of 0 leaves the key out, so the list is then not filtered by pilot.
        if (pilotId != 0) {
            map.put("pilotId", pilotId);
        }
        // taskState is always 2 for this call, while paging values go in as ints, not text.
        map.put("taskState", 2);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).tasks(map), listener);
    }

    /*
     * 删除任务
     */
    public static Object delTask(Task task, MyResultListener<String> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).delTask(task.getTaskId()), listener);
    }

    /*
     * 更新任务
     */
    public static Object updateTask(Task task, MyResultListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        // Only the id, name and start address are sent; other Task fields are not included in the
        // body.
        map.put("taskId", task.getTaskId());
        map.put("taskName", task.getTaskName());
        map.put("startAddress", task.getStartAddress());
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).updateTask(map), listener);
    }

    /*
     * 获取飞行轨迹数据
     */
    public static Object history(int taskId, MyResultListener<History> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).history(taskId), listener);
    }

    /*
     * 获取任务视频列表
     */
    public static Object media(int taskId, MyResultListener<Media> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).media(taskId), listener);
    }

    /*
     * 利用上传信息，提交到服务器
     */
    public static Object psotMediaUrl(Task task, int mediaType, String mediaUrl, ExifInfo exif, MyResultListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", task.getTaskId());
        map.put("mediaType", mediaType);
        map.put("mediaUrl", mediaUrl);
        // Without exif only three keys are sent. With exif, getGimbalPitch goes under ptzAngle and
        // getUlt under height, so key names differ from the getter names.
        if (exif != null) {
            map.put("startTime", exif.getTime());
            map.put("lng", exif.getLng());
            map.put("lat", exif.getLat());
            map.put("yaw", exif.getYaw());
            map.put("ptzAngle", exif.getGimbalPitch());
            map.put("cameraModel", exif.getModel());
            map.put("focalLength", exif.getFocalLength());
            map.put("height", exif.getUlt());
            map.put("storage", exif.getStorage());
        }
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).psotMediaUrl(map), listener);
    }

    /*
     * 获取图片列表
     */
    public static Object getMedias(Task task, MyResultListener<List<ServerMedia>> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        // Only the task's id is used, placed in the path.
        return base.enqueue(base.retrofit.create(Service.class).getMedias(task.getTaskId()), listener);
    }

    /*
     * 飞行汇总统计
     */
    public static Object statistics(String beginDate, String endDate, int pilotId, MyResultListener<List<Statistics>> listener) {
        Map<String, Object> map = new HashMap<>();
        // Unlike tasks, both dates are always put in, even when null or empty; only pilotId is
        // dropped when 0.
        map.put("beginDate", beginDate);
        map.put("endDate", endDate);
        if (pilotId != 0) {
            map.put("pilotId", pilotId);
        }
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).statistics(map), listener);
    }
}
