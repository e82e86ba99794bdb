package com.yz.base.api;

import com.yz.base.http.MyResultListener;

import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the API classes: one OkHttp client for the whole app that adds the headers of
 * headersBuilder (user id, token, channel...) to every request, and a Gson Retrofit on it that
 * subclasses rebuild for their host.
 */
public class APIBase {
    /**
     * Headers sent with every request; the app sets them at start and after login.
     */
    public static final Headers.Builder headersBuilder = new Headers.Builder();

    protected static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Request.Builder builder = chain.request().newBuilder();
                Headers headers;
                synchronized (headersBuilder) {
                    headers = headersBuilder.build();
                }
                for (String name : headers.names()) {
                    builder.header(name, headers.get(name));
                }
                return chain.proceed(builder.build());
            })
            .build();

    protected boolean isLog;

    /**
     * Requests through this one name their full URL (@Url) or a subclass gives it a host.
     */
    public Retrofit retrofit = new Retrofit.Builder()
            .client(client)
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * Sends the call: onStart now, then onFinished and onSuccess with the body, or onFailure with
     * the HTTP code or the error. Returns the call, for cancel.
     */
    @SuppressWarnings("unchecked")
    public <T, E> Object enqueue(Call<T> call, MyResultListener<E> listener) {
        if (listener != null) {
            listener.onStart();
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (listener == null) {
                    return;
                }
                listener.onFinished();
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSuccess((E) response.body());
                } else {
                    listener.onFailure("" + response.code());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (listener != null) {
                    listener.onFinished();
                    listener.onFailure(t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Cancels a request that enqueue returned; anything else (null included) is ignored.
     */
    public static void cancel(Object request) {
        if (request instanceof Call) {
            ((Call<?>) request).cancel();
        }
    }
}
