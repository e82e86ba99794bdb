/*
 * Wraps the box service's HTTP endpoints as static calls. Each call builds a fresh APIBaseBox with
 * logging set by ISLOG, creates a Service proxy from its retrofit, and passes the resulting Call
 * with the caller's listener to enqueue, returning whatever enqueue returns. Nothing is kept
 * between calls, so each request gets its own base and proxy.
 */
package com.lornetro.common.api;

import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.BoxResult;
import com.lornetro.common.entity.LiveUrls;
import com.yz.base.http.MyResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

//盒子（机场）信息
public class APIBox {

    /**
     * Passed to every APIBaseBox this class builds, so it switches logging for all seven endpoints
     * at once.
     */
    private static final boolean ISLOG = true;

    /**
     * The paths have no leading slash, so Retrofit resolves them under the base URL set on
     * APIBaseBox's retrofit.
     */
    private interface Service {
        @GET("api/box/list")
        Call<BoxResult<List<Box>>> boxs();

        @GET("api/box/online")
        Call<BoxResult<List<Box>>> onlineBoxs();

        /**
         * The serial fills the {boxSn} segment; Retrofit URL-encodes it and rejects a null value
         * when the call is built.
         */
        @GET("api/box/info/{boxSn}")
        Call<BoxResult<Box>> infoForBoxSn(@Path("boxSn") String boxSn);

        @GET("api/box/uav/{uavSn}")
        Call<BoxResult<Box>> infoForUavSn(@Path("uavSn") String uavSn);

        @GET("api/box/line/{boxSn}")
        Call<BoxResult<String>> line(@Path("boxSn") String boxSn);

        @POST("api/box/token")
        Call<BoxResult<String>> updateToken(@Body Map<String, Object> params);

        @GET("api/box/video/{boxSn}")
        Call<BoxResult<LiveUrls>> poll(@Path("boxSn") String boxSn);
    }

    /*
     * 盒子列表
     */
    public static Object boxs(MyResultListener<List<Box>> listener) {
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).boxs(), listener);
    }

    /*
     * 在线盒子列表
     */
    public static Object onlineBoxs(MyResultListener<List<Box>> listener) {
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).onlineBoxs(), listener);
    }

    /*
     * 按盒子序列号查盒子
     */
    public static Object infoForBoxSn(String boxSn, MyResultListener<Box> listener) {
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).infoForBoxSn(boxSn), listener);
    }

    /*
     * 按无人机序列号查盒子
     */
    public static Object infoForUavSn(String uavSn, MyResultListener<Box> listener) {
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).infoForUavSn(uavSn), listener);
    }

    /*
     * 盒子当前航线（PlanLineData 的 base64）
     */
    public static Object line(String boxSn, MyResultListener<String> listener) {
        APIBaseBox base = new APIBaseBox(ISLOG);
        // The listener gets the String payload without any decoding here; turning it back into a
        // route is left to the caller.
        return base.enqueue(base.retrofit.create(Service.class).line(boxSn), listener);
    }

    /*
     * 把用户 token 交给盒子服务
     */
    public static Object updateToken(String token, MyResultListener<String> listener) {
        // The token goes in a one-entry map under the key "token"; how the map is written to the
        // body depends on the converter set on base.retrofit.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).updateToken(params), listener);
    }

    /*
     * 盒子直播地址
     */
    public static Object poll(String boxSn, MyResultListener<LiveUrls> listener) {
        APIBaseBox base = new APIBaseBox(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).poll(boxSn), listener);
    }
}
