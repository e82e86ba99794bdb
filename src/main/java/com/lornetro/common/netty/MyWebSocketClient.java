/*
 * WebSocket client singleton that registers the cached user with the server, keeps the link alive
 * and turns incoming messages into event-bus posts. Text frames are JSON-decoded into
 * MyWebSocketMessage and passed to handle, and handleMessage switches on the type of each
 * MyWebSocketMessage. Binary frames are protobuf YkData, and their telemetry list is posted
 * directly. register sends a type 1 message, the server's type 1 reply starts the heartbeat, and
 * each heartbeat sends a type 2 message with the user id. Both register and heartbeat read the
 * user from CommonCache and send nothing when it is absent.
 */
package com.lornetro.common.netty;

import com.google.gson.Gson;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.RemoteControl;
import com.lornetro.common.entity.User;
import com.lornetro.common.entity.YkDataProto;
import com.lornetro.common.event.AuthInfoRefreshEvent;
import com.lornetro.common.event.LiveTimeoutEvent;
import com.lornetro.common.event.LogoutEvent;
import com.yz.base.netty.BaseWebSocketClient;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

/**
 * this is WebSocketClient
 */
public class MyWebSocketClient extends BaseWebSocketClient {

    /**
     * The holder class defers creating the single instance until getInstance first runs, and JVM
     * class initialisation builds it exactly once even when calls are concurrent.
     */
    private static class SingletonHolder {
        private static MyWebSocketClient instance = new MyWebSocketClient();
    }

    public static MyWebSocketClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private, so getInstance is the only way to obtain a client.
     */
    private MyWebSocketClient() {
    }

    @Override
    protected void onTextWebSocketFrame(TextWebSocketFrame frame) {
        // A new Gson is built for each frame, and JSON that fails to parse throws from here
        // because this method catches nothing.
        MyWebSocketMessage message = new Gson().fromJson(frame.text(), MyWebSocketMessage.class);
        handle(message);
    }

    @Override
    protected void onBinaryWebSocketFrame(BinaryWebSocketFrame frame) {
        try {
            byte[] bytes = ByteBufUtil.getBytes(frame.content());
            // Frames of two bytes or fewer are dropped without parsing. A longer frame that is not
            // valid YkData throws, and the catch below prints the error and discards that frame.
            if (bytes.length > 2) {
                YkDataProto.YkData data = YkDataProto.YkData.parseFrom(bytes);
                // data type 1 carries DJI telemetry
                if (data.getDataType() == 1) {
                    // The whole DjiData list is posted as one event object, so subscribers receive
                    // a List rather than each item separately.
                    MyEventBus.post(data.getDjiDataList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void heartbeat() {
        User user = CommonCache.getUser();
        if (user != null) {
            MyWebSocketMessage message = new MyWebSocketMessage();
            message.setUserId(user.getUserId());
            // Type 2 marks the heartbeat, and it carries only the user id, not the token.
            message.setType(2);
            send(new TextWebSocketFrame(message.toString()));
        } else {
            MyLogger.w("=====MyWebSocketClient user is null");
        }
    }

    @Override
    protected void register() {
        User user = CommonCache.getUser();
        if (user != null) {
            MyWebSocketMessage message = new MyWebSocketMessage();
            message.setToken(user.getToken());
            message.setUserId(user.getUserId());
            // Type 1 is the registration message, and unlike the heartbeat it also sends the token
            // and the platform string "android".
            message.setType(1);
            message.setPlatform("android");
            send(new TextWebSocketFrame(message.toString()));
        } else {
            MyLogger.w("=====MyWebSocketClient user is null");
        }
    }

    @Override
    protected void handleMessage(Object msg) {
        if (msg instanceof MyWebSocketMessage) {
            MyWebSocketMessage message = (MyWebSocketMessage) msg;
            // Types not listed here are ignored. Case 1 is the server's reply to register, and
            // within this class it is the only place the heartbeat is started, so heartbeats begin
            // after registration is acknowledged.
            switch (message.getType()) {
                case 1:
                    MyLogger.d("=====MyWebSocketClient REGISTER : " + message.toString());
                    // 5 * 1000 gives 5000, the interval handed to the heartbeat timer.
                    startHeartbeatTimer(5 * 1000);
                    break;
                case 20:
                    MyEventBus.post(new AuthInfoRefreshEvent());
                    break;
                case 6:
                    MyEventBus.post(new LogoutEvent(true));
                    break;
                case 8:
                    MyEventBus.post(new LiveTimeoutEvent());
                    break;
                case 7:
                    MyLogger.d("=====MyWebSocketClient SPEAKER : " + message.getFlySpeakerInfo().toString());
                    MyEventBus.post(message.getFlySpeakerInfo());
                    break;
                case 9:
                    MyLogger.d("=====MyWebSocketClient REMOTE_CONTROL : " + message.getRemoteControl().toString());
                    RemoteControl remoteControl = message.getRemoteControl();
                    // Only remote-control payloads whose isCmd is true are posted; the others are
                    // logged above and then dropped.
                    if (remoteControl.isCmd()) {
                        MyEventBus.post(remoteControl);
                    }
                    break;
            }
        }
    }

    /**
     * Serialises the DjiData to protobuf bytes, wraps them in a Netty buffer without copying and
     * sends them as a binary frame. The DjiData goes out on its own, not inside a YkData as
     * incoming binary frames arrive.
     */
    public void setDjiData(YkDataProto.DjiData djiData) {
        ByteBuf buf = Unpooled.wrappedBuffer(djiData.toByteArray());
        BinaryWebSocketFrame frame = new BinaryWebSocketFrame(buf);
        send(frame);
    }

}
