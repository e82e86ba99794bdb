/*
 * An API client bound to the box host. enqueue runs a Retrofit call asynchronously and turns the
 * result into listener callbacks: onStart first, then onFinished, then either onSuccess or
 * onFailure. A BoxResult body is unwrapped by its state code. Any other body type goes to
 * onSuccess unchanged.
 */
package com.lornetro.common.api;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.entity.BoxResult;
import com.lornetro.common.event.LogoutEvent;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyEventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIBaseBox extends APIBase {
    /**
     * Hides the retrofit field inherited from APIBase, so code that holds an APIBaseBox gets this
     * instance built for the box host.
     */
    public Retrofit retrofit;

    public APIBaseBox(boolean isLog) {
        this.isLog = isLog;
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(CommonApplication.config.boxHost)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Leaves isLog at the value inherited from APIBase.
     */
    public APIBaseBox() {
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(CommonApplication.config.boxHost)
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
                    // Logging only reads the body that is already parsed; it does not consume the
                    // stream.
                    LogUtils.d(response + " , body : " + response.body());
                }

                if (listener != null) {
                    // onFinished runs before the outcome callbacks, so listeners end loading state
                    // before they handle data or errors.
                    listener.onFinished();
                }

                if (!response.isSuccessful()) {
                    if (listener != null) {
                        // For a non-2xx status the message ends with the status code, e.g. a 500
                        // gives "<request failure text> : 500".
                        listener.onFailure(StringUtils.getString(R.string.yusky_request_failure) + " : " + response.code());
                    }
                } else {
                    T body = response.body();

                    if (body == null) {
                        if (listener != null) {
                            listener.onFailure(StringUtils.getString(R.string.yusky_request_failure) + " : " + null);
                        }
                    } else {
                        if (body instanceof BoxResult) {
                            BoxResult<E> ykRet = (BoxResult<E>) body;
                            int state = ykRet.getState();
                            switch (state) {
                                case 0:
                                    if (listener != null) {
                                        // State 0 passes only the content to the listener, not the
                                        // wrapper.
                                        listener.onSuccess(ykRet.getContent());

                                        if (listener instanceof MyResultHasMoreListener) {
                                            MyResultHasMoreListener hasMoreListener = (MyResultHasMoreListener) listener;
                                            // Box responses carry no paging flag, so paged
                                            // listeners are always told there is no more data.
                                            hasMoreListener.onHasMore(false);
                                        }
                                    }
                                    break;
                                case -201:
                                    // State -201 posts a logout event. Apart from onFinished, the
                                    // listener gets no callback.
                                    MyEventBus.post(new LogoutEvent(true));
                                    break;
                                default:
                                    if (listener != null) {
                                        listener.onFailure(ykRet.getMessage());
                                    }
                                    break;
                            }
                        } else {
                            if (listener != null) {
                                // A body that is not a BoxResult is passed through with an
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
                    // On transport errors such as a timeout, the listener gets onFinished and then
                    // the throwable's message, which may be null.
                    listener.onFailure(t.getMessage());
                }
            }
        });

        // Returns the same Call, so a caller can hold it and cancel it.
        return call;
    }
}
