/*
 * Receives an operation's outcome as either a typed result or an error message.
 */
package com.yz.base.utils;

public interface MyCallback<T> {
    void onSuccess(T data);
    void onFailure(String errorMsg);
}
