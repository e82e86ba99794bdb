/*
 * Pushes encoded H.264 video and AAC audio, received as event-bus frames, to an RTSP server
 * through RtspClient, and reports connection state and link statistics to an
 * OnPusherStateListener. init registers for frames and starts a 2-second timer; start opens the
 * connection with cached RTSP parameters, and the client's callbacks set the isConnecting and
 * isConnected flags that gate frame sending. While isStart is true, each timer tick calls start
 * again, which returns at once when a session is up or pending, and then keep, which counts down
 * the allowed live time and builds a bitrate, frame-rate and cache status line. stop clears
 * isStart, so later disconnects report a stop instead of loading.
 */
package com.lornetro.common.pusher;

import android.media.MediaCodec;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pedro.rtsp.rtsp.RtspClient;
import com.pedro.rtsp.utils.ConnectCheckerRtsp;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.coder.MyAacEncoder;
import com.lornetro.common.entity.AacFrame;
import com.lornetro.common.entity.H264Frame;
import com.lornetro.common.entity.RtspParams;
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

public class RtspClientPusher implements IPusher, ConnectCheckerRtsp {

    /**
     * Created in init; start and stop call it without a null check, so init must run before
     * either.
     */
    private RtspClient mClient;

    /**
     * Last bitrate from onNewBitrateRtsp; keep zeroes it after each report, so a 2-second window
     * with no bitrate callback shows as 0kb and a bad state.
     */
    private double video_bitrate;
    /**
     * Client cache size sampled by keep on each tick; stopState resets it together with the
     * bitrate.
     */
    private double cache;

    /**
     * Starts muted, so audio frames are dropped until voice is called.
     */
    private boolean isMute = true;
    /**
     * Means the stream is wanted; it stays true across drops so the timer keeps reconnecting, and
     * only stop clears it.
     */
    private boolean isStart = false;
    /**
     * Set by onConnectionStartedRtsp and cleared by startState and stopState; with isConnected it
     * makes start ignore timer ticks while a session is pending or live.
     */
    private boolean isConnecting = false;
    private boolean isConnected = false;

    private OnPusherStateListener onPusherStateListener;
    private MyTimer mTimer;
    /**
     * Remaining live seconds, loaded in start and lowered by 2 on each tick in keep.
     */
    private int duration;
    /**
     * Last seen frame size, used to detect resolution changes, and the frame rate shown in the
     * status line.
     */
    private int width, height, fps;

    @Override
    public void setOnPusherStateListener(OnPusherStateListener onPusherStateListener) {
        this.onPusherStateListener = onPusherStateListener;
    }

