package com.yz.base.http;

/**
 * Callback of one request: onStart before it is sent, onFinished when the answer (or the error)
 * is in, then onSuccess with the data or onFailure with a message.
 */
public abstract class MyResultListener<T> {

    public abstract void onStart();

    public abstract void onSuccess(T result);

    public abstract void onFailure(String errorMsg);

    public abstract void onFinished();
}
