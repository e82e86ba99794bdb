/*
 * Task-related backend calls: listing and starting tasks, live streams on tasks and boxes, speaker
 * audio templates, mosaic processing, plan lines and pull URLs. Each public method builds its
 * request (a body map, a path value or a multipart list), creates a fresh network object, gets a
 * Retrofit proxy of the private Service interface, and passes the Call with the caller's listener
 * to enqueue, returning its result. Most calls go through APIBaseYk; appStart, startBoxLive and
 * stopBoxLive use APIBaseBox and expect a BoxResult instead of an ApiResult. Only appStart reads
 * cached settings, which decide its optional body fields and, in one configuration, its host.
 */
package com.lornetro.common.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.BoxResult;
import com.lornetro.common.entity.GB28181Params;
import com.lornetro.common.entity.LiveMode;
import com.lornetro.common.entity.LiveUrls;
import com.lornetro.common.entity.RtspParams;
import com.lornetro.common.entity.SpeakerInfo;
import com.lornetro.common.entity.SpeakerInfos;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.Tasks;
import com.lornetro.common.entity.Template;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.http.MyResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public class APITask {

    /**
     * Passed to every APIBaseYk here except the one in getTaskPlanline, which passes false; the
     * APIBaseBox calls pass true directly.
     */
    private static final boolean ISLOG = true;

    public static Object tasks(MyResultListener<Tasks> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<String, Object>();
        // The filter is fixed: the first page of up to 99999 tasks, with taskState 1 and an empty
        // familyIds array, so callers cannot narrow the query.
        requestBodyMap.put("pageNum", 1);
        requestBodyMap.put("pageSize", 99999);
        requestBodyMap.put("taskState", 1);
        requestBodyMap.put("familyIds", new int[]{});

        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.tasks(requestBodyMap), myResultListener);
    }

    public static Object appStart(String sn, String model, List<Integer> loadTypes, String taskName, MyResultListener<Task> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<String, Object>();
        requestBodyMap.put("uavSn", sn);
        requestBodyMap.put("modelName", model);
        requestBodyMap.put("loadTypes", loadTypes);
        requestBodyMap.put("taskName", taskName);
        // boxVersion is this app's own version name, read at the time of the call.
        requestBodyMap.put("boxVersion", AppUtils.getAppVersionName());
        // The box serial is looked up in the cache by the sn argument. It is sent only when it is
        // non-null and non-empty, since TextUtils.isEmpty treats both cases the same.
        String boxSn = CommonCache.getBoxSn(sn);
        if(!TextUtils.isEmpty(boxSn)) {
            requestBodyMap.put("boxSn", boxSn);
        }
        // At most one set of stream parameters is attached, chosen by the cached live mode.
        // GB28181 sends GB28181Params and RTSP sends RtspParams, each only when the cached object
        // exists and isEnable() is true; any other mode sends neither. A null mode would make the
        // enum switch throw NullPointerException.
        LiveMode liveMode = CommonCache.getLiveMode();
        switch (liveMode) {
            case GB28181: {
                GB28181Params gb28181Params = CommonCache.getGB28181Params();
                if(gb28181Params != null && gb28181Params.isEnable()) {
                    requestBodyMap.put("GB28181Params", gb28181Params);
                }
                break;
            }
            case RTSP: {
                RtspParams rtspParams = CommonCache.getRtspParams();
                if(rtspParams != null && rtspParams.isEnable()) {
                    requestBodyMap.put("RtspParams", rtspParams);
                }
                break;
            }
            default:
                break;
        }
        // Unlike the other task calls, this one goes through APIBaseBox, and the response is a
        // BoxResult.
        APIBaseBox network = new APIBaseBox(true);
        // For the WXGA private configuration, when isYuskyBox() is false, newBuilder copies the
        // Retrofit instance with its converters and client and swaps only the base URL for the
        // cached network mode's host. Retrofit rejects a base URL whose path does not end in '/'.
        if(CommonApplication.config.isWXGAPrivate() && !CommonApplication.isYuskyBox()) {
            network.retrofit = network.retrofit.newBuilder().baseUrl(CommonCache.getNetMode().getHost()).build();
        }
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.appStart(requestBodyMap), myResultListener);
    }

    /**
     * Opens the box live stream, with the serial as the GET path segment; stopBoxLive does the
     * same on the close path.
     */
    public static Object startBoxLive(String boxSn, MyResultListener<String> myResultListener) {
        APIBaseBox network = new APIBaseBox(true);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.startBoxLive(boxSn), myResultListener);
    }

    public static Object stopBoxLive(String boxSn, MyResultListener<String> myResultListener) {
        APIBaseBox network = new APIBaseBox(true);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.stopBoxLive(boxSn), myResultListener);
    }

    /**
     * Only the task's name and effective duration are sent; other Task fields are ignored, and
     * task must be non-null.
     */
    public static Object startThird(Task task, MyResultListener<Task> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<String, Object>();
        requestBodyMap.put("taskName", task.getTaskName());
        requestBodyMap.put("effectiveDuration", task.getEffectiveDuration());

        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.startThird(requestBodyMap), myResultListener);
    }

    /**
     * Finishes the task by the id in the path; task must be non-null, and the response carries
     * only a String.
     */
    public static Object end(Task task, MyResultListener<String> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.end(task.getTaskId()), myResultListener);
    }

    public static Object now(MyResultListener<Task> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.now(), myResultListener);
    }

    /**
     * sn is substituted into the {boxSn} path segment of the current-task lookup.
     */
    public static Object nowBox(String sn, MyResultListener<Task> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.nowBox(sn), myResultListener);
    }

    public static Object getSpeakerTypes(MyResultListener<List<SelectedItem>> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.getSpeakerTypes(), myResultListener);
    }

    /**
     * typeId fills the {id} path of the download endpoint, and the listener receives the
     * response's String payload.
     */
    public static Object getPcm(int typeId, MyResultListener<String> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.getPcm(typeId), myResultListener);
    }

    /**
     * Wraps the file as one multipart part named file, under its own file name. OkHttp reads the
     * file when the request body is written, so the file must still exist then.
     */
    public static Object psotPcm(File file, MyResultListener<String> myResultListener) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)));

        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.psotPcm(parts), myResultListener);
    }

    public static Object saveFlySpeakerInfo(SpeakerInfo speakerInfo, MyResultListener<String> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.saveFlySpeakerInfo(speakerInfo), myResultListener);
    }

    /**
     * pageNum and pageSize come from the caller and mode is fixed at 1; the result goes to a
     * MyResultHasMoreListener instead of the plain listener.
     */
    public static Object flySpeakerInfos(int pageNum, int pageSize, MyResultHasMoreListener<SpeakerInfos> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<String, Object>();
        requestBodyMap.put("pageNum", pageNum);
        requestBodyMap.put("pageSize", pageSize);
        requestBodyMap.put("mode", 1);

        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.flySpeakerInfos(requestBodyMap), myResultListener);
    }

    /**
     * liveStart, liveStop and liveStatus all take the task id as the {taskId} path; the status is
     * parsed into a Boolean.
     */
    public static Object liveStart(int id, MyResultListener<String> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.liveStart(id), myResultListener);
    }

    public static Object liveStop(int id, MyResultListener<String> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.liveStop(id), myResultListener);
    }

    public static Object liveStatus(int id, MyResultListener<Boolean> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.liveStatus(id), myResultListener);
    }

    /**
     * Starts mosaic processing for the task, with mosaicType and mosaicMode both fixed at 1;
     * stopPuzzle ends it by the task id in the path.
     */
    public static Object startPuzzle(int id, MyResultListener<String> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("taskId", id);
        requestBodyMap.put("mosaicType", 1);
        requestBodyMap.put("mosaicMode", 1);
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.startPuzzle(requestBodyMap), myResultListener);
    }

    public static Object stopPuzzle(int id, MyResultListener<String> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.stopPuzzle(id), myResultListener);
    }

    public static Object getTaskPlanline(int id, MyResultListener<List<Template>> myResultListener) {
        APIBaseYk network = new APIBaseYk(false);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.getTaskPlanline(id), myResultListener);
    }

    /**
     * Links a template to a task: the template's id is sent as modelId, together with its
     * pbBase64.
     */
    public static Object postTaskPlanline(int taskId, Template template, MyResultListener<String> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("taskId", taskId);
        requestBodyMap.put("modelId", template.getId());
        requestBodyMap.put("pbBase64", template.getPbBase64());
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.postTaskPlanline(requestBodyMap), myResultListener);
    }

    /**
     * deviceId is sent as the {mode} path segment, so the pull URLs returned depend on it.
     */
    public static Object allUrl(int taskId, String deviceId, MyResultListener<LiveUrls> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.allUrl(taskId, deviceId), myResultListener);
    }

    private interface Service {
        // 任务
        @POST("api/task/pageList/family")
        Call<ApiResult<Tasks>> tasks(@Body Map<String, Object> requestBodyMap);

        @POST("api/box/appStart")
        Call<BoxResult<Task>> appStart(@Body Map<String, Object> requestBodyMap);

        @POST("api/task/third/start")
        Call<ApiResult<Task>> startThird(@Body Map<String, Object> requestBodyMap);

        @GET("api/task/finish/{taskId}")
        Call<ApiResult<String>> end(@Path("taskId") int taskId);

        @GET("api/task/now")
        Call<ApiResult<Task>> now();

        @GET("api/task/findTask/now/byBoxsn/{boxSn}")
        Call<ApiResult<Task>> nowBox(@Path("boxSn") String boxSn);

        @GET("api/speakerTemplate/query/type")
        Call<ApiResult<List<SelectedItem>>> getSpeakerTypes();

        @GET("api/speakerTemplate/download/{id}")
        Call<ApiResult<String>> getPcm(@Path("id") int id);

        @Multipart
        @POST("api/speakerTemplate/upload")
        Call<ApiResult<String>> psotPcm(@Part List<MultipartBody.Part> files);

        @GET("api/task/live/start/{taskId}")
        Call<ApiResult<String>> liveStart(@Path("taskId") int taskId);

        @POST("api/speakerTemplate/save")
        Call<ApiResult<String>> saveFlySpeakerInfo(@Body SpeakerInfo speakerInfo);

        @POST("api/speakerTemplate/cid/page/list")
        Call<ApiResult<SpeakerInfos>> flySpeakerInfos(@Body Map<String, Object> requestBodyMap);

        @GET("api/task/live/stop/{taskId}")
        Call<ApiResult<String>> liveStop(@Path("taskId") int taskId);

        @GET("api/task/live/status/{taskId}")
        Call< ApiResult<Boolean>> liveStatus(@Path("taskId") int taskId);

        @GET("api/live/open/{sn}")
        Call<BoxResult<String>> startBoxLive(@Path("sn") String sn);

        @GET("api/live/close/{sn}")
        Call<BoxResult<String>> stopBoxLive(@Path("sn") String sn);

        @POST("api/algorithms/mosaic/start")
        Call<ApiResult<String>> startPuzzle(@Body Map<String, Object> requestBodyMap);

        @GET("api/algorithms/mosaic/end/{taskId}")
        Call<ApiResult<String>> stopPuzzle(@Path("taskId") int taskId);

        @GET("api/taskPlanline/queryListByTaskId/{taskId}")
        Call<ApiResult<List<Template>>> getTaskPlanline(@Path("taskId") int taskId);

        @POST("api/taskPlanline/insert")
        Call<ApiResult<String>> postTaskPlanline(@Body Map<String, Object> requestBodyMap);

        @GET("api/media/all/pull/{taskId}/{mode}")
        Call<ApiResult<LiveUrls>> allUrl(@Path("taskId") int taskId, @Path("mode") String mode);
    }
}
