package com.yz.base.api;

import com.yz.base.entity.SrsBean;
import com.yz.base.http.MyResultListener;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The SRS media server's WebRTC API: play and publish post our SDP offer to the given API URL
 * (e.g. http://host:1985/rtc/v1/play/) and return the server's answer in an SrsBean.
 */
public class APISrs extends APIBase {
    private static final APISrs INSTANCE = new APISrs();

    public interface Service {
        @POST
        Call<SrsBean> post(@Url String url, @Body SrsBean param);
    }

    public static Object play(String api, SrsBean param, MyResultListener<SrsBean> listener) {
        return INSTANCE.enqueue(INSTANCE.retrofit.create(Service.class).post(api, param), listener);
    }

    public static Object publish(String api, SrsBean param, MyResultListener<SrsBean> listener) {
        return INSTANCE.enqueue(INSTANCE.retrofit.create(Service.class).post(api, param), listener);
    }
}
