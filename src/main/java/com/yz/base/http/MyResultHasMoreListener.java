package com.yz.base.http;

/**
 * Callback of a paged request: onHasMore follows onSuccess and tells whether another page exists.
 */
public abstract class MyResultHasMoreListener<T> extends MyResultListener<T> {

    public abstract void onHasMore(boolean hasMore);
}
