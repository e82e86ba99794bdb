/*
 * Implements ISession as an audio-only voice channel on the AliRtc engine. init creates the engine
 * and attaches two listeners. They log events and call the session listener's onChange on the
 * local join and leave results and whenever a remote user comes online or goes offline. join first
 * fetches auth info from the server and enters the channel only when that succeeds. The mute flags
 * mirror the last open or close call, so isCloseMic and isCloseVolume never query the engine.
 * Before init or after destroy the engine is null: the commands do nothing, isJoin is false, join
 * fetches but skips joining, and talkers reports failure.
 */
package com.lornetro.common.session;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APISession;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.ChannelUser;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AliRtcSession implements ISession {
    /**
     * Read each time an engine callback fires; set by setOnSessionStateListener and cleared by
     * destroy.
     */
    private OnSessionStateListener mListener;
    /**
     * Created in init and nulled in destroy; methods other than init check it for null before use.
     */
    private AliRtcEngine mAliRtcEngine;

    /**
     * These flags mirror the last mic and volume calls and start unmuted; leave and destroy do not
     * reset them.
     */
    private boolean isMuteMic = false;
    private boolean isMuteVolume = false;

    /**
     * All setup sits in one try block, so any exception is printed and swallowed. If it is thrown
     * after getInstance, mAliRtcEngine stays set but may lack audio-only mode or its listeners.
     */
    @Override
    public void init() {
        try {
            AliRtcEngine.setH5CompatibleMode(1);
            //创建引擎
            mAliRtcEngine = AliRtcEngine.getInstance(CommonApplication.mContext);
            //默认推流是音视频流，如果仅音频推流，调用setAudioOnlyMode(true)
            mAliRtcEngine.setAudioOnlyMode(true);


            // Join and leave results both end in onChange, so the listener can re-read isJoin and
            // talkers. Publish and subscribe changes are only logged.
            mAliRtcEngine.setRtcEngineEventListener(new AliRtcEngineEventListener() {
                /**
                 * 回调 joinChannel 结果
                 */
                @Override
                public void onJoinChannelResult(int result, String channel, String userName, int elapsed) {
                    super.onJoinChannelResult(result, channel, userName, elapsed);
                    LogUtils.d("=====onJoinChannelResult : " + result + " , " + channel + " , " + userName + " , " + elapsed);

                    // The result code is not checked, so onChange fires for a failed join as well.
                    // mListener is read at callback time, so a listener set after init still gets
                    // this call.
                    if (mListener != null) mListener.onChange();
                }

                /**
                 * 回调 leaveChannel 结果
                 */
                @Override
                public void onLeaveChannelResult(int result, AliRtcEngine.AliRtcStats stats) {
                    super.onLeaveChannelResult(result, stats);
                    LogUtils.d("=====onLeaveChannelResult : " + result);

                    // The leave result likewise notifies whatever its code is; leave() itself
                    // returns before this arrives.
                    if (mListener != null) mListener.onChange();
                }

                /**
                 * 通话中音频发布状态变化回调
                 * @param oldState  前一个发布状态
                 * @param newState  当前发布状态
                 * @param elapseSinceLastState  变化的时间间隔
                 * @param channel   频道名
                 */
                @Override
                public void onAudioPublishStateChanged(AliRtcEngine.AliRtcPublishState oldState,AliRtcEngine.AliRtcPublishState newState,
                                                       int elapseSinceLastState, String channel) {
                    super.onAudioPublishStateChanged(oldState, newState, elapseSinceLastState, channel);
                    // Logged only; the session listener is not told about publish state changes.
                    LogUtils.d("=====onAudioPublishStateChanged : " + channel + " , " + oldState.name() + " , " + newState.name());

                }

                /**
                 * 通话中音频订阅状态变化回调
                 * @param uid  用户名
                 * @param oldState  前一个订阅状态
                 * @param newState  当前订阅状态
                 * @param elapseSinceLastState  变化的时间间隔
                 * @param channel   频道名
                 */
                @Override
                public void onAudioSubscribeStateChanged(String uid, AliRtcEngine.AliRtcSubscribeState oldState,
                                                         AliRtcEngine.AliRtcSubscribeState newState, int elapseSinceLastState, String channel) {
                    super.onAudioSubscribeStateChanged(uid, oldState, newState, elapseSinceLastState, channel);
                    LogUtils.d("=====onAudioSubscribeStateChanged : " + channel + " , " + oldState.name() + " , " + newState.name());
                }

                /**
                 * 返回通话中每一个用户的网络状态回调
                 */
                @Override
                public void onNetworkQualityChanged(String userName, AliRtcEngine.AliRtcNetworkQuality upQuality,
                                                    AliRtcEngine.AliRtcNetworkQuality downQuality) {
                    // The network quality, warning, error and connection overrides only call
                    // super, so none of these events reaches the session listener.
                    super.onNetworkQualityChanged(userName, upQuality, downQuality);

                }

                /**
                 * 警告回调
                 */
                @Override
                public void onOccurWarning(int warn, String message) {
                    super.onOccurWarning(warn, message);

                }

                /**
                 * 错误回调
                 */
                @Override
                public void onOccurError(int error, String message) {
                    super.onOccurError(error, message);

                }

                /**
                 * 网络链接状态变更回调
                 */
                @Override
                public void onConnectionStatusChange(AliRtcEngine.AliRtcConnectionStatus status,
                                                     AliRtcEngine.AliRtcConnectionStatusChangeReason reason) {
                    super.onConnectionStatusChange(status, reason);

                }
            });

            //向 RtcEngine 设置 EngineNotify Delegate
            mAliRtcEngine.setRtcEngineNotify(new AliRtcEngineNotify() {
                /**
                 * 远端user上线回调，如果该user先于本地user进入Rtc channel，本地user会收到这个回调
                 */
                @Override
                public void onRemoteUserOnLineNotify(String uid, int elapsed) {
                    super.onRemoteUserOnLineNotify(uid, elapsed);
                    LogUtils.d("=====onRemoteUserOnLineNotify : " + uid + " , " + elapsed);

                    // Remote joins and leaves also notify, so the listener hears about membership
                    // changes and not only about the local user.
                    if (mListener != null) mListener.onChange();
                }

                /**
                 * 远端user下线回调，退出或者异常掉线，本地user会收到这个回调
                 */
                @Override
                public void onRemoteUserOffLineNotify(String uid, AliRtcEngine.AliRtcUserOfflineReason reason) {
                    super.onRemoteUserOffLineNotify(uid, reason);
                    LogUtils.d("=====onRemoteUserOffLineNotify : " + uid);

                    // Offline covers both a normal exit and an unexpected drop; the reason is
                    // ignored and onChange fires the same way.
                    if (mListener != null) mListener.onChange();
                }

            });

            //判断用户是否已经在频道中
            boolean isOnline = mAliRtcEngine.isUserOnline("" + CommonCache.getUser().getUserId());
            // isOnline only feeds this log line and does not change how setup proceeds.
            LogUtils.d("=====isUserOnline : " + isOnline);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // The listener is cleared first, so engine callbacks that arrive during or after destroy
        // reach no one.
        mListener = null;
        if (mAliRtcEngine != null) {
            mAliRtcEngine.destroy();
            // Nulling the field sends every later call down its null branch until init runs again.
            mAliRtcEngine = null;
        }
    }

    @Override
    public void join() {
        // Joining takes two steps: an auth info request to the server, then joinChannel in
        // onSuccess. The engine is checked only when the response arrives, so a destroy in between
        // turns the join into a no-op.
        APISession.aliRtcAuthInfo(new MyResultListener<AliRtcAuthInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(AliRtcAuthInfo bean) {
                if (mAliRtcEngine != null) {
                    // The display name is the cached user name plus the (APP) suffix, the same
                    // string talkers uses for the local entry. Example: the name Pilot becomes
                    // Pilot(APP).
                    mAliRtcEngine.joinChannel(bean, CommonCache.getUser().getUserName() + "(APP)");
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the server error is shown as a warning toast; nothing is retried and
                // the session listener is not told.
                MyToastHelper.warning(error);
            }
        });
    }

    @Override
    public void leave() {
        if (mAliRtcEngine != null) {
            // The outcome arrives later in onLeaveChannelResult, which calls onChange.
            mAliRtcEngine.leaveChannel();
        }
    }

    @Override
    public void openMic() {
        if (mAliRtcEngine != null) {
            // The flag is set only when an engine exists, so with no engine isCloseMic keeps its
            // previous value.
            isMuteMic = false;
            mAliRtcEngine.muteLocalMic(false, AliRtcEngine.AliRtcMuteLocalAudioMode.AliRtcMuteAudioModeDefault);
        }
    }

    @Override
    public void closeMic() {
        if (mAliRtcEngine != null) {
            isMuteMic = true;
            mAliRtcEngine.muteLocalMic(true, AliRtcEngine.AliRtcMuteLocalAudioMode.AliRtcMuteAudioModeDefault);
        }
    }

    @Override
    public void openVolume() {
        if (mAliRtcEngine != null) {
            isMuteVolume = false;
            // This mutes playback of all remote audio rather than the local mic; the flag changes
            // only when an engine exists.
            mAliRtcEngine.muteAllRemoteAudioPlaying(false);
        }
    }

    @Override
    public void closeVolume() {
        if (mAliRtcEngine != null) {
            isMuteVolume = true;
            mAliRtcEngine.muteAllRemoteAudioPlaying(true);
        }
    }

    @Override
    public boolean isJoin() {
        if (mAliRtcEngine != null) {
            // Asks the engine directly, unlike the mute getters, which return the cached flags.
            return mAliRtcEngine.isInCall();
        } else {
            return false;
        }
    }

    @Override
    public boolean isCloseMic() {
        // Reports the last call made with an engine present, not a state read back from the
        // engine.
        return isMuteMic;
    }

    @Override
    public boolean isCloseVolume() {
        return isMuteVolume;
    }

    @Override
    public void talkers(MyCallback<List<ChannelUser>> callback) {
        // The list is rebuilt on every call, and each ChannelUser carries only a name. Example: in
        // a call with two remote users the callback gets three entries, the local one first.
        if (mAliRtcEngine != null) {
            List<ChannelUser> users = new ArrayList<>();

            // Goes through isJoin, so the local entry appears only while the engine reports being
            // in a call.
            if (isJoin()) {
                ChannelUser user = new ChannelUser();
                user.setUserName(CommonCache.getUser().getUserName() + "(APP)");
                users.add(user);
            }

            //当前在线远端用户
            String[] onlineRemoteUsers = mAliRtcEngine.getOnlineRemoteUsers();
            LogUtils.d("=====getOnlineRemoteUsers : " + Arrays.toString(onlineRemoteUsers));
            // An empty array leaves only the local entry, or an empty list when not in a call.
            for (String uid : onlineRemoteUsers) {
                AliRtcRemoteUserInfo userInfo = mAliRtcEngine.getUserInfo(uid);
                ChannelUser user = new ChannelUser();
                // Remote entries use the display name from getUserInfo, not the uid.
                user.setUserName(userInfo.getDisplayName());
                users.add(user);
            }

            // The callback runs synchronously on the calling thread, and a null callback is
            // skipped.
            if (callback != null) callback.onSuccess(users);
        } else {
            // Before init or after destroy the caller gets this failure instead of an empty list.
            if (callback != null) callback.onFailure("AliRtcEngine is null");
        }
    }

    @Override
    public void setOnSessionStateListener(OnSessionStateListener listener) {
        // Only one listener is kept: a new call replaces the previous one, and passing null stops
        // notifications.
        mListener = listener;
    }
}
