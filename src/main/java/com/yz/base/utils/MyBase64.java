package com.yz.base.utils;

import android.util.Base64;

/**
 * Base64 without line breaks, as the server stores the protobuf payloads.
 */
public class MyBase64 {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }
}
