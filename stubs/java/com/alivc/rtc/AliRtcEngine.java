package com.alivc.rtc;

import android.content.Context;

/**
 * Stand-in for the Aliyun RTC SDK's engine (AliRtcEngine), which no registry here serves. There is
 * no RTC service here: joining a channel succeeds locally (the result comes back through the event
 * listener), no remote user is ever online, and no audio is sent or played.
 */
public class AliRtcEngine {
    public enum AliRtcPublishState {AliRtcStatsNoPublish, AliRtcStatsPublishing, AliRtcStatsPublished}

    public enum AliRtcSubscribeState {AliRtcStatsNoSubscribe, AliRtcStatsSubscribing, AliRtcStatsSubscribed}

    public enum AliRtcNetworkQuality {AliRtcNetworkExcellent, AliRtcNetworkGood, AliRtcNetworkPoor, AliRtcNetworkDisconnected}

    public enum AliRtcConnectionStatus {AliRtcConnectionStatusDisconnected, AliRtcConnectionStatusConnected}

    public enum AliRtcConnectionStatusChangeReason {AliRtcConnectionChangedDummyReason}

    public enum AliRtcUserOfflineReason {AliRtcUserOfflineQuit, AliRtcUserOfflineDropped}

    public enum AliRtcMuteLocalAudioMode {AliRtcMuteAudioModeDefault}

    public static class AliRtcStats {
    }

    private static AliRtcEngine instance;

    private AliRtcEngineEventListener listener;
    private String channel;

    public static void setH5CompatibleMode(int mode) {
    }

    public static synchronized AliRtcEngine getInstance(Context context) {
        if (instance == null) instance = new AliRtcEngine();
        return instance;
    }

    public void setAudioOnlyMode(boolean audioOnly) {
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        this.listener = listener;
    }

    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
    }

    public boolean isUserOnline(String uid) {
        return false;
    }

    public int joinChannel(AliRtcAuthInfo info, String userName) {
        channel = info.channelId;
        // The listener hears the join result at once, on the calling thread and before joinChannel
        // returns, whereas the Aliyun SDK reports it later from its own thread after reaching the
        // service.
        if (listener != null) listener.onJoinChannelResult(0, channel, userName, 0);
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        if (listener != null) listener.onLeaveChannelResult(0, new AliRtcStats());
        return 0;
    }

    public boolean isInCall() {
        return channel != null;
    }

    public int muteLocalMic(boolean mute, AliRtcMuteLocalAudioMode mode) {
        return 0;
    }

    public int muteAllRemoteAudioPlaying(boolean mute) {
        return 0;
    }

    public String[] getOnlineRemoteUsers() {
        return new String[0];
    }

    public AliRtcRemoteUserInfo getUserInfo(String uid) {
        return null;
    }

    public void destroy() {
        channel = null;
        listener = null;
        instance = null;
    }
}
