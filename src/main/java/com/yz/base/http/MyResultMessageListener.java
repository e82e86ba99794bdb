/*
 * Result listener that adds an onMessage callback for text messages.
 */
package com.yz.base.http;

public abstract class MyResultMessageListener<T> extends MyResultListener<T> {

    public abstract void onMessage(String message);
}
