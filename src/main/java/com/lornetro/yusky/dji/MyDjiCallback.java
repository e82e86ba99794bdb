package com.lornetro.yusky.dji;

/**
 * 大疆相关回调类
 * @param <T> 回调结果类型
 */
public interface MyDjiCallback<T> {

    /**
     * 成功
     * @param data 回调结果
     */
    void onSuccess(T data);

    /**
     * 失败
     * @param errorMsg 失败信息
     */
    void onFailure(String errorMsg);

}
