/*
 * Repackages each H264Frame as an MPEG program stream over RTP. Frames arrive on an EventBus
 * background thread and are queued to a dedicated HandlerThread, so packing and sending happen one
 * frame at a time in arrival order. Each frame goes out first as a packet holding the PS header,
 * plus the system header and stream map on key frames. PES packets carrying the frame data in
 * chunks follow it. A millisecond counter, advanced per frame from the frame's fps, supplies the
 * 90 kHz presentation time.
 */
package com.lornetro.yusky.ui.fly;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lornetro.common.entity.H264Frame;
import com.lornetro.msdkv4.ui.fly.FlyDjiTaskActivity;
import com.lornetro.sipagent.rtp.RtpHeaderHelper;
import com.lornetro.sipagent.rtp.RtpSender;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyRtpPsActivity extends FlyDjiTaskActivity {

    /**
     * Milliseconds of stream time so far; read and advanced only on the handler thread.
     */
    private long timestamp = 0;

    private RtpSender mRtpSender;

    private HandlerThread mHandlerThread;
    /**
     * Read by the event thread without a lock; stopHandler sets it to null.
     */
    private Handler mHandler;

    @Override
    public void initView(Bundle savedInstanceState) {
        mRtpSender = new RtpSender("10.0.0.48", 11802, 0, false);
        startHandler();
        super.initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The handler is stopped first, so pending frames are dropped and the thread is joined
        // before the sender closes.
        stopHandler();
        if (mRtpSender != null) {
            mRtpSender.close();
            mRtpSender = null;
        }
        super.onDestroy();
    }


    private void startHandler() {
        // A new thread is started only when none exists or the previous one has ended.
        if (null == mHandlerThread || !mHandlerThread.isAlive()) {
            mHandlerThread = new HandlerThread("send rtp thread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    send((H264Frame) msg.obj);
                }
            };
        }
    }

    private void stopHandler() {
        if (null != mHandlerThread && mHandlerThread.isAlive()) {
            if (null != mHandler) {
                mHandler.removeCallbacksAndMessages(null);
            }
            // quitSafely exists only from API 18; older versions quit at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mHandlerThread.quitSafely();
            } else {
                mHandlerThread.quit();
            }
            try {
                // Waits at most 3 seconds for the thread to end.
                mHandlerThread.join(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mHandler = null;
        }
    }

    private void send(H264Frame event) {
        // Milliseconds times 90 gives 90 kHz clock ticks: a timestamp of 40 ms yields a pts of
        // 3600.
        long pts = timestamp * 90;
        ByteBuf byteBuf = Unpooled.buffer();
        // PS header
        byte[] bytes = RtpHeaderHelper.creadePSHeader(pts);
        byteBuf.writeBytes(bytes);
        // Key-frame bit test. System header and stream map go out only on key frames.
        if ((event.getInfo().flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
            // PS system header
            byte[] systemHeader = RtpHeaderHelper.creadePSSYSHeader();
            // PS map header
            byte[] programStreamMap = RtpHeaderHelper.creadePSMAPHeader();
            byteBuf.writeBytes(systemHeader);
            byteBuf.writeBytes(programStreamMap);
        }
        // The PS header bytes, with any system header and map, go out as their own packet ahead of
        // the frame data.
        byte[] rtpHeader = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(rtpHeader);
        // Payload type 96 and SSRC 0 on every packet.
        mRtpSender.sendAvcFrame(rtpHeader, 0, rtpHeader.length, System.currentTimeMillis(), RtpHeaderHelper.PAYLOAD_96, new byte[4]);
        // Example: 150000 data bytes become chunks of 65535, 65535 and 18930, each behind a PES
        // header carrying its own length and the same pts.
        int _max = 0xffff;
        int position = 0;
        int remaining = event.getData().length;
        // PES packets, at most 0xffff bytes of payload each
        while (remaining > 0) {
            ByteBuf videoRtpByteBuf = Unpooled.buffer();
            int length = Math.min(remaining, _max);
            byte[] headerPES = RtpHeaderHelper.creadePESHeader(length, pts);
            videoRtpByteBuf.writeBytes(headerPES);
            videoRtpByteBuf.writeBytes(event.getData(), position, length);
            byte[] videoRtpHeader = new byte[videoRtpByteBuf.readableBytes()];
            videoRtpByteBuf.readBytes(videoRtpHeader);
            mRtpSender.sendAvcFrame(videoRtpHeader, 0, videoRtpHeader.length, System.currentTimeMillis(), RtpHeaderHelper.PAYLOAD_96, new byte[4]);
            remaining -= length;
            position += length;
        }
        // Integer division: at 30 fps the counter adds 33 ms, so the pts grows by 2970 per frame.
        timestamp += (1000 / event.getFps());
    }

    /**
     * EventBus回调消息
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(H264Frame event) {
        // Copied to a local, so a concurrent stopHandler setting the field to null cannot break
        // the check-then-use.
        Handler handler = mHandler;
        if (handler != null) {
            // The frame travels as the message object; handleMessage casts it back and passes it
            // to send.
            handler.obtainMessage(0, event).sendToTarget();
        }
    }

}
