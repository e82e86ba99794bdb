/*
 * Reads a company's service-package state, package details and remaining live time, and posts live
 * time limits. Each static method makes a new APIBaseYk with ISLOG, creates a Service proxy from
 * its retrofit, and hands the Call and listener to enqueue, returning its result. Replies are
 * typed as ApiResult wrappers.
 */
package com.lornetro.common.api;

import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.LiveTime;
import com.lornetro.common.entity.ServiceInfo;
import com.lornetro.common.entity.ServiceStatus;
import com.yz.base.http.MyResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

//服务套餐
public class APIService {

    private static final boolean ISLOG = false;

    private interface Service {
        //机库服务状态
        @GET("api/company/find/serviceInfo/status")
        Call<ApiResult<ServiceStatus>> serviceStatus();

        //机库服务信息
        @GET("api/company/queryCurrentServiceInfo")
        Call<ApiResult<List<ServiceInfo>>> serviceInfo();

        /**
         * The goods id goes in the path, and the reply has the same list shape as serviceInfo.
         */
        @GET("api/companyGoods/details/{id}")
        Call<ApiResult<List<ServiceInfo>>> serviceInfoForGoods(@Path("id") int id);

        @GET("api/company/queryRemain/livetime")
        Call<ApiResult<LiveTime>> livetime();

        /**
         * The LiveTime object is sent whole as the request body, so the converter decides its
         * field layout.
         */
        @POST("api/media/liveLimit/callback")
        Call<ApiResult<String>> setLivetime(@Body LiveTime livetime);
    }

    /*
     * 机库服务状态
     */
    public static Object serviceStatus(MyResultListener<ServiceStatus> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).serviceStatus(), listener);
    }

    /*
     * 机库服务信息
     */
    public static Object serviceInfo(MyResultListener<List<ServiceInfo>> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).serviceInfo(), listener);
    }

    /*
     * 获取机库套餐
     */
    public static Object serviceInfoForGoods(int id, MyResultListener<List<ServiceInfo>> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).serviceInfoForGoods(id), listener);
    }

    /*
     * 获取可用直播时长
     */
    public static Object livetime(MyResultListener<LiveTime> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).livetime(), listener);
    }

    /*
     * 设置直播时长
     */
    public static Object setLiveTime(LiveTime time, MyResultListener<String> listener) {
        // The public name setLiveTime calls the interface method setLivetime, which posts to the
        // live limit callback path.
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).setLivetime(time), listener);
    }
}
