package com.yz.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread from any thread.
 */
public class MyMainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
