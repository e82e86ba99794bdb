/*
 * Pushes H.264 video and AAC audio to the Task's RTMP URL, using frames that arrive as event-bus
 * events on a background thread. init registers for events, creates an RtmpClient with this object
 * as its connection callback, and starts a timer that ticks every two seconds. On each tick while
 * isStart is set, start is called again (it returns early while connecting or connected) and keep
 * counts down the allowed live time and reports bitrate, fps, cache and a quality label. The RTMP
 * callbacks flip isConnecting and isConnected and report onStart, onLoading or onStop. setTask
 * must be called before start does anything.
 */
package com.lornetro.common.pusher;

import android.media.MediaCodec;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pedro.rtmp.rtmp.RtmpClient;
import com.pedro.rtmp.utils.ConnectCheckerRtmp;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.coder.MyAacEncoder;
import com.lornetro.common.entity.AacFrame;
import com.lornetro.common.entity.H264Frame;
import com.lornetro.common.entity.Task;
import com.lornetro.common.event.FlyLiveTimeEvent;
import com.lornetro.common.utils.MyYuvUtils;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyTimer;
import com.yz.base.utils.MyToastHelper;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.ByteBuffer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RtmpClientPusher implements IPusher, ConnectCheckerRtmp {
    /**
     * Created in init; both frame handlers drop frames while it is null.
     */
    private RtmpClient mClient;

    private Task task;

    /**
     * Starts out muted, so audio frames are dropped until voice is called.
     */
    private boolean isMute = true;

    /**
     * isStart means pushing has been requested, whatever the connection state; while it is true,
     * the timer keeps trying to reconnect.
     */
    private boolean isStart = false;
    private OnPusherStateListener onPusherStateListener;

    private MyTimer mTimer;

    private boolean isConnecting = false;
    private boolean isConnected = false;

    /**
     * Filled in by onNewBitrateRtmp and zeroed after each report and in stopState, so a tick with
     * no new bitrate reports 0 and the state "bad".
     */
    private double video_bitrate;
    private double cache;
    private int fps;
    private int width;
    private int height;

    /**
     * Copied from the stored live duration on each connect attempt and reduced by 2 on each tick.
     */
    private int duration;//直播时长(秒)

    @Override
    public void setOnPusherStateListener(OnPusherStateListener onPusherStateListener) {
        this.onPusherStateListener = onPusherStateListener;
    }

    @Override
    public void videoSource(boolean isUsb) {

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(H264Frame frame) {
        if (mClient == null) {
            return;
        }

        // The resolution and fps are passed on even before connecting, so the client holds the
        // latest values when it connects.
        fps = frame.getFps();
        mClient.setVideoResolution(frame.getWidth(), frame.getHeight());
        mClient.setFps(frame.getFps());

        if (!isConnected) {
            return;
        }

        // The first connected frame after the size fields are zero sets the reference size.
        if (width == 0 || height == 0) {
            width = frame.getWidth();
            height = frame.getHeight();
        }

        // When the size changes, the new size is recorded and the client reconnects; this frame is
        // dropped.
        if (MyYuvUtils.isChange(width, height, frame.getWidth(), frame.getHeight())) {
            LogUtils.d("=====isChange : " + frame.getWidth() + " , " + frame.getHeight());
            width = frame.getWidth();
            height = frame.getHeight();

            //重连
            mClient.reConnect(0);
            return;
        }

        //关键帧
        if ((frame.getInfo().flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
            mClient.setVideoInfo(ByteBuffer.wrap(frame.getSps()), ByteBuffer.wrap(frame.getPps()), null);
        }

        // The SEI bytes are appended after the frame data, and the frame's own info size is
        // increased by their length so the sent size covers both; for example, 1000 data bytes
        // plus 20 SEI bytes are sent as 1020.
        ByteBuf buf = Unpooled.buffer();
        buf.writeBytes(frame.getData());
        byte[] sei = frame.getSei();
        if (sei != null) {
            frame.getInfo().size += sei.length;
            buf.writeBytes(sei);
        }

        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);

        mClient.sendVideo(ByteBuffer.wrap(bytes), frame.getInfo());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(AacFrame frame) {
        // Audio is sent only when there is a client, the connection is up and the pusher is not
        // muted.
        if (mClient == null || !isConnected || isMute) {
            return;
        }
        mClient.sendAudio(frame.getBuffer(), frame.getInfo());
    }

    @Override
    public void setTask(Task task) {
        this.task = task;
    }

    @Override
    public void init() {
        MyEventBus.register(this);

        mClient = new RtmpClient(this);

        // The timer runs from init until destroy, whatever isStart is; its ticks do nothing while
        // isStart is false.
        initTimer();
        startTimer();
    }

    @Override
    public void destroy() {
        MyEventBus.unregister(this);

        // stop runs while the listener is still set, so the listener gets its final onStop.
        stop();

        destroyTimer();

        onPusherStateListener = null;
    }

    @Override
    public void start() {
        if (task == null || TextUtils.isEmpty(task.getPushUrl())) {
            return;
        }

        // The timer calls start on every tick, so this guard keeps it from opening a second
        // connection.
        if (isConnecting || isConnected) {
            return;
        }

        // Any leftover session is closed first; errors from that are ignored.
        try {
            mClient.disconnect();
        } catch (Exception e) {

        }

        try {
            // The countdown is reloaded on each new connect attempt, including the timer's
            // reconnects after a drop.
            duration = CommonApplication.mFunction.getLiveDuration();
            mClient.connect(task.getPushUrl());

            // onStart is reported as soon as connect is called, before onConnectionSuccessRtmp
            // reports it again.
            isStart = true;
            if (onPusherStateListener != null) {
                onPusherStateListener.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // isStart is cleared before stopState, so the listener receives onStop rather than
        // onLoading.
        isStart = false;
        stopState();

        try {
            mClient.disconnect();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isStart() {
        return isStart;
    }

    @Override
    public void mute() {
        isMute = true;
        if (onPusherStateListener != null) {
            onPusherStateListener.onMute();
        }

        // Muting also shuts down the shared AAC encoder, and voice starts it again.
        MyAacEncoder.getInstance().destroy();
    }

    @Override
    public void voice() {
        isMute = false;
        if (onPusherStateListener != null) {
            onPusherStateListener.onVoice();
        }

        MyAacEncoder.getInstance().init();
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    private void initTimer() {
        if (mTimer == null) {
            // The period is 2 * 1000, matching the 2 seconds that keep subtracts from duration on
            // each tick.
            mTimer = new MyTimer.Builder()
                    .setPeriod(2 * 1000)
                    .setListener(new MyTimer.TimerListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onKeep(long time) {
                            if (isStart) {
                                start();
                                keep();
                            }
                        }

                        @Override
                        public void onPause() {

                        }
                    })
                    .build();
        }
    }

    private void startTimer() {
        if (mTimer != null) {
            mTimer.start();
        }
    }

    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.destroy();
            mTimer = null;
        }
    }

    private void startState() {
        isConnecting = false;
        isConnected = true;

        if (onPusherStateListener != null) {
            onPusherStateListener.onStart();
        }
    }

    /**
     * Zeroes the statistics and reports onLoading if pushing is still requested (the timer will
     * reconnect), or onStop if it is not.
     */
    private void stopState() {
        video_bitrate = 0;
        cache = 0;
        isConnecting = false;
        isConnected = false;
        if (onPusherStateListener != null) {
            if (isStart) {
                onPusherStateListener.onLoading();
            } else {
                onPusherStateListener.onStop();
            }
        }
    }

    /**
     * 保持链接状态
     */
    private void keep() {
        // Unless live streaming is enabled, the remaining time counts down. For example, from 5
        // the ticks post 5, 3 and 1, then -1 stops the push and posts 0.
        if (!CommonApplication.mFunction.isLiveEnabled()) {
            if (duration <= 0) {
                stop();

                MyEventBus.post(new FlyLiveTimeEvent(0));

                return;
            } else {
                MyEventBus.post(new FlyLiveTimeEvent(duration));

                duration -= 2;
            }
        }

        if (onPusherStateListener != null) {
            if(mClient != null) {
                // Statistics are collected only when a listener is present.
                cache = mClient.getCacheSize();//获取缓存大小
            }
            StringBuilder builder = new StringBuilder();
            builder.append(StringUtils.getString(R.string.yusky_bitrate) + "(RTMP):");
            builder.append((int) video_bitrate / 1000).append("kb").append(" , ");
            builder.append(StringUtils.getString(R.string.yusky_frame_rate) + ":");
            builder.append(fps).append(" , ");

            builder.append(StringUtils.getString(R.string.yusky_cache) + ":");
            builder.append((int) cache).append(" , ");
            builder.append(StringUtils.getString(R.string.yusky_state) + ":");
            // The quality label: a bitrate of 0 gives bad; otherwise a cache of 0 gives good, 1 to
            // 29 gives fine, and 30 or more gives bad.
            if (video_bitrate == 0) {
                builder.append(StringUtils.getString(R.string.yusky_bad));
            } else {
                if (cache == 0) {
                    builder.append(StringUtils.getString(R.string.yusky_good));
                } else if (cache > 0 && cache < 30) {
                    builder.append(StringUtils.getString(R.string.yusky_fine));
                } else {
                    builder.append(StringUtils.getString(R.string.yusky_bad));
                }
            }

            onPusherStateListener.onInfo(builder.toString());

            // Zeroed so that the next tick reports only what arrives in between.
            video_bitrate = 0;
            cache = 0;
        }
    }

    @Override
    public void onConnectionStartedRtmp(String rtmpUrl) {
        LogUtils.d("=====onConnectionStartedRtmp : " + rtmpUrl);
        isConnecting = true;
        isConnected = false;
    }

    @Override
    public void onConnectionSuccessRtmp() {
        LogUtils.d("=====onConnectionSuccessRtmp");
        startState();
    }

    @Override
    public void onConnectionFailedRtmp(String reason) {
        LogUtils.d("=====onConnectionFailedRtmp : " + reason);
        stopState();
    }

    @Override
    public void onNewBitrateRtmp(long bitrate) {
        video_bitrate = bitrate;
    }

    @Override
    public void onDisconnectRtmp() {
        LogUtils.d("=====onDisconnectRtmp");
        stopState();
    }

    @Override
    public void onAuthErrorRtmp() {
        MyToastHelper.warning("Auth Error");
        // isStart is not cleared here, so the timer keeps retrying after an auth error.
        stopState();
    }

    @Override
    public void onAuthSuccessRtmp() {
        LogUtils.d("=====onAuthSuccessRtmp");
    }
}
