package com.lornetro.msdkv4;

import android.content.Context;

import com.lornetro.common.CommonApplication;
import com.secneo.sdk.Helper;

/**
 * Application of the MSDK v4 build: the DJI SDK is installed before anything else runs.
 */
public class MsdkApplication extends CommonApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Helper.install(this);
    }
}
