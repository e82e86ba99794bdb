package com.aliyun.aliyunface.api;

import android.content.Context;

/**
 * Stand-in for Aliyun face verification (ZIMFacade), which no registry here serves. There is no
 * face service here: every verification is refused.
 */
public class ZIMFacade {

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return "{}";
    }

    public boolean verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = ZIMResponse.CODE_FAILED;
        response.reason = "face verification is not available";
        return callback.response(response);
    }
}
