/*
 * Sends each H264Frame from the event bus as an RTP AVC frame through one RtpSender that lives
 * from initView until onDestroy. A lock keeps the sender from being closed while a send is running
 * on a background thread.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;

import com.lornetro.common.entity.H264Frame;
import com.lornetro.msdkv4.ui.fly.FlyDjiTaskActivity;
import com.lornetro.sipagent.rtp.RtpHeaderHelper;
import com.lornetro.sipagent.rtp.RtpSender;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyRtpH264Activity extends FlyDjiTaskActivity {

    private RtpSender mRtpSender;

    private final Object mSenderLock = new Object();

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created before super.initView, so the sender exists before the base setup runs.
        mRtpSender = new RtpSender("10.0.0.48", 11802, 0, false);
        super.initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Closing under the lock waits for any send in progress; setting the field to null then
        // makes later events skip sending.
        synchronized (mSenderLock) {
            if (mRtpSender != null) {
                mRtpSender.close();
                mRtpSender = null;
            }
        }
        super.onDestroy();
    }

    /**
     * EventBus回调消息
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(H264Frame event) {
        synchronized (mSenderLock) {
        if (mRtpSender != null) {
            // The encoded frame goes out with payload type 96 and SSRC 0, stamped with wall-clock
            // milliseconds.
            byte[] bytes = event.getData();
            mRtpSender.sendAvcFrame(bytes, 0, bytes.length, System.currentTimeMillis(), RtpHeaderHelper.PAYLOAD_96, new byte[4]);
        }
        }
    }

}
