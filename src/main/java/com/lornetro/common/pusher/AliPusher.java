/*
 * Publishes externally supplied video and audio to a push URL through the Alivc live push SDK.
 * init builds the pusher in external-stream mode, registers for YUV frames on the event bus and
 * for PCM from the shared AudioRecorder, and starts a two-second timer. Frames and timer work pass
 * only while isStart is true, which start sets and stop or destroy clear. Each tick either counts
 * down the allowed live time or reports bitrate and frame rate to the listener. The SDK's bitrate
 * and fps callbacks fill the fields that this report reads.
 */
package com.lornetro.common.pusher;

import android.text.TextUtils;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcImageFormat;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcSoundFormat;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.audio.AudioRecorder;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.YuvFrame;
import com.lornetro.common.event.LiveTimeoutEvent;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyTimer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliPusher implements IPusher, AlivcLivePushErrorListener, AlivcLivePushInfoListener, AlivcLivePushNetworkListener, AudioRecorder.AudioRecorderListener {
    /**
     * One rate is shared by the recorder setting in init and the rate passed with each audio
     * frame, so both sides agree on how the samples are read.
     */
    private static final int SAMPLE_RATE = 48000;

    private AlivcLivePusher mAlivcLivePusher;
    private OnPusherStateListener onPusherStateListener;
    private Task task;
    /**
     * Remaining live time in seconds, loaded on start and reduced by 2 on each 2000 ms tick when
     * live is not enabled.
     */
    private MyTimer mTimer;
    private int duration;
    /**
     * The last bitrate and frame rate reported by the SDK; keep sets them back to 0 after each
     * report, so a period with no callback reports 0.
     */
    private double video_bitrate;
    private double fps;
    /**
     * Gates frame input and timer work; true only after startPush returned without throwing.
     */
    private boolean isStart = false;
    /**
     * Tracks the last mute() or voice() call.
     */
    private boolean isMute = true;


    @Override
    public void setOnPusherStateListener(OnPusherStateListener onPusherStateListener) {
        this.onPusherStateListener = onPusherStateListener;
    }

    /**
     * ASYNC mode delivers each frame on an EventBus background thread, not on the thread that
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(YuvFrame yuv) {
        if (mAlivcLivePusher != null && isStart) {
            // The width is passed again as the row stride, so frames must have no row padding. The
            // timestamp is in microseconds (nanoTime / 1000).
            mAlivcLivePusher.inputStreamVideoData(yuv.data, yuv.width, yuv.height, yuv.width, yuv.size, System.nanoTime() / 1000, 0);
        }
    }

    @Override
    public void onData(byte[] data) {
        if (mAlivcLivePusher != null && isStart) {
            // PCM is passed as one channel at SAMPLE_RATE, with a microsecond timestamp.
            mAlivcLivePusher.inputStreamAudioData(data, data.length, SAMPLE_RATE, 1, System.nanoTime() / 1000);
        }
    }

    @Override
    public void videoSource(boolean isExtern) { }


    /**
     * Must run before start, which needs the task and the pusher built here.
     */
    @Override
    public void init(Task task) {
        this.task = task;

        MyEventBus.register(this);

        AlivcLivePushConfig alivcLivePushConfig = new AlivcLivePushConfig();  // SDK配置对象和参数的初始化（这里仅设置了一部分主要参数，SDK中有更多参数可以设置）
        alivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_720P);
        alivcLivePushConfig.setFps(AlivcFpsEnum.FPS_20);
        alivcLivePushConfig.setEnableBitrateControl(true);
        alivcLivePushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
        alivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
        alivcLivePushConfig.setPushMirror(true);
        alivcLivePushConfig.setQualityMode(AlivcQualityModeEnum.QM_FLUENCY_FIRST);
        alivcLivePushConfig.setEnableAutoResolution(true);
        // External main stream mode takes NV12 frames and 16-bit PCM from onEventBus and onData
        // instead of a device camera or microphone.
        alivcLivePushConfig.setExternMainStream(true, AlivcImageFormat.IMAGE_FORMAT_YUVNV12, AlivcSoundFormat.SOUND_FORMAT_S16);


        mAlivcLivePusher = new AlivcLivePusher();
        mAlivcLivePusher.init(CommonApplication.mContext, alivcLivePushConfig);

        mAlivcLivePusher.setLivePushErrorListener(this);
        mAlivcLivePusher.setLivePushInfoListener(this);
        mAlivcLivePusher.setLivePushNetworkListener(this);

        // The recorder is set to the same rate that onData reports to the pusher.
        AudioRecorder.getInstance().setSampleRate(SAMPLE_RATE);
        AudioRecorder.getInstance().addAudioRecorderListener(this);

        // The timer runs from init, not from start; its ticks do nothing until isStart is true.
        initTimer();
        startTimer();
    }

    @Override
    public void destroy() {
        // Unregistering first stops new frames from the bus and recorder before the pusher is
        // destroyed.
        MyEventBus.unregister(this);

        AudioRecorder.getInstance().removeAudioRecorderListener(this);

        if (mAlivcLivePusher != null) {
            mAlivcLivePusher.destroy();
        }
        isStart = false;

        destroyTimer();
    }

    /**
     * Requires a task with a non-empty push URL and no push already running. The live-time budget
     * is reloaded on every start that passes this check, so a stop followed by a start restores
     * the full duration.
     */
    @Override
    public void start() {
        if (task != null && !TextUtils.isEmpty(task.getPushUrl()) && !isStart) {
            duration = CommonApplication.mFunction.getLiveDuration();
            try {
                if (mAlivcLivePusher != null) {
                    mAlivcLivePusher.startPush(task.getPushUrl());
                    isStart = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stop() {
        try {
            if (mAlivcLivePusher != null) {
                mAlivcLivePusher.stopPush();
                // isStart is cleared only when stopPush returns normally; if it throws, frames
                // keep being forwarded.
                isStart = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isStart() {
        return isStart;
    }

    /**
     * Applies the mute to the pusher and tells the listener even if the state was already muted.
     */
    @Override
    public void mute() {
        isMute = true;
        if (mAlivcLivePusher != null) {
            mAlivcLivePusher.setMute(true);
        }
        if (onPusherStateListener != null) {
            onPusherStateListener.onMute();
        }
    }

    @Override
    public void voice() {
        isMute = false;
        if (mAlivcLivePusher != null) {
            mAlivcLivePusher.setMute(false);
        }
        if (onPusherStateListener != null) {
            onPusherStateListener.onVoice();
        }
    }

    @Override
    public boolean isMute() {
        return isMute;
    }


    /**
     * Built only once; a second init reuses the existing timer. Its 2000 ms period matches the 2
     * seconds that keep removes from duration.
     */
    private void initTimer() {
        if (mTimer == null) {
            mTimer = new MyTimer.Builder().setPeriod(2000).setListener(new MyTimer.TimerListener() {
                @Override
                public void onStart() { }

                @Override
                public void onKeep(long count) {
                    // Ticks while not pushing are ignored.
                    if (isStart) {
                        keep();
                        start();
                    }
                }

                @Override
                public void onPause() { }
            }).build();
        }
    }

    private void startTimer() {
        if (mTimer != null) {
            mTimer.start();
        }
    }

    /**
     * Pauses and resets the count without destroying the timer, unlike destroyTimer.
     */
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
     * Without live enabled, each tick costs 2 seconds. With duration 6, ticks go 6 to 4, 4 to 2
     * and 2 to 0, and the fourth tick posts LiveTimeoutEvent and returns without a report. It
     * posts again on every later tick while isStart stays true.
     */
    private void keep() {
        if (!CommonApplication.mFunction.isLiveEnabled()) {
            if (duration > 0) {
                duration -= 2;
            } else {
                MyEventBus.post(new LiveTimeoutEvent());
                return;
            }
        }
        if (onPusherStateListener != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringUtils.getString(R.string.yusky_video_bitrate) + "(A):");
            builder.append((int) video_bitrate).append("kb").append(" , ");
            builder.append(StringUtils.getString(R.string.yusky_frame_rate) + ":").append((int) fps).append(" , ");
            builder.append(StringUtils.getString(R.string.yusky_state) + ":");
            // Status comes from fps alone: 29 or more is good, 20 up to 29 is fine, and lower is
            // bad. For example, fps 25 reports fine.
            if (fps >= 29.0) {
                builder.append(StringUtils.getString(R.string.yusky_good));
            } else if (fps >= 20.0 && fps < 29.0) {
                builder.append(StringUtils.getString(R.string.yusky_fine));
            } else {
                builder.append(StringUtils.getString(R.string.yusky_bad));
            }
            onPusherStateListener.onInfo(builder.toString());
            // Cleared only when a listener is set, so without a listener the last SDK values carry
            // over.
            video_bitrate = 0;
            fps = 0;
        }
    }


    @Override
    public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
        MyLogger.e("=====onSystemError : " + alivcLivePushError.getMsg());
    }

    @Override
    public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
        MyLogger.e("=====onSDKError : " + alivcLivePushError.getMsg());
    }

    @Override
    public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onPreviewStarted");
    }

    @Override
    public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onPreviewStoped");
    }

    /**
     * The listener's onStart follows the SDK's push-started callback, not the call to start().
     */
    @Override
    public void onPushStarted(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onPushStarted");
        if (onPusherStateListener != null) {
            onPusherStateListener.onStart();
        }
    }

    @Override
    public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onFirstAVFramePushed");
    }

    @Override
    public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onPushPauesed");
    }

    @Override
    public void onPushResumed(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onPushResumed");
    }

    /**
     * The listener's onStop follows the SDK's push-stopped callback, not the call to stop().
     */
    @Override
    public void onPushStoped(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onPushStoped");
        if (onPusherStateListener != null) {
            onPusherStateListener.onStop();
        }
    }

    @Override
    public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onPushRestarted");
    }

    @Override
    public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onFirstFramePreviewed");
    }

    @Override
    public void onDropFrame(AlivcLivePusher alivcLivePusher, int i, int i1) {
        MyLogger.d("=====onDropFrame");
    }

    @Override
    public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int curBr, int targetBr) {
        MyLogger.d("=====curBr : " + curBr);
        // Stored for the next timer report.
        video_bitrate = curBr;
    }

    @Override
    public void onAdjustFps(AlivcLivePusher alivcLivePusher, int curFps, int targetFps) {
        MyLogger.d("=====curFps : " + curFps);
        // Stored for the next report; keep's status depends on this value.
        fps = curFps;
    }

    @Override
    public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onNetworkPoor");
    }

    @Override
    public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onNetworkRecovery");
    }

    @Override
    public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onReconnectStart");
    }

    @Override
    public void onConnectionLost(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onConnectionLost");
    }

    @Override
    public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onReconnectFail");
    }

    @Override
    public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onReconnectSucceed");
    }

    @Override
    public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onSendDataTimeout");
    }

    @Override
    public void onConnectFail(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onConnectFail");
    }

    @Override
    public void onSendMessage(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onSendMessage");
    }

    @Override
    public void onPacketsLost(AlivcLivePusher alivcLivePusher) {
        MyLogger.d("=====onPacketsLost");
    }

    @Override
    public String onPushURLAuthenticationOverdue(AlivcLivePusher alivcLivePusher) {
        return null;
    }
}
