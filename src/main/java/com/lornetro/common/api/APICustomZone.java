/*
 * Endpoints for custom flight zones, zone thumbnails, flight footprints and occupied flight areas.
 * Each public method creates a new APIBaseYk, so each call uses the apiHost from the config
 * current at that moment. It builds a Service proxy, turns its arguments into a JSON map, a path
 * id or a multipart part, and returns the Call from enqueue. Results come back through the
 * listener as unwrapped ApiResult payloads.
 */
package com.lornetro.common.api;

import android.text.TextUtils;

import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.CustomZone;
import com.lornetro.common.entity.CustomZones;
import com.lornetro.common.entity.FlightAreas;
import com.lornetro.common.entity.FlightPoint;
import com.lornetro.common.entity.FlightPoints;
import com.yz.base.http.MyResultListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * 自定义轨迹
 */
public class APICustomZone {
    private static final boolean ISLOG = true;

    /**
     * The paths are relative to apiHost and the bodies are serialized by Gson.
     */
    private interface Service {
        // 保存自定义轨迹
        @POST("api/regionProgram/insert")
        Call<ApiResult<String>> saveCustomZone(@Body Map<String, Object> params);

        // 自定义轨迹分页查询
        @POST("api/regionProgram/page/list")
        Call<ApiResult<CustomZones>> customZones(@Body Map<String, Object> params);

        // 删除自定义轨迹
        @DELETE("api/regionProgram/delete/{id}")
        Call<ApiResult<String>> delCustomZone(@Path("id") int id);

        // 上传自定义轨迹缩略图
        @Multipart
        @POST("api/regionProgram/upload/litimg")
        Call<ApiResult<CustomZone>> uploadCustomZoneLitimg(@Part MultipartBody.Part img);

        // 保存飞行足迹
        @POST("api/flightPoint/insert")
        Call<ApiResult<String>> postFlightPoint(@Body Map<String, Object> params);

        // 分页查询飞行足迹
        @POST("api/flightPoint/pageList")
        Call<ApiResult<FlightPoints>> flightPoints(@Body Map<String, Object> params);

        // 分页查询飞行被占区域
        @POST("api/flightArea/pageList")
        Call<ApiResult<FlightAreas>> flightAreas(@Body Map<String, Object> params);
    }

    // 保存自定义轨迹
    public static Object saveCustomZone(CustomZone customZone, MyResultListener<String> listener) {
        APIBaseYk baseYk = new APIBaseYk(ISLOG);

        Map<String, Object> params = new HashMap<>();
        // The id and value keys are only sent when positive, so a zone with id 0 goes out without
        // an id field.
        if (customZone.getId() > 0) {
            params.put("id", customZone.getId() + "");
        }
        if (customZone.getValue() > 0) {
            params.put("value", customZone.getValue() + "");
        }
        // A null name becomes an empty string. The other fields are turned into text by
        // concatenation, e.g. type 2 is sent as "2".
        params.put("name", customZone.getName() == null ? "" : customZone.getName() + "");
        params.put("type", customZone.getType() + "");
        params.put("mode", customZone.getMode() + "");
        // Concatenation uses String.valueOf, so a null points value would be sent as the text
        // "null".
        params.put("points", customZone.getPoints() + "");
        params.put("alarmMsg", customZone.getAlarmMsg() == null ? "" : customZone.getAlarmMsg() + "");
        params.put("height", customZone.getHeight() + "");
        params.put("litimg", customZone.getLitimg() == null ? "" : customZone.getLitimg() + "");

        return baseYk.enqueue(baseYk.retrofit.create(Service.class).saveCustomZone(params), listener);
    }

    // 自定义轨迹分页查询
    public static Object customZones(int pageNum, int pageSize, MyResultListener<CustomZones> listener) {
        APIBaseYk baseYk = new APIBaseYk(ISLOG);

        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");

        return baseYk.enqueue(baseYk.retrofit.create(Service.class).customZones(params), listener);
    }

    // 删除自定义轨迹
    public static Object delCustomZone(int id, MyResultListener<String> listener) {
        APIBaseYk baseYk = new APIBaseYk(ISLOG);

        return baseYk.enqueue(baseYk.retrofit.create(Service.class).delCustomZone(id), listener);
    }

    // 上传自定义轨迹缩略图
    public static Object uploadCustomZoneLitimg(File file, MyResultListener<CustomZone> listener) {
        APIBaseYk baseYk = new APIBaseYk(ISLOG);

        // The whole file becomes the body of the request part.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent under the form field "file" with the local file name.
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        return baseYk.enqueue(baseYk.retrofit.create(Service.class).uploadCustomZoneLitimg(image), listener);
    }

    // 保存飞行足迹
    public static Object postFlightPoint(FlightPoint point, MyResultListener<String> listener) {
        //使用gson解析
        Map<String, Object> map = new HashMap<>();
        // Unlike saveCustomZone, these values keep their own types, so Gson writes lat and lng as
        // they are instead of as quoted text.
        map.put("pointName", point.getPointName());
        map.put("taskId", point.getTaskId());
        map.put("lat", point.getLat());
        map.put("lng", point.getLng());

        // Logging is turned on by a literal true here instead of ISLOG.
        APIBaseYk baseYk = new APIBaseYk(true);
        return baseYk.enqueue(baseYk.retrofit.create(Service.class).postFlightPoint(map), listener);
    }

    // 分页查询飞行足迹
    public static Object flightPoints(int pageNum, int pageSize, String beginDate, String endDate, MyResultListener<FlightPoints> listener) {
        APIBaseYk baseYk = new APIBaseYk(ISLOG);

        Map<String, Object> params = new HashMap<>();
        // The paging values go in as integers, so the JSON has numbers here, whereas customZones
        // sends them as strings.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // A null or empty date leaves its key out, so the query has no bound on that side.
        if (!TextUtils.isEmpty(beginDate)) {
            params.put("beginDate", beginDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }

        return baseYk.enqueue(baseYk.retrofit.create(Service.class).flightPoints(params), listener);
    }

    // 分页查询飞行被占区域
    public static Object flightAreas(int pageNum, int pageSize, String beginDate, String endDate, MyResultListener<FlightAreas> listener) {
        APIBaseYk baseYk = new APIBaseYk(ISLOG);

        Map<String, Object> params = new HashMap<>();
        // Built the same way as flightPoints: numeric paging and date keys only when they are
        // non-empty.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(beginDate)) {
            params.put("beginDate", beginDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }

        return baseYk.enqueue(baseYk.retrofit.create(Service.class).flightAreas(params), listener);
    }
}
