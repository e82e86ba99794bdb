/*
 * Each public method maps one device feature to its runtime permissions and passes them to
 * request. request skips the system prompt when all are already granted, and otherwise lets
 * PermissionUtils ask and answer through a FullCallback.
 */
package com.yz.base.permission;

import android.Manifest;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.yz.base.utils.MyCallback;

import java.util.List;

/**
 * Asks for a group of runtime permissions and reports to the callback: onSuccess(null) when all
 * are granted (at once when they already were), onFailure with the denied ones otherwise.
 */
public class MyPermission {

    public static void location(Context context, MyCallback callback) {
        request(callback, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void storage(Context context, MyCallback callback) {
        request(callback, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void microphone(Context context, MyCallback callback) {
        request(callback, Manifest.permission.RECORD_AUDIO);
    }

    public static void camera(Context context, MyCallback callback) {
        request(callback, Manifest.permission.CAMERA);
    }

    @SuppressWarnings("unchecked")
    private static void request(final MyCallback callback, String... permissions) {
        // Already granted: success at once, with no prompt; a null callback is allowed here and
        // below.
        if (PermissionUtils.isGranted(permissions)) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                if (callback != null) {
                    callback.onFailure("denied : " + denied);
                }
            }
        }).request();
    }
}
