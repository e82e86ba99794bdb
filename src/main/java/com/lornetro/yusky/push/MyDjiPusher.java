/*
 * Runs the live stream through the DJI SDK's LiveStreamManager and reports state and statistics to
 * one OnPusherStateListener. init registers for status changes and builds a two-second timer that
 * starts paused. Status 0 resumes the timer, and status 2 or -1 pauses it and clears the live
 * flag. Each tick counts down the remaining live time for free accounts and sends a one-line
 * statistics string. start sets the source and URL and starts the stream on a new thread. Each
 * method checks that the manager is non-null before using it.
 */
package com.lornetro.yusky.push;

import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.dji.MyDjiManager;
import com.lornetro.yusky.event.LiveTimeoutEvent;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyTimer;

import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdk.sdkmanager.LiveStreamManager;

public class MyDjiPusher implements IPusher, LiveStreamManager.OnLiveChangeListener {

    /**
     * Remaining allowance for free accounts, set in start and lowered by 2 on each tick.
     */
    private int duration;

    /**
     * Set from startStream's result on the start thread and cleared by reset; status 0 does not
     * set it.
     */
    private boolean isLive;

    /**
     * Created in init, so startTimer and stopTimer do nothing if init returned early.
     */
    private MyTimer mTimer;

    private IPusher.OnPusherStateListener onPusherStateListener;
    public void setOnPusherStateListener(IPusher.OnPusherStateListener onPusherStateListener) {
        this.onPusherStateListener = onPusherStateListener;
    }

    @Override
    public void onStatusChanged(int status) {
        // Any status other than 0, 2 or -1 changes nothing.
        switch (status) {
            case 0:
                startTimer();
                if(onPusherStateListener != null) onPusherStateListener.onSatrt();
                break;
            case 2:
            case -1:
                stopTimer();
                reset();
                if(onPusherStateListener != null) onPusherStateListener.onStop();
                break;
        }
    }

    @Override
    public void init() {
        if (isNull()) return;
        DJISDKManager.getInstance().getLiveStreamManager().registerListener(this);
        DJISDKManager.getInstance().getLiveStreamManager().setAudioMuted(false);

        // The 2000 ms period matches the decrement of 2 in onKeep; only keep does any work.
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

        // Paused right after scheduling so ticks run only between status 0 and status 2 or -1.
        mTimer.pause();
    }

    private void onKeep() {
        if (isNull()) return;

        // 直播时长控制
        if(MyApplication.mAccount.isFree()) {
            // Example: duration 6 becomes 4, 2 and then 0 over three ticks. The fourth tick posts
            // LiveTimeoutEvent and skips the statistics, and every later tick posts it again until
            // the timer is paused.
            if(duration <= 0) {
                MyEventBus.post(new LiveTimeoutEvent());
                return;
            }else {
                duration -= 2;
            }
        }

        // The video bit rate is shown as returned, while the audio rate is first divided by 1000,
        // so 128000 prints 128kb.
        int bit = DJISDKManager.getInstance().getLiveStreamManager().getLiveVideoBitRate();
        int audioRate = DJISDKManager.getInstance().getLiveStreamManager().getLiveAudioBitRate();
        int fps = (int) DJISDKManager.getInstance().getLiveStreamManager().getLiveVideoFps();
        int cache = DJISDKManager.getInstance().getLiveStreamManager().getLiveVideoCacheSize();
        StringBuilder sb = new StringBuilder();
        sb.append("D 视频码率:").append(bit+"kb").append(" , ");
        sb.append("音频码率:").append((audioRate/1000)+"kb").append(" , ");
        sb.append("帧率:").append(fps).append(" , ");
        sb.append("缓存:").append(cache).append(" , ");
        sb.append("状态:");
        // Graded on frame rate: 29 or more gets the top grade, 20 to 28 the middle grade, and
        // anything lower, including 0, the bottom grade.
        if(fps >= 29) {
            sb.append("优");
        }else if(fps >= 20 && fps < 29) {
            sb.append("良");
        }else {
            sb.append("差");
        }
        if(onPusherStateListener != null) onPusherStateListener.onInfo(sb.toString());
    }

    @Override
    public void destroy() {
        // Once unregistered, status callbacks no longer reach this object, so reset clears isLive
        // directly.
        if (!isNull()) DJISDKManager.getInstance().getLiveStreamManager().unregisterListener(this);
        stop();
        reset();
        cancelTimer();
    }

    @Override
    public void start(final String url) {
        if (isNull()) return;
        if (isStreaming()) return;

        // The SDK calls run on a new thread so start returns at once; isLive is known only after
        // startStream returns on that thread.
        new Thread() {
            @Override
            public void run() {
                // Uses the secondary source when the product supports the extension port,
                // otherwise the primary source.
                DJISDKManager.getInstance().getLiveStreamManager().setVideoSource(MyDjiManager.getInstance().isExtPortSupportedProduct() ? LiveStreamManager.LiveStreamVideoSource.Secoundary : LiveStreamManager.LiveStreamVideoSource.Primary);
                // The allowance is the day's limit minus the total already used, recomputed on
                // each start.
                duration = MyApplication.mAccount.getVipDayLiveTime() - MyApplication.mAccount.getTotalDuration();
                DJISDKManager.getInstance().getLiveStreamManager().setLiveUrl(url);
                // A return value of zero counts as success; any other code leaves isLive false.
                isLive = DJISDKManager.getInstance().getLiveStreamManager().startStream() == 0;
                DJISDKManager.getInstance().getLiveStreamManager().setStartTime();

            }
        }.start();
    }

    @Override
    public void stop() {
        if (!isNull()) DJISDKManager.getInstance().getLiveStreamManager().stopStream();
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    // 重置
    private void reset() {
        isLive = false;
    }

    private void startTimer() {
        if(mTimer != null) mTimer.resume();
    }

    private void stopTimer() {
        if(mTimer != null) {
            mTimer.pause();
            // Resets the tick counter so the next resume counts from zero.
            mTimer.index(0);
        }
    }

    private void cancelTimer() {
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private boolean isNull() {
        return DJISDKManager.getInstance().getLiveStreamManager() == null;
    }

    private boolean isStreaming() {
        if (isNull()) return false;
        return DJISDKManager.getInstance().getLiveStreamManager().isStreaming();
    }

}