    @Override
    public void setTask(Task task) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(H264Frame frame) {
        if (mClient != null && isConnected) {
            // When no size is stored yet, the first frame only records its dimensions, so the
            // change check below does not fire for it.
            if (width == 0 || height == 0) {
                width = frame.getWidth();
                height = frame.getHeight();
            }
            // On a size change reported by MyYuvUtils.isChange, the new size is stored, the client
            // reconnects with no delay, and this frame is not sent.
            if (MyYuvUtils.isChange(width, height, frame.getWidth(), frame.getHeight())) {
                LogUtils.d("=====isChange : " + frame.getWidth() + " , " + frame.getHeight());
                width = frame.getWidth();
                height = frame.getHeight();
                mClient.reConnect(0);
                return;
            }
            fps = frame.getFps();
            // Frames whose flags carry the key-frame bit refresh the SPS and PPS.
            if ((frame.getInfo().flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                mClient.setVideoInfo(ByteBuffer.wrap(frame.getSps()), ByteBuffer.wrap(frame.getPps()), null);
            }

            // Payload and optional SEI bytes are joined into one array so a single sendVideo call
            // carries both.
            ByteBuf buf = Unpooled.buffer();
            buf.writeBytes(frame.getData());

            byte[] sei = frame.getSei();
            if (sei != null) {
                // The buffer info size grows by the SEI length to match the joined array; for
                // example a size of 5000 with a 20-byte SEI becomes 5020.
                frame.getInfo().size += sei.length;
                buf.writeBytes(sei);
            }

            byte[] bytes = new byte[buf.readableBytes()];
            buf.readBytes(bytes);
            mClient.sendVideo(ByteBuffer.wrap(bytes), frame.getInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(AacFrame frame) {
        // Audio goes out only while connected and unmuted.
        if (mClient != null && isConnected && !isMute) {
            mClient.sendAudio(frame.getBuffer(), frame.getInfo());
        }
    }

    @Override
    public void init() {
        // Registering first lets frame events flow as soon as the connection reports success; the
        // timer starts here but does nothing until start sets isStart.
        MyEventBus.register(this);
        mClient = new RtspClient(this);
        // Audio is declared at 44100 Hz before any connect.
        mClient.setAudioInfo(44100, false);

        initTimer();
        startTimer();
    }

    @Override
    public void destroy() {
        // Unregistering first stops new frame events before the connection is torn down.
        MyEventBus.unregister(this);
        stop();
        destroyTimer();
        onPusherStateListener = null;
    }

    @Override
    public void start() {
        // Without cached parameters nothing happens and isStart keeps its value.
        final RtspParams params = CommonCache.getRtspParams();
        if (null == params) {
            return;
        }
        // Makes the repeated calls from the timer harmless while a session is pending or live.
        if (isConnecting || isConnected) {
            return;
        }
        try {
            // Closes any stale session first; its errors are ignored because there may be nothing
            // to close.
            mClient.disconnect();
        } catch (Exception e) {
        }
        try {
            //初始化倒计时时长
            duration = CommonApplication.mFunction.getLiveDuration();
            mClient.setAuthorization(params.getUserName(), params.getPassword());
            mClient.connect(params.getPushUrl());
            // isStart and onStart are set as soon as the connect call returns, before the server
            // answers; onConnectionSuccessRtsp later fires onStart again through startState.
            isStart = true;
            if (null != onPusherStateListener) {
                onPusherStateListener.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // Clearing isStart before stopState makes the listener get onStop rather than onLoading.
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
    public void videoSource(boolean isCamera) {
    }

    @Override
    public void mute() {
        isMute = true;
        if (null != onPusherStateListener) {
            onPusherStateListener.onMute();
        }
        // Muting also tears down the shared AAC encoder and voice re-creates it, so no audio
        // frames are produced while muted.
        MyAacEncoder.getInstance().destroy();
    }

    @Override
    public void voice() {
        isMute = false;
        if (null != onPusherStateListener) {
            onPusherStateListener.onVoice();
        }
        MyAacEncoder.getInstance().init();
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    private void initTimer() {
        if (null == mTimer) {
            // Period of 2000 ms; the countdown step of 2 seconds in keep depends on this value.
            mTimer = new MyTimer.Builder().setPeriod(2 * 1000).setListener(new MyTimer.TimerListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onKeep(long millisUntilFinished) {
                    // Each tick while started acts as an automatic reconnect followed by a status
                    // report; when start does reconnect, it also reloads duration.
                    if (isStart) {
                        start();
                        keep();
                    }
                }

                @Override
                public void onPause() {

                }
            }).build();
        }
    }

    private void startTimer() {
        if (null != mTimer) {
            mTimer.start();
        }
    }

    private void destroyTimer() {
        if (null != mTimer) {
            mTimer.destroy();
            mTimer = null;
        }
    }

    private void startState() {
        isConnecting = false;
        isConnected = true;
        if (null != onPusherStateListener) {
            onPusherStateListener.onStart();
        }
    }

    /**
     * Runs on every failure or disconnect; the listener gets onLoading while isStart is still
     * true, meaning the next tick will retry, or onStop after a deliberate stop.
     */
    private void stopState() {
        video_bitrate = 0;
        cache = 0;
        isConnecting = false;
        isConnected = false;
        if (null != onPusherStateListener) {
            if (isStart) {
                onPusherStateListener.onLoading();
            } else {
                onPusherStateListener.onStop();
            }
        }
    }

    private void keep() {
        // The countdown applies only when the live feature is not enabled; with duration 10 the
        // ticks post 10, 8, 6, 4 and 2, and the sixth tick stops the stream and posts 0.
        if (!CommonApplication.mFunction.isLiveEnabled()) {
            if (duration <= 0) {
                //时长到
                stop();
                MyEventBus.post(new FlyLiveTimeEvent(0));
                return;
            }
            //不断的发出倒计时信息出去
            MyEventBus.post(new FlyLiveTimeEvent(duration));
            //每次发完信息后，时长减2，因为定时器是2秒执行一次
            duration -= 2;
        }

        if (null != onPusherStateListener) {
            if (null != mClient) {
                cache = mClient.getCacheSize();
            }
            StringBuilder builder = new StringBuilder();
            builder.append(StringUtils.getString(R.string.yusky_bitrate) + "(RTSP):");
            // The cast binds to video_bitrate before the division, so 1,234,567 bps shows as
            // 1234kb.
            builder.append((int) video_bitrate / 1000 + "kb").append(" , ");


            builder.append(StringUtils.getString(R.string.yusky_frame_rate) + ":");
            builder.append(fps).append(" , ");


            builder.append(StringUtils.getString(R.string.yusky_cache) + ":");
            builder.append((int) cache).append(" , ");

            builder.append(StringUtils.getString(R.string.yusky_state) + ":");
            // No bitrate in the last window is bad; otherwise a cache of 0 is good, above 0 and
            // below 30 is fine, and 30 or more is bad.
            if (video_bitrate == 0) {
                builder.append(StringUtils.getString(R.string.yusky_bad));
            } else if (cache == 0) {
                builder.append(StringUtils.getString(R.string.yusky_good));
            } else if (cache > 0 && cache < 30) {
                builder.append(StringUtils.getString(R.string.yusky_fine));
            } else {
                builder.append(StringUtils.getString(R.string.yusky_bad));
            }

            onPusherStateListener.onInfo(builder.toString());

            // Reset only when a listener exists, so without one the last bitrate carries over.
            video_bitrate = 0;
        }
    }

    @Override
    public void onAuthErrorRtsp() {
        MyToastHelper.warning("Auth Error");
        // An auth failure is handled like a drop; with isStart still true, the next tick tries
        // again.
        stopState();
    }

    @Override
    public void onAuthSuccessRtsp() {
        LogUtils.d("=====onAuthSuccessRtsp");
    }

    @Override
    public void onConnectionFailedRtsp(String reason) {
        LogUtils.d("=====onConnectionFailedRtsp : " + reason);
        stopState();
    }

    @Override
    public void onConnectionStartedRtsp(String rtspUrl) {
        LogUtils.d("=====onConnectionStartedRtsp : " + rtspUrl);
        // Marks the session as pending so start skips timer retries until success or failure
        // arrives.
        isConnecting = true;
        isConnected = false;
    }

    @Override
    public void onConnectionSuccessRtsp() {
        LogUtils.d("=====onConnectionSuccessRtsp");
        startState();
    }

    @Override
    public void onDisconnectRtsp() {
        LogUtils.d("=====onDisconnectRtsp");
        stopState();
    }

    @Override
    public void onNewBitrateRtsp(long bitrate) {
        video_bitrate = bitrate;
    }
}
