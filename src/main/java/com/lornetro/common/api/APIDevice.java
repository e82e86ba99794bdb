/*
 * Device and payload endpoints on the main API host. Each static method creates a new APIBaseYk,
 * builds a Service proxy and returns the Call from enqueue. addPayload and saveDevice send their
 * entity as the JSON body as it is. The other methods send a small map or a path id.
 */
package com.lornetro.common.api;

import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.Device;
import com.lornetro.common.entity.DevicePayload;
import com.lornetro.common.entity.Devices;
import com.yz.base.http.MyResultListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class APIDevice {
    private static final boolean ISLOG = true;

    /**
     * Paths are resolved against apiHost, and ApiResult responses are unwrapped by
     * APIBaseYk.enqueue.
     */
    private interface Service {
        // 添加载荷
        @POST("api/device/app/insert")
        Call<ApiResult<String>> addPayload(@Body DevicePayload devicePayload);

        // 分页查询设备列表
        @POST("api/device/user/uav/pageList")
        Call<ApiResult<Devices>> devices(@Body Map<String, Object> params);

        // 删除设备
        @DELETE("api/device/user/uav/delete/{id}")
        Call<ApiResult<String>> delDevice(@Path("id") int id);

        // 值(设备名+序列号)
        @POST("api/device/user/uav/app/insert")
        Call<ApiResult<String>> addDevice(@Body Map<String, Object> params);

        // 设备编辑
        @PUT("api/device/user/uav/modify")
        Call<ApiResult<String>> saveDevice(@Body Device params);
    }

    public static Object addPayload(DevicePayload devicePayload, MyResultListener<String> listener) {
        APIBaseYk baseYk = new APIBaseYk(ISLOG);

        return baseYk.enqueue(baseYk.retrofit.create(Service.class).addPayload(devicePayload), listener);
    }

    public static Object devices(int pageNum, int pageSize, MyResultListener<Devices> listener) {
        Map<String, Object> params = new HashMap<>();
        // The paging values are sent as strings, e.g. page 1 of size 20 gives
        // {"pageNum":"1","pageSize":"20"}.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");

        APIBaseYk baseYk = new APIBaseYk(ISLOG);

        return baseYk.enqueue(baseYk.retrofit.create(Service.class).devices(params), listener);
    }

    public static Object delDevice(int id, MyResultListener<String> listener) {
        APIBaseYk baseYk = new APIBaseYk(ISLOG);

        // The id becomes part of the path, e.g. 7 calls api/device/user/uav/delete/7.
        return baseYk.enqueue(baseYk.retrofit.create(Service.class).delDevice(id), listener);
    }

    public static Object addDevice(String modelName, String msn, MyResultListener<String> listener) {
        APIBaseYk baseYk = new APIBaseYk(ISLOG);

        Map<String, Object> params = new HashMap<>();
        // The model name and serial number are put in the map exactly as given, with no checks.
        params.put("modelName", modelName);
        params.put("msn", msn);

        return baseYk.enqueue(baseYk.retrofit.create(Service.class).addDevice(params), listener);
    }

    public static Object saveDevice(Device params, MyResultListener<String> listener) {
        APIBaseYk baseYk = new APIBaseYk(ISLOG);
        // The whole Device object is serialized by Gson as the body of the PUT.
        return baseYk.enqueue(baseYk.retrofit.create(Service.class).saveDevice(params), listener);
    }
}
