/*
 * Fetches RTC, MQTT and WebRTC connection details and a channel's user list from the backend.
 * Every public method builds a fresh APIBaseYk with ISLOG, gets a Retrofit proxy of the private
 * Service interface, and passes the resulting Call with the caller's listener to enqueue,
 * returning whatever enqueue returns. No state is kept between calls.
 */
package com.lornetro.common.api;

import com.alivc.rtc.AliRtcAuthInfo;
import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.ChannelUsers;
import com.lornetro.common.entity.WebrtcInfo;
import com.lornetro.common.mqtt.SessionMqttInfo;
import com.yz.base.http.MyResultListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class APISession {


    private static final boolean ISLOG = false;

    public static Object aliRtcAuthInfo(MyResultListener<AliRtcAuthInfo> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.aliRtcAuthInfo(), myResultListener);
    }

    public static Object mqttInfo(MyResultListener<SessionMqttInfo> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.mqttInfo(), myResultListener);
    }

    public static Object webrtcInfo(MyResultListener<WebrtcInfo> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.webrtcInfo(), myResultListener);
    }

    public static Object channelUsers(String channelId,MyResultListener<ChannelUsers> myResultListener) {
        // The body always asks for ascending order; channelId is stored as given, null included.
        Map<String,String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("channelId", channelId);
        requestBodyMap.put("order", "ASC");

        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.channelUsers( requestBodyMap), myResultListener);
    }




    private interface Service {

        /**
         * The first three endpoints share the same GET path but declare different ApiResult
         * payload types. The same kind of response is therefore parsed as AliRtcAuthInfo,
         * SessionMqttInfo or WebrtcInfo, depending on which method is called.
         */
        @GET("api/rtc/auth/info")
        Call<ApiResult<AliRtcAuthInfo>> aliRtcAuthInfo();

        @GET("api/rtc/auth/info")
        Call<ApiResult<SessionMqttInfo>> mqttInfo();

        @GET("api/rtc/auth/info")
        Call<ApiResult<WebrtcInfo>> webrtcInfo();

        @POST("api/rtc/auth/query/channelUsersPageList")
        Call<ApiResult<ChannelUsers>> channelUsers(@Body Map<String, String> requestBodyMap);

    }
}
