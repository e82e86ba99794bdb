/*
 * Pushes H.264 video and AAC audio to an RTMP URL through an SrsFlvMuxer. init registers for
 * H264Frame events, routes encoded AAC output to track 101 and starts a 2-second timer. start
 * opens a connection, and the RtmpListener callbacks track its state in isConnecting and isLive.
 * Every stop, disconnect or error goes through rtmpStop, which drops the muxer and reports
 * onLoading if isStart is still true, or onStop otherwise. While isStart is true, each timer tick
 * reports statistics and calls start again, so a dropped stream reconnects; init must run before
 * start, and destroy undoes init.
 */
package com.lornetro.common.pusher;

import android.media.MediaCodec;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.github.faucamp.simplertmp.RtmpHandler;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.entity.H264Frame;
import com.lornetro.common.entity.Task;
import com.lornetro.common.event.LiveTimeoutEvent;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyTimer;
import com.yz.base.utils.MyToastHelper;

import java.io.IOException;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * srs rtmp推流
 */
public class RtmpPusher implements IPusher, RtmpHandler.RtmpListener {


    private OnPusherStateListener onPusherStateListener;
    private SrsFlvMuxer mSrsFlvMuxer;
    /**
     * Set only by the RTMP callbacks and cleared in rtmpStop; start opens a new connection only
     * while both are false.
     */
    private boolean isLive = false;
    private boolean isMute = true;
    /**
     * Set by start and cleared by stop; if it is still true when rtmpStop runs, the drop counts as
     * unexpected and the timer keeps retrying.
     */
    private boolean isStart = false;
    private boolean isConnecting = false;

    private int mWidth;
    private int mHeight;

    private MyTimer mTimer;
    private Task task;

    /**
     * The callbacks overwrite these; keep zeroes fps and video_bitrate after each report, so each
     * report shows what arrived since the previous one, while audio_bitrate is never zeroed.
     */
    private double fps;
    private double video_bitrate;
    private double audio_bitrate;
    private double cache;
    /**
     * Seconds of live time left, reloaded in start each time a new connection begins and cut by 2
     * per timer tick while live is not enabled.
     */
    private int duration;

    /**
     * Passed to each new muxer so its connection events come back to the RtmpListener methods
     * below.
     */
    private RtmpHandler rtmpHandler = new RtmpHandler(this);

    @Override
    public void setOnPusherStateListener(OnPusherStateListener onPusherStateListener) {
        this.onPusherStateListener = onPusherStateListener;
    }



