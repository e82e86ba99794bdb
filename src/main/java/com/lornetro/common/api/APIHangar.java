/*
 * Sends hangar list, edit, command, route-line and video-stream requests to the server. Each
 * static method builds its arguments, makes a new APIBaseBox with ISLOG, creates a Service proxy
 * from that base's retrofit, and passes the resulting Call and the listener to enqueue. It returns
 * whatever enqueue returns. Replies are typed as BoxResult wrappers, and the only state the class
 * shares across calls is the constant logging flag.
 */
package com.lornetro.common.api;

import com.lornetro.common.entity.BoxResult;
import com.lornetro.common.entity.Hangar;
import com.yz.base.http.MyResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

//机库控制与指令
public class APIHangar {

    /**
     * Passed to every APIBaseBox built in this class; as a compile-time constant it cannot change
     * while the app runs.
     */
    private static final boolean ISLOG = true;

    /**
     * Retrofit builds a proxy from these annotations, and the relative paths resolve against the
     * base URL of the retrofit instance that creates it.
     */
    private interface Service {
        @GET("api/hangar/list")
        Call<BoxResult<List<Hangar>>> hangars();

        @POST("api/hangar/update")
        Call<BoxResult<String>> update(@Body Map<String, Object> params);

        /**
         * Retrofit writes the int instructId as decimal text in the path, so an id of 3 gives the
         * segment 3 after the hangar id.
         */
        @GET("api/hangar/command/{hangarId}/{instructId}")
        Call<BoxResult<String>> instruct(@Path("hangarId") String hangarId, @Path("instructId") int instructId);

        @POST("api/hangar/line")
        Call<BoxResult<String>> postLine(@Body Map<String, Object> params);

        @GET("api/hangar/line/{hangarId}")
        Call<BoxResult<String>> getLine(@Path("hangarId") String hangarId);

        @GET("api/hangar/video/out/{hangarId}/{type}")
        Call<BoxResult<String>> outVideo(@Path("hangarId") String hangarId, @Path("type") String type);

        @GET("api/hangar/video/in/{hangarId}/{type}")
        Call<BoxResult<String>> inVideo(@Path("hangarId") String hangarId, @Path("type") String type);

        @GET("api/hangar/video/camera/{hangarId}/{type}")
        Call<BoxResult<String>> cameraVideo(@Path("hangarId") String hangarId, @Path("type") String type);

        @GET("api/hangar/video/fpv/{hangarId}/{type}")
        Call<BoxResult<String>> fpvVideo(@Path("hangarId") String hangarId, @Path("type") String type);
    }

    /*
     * 机库列表
     */
    public static Object hangars(MyResultListener<List<Hangar>> listener) {
        // A new base and service proxy are made on each call, so the calls here share no base
        // object with one another.
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).hangars(), listener);
    }

    /*
     * 机库信息更改
     */
    public static Object update(Hangar hangar, MyResultListener<String> listener) {
        // All seven fields are put in even when a getter returns null, and the whole map becomes
        // the request body of the update call.
        Map<String, Object> map = new HashMap<>();
        map.put("hangarId", hangar.getHangarId());
        map.put("hangarName", hangar.getHangarName());
        map.put("boxSn", hangar.getBoxSn());
        map.put("hangarLng", hangar.getHangarLng());
        map.put("hangarLat", hangar.getHangarLat());
        map.put("secondLng", hangar.getSecondLng());
        map.put("secondLat", hangar.getSecondLat());
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).update(map), listener);
    }

    /*
     * 机库指令
     */
    public static Object instruct(String hangarId, int instructId, MyResultListener<String> listener) {
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).instruct(hangarId, instructId), listener);
    }

    /*
     * 提交航线
     */
    public static Object postLine(String lineData, MyResultListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        // Only the line text goes in the body; no hangar id is sent with it, unlike getLine, which
        // reads by hangar id.
        map.put("lineData", lineData);
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).postLine(map), listener);
    }

    /*
     * 获取航线
     */
    public static Object getLine(String hangarId, MyResultListener<String> listener) {
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).getLine(hangarId), listener);
    }

    /*
     * 获取出仓推流地址
     */
    public static Object outVideo(String hangarId, String ip, MyResultListener<String> listener) {
        // The ip argument fills the {type} path segment; inVideo, cameraVideo and fpvVideo map
        // their ip argument the same way.
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).outVideo(hangarId, ip), listener);
    }

    /*
     * 获取入仓推流地址
     */
    public static Object inVideo(String hangarId, String ip, MyResultListener<String> listener) {
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).inVideo(hangarId, ip), listener);
    }

    /*
     * 获取摄像头推流地址
     */
    public static Object cameraVideo(String hangarId, String ip, MyResultListener<String> listener) {
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).cameraVideo(hangarId, ip), listener);
    }

    /*
     * 获取机载视频推流地址
     */
    public static Object fpvVideo(String hangarId, String ip, MyResultListener<String> listener) {
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).fpvVideo(hangarId, ip), listener);
    }
}
