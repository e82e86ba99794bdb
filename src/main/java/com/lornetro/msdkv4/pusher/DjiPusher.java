/*
 * Streams the aircraft's video to a task's push URL through the DJI SDK LiveStreamManager and
 * reports stream state and statistics to one OnPusherStateListener. init() registers this object
 * for SDK status and error callbacks and starts a 2-second timer. While isStart is true, each tick
 * calls start() again, which returns at once if the SDK is already streaming, and then keep(),
 * which counts down the live-time budget and reports bitrate, frame rate and cache. start() opens
 * the stream on a new thread and sets isStart only if no stop() ran in the meantime. setTask()
 * must be called before start(), and the first start() has to come from outside, because the timer
 * restarts only while isStart is already true.
 */
package com.lornetro.msdkv4.pusher;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.entity.Task;
import com.lornetro.common.event.FlyLiveTimeEvent;
import com.lornetro.common.pusher.IPusher;
import com.lornetro.common.pusher.OnPusherStateListener;
import com.lornetro.msdkv4.R;
import com.lornetro.msdkv4.dji.MyDjiManager;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyTimer;

import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdk.sdkmanager.LiveStreamManager;

public class DjiPusher implements IPusher, LiveStreamManager.OnLiveChangeListener, LiveStreamManager.OnLiveErrorStatusListener {

    /**
     * Applied to the SDK on every start(), so it overrides the unmuted audio that init() sets.
     */
    private boolean isMute = true;
    /**
     * Live seconds left when live is not enabled; reloaded from getLiveDuration() each time the
     * start thread runs, so a restart after an error resets the countdown.
     */
    private int duration;
    private MyTimer mTimer;
    private OnPusherStateListener onPusherStateListener;
    private Task task;

    /**
     * Read by the timer thread and the SDK callbacks, and written by the start thread and stop(),
     * hence volatile.
     */
    private volatile boolean isStart = false;

    /**
     * Counts stop() calls, so a start thread can tell that stop() ran while it was starting.
     */
    private volatile int stopCount = 0;

    /**
     * Set by videoSource(); when true, the next start() uses the secondary source whatever the
     * product supports.
     */
    private boolean isSecondary;

    @Override
    public void setOnPusherStateListener(OnPusherStateListener onPusherStateListener) {
        this.onPusherStateListener = onPusherStateListener;
    }

    @Override
    public void onStatusChanged(int status) {
        // Streaming is reported as started. On stop, the listener sees loading if a stream is
        // still wanted, otherwise stopped. Other codes are ignored.
        if (status == LiveStreamManager.STATUS_STREAMING) {
            if (onPusherStateListener != null) {
                onPusherStateListener.onStart();
            }
        } else if (status == LiveStreamManager.STATUS_STOP) {
            if (onPusherStateListener != null) {
                if (isStart) {
                    onPusherStateListener.onLoading();
                } else {
                    onPusherStateListener.onStop();
                }
            }
        }
    }

    @Override
    public void onError(int status, String message) {
        // An error, LDM error or interruption stops the SDK stream. If isStart is still true, the
        // next timer tick restarts it, so the listener is told loading rather than stopped.
        if (status == LiveStreamManager.STATUS_ERROR || status == LiveStreamManager.STATUS_LDM_ERROR || status == LiveStreamManager.STATUS_LIVING_INTERRUPTION_ERROR) {
            DJISDKManager.getInstance().getLiveStreamManager().stopStream();
            if (onPusherStateListener != null) {
                if (isStart) {
                    onPusherStateListener.onLoading();
                } else {
                    onPusherStateListener.onStop();
                }
            }
        }
    }

    @Override
    public void setTask(Task task) {
        this.task = task;
    }

    @Override
    public void init() {
        // Without a LiveStreamManager nothing is registered and the timer is never started, so no
        // automatic restart or info reports happen.
        if (isNull()) {
            return;
        }
        DJISDKManager.getInstance().getLiveStreamManager().addLiveErrorStatusListener(this);
        DJISDKManager.getInstance().getLiveStreamManager().registerListener(this);
        DJISDKManager.getInstance().getLiveStreamManager().setAudioMuted(false);
        initTimer();
        startTimer();
    }

    @Override
    public void destroy() {
        if (!isNull()) {
            DJISDKManager.getInstance().getLiveStreamManager().removeLiveErrorStatusListener(this);
            DJISDKManager.getInstance().getLiveStreamManager().unregisterListener(this);
        }
        // stop() runs before the timer is destroyed, so a tick arriving in between sees isStart
        // false and does not reopen the stream.
        stop();
        destroyTimer();
    }