    /**
     * 视频分辨率发生变化，需要重置
     */
    private boolean isChange(int width,int height) {
        // A zero width or height is ignored and does not replace the stored size; with 1280x720
        // stored, the first 1920x1080 frame returns true, and later 1920x1080 frames return false.
        boolean isChanged = false;
        if (width == 0 || height == 0) {
            return false;
        }
        if (mWidth != width || mHeight != height) {
            mWidth = width;
            mHeight = height;
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * BACKGROUND delivery runs this on the posting thread, or on EventBus's one background thread
     * when posted from the main thread, so frames are written one at a time and in order.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(H264Frame frame) {
        // The field is read once so the null checks and writes below all use the same instance,
        // even if rtmpStop clears the field meanwhile.
        SrsFlvMuxer muxer = mSrsFlvMuxer;
        // The size is recorded even when no muxer exists, so a muxer created later is not reset
        // for a size seen before it.
        if (isChange(frame.width,frame.height)) {
            if (muxer != null) {
                muxer.reset();
            }
        }
        if (muxer != null) {
            muxer.setVideoResolution(frame.width,frame.height);
            // A flags value of 1 is MediaCodec.BUFFER_FLAG_KEY_FRAME, so each key frame is
            // preceded by one sample holding SPS then PPS with the same timestamp and flags left
            // at 0; sps and pps must be non-null here.
            if (frame.info.flags == 1) {//I帧sps_pps
                android.media.MediaCodec.BufferInfo bufferInfo = new android.media.MediaCodec.BufferInfo();
                bufferInfo.presentationTimeUs = frame.info.presentationTimeUs;
                bufferInfo.size = frame.sps.length + frame.pps.length;
                ByteBuffer sps_pps = ByteBuffer.allocate(bufferInfo.size);
                sps_pps.put(frame.sps);
                sps_pps.put(frame.pps);
                ((Buffer) sps_pps).flip();
                // Track 100 carries every video sample; the AAC listener set in init writes to
                // 101.
                muxer.writeSampleData(100, sps_pps, bufferInfo);
            }
            //写入h264
            android.media.MediaCodec.BufferInfo bufferInfo = new android.media.MediaCodec.BufferInfo();
            bufferInfo.flags = frame.info.flags;
            bufferInfo.presentationTimeUs = frame.info.presentationTimeUs;
            // SEI bytes, when present, go after the frame data in the same sample; for example,
            // 5000 data bytes plus 40 SEI bytes give a size of 5040.
            bufferInfo.size = frame.data.length + (frame.sei != null ? frame.sei.length : 0);
            ByteBuffer sps_pps = ByteBuffer.allocate(bufferInfo.size);
            sps_pps.put(frame.data);
            if (frame.sei != null) {
                sps_pps.put(frame.sei);
            }
            ((Buffer) sps_pps).flip();
            muxer.writeSampleData(100, sps_pps, bufferInfo);
        }
    }

    @Override
    public void init(Task task) {
        this.task = task;
        // Registering starts delivery to onEventBus; destroy unregisters.
        MyEventBus.register(this);
        MyAacHandler.getInstance().setConfig(44100,128000);
        MyAacHandler.getInstance().setOnHandleListener(new MyAacHandler.OnHandleListener() {
            @Override
            public void onSuccess(ByteBuffer outBuffer, MediaCodec.BufferInfo bufferInfo) {
                // Audio is forwarded only while a muxer exists, so output before start or after a
                // stop is dropped.
                if (mSrsFlvMuxer != null) {
                    mSrsFlvMuxer.writeSampleData(101,outBuffer,bufferInfo);
                }
            }
        });
        // The timer runs from init on, but its tick does nothing until start sets isStart.
        initTimer();
        startTimer();
    }

    @Override
    public void videoSource(boolean isMediaProjection) {

    }

    @Override
    public void destroy() {
        MyEventBus.unregister(this);
        MyAacHandler.getInstance().setOnHandleListener(null);
        // stop runs before the listener is cleared, and because it clears isStart first, the
        // listener still receives onStop.
        stop();
        destroyTimer();
        onPusherStateListener = null;
    }

    @Override
    public void start() {
        // Without a task or push URL nothing happens, and isStart keeps its previous value.
        if (task == null || TextUtils.isEmpty(task.getPushUrl())) {
            return;
        }
        try {
            // While connecting or live this is a no-op, which lets the timer call it on every
            // tick; otherwise duration is reloaded and a muxer is built if rtmpStop has cleared
            // it.
            if (!isConnecting && !isLive) {
                duration = CommonApplication.mFunction.getLiveDuration();
                if (mSrsFlvMuxer == null) {
                    mSrsFlvMuxer = new SrsFlvMuxer(rtmpHandler);
                }
                mSrsFlvMuxer.start(task.getPushUrl());
                // If muxer start throws, the exception is printed and isStart is left unchanged.
                isStart = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // Cleared before rtmpStop so the listener gets onStop rather than onLoading.
        isStart = false;
        rtmpStop();
    }

    @Override
    public boolean isStart() {
        return isStart;
    }


    @Override
    public void mute() {
        isMute = true;
        MyAacHandler.getInstance().stop();
        if (onPusherStateListener != null) {
            onPusherStateListener.onMute();
        }
    }

    @Override
    public void voice() {
        isMute = false;
        MyAacHandler.getInstance().start();
        if (onPusherStateListener != null) {
            onPusherStateListener.onVoice();
        }
    }

    @Override
    public boolean isMute() {
        return isMute;
    }



    private void initTimer() {
        if (mTimer == null) {
            mTimer = new MyTimer.Builder()
                    .setPeriod(2000L)
                    .setListener(new MyTimer.TimerListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onKeep(long currentTime) {
                            // Every 2000 ms while started, keep reports the status, then start
                            // reconnects after a drop or otherwise does nothing.
                            if (isStart) {
                                keep();
                                start();
                            }
                        }
                    }).build();
        }
    }

    private void startTimer() {
        if (mTimer != null) {
            mTimer.start();
        }
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.pause();
            mTimer.reset();
        }
    }

    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.destroy();
            mTimer = null;
        }
    }

