package com.lornetro.common.pusher;

import com.yz.base.utils.MyCallback;

/**
 * Nothing is returned; expiry is signalled only through the callback.
 */
public interface ILiveTimer {
    /**
     * 开启直播计时器
     * @param callback 过期回调
     */
    void liveTime(MyCallback callback);
}
