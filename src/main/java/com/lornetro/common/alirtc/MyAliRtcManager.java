/*
 * Process-wide wrapper around one AliRtcEngine used for audio-only voice channels. init must run
 * before any other method, because every other method calls the engine that init creates. init
 * also registers listeners that log engine events. Joining or leaving a channel, and a remote user
 * coming online or going offline, each post an empty SessionStateEvent. Subscribers then read the
 * current state back through isInCall, getOnlineRemoteUsers and getUserInfo. The mute methods
 * forward to the engine and keep the last value passed, so callers can read it with isMuteMic and
 * isMuteVolume.
 */
package com.lornetro.common.alirtc;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.event.SessionStateEvent;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;

public class MyAliRtcManager {

    /**
     * Null until init runs. destroy does not clear it.
     */
    private AliRtcEngine mAliRtcEngine;
    //是否禁音
    private boolean isMuteMic = false;
    private boolean isMuteVolume = false;

    private MyAliRtcManager() {
    }

    /**
     * The holder class builds the instance on the first call. JVM class initialization ensures
     * that only one instance is created, even when threads race.
     */
    public static MyAliRtcManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init() {
        // This static mode is set before the engine instance is obtained.
        AliRtcEngine.setH5CompatibleMode(1);//兼容h5
        mAliRtcEngine = AliRtcEngine.getInstance(CommonApplication.mContext);
        // Audio-only mode matches the voice-only use. No video is published or subscribed.
        mAliRtcEngine.setAudioOnlyMode(true);
        mAliRtcEngine.setRtcEngineEventListener(new AliRtcEngineEventListener() {

            @Override
            public void onJoinChannelResult(int result, String channel, String userName, int elapsed) {
                super.onJoinChannelResult(result, channel, userName, elapsed);
                MyLogger.d("=====onJoinChannelResult : " + result + " , " + channel + " , " + userName + " , " + elapsed);
                // The event carries no data. Subscribers must query this manager for the state
                // that changed.
                MyEventBus.post(new SessionStateEvent());
            }

            @Override
            public void onLeaveChannelResult(int result, AliRtcEngine.AliRtcStats stats) {
                super.onLeaveChannelResult(result, stats);
                MyLogger.d("=====onLeaveChannelResult : " + result);
                MyEventBus.post(new SessionStateEvent());
            }

            @Override
            public void onAudioPublishStateChanged(AliRtcEngine.AliRtcPublishState oldState, AliRtcEngine.AliRtcPublishState newState, int elapseSinceLastState, String channel) {
                super.onAudioPublishStateChanged(oldState, newState, elapseSinceLastState, channel);
                //音频发布状态发生变化回调
                MyLogger.d("=====onAudioPublishStateChanged : " + channel + " , " + oldState.name() + " , " + newState.name());
            }

            @Override
            public void onAudioSubscribeStateChanged(String uid, AliRtcEngine.AliRtcSubscribeState oldState, AliRtcEngine.AliRtcSubscribeState newState, int elapseSinceLastState, String channel) {
                super.onAudioSubscribeStateChanged(uid, oldState, newState, elapseSinceLastState, channel);
                //音频订阅状态发生变化回调
                MyLogger.d("=====onAudioSubscribeStateChanged : " + channel + " , " + oldState.name() + " , " + newState.name());
            }

            // Network, warning, error and connection callbacks are overridden but only call super,
            // so nothing reacts to them here.
            @Override
            public void onNetworkQualityChanged(String uid, AliRtcEngine.AliRtcNetworkQuality upQuality, AliRtcEngine.AliRtcNetworkQuality downQuality) {
                super.onNetworkQualityChanged(uid, upQuality, downQuality);
                //网络质量发生变化回调
            }

            @Override
            public void onOccurWarning(int warnCode, String msg) {
                super.onOccurWarning(warnCode, msg);
                //SDK运行时出现的警告回调
            }

            @Override
            public void onOccurError(int errorCode, String msg) {
                super.onOccurError(errorCode, msg);
                //SDK运行时出现的错误回调
            }

            @Override
            public void onConnectionStatusChange(AliRtcEngine.AliRtcConnectionStatus status, AliRtcEngine.AliRtcConnectionStatusChangeReason reason) {
                super.onConnectionStatusChange(status, reason);
            }

        });
        mAliRtcEngine.setRtcEngineNotify(new AliRtcEngineNotify() {

            @Override
            public void onRemoteUserOnLineNotify(String uid, int elapsed) {
                super.onRemoteUserOnLineNotify(uid, elapsed);
                MyLogger.d("=====onRemoteUserOnLineNotify : " + uid + " , " + elapsed);
                // Remote users joining or leaving also post the state event, so a member list can
                // refresh from getOnlineRemoteUsers.
                MyEventBus.post(new SessionStateEvent());
            }

            @Override
            public void onRemoteUserOffLineNotify(String uid, AliRtcEngine.AliRtcUserOfflineReason reason) {
                super.onRemoteUserOffLineNotify(uid, reason);
                MyLogger.d("=====onRemoteUserOffLineNotify : " + uid);
                MyEventBus.post(new SessionStateEvent());
            }
        });

        // Logs whether the cached user's id counts as online. Adding "" turns the numeric or
        // object id into the string that the engine expects.
        MyLogger.d("=====isUserOnline : " + mAliRtcEngine.isUserOnline(CommonCache.getUser().getUserId() + ""));
    }

    public void destroy() {
        mAliRtcEngine.destroy();
    }

    public boolean isInCall() {
        return mAliRtcEngine.isInCall();
    }

    public void joinChannel(AliRtcAuthInfo authInfo) {
        // The display name is the cached user name with "(APP)" added. For example, a user named
        // pilot appears as "pilot(APP)", which marks app clients in the channel.
        mAliRtcEngine.joinChannel(authInfo, CommonCache.getUser().getUserName() + "(APP)");
    }

    public void leaveChannel() {
        mAliRtcEngine.leaveChannel();
    }

    /**
     * 是否静音
     *
     * @param mute 是否静音
     */
    public void muteLocalMic(boolean mute) {
        this.isMuteMic = mute;
        // Updates the cached flag before the engine call, so isMuteMic reports the requested value
        // even if the engine rejects it.
        mAliRtcEngine.muteLocalMic(mute, AliRtcEngine.AliRtcMuteLocalAudioMode.AliRtcMuteAudioModeDefault);
    }

    public void muteAllRemoteAudioPlaying(boolean mute) {
        this.isMuteVolume = mute;
        // Silences playback of all remote users. The local microphone is not affected, and that is
        // controlled separately by muteLocalMic.
        mAliRtcEngine.muteAllRemoteAudioPlaying(mute);
    }

    public boolean isMuteMic() {
        return isMuteMic;
    }

    public boolean isMuteVolume() {
        return isMuteVolume;
    }

    /**
     * 在线
     */
    public String[] getOnlineRemoteUsers() {
        // Returns the ids of the remote users the engine currently sees in the channel. Each id
        // can be passed to getUserInfo.
        return mAliRtcEngine.getOnlineRemoteUsers();
    }

    public AliRtcRemoteUserInfo getUserInfo(String uid) {
        return mAliRtcEngine.getUserInfo(uid);
    }

    private static class SingletonHolder {
        private static MyAliRtcManager instance = new MyAliRtcManager();
    }
}
