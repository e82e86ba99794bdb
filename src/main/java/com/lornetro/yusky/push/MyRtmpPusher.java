/*
 * Publishes an FLV stream over RTMP through SrsFlvMuxer, combining video frames from the event bus
 * with AAC audio from the shared MyAudioHandler. init subscribes to the bus and points the audio
 * listener at the muxer. start creates the muxer, starts audio and the connection, and schedules a
 * two-second statistics timer. RtmpHandler callbacks drive state: connecting sets isConnecting,
 * connected sets isLive and reports start, and disconnected clears both and reports stop. Any RTMP
 * exception calls stop, which tears down audio, timer and muxer in that order.
 */
package com.lornetro.yusky.push;

import android.media.MediaCodec;

import com.github.faucamp.simplertmp.RtmpHandler;
import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.event.FlyVideoBufferForRtmpEvent;
import com.lornetro.yusky.event.LiveTimeoutEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyTimer;

import java.io.IOException;
import java.net.SocketException;
import java.nio.ByteBuffer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyRtmpPusher implements IPusher, RtmpHandler.RtmpListener {

    /**
     * Changed only by the RTMP callbacks, never by start or stop.
     */
    private boolean isLive;
    private boolean isConnecting;

    /**
     * Last non-zero frame size; both start at 0, so the first real frame counts as a change.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Latest callback values; video_bitrate and fps are zeroed after each report, so a tick with
     * no new callback shows 0.
     */
    private double video_bitrate;
    private double audio_bitrate;
    private double fps;
    private double cache;
    private int duration;

    private SrsFlvMuxer mSrsFlvMuxer;
    private MyTimer mTimer;

    private IPusher.OnPusherStateListener onPusherStateListener;
    public void setOnPusherStateListener(IPusher.OnPusherStateListener onPusherStateListener) {
        this.onPusherStateListener = onPusherStateListener;
    }

    /**
     * Example: after 1280x720, a 1920x1080 frame stores the new size and returns true, and a
     * second 1920x1080 frame returns false. A frame with width or height 0 returns false and keeps
     * the stored size.
     */
    private boolean isChange(int w, int h) {
        if (w != 0 && h != 0) {
            if (mWidth == w && mHeight == h) {
                return false;
            } else {
                mWidth = w;
                mHeight = h;
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(FlyVideoBufferForRtmpEvent event) {
        // Copied once because stop may null the field on another thread while this background
        // handler runs.
        SrsFlvMuxer muxer = mSrsFlvMuxer;
        // isChange runs even without a muxer, so the size is still recorded; on a change the muxer
        // is reset before the new frame is written.
        if (isChange(event.width, event.height) && muxer != null) muxer.reset();
        if (muxer != null) {
            muxer.setVideoResolution(event.width, event.height);
            // 100: video track
            muxer.writeSampleData(100, event.buffer, event.info);
        }
    }

    @Override
    public void init() {
        MyEventBus.register(this);
        // The listener reads mSrsFlvMuxer on each call, so audio goes to the current muxer or is
        // dropped when there is none.
        MyAudioHandler.getInstance().setOnHandleListener(new MyAudioHandler.OnHandleListener() {
            @Override
            public void onSuccess(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
                // 101: audio track
                if (mSrsFlvMuxer != null) mSrsFlvMuxer.writeSampleData(101, buffer, bufferInfo);
            }
        });
    }

    @Override
    public void destroy() {
        MyEventBus.unregister(this);
        stop();
    }

    @Override
    public void start(String url) {
        // A new muxer is made only when none exists, which is again the case after stop; this
        // happens before the isConnecting check.
        if (mSrsFlvMuxer == null) mSrsFlvMuxer = new SrsFlvMuxer(new RtmpHandler(this));
        // While a connection attempt is under way, a second start only warns.
        if (isConnecting) {
            MyToastHelper.warning("执行中，请稍后");
            return;
        }
        // 44100 Hz and 128000 bits per second, set before start because start reads them.
        MyAudioHandler.getInstance().setConfig(44100, 128000);
        MyAudioHandler.getInstance().start();
        duration = MyApplication.mAccount.getVipDayLiveTime() - MyApplication.mAccount.getTotalDuration();

        mSrsFlvMuxer.start(url);

        // Built only when absent and not paused after scheduling, so the countdown and statistics
        // tick from start onward, even while connecting.
        if(mTimer == null) {
            mTimer = new MyTimer().period(2000).listener(new MyTimer.TimerListener() {
                @Override
                public void start(MyTimer timer) {

                }

                @Override
                public void keep(MyTimer timer, long index) {
                    onKeep();
                }

                @Override
                public void pause(MyTimer timer) {

                }

                @Override
                public void resume(MyTimer timer) {

                }

                @Override
                public void end(MyTimer timer) {

                }
            }).schedule();
        }
    }

    @Override
    public void stop() {
        // Audio stops first so no more encoded frames are produced while the muxer shuts down.
        MyAudioHandler.getInstance().stop();

        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mSrsFlvMuxer != null) {
            mSrsFlvMuxer.stop();
            // isLive and isConnecting are left as they are; only the RTMP callbacks change them.
            mSrsFlvMuxer = null;
        }
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    private void onConnecting() {
        isConnecting = true;
        isLive = false;
    }

    private void onStart() {
        isConnecting = false;
        isLive = true;
        if(onPusherStateListener != null) onPusherStateListener.onSatrt();
    }

    private void onStop() {
        // audio_bitrate keeps its last value.
        video_bitrate = 0;
        fps = 0;
        cache = 0;
        isLive = false;
        isConnecting = false;
        if(onPusherStateListener != null) onPusherStateListener.onStop();
    }

    private void onKeep() {
        // The countdown runs whether or not a listener is set, with the same 2-per-tick step as
        // the timer period.
        if(MyApplication.mAccount.isFree()) {
            if(duration <= 0) {
                MyEventBus.post(new LiveTimeoutEvent());
                return;
            }else {
                duration -= 2;
            }
        }
        if(onPusherStateListener != null) {
            if(mSrsFlvMuxer != null) cache = mSrsFlvMuxer.getVideoFrameCacheNumber().doubleValue();
            StringBuilder sb = new StringBuilder();
            // The cast applies before the division, so the value is truncated and then
            // integer-divided: 2500000.0 prints 2500kb.
            sb.append("T 视频码率:").append(((int)video_bitrate/1000)+"kb").append(" , ");
            sb.append("音频码率:").append(((int)audio_bitrate/1000)+"kb").append(" , ");
            sb.append("帧率:").append((int)fps).append(" , ");
            sb.append("缓存:").append((int)cache).append(" , ");
            sb.append("状态:");
            // Graded on the unrounded fps, so 28.9 falls in the middle grade while it prints as
            // 28.
            if(fps >= 29) {
                sb.append("优");
            }else if(fps >= 20 && fps < 29) {
                sb.append("良");
            }else {
                sb.append("差");
            }
            video_bitrate = 0;
            fps = 0;
            onPusherStateListener.onInfo(sb.toString());
        }
    }

    @Override
    public void onRtmpConnecting(String s) {
        onConnecting();
    }

    @Override
    public void onRtmpConnected(String s) {
        onStart();
    }

    @Override
    public void onRtmpStopped() {
    }

    @Override
    public void onRtmpDisconnected() {
        onStop();
    }

    @Override
    public void onRtmpVideoFpsChanged(double v) {
        fps = v;
    }

    @Override
    public void onRtmpVideoBitrateChanged(double v) {
        video_bitrate = v;
    }

    @Override
    public void onRtmpAudioBitrateChanged(double v) {
        audio_bitrate = v;
    }

    @Override
    public void onRtmpSocketException(SocketException e) {
        // Each RTMP exception tears everything down through stop and shows its message as a
        // warning.
        stop();
        MyToastHelper.warning("直播异常 : " + e.getMessage());
    }

    @Override
    public void onRtmpIOException(IOException e) {
        stop();
        MyToastHelper.warning("直播异常 : " + e.getMessage());
    }

    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {
        stop();
        MyToastHelper.warning("直播异常 : " + e.getMessage());
    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {
        stop();
        MyToastHelper.warning("直播异常 : " + e.getMessage());
    }
}
