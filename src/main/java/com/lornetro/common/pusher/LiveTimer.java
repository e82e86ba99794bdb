/*
 * Singleton that checks whether a live stream may start. If the live feature is enabled, the
 * callback succeeds at once. Otherwise the server is asked for today's remaining live time, which
 * is shown in a toast and stored as the live duration. When no time is left, FlyLiveTimeEvent(0)
 * is posted and onFailure is called; otherwise onSuccess is called. The callback may be null, and
 * each path checks for that.
 */
package com.lornetro.common.pusher;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APIService;
import com.lornetro.common.entity.LiveTime;
import com.lornetro.common.event.FlyLiveTimeEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyToastHelper;

public class LiveTimer {
    private LiveTimer() {
    }

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * created lazily and only once.
     */
    private static class SingletonHolder {
        private static LiveTimer instance = new LiveTimer();
    }

    public static LiveTimer getInstance() {
        return SingletonHolder.instance;
    }

    public void liveEnabled(final MyCallback callback) {
        if (CommonApplication.mFunction.isLiveEnabled()) {
            if(callback != null) {
                callback.onSuccess(null);
            }
            return;
        }

        APIService.livetime(new MyResultListener<LiveTime>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(LiveTime data) {
                MyToastHelper.info("当日直播剩余时长 : " + MyFormatUtils.secondToTime(data.getLivetime()));

                //直播时长
                CommonApplication.mFunction.setLiveDuration(data.getLivetime());

                // The stored value is read back for the check; zero or a negative value counts as
                // none left.
                if (CommonApplication.mFunction.getLiveDuration() <= 0) {
                    MyEventBus.post(new FlyLiveTimeEvent(0));

                    if (callback != null) {
                        callback.onFailure(null);
                    }
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String message) {
                // A request failure shows the message and reports failure, the same as running out
                // of time.
                MyToastHelper.warning(message);
                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        });
    }
}
