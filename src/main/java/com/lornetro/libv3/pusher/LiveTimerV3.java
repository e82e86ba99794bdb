/*
 * Fetches the live-stream duration allowance from the server, stores it in the shared function
 * settings, and reports to the caller whether the fetch succeeded.
 */
package com.lornetro.libv3.pusher;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.pusher.ILiveTimer;
import com.lornetro.libv3.api.APIService;
import com.lornetro.libv3.entity.LiveTime;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyToastHelper;

public class LiveTimerV3 implements ILiveTimer {

    @Override
    public void liveTime(MyCallback callback) {
        APIService.livetime(new MyResultListener<LiveTime>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LiveTime liveTime) {
                // The callback gets null on success because the duration reaches other code
                // through CommonApplication.mFunction, not through the result.
                CommonApplication.mFunction.setLiveDuration(liveTime.getLivetime());
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure is toasted here and also passed on, so callers need not show their
                // own warning.
                MyToastHelper.warning(msg);
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