    @Override
    public void start() {
        // A missing task or an empty push URL makes start() a no-op, and isStart stays unchanged.
        if (task == null || TextUtils.isEmpty(task.getPushUrl())) {
            return;
        }
        if (isNull()) {
            return;
        }
        // This early return keeps the per-tick start() call cheap while the stream is up.
        if (isStreaming()) {
            return;
        }
        // Snapshot compared after startStream(). For example, start reads 3, stop() runs and makes
        // it 4, and the thread then sees 3 != 4, closes the stream it just opened and leaves
        // isStart false.
        final int startStops = stopCount;
        new Thread() {
            @Override
            public void run() {

                // The default source is secondary on products with an ext port and primary
                // otherwise; isSecondary can only switch it to secondary.
                DJISDKManager.getInstance().getLiveStreamManager().setVideoSource(
                        MyDjiManager.getInstance().isExtPortSupportedProduct() ? LiveStreamManager.LiveStreamVideoSource.Secoundary : LiveStreamManager.LiveStreamVideoSource.Primary
                );

                if (isSecondary) {

                    DJISDKManager.getInstance().getLiveStreamManager()
                            .setVideoSource(LiveStreamManager.LiveStreamVideoSource.Secoundary);
                }

                duration = CommonApplication.mFunction.getLiveDuration();
                DJISDKManager.getInstance().getLiveStreamManager().setAudioMuted(isMute);
                DJISDKManager.getInstance().getLiveStreamManager().setLiveUrl(task.getPushUrl());
                DJISDKManager.getInstance().getLiveStreamManager().startStream();
                DJISDKManager.getInstance().getLiveStreamManager().setStartTime();
                // Same lock as stop(), so stop() cannot run between the comparison and setting
                // isStart.
                synchronized (DjiPusher.this) {
                    if (startStops == stopCount) {
                        isStart = true;
                        return;
                    }
                }
                DJISDKManager.getInstance().getLiveStreamManager().stopStream();

            }
        }.start();
    }

    @Override
    public void stop() {
        // isStart is cleared before stopStream(), so the STATUS_STOP callback reports onStop
        // rather than onLoading.
        synchronized (this) {
            isStart = false;
            stopCount++;
        }
        if (isNull()) {
            return;
        }
        DJISDKManager.getInstance().getLiveStreamManager().stopStream();
    }

    @Override
    public boolean isStart() {
        return isStart;
    }

    @Override
    public void mute() {
        // Takes effect on the running stream and is reapplied on every later start().
        isMute = true;
        DJISDKManager.getInstance().getLiveStreamManager().setAudioMuted(isMute);
        if (onPusherStateListener != null) {
            onPusherStateListener.onMute();
        }
    }

    @Override
    public void voice() {
        isMute = false;
        DJISDKManager.getInstance().getLiveStreamManager().setAudioMuted(isMute);
        if (onPusherStateListener != null) {
            onPusherStateListener.onVoice();
        }
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    @Override
    public void videoSource(boolean isSecondary) {
        this.isSecondary = isSecondary;
        // Only closes the stream. If isStart is still true, the next timer tick reopens it and the
        // start thread reads the new isSecondary.
        DJISDKManager.getInstance().getLiveStreamManager().stopStream();
    }

    private void initTimer() {
        if (mTimer == null) {
            // The 2000 ms period is why keep() subtracts 2 from duration on each tick.
            mTimer = new MyTimer.Builder().setPeriod(2000).setListener(new MyTimer.TimerListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onKeep(long l) {
                    // Ticks do nothing until something outside has called start() and the start
                    // thread has set isStart.
                    if (isStart) {
                        start();
                        keep();
                    }

                }
            }).build();
        }
    }

    private void keep() {

        if (isNull()) {
            return;
        }

        // The countdown applies only when live is not enabled. With duration 10 it posts 10, 8, 6,
        // 4 and 2, and on the next tick it posts 0 and stops. An odd value such as 5 posts 5, 3
        // and 1, then reaches -1 and stops.
        if (!CommonApplication.mFunction.isLiveEnabled()) {
            if (duration <= 0) {
                this.stop();
                MyEventBus.post(new FlyLiveTimeEvent(0));
                return;
            }
            MyEventBus.post(new FlyLiveTimeEvent(duration));
            duration -= 2;
        }

        //码率、帧率、缓存、状态
        int rate = DJISDKManager.getInstance().getLiveStreamManager().getLiveVideoBitRate();
        DJISDKManager.getInstance().getLiveStreamManager().getLiveAudioBitRate();
        // The cast drops the fraction, so 29.9 fps is reported as 29.
        int fps = (int) DJISDKManager.getInstance().getLiveStreamManager().getLiveVideoFps();
        int cache = DJISDKManager.getInstance().getLiveStreamManager().getLiveVideoCacheSize();
        StringBuilder liveStr = new StringBuilder();
        liveStr.append(StringUtils.getString(R.string.yusky_bitrate) + "(DJI):").append(rate + "kb").append(" , ")
                .append(StringUtils.getString(R.string.yusky_frame_rate) + ":").append(fps).append(" , ")
                .append(StringUtils.getString(R.string.yusky_cache) + ":").append(cache).append(" , ")
                .append(StringUtils.getString(R.string.yusky_state) + ":");
        // A cache of 0 reads good, 1 to 29 reads fine, and 30 or more (or a negative value) reads
        // bad.
        if (cache == 0) {
            //良好
            liveStr.append(StringUtils.getString(com.lornetro.common.R.string.yusky_good));
        } else if (cache > 0 && cache < 30) {
            //一般
            liveStr.append(StringUtils.getString(com.lornetro.common.R.string.yusky_fine));
        } else {
            //差
            liveStr.append(StringUtils.getString(com.lornetro.common.R.string.yusky_bad));
        }

        if (onPusherStateListener != null) {
            onPusherStateListener.onInfo(liveStr.toString());
        }
    }

    //***************************************************************定时器*****************************************************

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

    //*********************************************************************************************************************

    private boolean isNull() {
        // Every SDK call site checks this first, because the manager can be null, for example
        // before the SDK is ready.
        return DJISDKManager.getInstance().getLiveStreamManager() == null;
    }

    private boolean isStreaming() {
        if (isNull()) {
            return false;
        }
        return DJISDKManager.getInstance().getLiveStreamManager().isStreaming();
    }

}
