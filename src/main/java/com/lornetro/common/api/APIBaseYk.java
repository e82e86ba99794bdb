/*
 * An API client bound to the main API host. enqueue runs a call asynchronously and reports through
 * listener callbacks in this order: onStart, onFinished, then onSuccess or onFailure. An ApiResult
 * body is unwrapped by its state code, and optional listener interfaces also receive the paging
 * flag and the server message. Any other body type goes to onSuccess unchanged.
 */
package com.lornetro.common.api;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.event.LogoutEvent;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.http.MyResultListener;
import com.yz.base.http.MyResultMessageListener;
import com.yz.base.utils.MyEventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIBaseYk extends APIBase {
    /**
     * Hides APIBase's retrofit field, so callers that hold an APIBaseYk use this instance built
     * for apiHost.
     */
    public Retrofit retrofit;

    public APIBaseYk(boolean isLog) {
        this.isLog = isLog;
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(CommonApplication.config.apiHost)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Leaves isLog at the value inherited from APIBase.
     */
    public APIBaseYk() {
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(CommonApplication.config.apiHost)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 异步请求
     */
    @Override
    public <T, E> Object enqueue(Call<T> call, MyResultListener<E> listener) {
        if (listener != null) {
            listener.onStart();
        }

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (isLog) {
                    LogUtils.d(response + " , body : " + response.body());
                }

                if (listener != null) {
                    // Called before any outcome callback, so loading state is cleared before the
                    // result is handled.
                    listener.onFinished();
                }

                if (!response.isSuccessful()) {
                    if (listener != null) {
                        // For a non-2xx status, the failure message ends with the status code,
                        // e.g. "<request failure text> : 404".
                        listener.onFailure(StringUtils.getString(R.string.yusky_request_failure) + " : " + response.code());
                    }
                } else {
                    T body = response.body();

                    if (body == null) {
                        if (listener != null) {
                            // A successful status with an empty body is still reported as a
                            // failure, with "null" appended.
                            listener.onFailure(StringUtils.getString(R.string.yusky_request_failure) + " : " + null);
                        }
                    } else {
                        if (body instanceof ApiResult) {
                            ApiResult<E> ykRet = (ApiResult<E>) body;
                            int state = ykRet.getState();
                            switch (state) {
                                case 0:
                                    if (listener != null) {
                                        // State 0 hands the listener only the returnData payload.
                                        listener.onSuccess(ykRet.getReturnData());

                                        if (listener instanceof MyResultHasMoreListener) {
                                            MyResultHasMoreListener hasMoreListener = (MyResultHasMoreListener) listener;
                                            // Any non-zero hasNext counts as more data, e.g.
                                            // hasNext 1 gives onHasMore(true) and 0 gives false.
                                            hasMoreListener.onHasMore(ykRet.getHasNext() != 0);
                                        }

                                        if (listener instanceof MyResultMessageListener) {
                                            MyResultMessageListener messageListener = (MyResultMessageListener) listener;
                                            // Listeners that also take messages receive the server
                                            // message after onSuccess, even on success.
                                            messageListener.onMessage(ykRet.getMessage());
                                        }
                                    }
                                    break;
                                case -2:
                                    // State -2 posts a logout event, and the listener gets no
                                    // outcome callback.
                                    MyEventBus.post(new LogoutEvent(true));
                                    break;
                                default:
                                    if (listener != null) {
                                        // Any other state reports the server's own message as the
                                        // failure text.
                                        listener.onFailure(ykRet.getMessage());
                                    }
                                    break;
                            }
                        } else {
                            if (listener != null) {
                                // A body that is not an ApiResult reaches onSuccess through an
                                // unchecked cast to E.
                                listener.onSuccess((E) body);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                t.printStackTrace();

                if (listener != null) {
                    listener.onFinished();
                    // Transport failures report the throwable's message, which can be null.
                    listener.onFailure(t.getMessage());
                }
            }
        });

        return call;
    }
}
