/*
 * Sends messages to android.util.Log under one shared tag at debug, info, warn or error level,
 * while logging is switched on.
 */
package com.yz.base.utils;

import android.util.Log;

/**
 * Static logger under one tag. init sets the tag and switches logging on or off.
 */
public class MyLogger {
    private static String sTag = "yz-base";
    private static boolean sEnable = true;

    /**
     * Both values are static, so the last call wins for every caller.
     */
    public static void init(String tag, boolean enable) {
        sTag = tag;
        sEnable = enable;
    }

    public static void d(String msg) {
        if (sEnable) {
            // A null message is logged as the text "null".
            Log.d(sTag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (sEnable) {
            Log.i(sTag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (sEnable) {
            Log.w(sTag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (sEnable) {
            Log.e(sTag, String.valueOf(msg));
        }
    }
}
