/*
 * Runs a voice talk session over WebRTC. join() fetches connection info from the session API and
 * hands it to RtcWebSocketClient, which owns the joined state and the sending of mic mute or
 * unmute. talkers() fetches the channel's users and, on a single-thread executor, reconciles
 * mPlayerMap so it holds one MyRtcMediaPlayer for each other user, each playing from a URL built
 * from host, channel and client ID; players of users who left are released. leave() clears the
 * info and releases all players and the socket client. init() must run first, and talkers() fails
 * until a join has stored info.
 */
package com.lornetro.common.session;

import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APISession;
import com.lornetro.common.config.Config;
import com.lornetro.common.entity.ChannelUser;
import com.lornetro.common.entity.ChannelUsers;
import com.lornetro.common.entity.WebrtcInfo;
import com.lornetro.common.event.TalkStateEvent;
import com.lornetro.common.netty.RtcWebSocketClient;
import com.yz.base.http.MyResultListener;
import com.yz.base.player.IVideoPlayer;
import com.yz.base.player.MyRtcMediaPlayer;
import com.yz.base.utils.MyAudioManager;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebRtcSession implements ISession {

    /**
     * These flags live locally; the mic flag records the last voice() or mute() call sent to the
     * socket client.
     */
    private boolean isMuteMic = false;
    private boolean isMuteVolume = false;

    /**
     * Set on join success and cleared by leave(); a null value makes talkers() fail and makes
     * pending player onInit callbacks release their player.
     */
    private WebrtcInfo info;
    private RtcWebSocketClient mRtcWebSocketClient;
    /**
     * Maps a channel user's client ID to a player; the user's own client ID never gets an entry.
     */
    private Map<String, MyRtcMediaPlayer> mPlayerMap;
    private OnSessionStateListener mListener;
    /**
     * A single thread, so reconciliation passes from overlapping talkers() calls run one after
     * another.
     */
    private ScheduledExecutorService mThreadPool;

    @Override
    public void init() {
        MyEventBus.register(this);
        mThreadPool = Executors.newSingleThreadScheduledExecutor();
        mRtcWebSocketClient = new RtcWebSocketClient();
        mPlayerMap = new ConcurrentHashMap<>();
        // The speaker is on for the session's whole lifetime, and destroy() turns it back off.
        MyAudioManager.setSpeakerOn(true);
    }

    @Override
    public void destroy() {
        // shutdownNow discards queued reconciliation tasks before leave() releases the players.
        mThreadPool.shutdownNow();
        MyAudioManager.setSpeakerOn(false);
        MyEventBus.unregister(this);
        mListener = null;
        leave();
    }

    @Override
    public void join() {
        APISession.webrtcInfo(new MyResultListener<WebrtcInfo>() {
            @Override
            public void onSuccess(WebrtcInfo data) {
                LogUtils.d("=====WebrtcInfo : " + data);
                info = data;
                // Under Config.QQY, the signalling host returned by the server is replaced by a
                // fixed one before the client starts.
                if (CommonApplication.config == Config.QQY) {
                    info.setSigHost("ws://203.0.113.10:1989/sig/v1/rtc");
                }
                // The socket client takes the info and from then on reports isJoin().
                mRtcWebSocketClient.init(info);
            }

            @Override
            public void onFailure(String message) {
                // On failure, info keeps whatever value it had before.
                MyToastHelper.warning(message);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void leave() {
        // Info is cleared first, so talkers() fails from now on and any player still initializing
        // releases itself in onInit.
        info = null;
        for (MyRtcMediaPlayer player : mPlayerMap.values()) {
            player.release();
        }
        mPlayerMap.clear();
        mRtcWebSocketClient.destroy();
    }

    @Override
    public void openMic() {
        isMuteMic = false;
        mRtcWebSocketClient.voice();
    }

    @Override
    public void closeMic() {
        isMuteMic = true;
        mRtcWebSocketClient.mute();
    }

    @Override
    public void openVolume() {
        isMuteVolume = false;
        for (MyRtcMediaPlayer player : mPlayerMap.values()) {
            player.start();
        }
    }

    @Override
    public void closeVolume() {
        isMuteVolume = true;
        for (MyRtcMediaPlayer player : mPlayerMap.values()) {
            player.stop();
        }
    }

    @Override
    public boolean isJoin() {
        // Joined state comes from the socket client, not from a local flag.
        return mRtcWebSocketClient.isJoin();
    }

    @Override
    public boolean isCloseMic() {
        return isMuteMic;
    }

    @Override
    public boolean isCloseVolume() {
        return isMuteVolume;
    }

    @Override
    public void talkers(MyCallback<List<ChannelUser>> callback) {
        // Before a successful join there is no channel ID, so the callback fails with an empty
        // message.
        if (info == null) {
            if (callback != null) callback.onFailure("");
            return;
        }
        APISession.channelUsers(info.getChannelId(), new MyResultListener<ChannelUsers>() {
            @Override
            public void onSuccess(ChannelUsers data) {
                // Reconciliation runs on the executor thread, and the callback is called from
                // there too, not from the caller's thread.
                mThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Mark every player stale; players of users still in the channel are marked again below
                        for (MyRtcMediaPlayer player : mPlayerMap.values()) {
                            player.setStart(false);
                        }
                        List<ChannelUser> records = data.getRecords();
                        for (ChannelUser channelUser : records) {
                            // The user's own client ID is skipped; info is checked on every record
                            // because leave() may clear it mid-pass.
                            if (info != null && !info.getClientId().equals(channelUser.getClientId())) {
                                if (!mPlayerMap.containsKey(channelUser.getClientId())) {
                                    // A new player enters the map only when its onInit runs, after
                                    // its data source has been set.
                                    MyRtcMediaPlayer player = new MyRtcMediaPlayer(null);
                                    player.setOnVideoListener(new IVideoPlayer.OnVideoListener() {
                                        @Override
                                        public void onError() {

                                        }

                                        @Override
                                        public void onInit() {
                                            // Info is copied to a local once, so a concurrent
                                            // leave() cannot null it between the check and its
                                            // use.
                                            WebrtcInfo current = info;
                                            if (current == null) {
                                                player.release();
                                                return;
                                            }
                                            // Example: webrtcHost "h", channelId "c" and clientId
                                            // "u" give the source "h/c/u".
                                            player.setDataSource(current.getWebrtcHost() + "/" + current.getChannelId() + "/" + channelUser.getClientId());
                                            player.setStart(true);
                                            mPlayerMap.put(channelUser.getClientId(), player);
                                        }

                                        @Override
                                        public void onPrepared() {

                                        }

                                        @Override
                                        public void onCompletion() {

                                        }

                                        @Override
                                        public void onBufferingStart() {

                                        }

                                        @Override
                                        public void onBufferingEnd() {

                                        }

                                        @Override
                                        public void onSeekComplete() {

                                        }
                                    });
                                    player.init();
                                } else {
                                    // A player that already exists is kept and marked live again.
                                    mPlayerMap.get(channelUser.getClientId()).setStart(true);
                                }
                            }
                        }
                        // Apply the volume state and drop players whose users have left
                        for (String key : mPlayerMap.keySet()) {
                            MyRtcMediaPlayer player = mPlayerMap.get(key);
                            // Example: players exist for u1 and u2, but records list only u1, so
                            // u2 stays unmarked and is released and removed after volume is
                            // applied.
                            if (!isMuteVolume) player.start();
                            else player.stop();
                            if (!player.isStart()) {
                                player.release();
                                mPlayerMap.remove(key);
                            }
                        }
                        if (callback != null) callback.onSuccess(records);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
                // On failure the player map is left untouched.
                if (callback != null) callback.onFailure(message);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void setOnSessionStateListener(OnSessionStateListener listener) {
        mListener = listener;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(TalkStateEvent event) {
        // mListener is null after destroy(), so late events are ignored.
        if (mListener != null) {
            mListener.onChange();
        }
    }

}
