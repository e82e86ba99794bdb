/*
 * Runs a WebRTC signalling session over a WebSocket and drives a WebRtcPusher from its replies.
 * init builds the signalling URL from the room and client id and creates the pusher; each
 * connection sends a join request, the join reply schedules a publish request, and the publish
 * reply starts the pusher. The mute choice is kept locally so that a mute made before publishing
 * is applied again once the pusher starts. destroy closes the socket and pusher, clears the joined
 * flag and posts a TalkStateEvent. init must run first, because join, publish, voice and mute read
 * the fields it sets.
 */
package com.lornetro.common.netty;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lornetro.common.entity.WebrtcInfo;
import com.lornetro.common.event.TalkStateEvent;
import com.lornetro.common.pusher.WebRtcPusher;
import com.yz.base.netty.BaseWebSocketClient;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;

import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

public class RtcWebSocketClient extends BaseWebSocketClient<RtcWebSocketMessage> {
    /**
     * Set only by init; join and publish read the room and client id from it.
     */
    private WebrtcInfo info;
    private WebRtcPusher pusher;
    /**
     * Becomes true when the server answers a join, and false again in destroy.
     */
    private boolean isJoin;
    /**
     * Remembers the last voice/mute call, so that it can be applied again after the pusher is
     * restarted by a publish reply.
     */
    private boolean isMuteMic = false;

    public void init(WebrtcInfo webrtcInfo) {
        // For example, channel "42" and client "7" give "<sigHost>?room=42&display=7".
        super.init(webrtcInfo.getSigHost() + "?room=" + webrtcInfo.getChannelId() + "&display=" + webrtcInfo.getClientId());

        this.info = webrtcInfo;

        pusher = new WebRtcPusher(info);
        pusher.init();
    }

    @Override
    public void destroy() {
        super.destroy();

        pusher.destroy();
        isJoin = false;

        // Posted with no delay, after isJoin is cleared, so that listeners reading isJoin see
        // false.
        MyEventBus.post(new TalkStateEvent());
    }

    @Override
    protected String className() {
        return getClass().getSimpleName();
    }

    @Override
    protected void heartbeat() { }

    @Override
    protected void onBinaryWebSocketFrame(BinaryWebSocketFrame frame) { }

    @Override
    protected void onTextWebSocketFrame(TextWebSocketFrame frame) {
        // A new Gson instance is made for each frame; text that is not valid JSON makes fromJson
        // throw before handle is reached.
        RtcWebSocketMessage message = new Gson().fromJson(frame.text(), RtcWebSocketMessage.class);
        handle(message);
    }

    @Override
    protected void onConnected() {
        join();
    }

    @Override
    protected void onDisconnect() {
        // Each disconnect asks the base class to retry, and the next onConnected sends join again.
        retry(5000);
    }

    /**
     * 房间
     */
    public void join() {
        // tid and action are both "join"; handleMessage matches the reply on its action.
        RtcWebSocketMessage message = new RtcWebSocketMessage();
        message.setTid("join");

        RtcWebSocketMessage.Msg msg = new RtcWebSocketMessage.Msg();
        msg.setAction("join");
        msg.setRoom(info.getChannelId());
        msg.setDisplay(info.getClientId());
        message.setMsg(msg);

        send(message);
    }

    /**
     * 推流
     */
    public void publish() {
        RtcWebSocketMessage message = new RtcWebSocketMessage();
        message.setTid("publish");

        RtcWebSocketMessage.Msg msg = new RtcWebSocketMessage.Msg();
        msg.setAction("publish");
        msg.setRoom(info.getChannelId());
        msg.setDisplay(info.getClientId());
        message.setMsg(msg);

        send(message);
    }

    public void voice() {
        isMuteMic = false;
        pusher.voice();
    }

    public void mute() {
        isMuteMic = true;
        pusher.mute();
    }

    public boolean isJoin() {
        return isJoin;
    }

    @Override
    protected void handleMessage(RtcWebSocketMessage message) {
        LogUtils.d("=====RtcWebSocketMessage : " + message);

        // The publish reply is matched on tid, before the null-msg check, so a reply with no msg
        // still starts the pusher.
        if ("publish".equals(message.getTid())) {
            pusher.start();
            // Applies a mute that was chosen earlier to the pusher that has just started.
            if(isMuteMic){
                pusher.mute();
            }
        }

        RtcWebSocketMessage.Msg msg = message.getMsg();
        if (msg == null) {
            return;
        }

        String action = msg.getAction();
        // A msg whose action is null makes this String switch throw NullPointerException.
        switch (action) {
            case "join":
                isJoin = true;

                // The state event and the publish request are both delayed by 300, so listeners
                // are refreshed around the time publishing begins.
                MyEventBus.postDelayed(new TalkStateEvent(), 300);

                MyMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        publish();
                    }
                }, 300);
                break;

            case "notify":
                // A notify only refreshes the talk state and sends nothing back.
                MyEventBus.postDelayed(new TalkStateEvent(), 300);
                break;

            default:
                break;
        }
    }
}
