/*
 * Runs a voice talk session over the SessionMqttClient singleton. init() registers on the event
 * bus and builds a 16 kHz recorder, and each PCM frame it captures is published while the session
 * is joined and the mic is open. join() and leave() switch the client's channel membership and the
 * recorder, but only talkers() sets isJoin, from the channel's user list fetched over HTTP; that
 * flag gates both publishing and playback. Incoming TalkMessageEvent audio goes to one lazily
 * created AudioPlayer per topic. init() must run before the other methods, because the player map
 * and the recorder are created there.
 */
package com.lornetro.common.session;

import android.media.MediaRecorder;

import com.lornetro.common.api.APISession;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.ChannelUser;
import com.lornetro.common.entity.ChannelUsers;
import com.lornetro.common.event.TalkMessageEvent;
import com.lornetro.common.event.TalkStateEvent;
import com.lornetro.common.mqtt.SessionMqttClient;
import com.lornetro.common.utils.MyDeviceUtils;
import com.yz.base.audio.AudioPlayer;
import com.yz.base.audio.AudioRecorder;
import com.yz.base.audio.IAudioRecorder;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MqttSession implements ISession {

    /**
     * Sample rate in Hz shared by the recorder and every per-topic player, so captured and played
     * audio match.
     */
    private static final int SAMPLE_RATE = 16000;

    /**
     * Written only by talkers(): true when the cached user's client ID is among the channel's
     * users, otherwise false; join() and leave() never change it.
     */
    private boolean isJoin = false;
    /**
     * Set by join() and cleared by leave(), so openMic() also starts the recorder before talkers()
     * has confirmed membership.
     */
    private boolean isJoining = false;
    private boolean isMuteMic = false;
    private boolean isMuteVolume = false;

    /**
     * Null before init() and after destroy(); every start and stop call checks for null first.
     */
    private IAudioRecorder mAudioRecorder;
    /**
     * Map of topic to player, created on the first message for that topic; a ConcurrentHashMap
     * because async event-bus threads add entries while the volume methods iterate it.
     */
    private Map<String, AudioPlayer> mPlayerMap;
    private OnSessionStateListener mListener;

    @Override
    public void init() {
        MyEventBus.register(this);
        SessionMqttClient.getInstance().init();
        mPlayerMap = new ConcurrentHashMap<>();
        // Uses VOICE_RECOGNITION as the capture source when MyDeviceUtils.isDJIRCProEnterprise()
        // is true, otherwise VOICE_COMMUNICATION.
        mAudioRecorder = new AudioRecorder(SAMPLE_RATE, MyDeviceUtils.isDJIRCProEnterprise() ? MediaRecorder.AudioSource.VOICE_RECOGNITION : MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        mAudioRecorder.setAudioRecorderListener(new IAudioRecorder.AudioRecorderListener() {
            @Override
            public void onPcm(byte[] data, short[] spectrum) {
                // The recorder may already run after join(), before talkers() has set isJoin, so
                // frames are dropped until membership is confirmed and the mic is open.
                if (isJoin && !isMuteMic) {
                    SessionMqttClient.getInstance().publish(data);
                }
            }
        });
    }

    @Override
    public void destroy() {
        MyEventBus.unregister(this);
        mListener = null;
        // Players are released before the client is destroyed; the recorder is nulled so that
        // later join() or openMic() calls skip starting it.
        for (AudioPlayer player : mPlayerMap.values()) {
            player.destroy();
        }
        mPlayerMap.clear();
        SessionMqttClient.getInstance().destroy();
        if (mAudioRecorder != null) {
            mAudioRecorder.destroy();
            mAudioRecorder = null;
        }
    }

    @Override
    public void join() {
        SessionMqttClient.getInstance().join();
        isJoining = true;
        // Recording starts at join unless the mic is muted, in which case openMic() starts it
        // later.
        if (!isMuteMic && mAudioRecorder != null) {
            mAudioRecorder.start();
        }
    }

    @Override
    public void leave() {
        SessionMqttClient.getInstance().leave();
        isJoining = false;
        // The recorder stops whatever the mute state is; isJoin keeps its last value until the
        // next talkers() call.
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
        }
    }

    @Override
    public void openMic() {
        isMuteMic = false;
        // The recorder is started here once joined; onPcm drops frames until talkers() has
        // confirmed membership.
        if ((isJoin || isJoining) && mAudioRecorder != null) {
            mAudioRecorder.start();
        }
    }

    @Override
    public void closeMic() {
        // Stopping the recorder stops frame capture entirely, rather than only suppressing
        // publishing in onPcm.
        isMuteMic = true;
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
        }
    }

    @Override
    public void openVolume() {
        isMuteVolume = false;
        // Only existing players are started here; a player created later checks isMuteVolume
        // itself.
        for (AudioPlayer player : mPlayerMap.values()) {
            player.start();
        }
    }

    @Override
    public void closeVolume() {
        isMuteVolume = true;
        for (AudioPlayer player : mPlayerMap.values()) {
            player.stop();
        }
    }

    @Override
    public boolean isJoin() {
        return isJoin;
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
        // The users are listed for the channel ID currently held by the MQTT client.
        APISession.channelUsers(SessionMqttClient.getInstance().getChannelId(), new MyResultListener<ChannelUsers>() {
            @Override
            public void onSuccess(ChannelUsers channelUsers) {
                // The session counts as joined when the current user is among the channel's talkers
                isJoin = false;
                // Example: records hold clients A and B, and the cached user is B, so isJoin
                // becomes true; with an empty list it stays false.
                List<ChannelUser> records = channelUsers.getRecords();
                for (ChannelUser user : records) {
                    if (CommonCache.getUser().getClientId().equals(user.getClientId())) {
                        isJoin = true;
                        break;
                    }
                }
                // The membership result is passed on to the client's subscribeTalk before the
                // caller is notified.
                SessionMqttClient.getInstance().subscribeTalk(isJoin);
                if (callback != null) callback.onSuccess(records);
            }

            @Override
            public void onFailure(String message) {
                // On failure isJoin keeps its previous value and the user sees a warning toast.
                MyToastHelper.warning(message);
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
    public void onEventBus(TalkMessageEvent event) {
        // Audio arriving while the session is not joined is discarded and creates no player.
        if (isJoin) {
            // The check and the put are done under one lock, so two async events for a new topic
            // cannot each create a player; addData then runs outside the lock.
            synchronized (mPlayerMap) {
                if (!mPlayerMap.containsKey(event.topic)) {
                    AudioPlayer player = new AudioPlayer(SAMPLE_RATE);
                    mPlayerMap.put(event.topic, player);
                    // A new player starts only when volume is not muted, matching closeVolume().
                    if (!isMuteVolume) player.start();
                }
            }
            mPlayerMap.get(event.topic).addData(event.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(TalkStateEvent event) {
        // mListener is null after destroy(), so late events are ignored.
        if (mListener != null) {
            mListener.onChange();
        }
    }

}
