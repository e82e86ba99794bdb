/*
 * Queries control zones by type and resolves a latitude and longitude pair to an address. Each
 * call uses a new APIBaseYk and a Retrofit proxy of the private Service interface, and its Call
 * goes to enqueue with the caller's listener.
 */
package com.lornetro.common.api;

import com.lornetro.common.entity.Address;
import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.ControlZones;
import com.yz.base.http.MyResultListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class APIStaiution {


    private static final boolean ISLOG = false;

    public static Object controlZones(int controlType, MyResultListener<ControlZones> myResultListener) {
        Map<String,Object> requestBodyMap = new HashMap<>();
        // Page 1 with a pageSize of 99999 asks for everything in one page of up to 99999 zones;
        // only controlType varies from call to call.
        requestBodyMap.put("pageNum", 1);
        requestBodyMap.put("pageSize", 99999);
        requestBodyMap.put("controlType", controlType);
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.controlZones(requestBodyMap), myResultListener);
    }

    public static Object lnglat(double lat,double lng, MyResultListener<Address> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("lat", lat);
        requestBodyMap.put("lng", lng);
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.lnglat(requestBodyMap), myResultListener);
    }
    private interface Service {
        @POST("api/controlZone/list/page")
        Call<ApiResult<ControlZones>> controlZones(@Body Map<String, Object> requestBodyMap);

        /**
         * Unlike controlZones, the address response is parsed straight into Address rather than
         * being wrapped in ApiResult.
         */
        @POST("api/region/address/lnglat")
        Call<Address> lnglat(@Body Map<String, Object> requestBodyMap);

    }




}
