package com.yz.base.http;

/**
 *
 * 回调有进度的监听
 *
 */
public abstract class MyResultProgressListener<T> extends MyResultListener<T> {

    /**
     * 显示进度
     */
    public abstract void onProgress(int progress);

}
