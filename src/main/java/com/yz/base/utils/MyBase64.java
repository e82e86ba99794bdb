package com.yz.base.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 without line breaks, as the server stores the protobuf payloads.
 */
public class MyBase64 {
    public static String encode(byte[] bytes) throws UnsupportedEncodingException {
        return new String(Base64.encode(bytes, Base64.NO_WRAP), "UTF-8");
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }
}
