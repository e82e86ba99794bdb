/*
 * Exposes the SDK's LDMManager singleton as an IDjiLDMService and turns its support check and
 * results into MyCallback success or failure. Enabling is asynchronous and reports the SDK error
 * description on failure. Disabling is synchronous and reports success right after the call. Both
 * report "LDM not supported" without touching LDM when the device lacks support.
 */
package com.lornetro.msdkv4.dji;

import android.content.Context;

import com.lornetro.common.router.IDjiLDMService;
import com.yz.base.utils.MyCallback;

import dji.common.error.DJIError;
import dji.common.util.CommonCallbacks;
import dji.sdk.sdkmanager.LDMManager;

public class MyDjiLDMManager implements IDjiLDMService {
    public void init(Context context) {
    }

    public void enableLDM(Context context, final MyCallback callback) {
        // Support is checked first, so unsupported devices fail at once without an enable request.
        if (LDMManager.getInstance().isLDMSupported()) {
            LDMManager.getInstance().enableLDM(new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        if (callback != null) {
                            callback.onFailure(djiError.getDescription());
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onFailure("LDM not supported");
            }
        }
    }

    /**
     * Reads the state directly, without the support check that enable and disable use.
     */
    public boolean isLDMEnabled() {
        return LDMManager.getInstance().isLDMEnabled();
    }

    public void disableLDM(MyCallback callback) {
        if (LDMManager.getInstance().isLDMSupported()) {
            // disableLDM is called without a completion callback, so success is reported as soon
            // as the call returns rather than after any confirmation.
            LDMManager.getInstance().disableLDM();
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            if (callback != null) {
                callback.onFailure("LDM not supported");
            }
        }
    }

    private static class SingletonHolder {
        private static MyDjiLDMManager instance = new MyDjiLDMManager();
    }

    public static MyDjiLDMManager getInstance() {
        return SingletonHolder.instance;
    }

    private MyDjiLDMManager() {
    }
}