    /**
     * Shared by stop, onRtmpStopped, onRtmpDisconnected and the four exception callbacks; the
     * muxer is stopped and dropped so that the next start builds a new one.
     */
    private void rtmpStop() {
        if (mSrsFlvMuxer != null) {
            mSrsFlvMuxer.stop();
            mSrsFlvMuxer = null;
        }
        fps = video_bitrate = cache = 0;
        isLive = false;
        isConnecting = false;
        if (onPusherStateListener != null) {
            if (isStart) {
                //监测到意外断流
                onPusherStateListener.onLoading();
            } else {
                onPusherStateListener.onStop();
            }
        }
    }

    @Override
    public void onRtmpConnecting(String msg) {
        isConnecting = true;
        isLive = false;
    }

    @Override
    public void onRtmpConnected(String msg) {
        isConnecting = false;
        isLive = true;
        if (onPusherStateListener != null) {
            onPusherStateListener.onStart();
        }
    }

    @Override
    public void onRtmpStopped() {
        rtmpStop();
    }

    @Override
    public void onRtmpDisconnected() {
        rtmpStop();
    }

    @Override
    public void onRtmpVideoFpsChanged(double fps) {
        this.fps = fps;
    }

    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {
        this.video_bitrate = bitrate;
    }

    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {
        this.audio_bitrate = bitrate;
    }

    /**
     * Each exception callback shows a warning with the exception message and then tears down
     * through rtmpStop; if isStart is still true, the timer retries within about 2 s.
     */
    @Override
    public void onRtmpSocketException(SocketException e) {
        MyToastHelper.warning(StringUtils.getString(R.string.yusky_live_error) + " : " + e.getMessage());
        rtmpStop();
    }

    @Override
    public void onRtmpIOException(IOException e) {
        MyToastHelper.warning(StringUtils.getString(R.string.yusky_live_error) + " : " + e.getMessage());
        rtmpStop();
    }

    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {
        MyToastHelper.warning(StringUtils.getString(R.string.yusky_live_error) + " : " + e.getMessage());
        rtmpStop();
    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {
        MyToastHelper.warning(StringUtils.getString(R.string.yusky_live_error) + " : " + e.getMessage());
        rtmpStop();
    }

    private void keep() {
        // When live is not enabled, duration counts down by 2 per tick: starting at 4, two ticks
        // report at 4 to 2 and 2 to 0, and every later tick posts a LiveTimeoutEvent without
        // reporting.
        if (!CommonApplication.mFunction.isLiveEnabled()) {
            if (duration <= 0) {
                MyEventBus.post(new LiveTimeoutEvent());
                return;
            }
            duration -= 2;
        }
        if (onPusherStateListener != null) {
            if (mSrsFlvMuxer != null) {
                // cache keeps its last value when no muxer exists.
                cache = mSrsFlvMuxer.getVideoFrameCacheNumber().doubleValue();
            }
            StringBuilder builder = new StringBuilder();
            // The cast binds before the division, so 2500000.0 bit/s shows as 2500 kb.
            builder.append(StringUtils.getString(R.string.yusky_video_bitrate) + "(T):").append((int) video_bitrate / 1000).append("kb").append(" , ");
            builder.append(StringUtils.getString(R.string.yusky_audio_bitrate) + ":").append((int) audio_bitrate / 1000).append("kb").append(" , ");
            builder.append(StringUtils.getString(R.string.yusky_frame_rate) + ":").append((int) fps).append(" , ");
            builder.append(StringUtils.getString(R.string.yusky_cache) + ":").append((int) cache).append(" , ");
            builder.append(StringUtils.getString(R.string.yusky_state) + ":");
            // 29 fps and up rates good, 20 up to 29 fine and below 20 bad; for example, 25.5 gives
            // fine.
            if (fps >= 29) {
                builder.append(StringUtils.getString(R.string.yusky_good));
            } else if (fps >= 20 && fps < 29) {
                builder.append(StringUtils.getString(R.string.yusky_fine));
            } else {
                builder.append(StringUtils.getString(R.string.yusky_bad));
            }
            onPusherStateListener.onInfo(builder.toString());
            video_bitrate = 0;
            fps = 0;
        }
    }

}
