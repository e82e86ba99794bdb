package com.lornetro.yusky.ui.fly;

import android.os.Bundle;

import com.lornetro.yusky.event.FlyVideoBufferForRtpEvent;
import com.lornetro.yusky.rtp.RtpSenderWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyRtpH264Activity extends FlyTaskActivity {

    private RtpSenderWrapper mRtpSenderWrapper;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The sender is created before the base setup runs.
        mRtpSenderWrapper = new RtpSenderWrapper("10.0.0.48", 11802, false);
        super.initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cleared after close, so later background events skip sending.
        if (mRtpSenderWrapper != null) {
            mRtpSenderWrapper.close();
            mRtpSenderWrapper = null;
        }
        super.onDestroy();
    }

    /**
     * EventBus回调消息
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(FlyVideoBufferForRtpEvent event) {
        if (mRtpSenderWrapper != null) {
            // Copies info.size bytes from the buffer's current position and advances that
            // position. The timestamp is wall-clock milliseconds.
            byte[] bytes = new byte[event.info.size];
            event.buffer.get(bytes);
            mRtpSenderWrapper.sendAvcPacket(bytes, 0, bytes.length, System.currentTimeMillis());
        }
    }

}
