/*
 * Base for the API classes. It holds a shared Retrofit for the API host with a Gson converter and
 * a single enqueue helper. The helper runs a call asynchronously and maps the outcome to listener
 * callbacks: onStart, then onFinished, then either onSuccess or onFailure. Two response envelopes
 * are unwrapped, each with its own state codes. A session-expired state posts a logout event
 * instead of reporting a failure. The listener may be null at every step.
 */
package com.lornetro.common.api;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.BoxResult;
import com.lornetro.common.event.LogoutEvent;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class APIYusky extends APIBase {

    /**
     * Subclasses build their service interfaces from this instance. Upload calls use their own
     * instance with a different host and converter.
     */
    protected static Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(MyContants.HOST.apiHost).addConverterFactory(GsonConverterFactory.create()).build();

    /**
     * T is the response type of the call and E is the listener's type. The (E) casts are unchecked
     * because of erasure, so a mismatch only shows up as a ClassCastException where the listener
     * uses the value.
     */
    protected static <T, E> Object enqueue(Call<T> call, MyResultListener<E> listener){
        if(listener != null)
            listener.onStart();
        // On Android, Retrofit's default executor delivers these callbacks on the main thread.
        call.enqueue(new Callback<T>() {
            public void onResponse(Call<T> mcall, Response<T> response) {
                // onFinished always comes before the outcome callback, so loading state can be
                // cleared before the result is handled.
                if(listener != null)
                    listener.onFinished();
                // For a non-2xx response, the failure text is the localized message plus the
                // status code, for example "... : 404".
                if (!response.isSuccessful()) {
                    if(listener != null)
                        listener.onFailure(StringUtils.getString(R.string.yusky_request_failure) + " : " +response.code());
                } else {
                    T body = response.body();
                    MyLogger.d(response + " , body : " + (body == null ? "null" : body.toString()));
                    // A successful response with no body, such as a 204, is reported as a failure
                    // ending in " : null".
                    if (null == body) {
                        if(listener != null)
                            listener.onFailure(StringUtils.getString(R.string.yusky_request_failure) + " : null");
                    } else {
                        if (body instanceof ApiResult) {
                            ApiResult result = (ApiResult) body;
                            // State 0 unwraps returnData. A paging listener is also told whether
                            // more data exists: hasNext 1 gives true and 0 gives false.
                            switch (result.getState()){
                                case 0://成功
                                    if(listener != null) {
                                        listener.onSuccess((E) result.getReturnData());
                                        if(listener instanceof MyResultHasMoreListener)
                                            ((MyResultHasMoreListener<E>) listener).onHasMore(result.getHasNext() != 0);
                                    }
                                    break;
                                case -2://未登录或者登录超时
                                    // Only the logout event is posted here. The listener has
                                    // already had onFinished and gets neither onSuccess nor
                                    // onFailure.
                                    MyEventBus.post(new LogoutEvent(true));
                                    break;
                                default:
                                    if(listener != null)
                                        listener.onFailure(result.getMessage());
                                    break;
                            }
                        }else if(body instanceof BoxResult){
                            BoxResult result = (BoxResult) body;
                            // This envelope uses -201 for an expired session, and its success
                            // always reports that no more data exists.
                            switch (result.getState()){
                                case 0://成功
                                    if(listener != null) {
                                        listener.onSuccess((E) result.getContent());
                                        if(listener instanceof MyResultHasMoreListener)
                                            ((MyResultHasMoreListener<E>) listener).onHasMore(false);
                                    }
                                    break;
                                case -201://未登录或者登录超时
                                    MyEventBus.post(new LogoutEvent(true));
                                    break;
                                default:
                                    if(listener != null)
                                        listener.onFailure(result.getMessage());
                                    break;
                            }
                        }else {
                            // Any other body type, such as a plain String, is passed through as it
                            // is.
                            if(listener != null)
                                listener.onSuccess((E) body);
                        }
                    }
                }
            }

            // Covers network and conversion errors. getMessage may be null, and that value goes
            // straight to onFailure.
            public void onFailure(Call<T> call, Throwable t) {
                t.printStackTrace();
                if(listener != null) {
                    listener.onFinished();
                    listener.onFailure(t.getMessage());
                }
            }
        });
        // The result is typed Object so callers can hold the Call without knowing its type, for
        // example to cancel it.
        return call;
    }
}
