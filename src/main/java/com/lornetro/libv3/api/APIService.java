/*
 * Wraps four GET endpoints behind static helpers. Each helper builds a Retrofit proxy of the
 * nested Service interface from the inherited retrofit instance and gets a Call whose body is an
 * ApiResult wrapper. It hands that call, with the caller's listener, to the inherited enqueue and
 * returns whatever enqueue returns. Results reach the caller only through the listener.
 */
package com.lornetro.libv3.api;

import com.lornetro.common.api.APIYusky;
import com.lornetro.common.entity.ApiResult;
import com.lornetro.libv3.entity.LiveTime;
import com.lornetro.libv3.entity.ServiceInfo;
import com.lornetro.libv3.entity.ServiceStatus;
import com.yz.base.http.MyResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class APIService extends APIYusky {

    public static Object serviceStatus(MyResultListener<ServiceStatus> listener) {
        Call<ApiResult<ServiceStatus>> call = retrofit.create(Service.class).serviceStatus();
        return enqueue(call, listener);
    }

    public static Object serviceInfo(MyResultListener<List<ServiceInfo>> listener) {
        Call<ApiResult<List<ServiceInfo>>> call = retrofit.create(Service.class).serviceInfo();
        return enqueue(call, listener);
    }

    /**
     * goodsId replaces {id} in the path, so 42 requests api/companyGoods/details/42.
     */
    public static Object serviceInfoForGoods(int goodsId, MyResultListener<List<ServiceInfo>> listener) {
        Call<ApiResult<List<ServiceInfo>>> call = retrofit.create(Service.class).serviceInfoForGoods(goodsId);
        return enqueue(call, listener);
    }

    public static Object livetime(MyResultListener<LiveTime> listener) {
        Call<ApiResult<LiveTime>> call = retrofit.create(Service.class).livetime();
        return enqueue(call, listener);
    }

    public interface Service {
        @GET("api/company/queryCurrentServiceInfo")
        Call<ApiResult<List<ServiceInfo>>> serviceInfo();

        /**
         * The leading slash makes Retrofit resolve this path from the host root, dropping any path
         * segment of the base URL, unlike the other three relative paths.
         */
        @GET("/api/company/queryRemain/livetime")
        Call<ApiResult<LiveTime>> livetime();
        @GET("api/company/find/serviceInfo/status")
        Call<ApiResult<ServiceStatus>> serviceStatus();
        @GET("api/companyGoods/details/{id}")
        Call<ApiResult<List<ServiceInfo>>> serviceInfoForGoods(@Path("id") int goodsId);
    }
}
