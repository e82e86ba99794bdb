/*
 * Keeps one shared session client that fetches connection details and topics from the server, then
 * connects through BaseMqttClient.init. It uses two topic pairs: the msg topics carry
 * SessionMqttMessage JSON, including the join and leave announcements of types 51 and 52, and the
 * talk topics carry raw byte payloads. Incoming messages are turned into MyEventBus events.
 * Callers must run init first, because the other methods do nothing until mqttClient exists.
 */
package com.lornetro.common.mqtt;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lornetro.common.api.APISession;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.ChannelUser;
import com.lornetro.common.entity.User;
import com.lornetro.common.event.TalkMessageEvent;
import com.lornetro.common.event.TalkStateEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class SessionMqttClient extends BaseMqttClient {

    private SessionMqttInfo mqttInfo;

    private SessionMqttClient() {
    }

    public static SessionMqttClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM initializes this holder class only on the first getInstance call, which creates the
     * single instance once.
     */
    private static class SingletonHolder {
        private static SessionMqttClient instance = new SessionMqttClient();
    }

    public void init() {
        APISession.mqttInfo(new MyResultListener<SessionMqttInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(SessionMqttInfo info) {
                // The client id comes from the cached user, not from the server response.
                info.setClientId(CommonCache.getUser().getClientId());
                // mqttInfo is set before connecting, so whenever mqttClient exists, the publish
                // and subscribe methods can read its topics.
                mqttInfo = info;
                // Keeps the part before the first '+' wildcard as a prefix for matching incoming
                // topics. For example, "chat/+/msg" yields "chat/", and a topic with no '+' is
                // kept whole.
                final String msgTopic = mqttInfo.getMsgSubscriptionTopic().split("\\+")[0];
                final String talkTopic = mqttInfo.getTalkSubscriptionTopic().split("\\+")[0];
                init(info, new MyMqttCallback() {

                    @Override
                    public void connected() {
                        LogUtils.d("=====connected : SessionMqttClient");
                        try {
                            // Only the msg topic is subscribed on connect. Talk traffic starts
                            // once subscribeTalk(true) is called.
                            mqttClient.subscribe(mqttInfo.getMsgSubscriptionTopic());
                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void connectFail(String msg) {
                        LogUtils.w("=====connectFail : " + msg);
                    }

                    @Override
                    public void connectionLost(Throwable cause) {
                        // The loss is only logged, and no reconnect is attempted here.
                        LogUtils.w("=====connectionLost : " + cause.getMessage());
                    }

                    @Override
                    public void messageArrived(String topic, MqttMessage msg) {
                        // Payloads on the talk publish topic are dropped. If the talk subscription
                        // also matches that topic, this client's own publish output is therefore
                        // not posted back as a TalkMessageEvent.
                        if (mqttInfo.getTalkPublishTopic().equals(topic)) {
                            return;
                        }

                        // Topics are matched by containing a prefix, and the msg prefix is checked
                        // first. A message matching neither prefix is ignored.
                        if (topic.contains(msgTopic)) {
                            String msgJson = new String(msg.getPayload());
                            SessionMqttMessage sessionMqttMessage = new Gson().fromJson(msgJson, SessionMqttMessage.class);
                            LogUtils.d("=====msg : " + sessionMqttMessage.toString());
                            int type = sessionMqttMessage.getType();
                            // Types 51 and 52 are the ones that join and leave publish, so a
                            // member joining or leaving posts a TalkStateEvent. Other types are
                            // only logged.
                            if (type == 51 || type == 52) {
                                MyEventBus.post(new TalkStateEvent());
                            }
                        } else if (topic.contains(talkTopic)) {
                            MyEventBus.post(new TalkMessageEvent(topic, msg.getPayload()));
                        }
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {

                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                MyToastHelper.warning(errorMsg);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public String getChannelId() {
        if (mqttInfo != null) {
            return mqttInfo.getChannelId();
        } else {
            return "";
        }
    }

    /**
     * Uses the full talk subscription topic, wildcards included, whose prefix before '+' is what
     * messageArrived matches against.
     */
    public void subscribeTalk(boolean isSubscribe) {
        try {
            if (mqttClient != null) {
                if (isSubscribe) {
                    mqttClient.subscribe(mqttInfo.getTalkSubscriptionTopic());
                } else {
                    mqttClient.unsubscribe(mqttInfo.getTalkSubscriptionTopic());
                    mqttClient.unsubscribe("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends raw bytes on the talk publish topic with Paho's default message settings. Errors are
     * only printed.
     */
    public void publish(final byte[] bytes) {
        try {
            if (mqttClient != null) {
                mqttClient.publish(mqttInfo.getTalkPublishTopic(), new MqttMessage(bytes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Announces this user with online set to 1 as a type 51 message on the msg publish topic.
     * Receivers handle that type in messageArrived by posting a TalkStateEvent.
     */
    public void join() {
        try {
            if (mqttClient != null) {
                ChannelUser channelUser = getChannelUser();
                channelUser.setOnline(1);

                SessionMqttMessage<ChannelUser> sessionMqttMessage = new SessionMqttMessage<>();
                sessionMqttMessage.setType(51);
                sessionMqttMessage.setData(channelUser);
                mqttClient.publish(mqttInfo.getMsgPublishTopic(), new MqttMessage(sessionMqttMessage.toString().getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like join, but sets online to 0 and uses type 52.
     */
    public void leave() {
        try {
            if (mqttClient != null) {
                ChannelUser channelUser = getChannelUser();
                channelUser.setOnline(0);

                SessionMqttMessage<ChannelUser> sessionMqttMessage = new SessionMqttMessage<>();
                sessionMqttMessage.setType(52);
                sessionMqttMessage.setData(channelUser);
                mqttClient.publish(mqttInfo.getMsgPublishTopic(), new MqttMessage(sessionMqttMessage.toString().getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh ChannelUser from the cached user and the current channel id on every call, so
     * join and leave send current values. The platform is fixed to "android".
     */
    private ChannelUser getChannelUser() {
        User user = CommonCache.getUser();
        ChannelUser channelUser = new ChannelUser();
        channelUser.setUserId(user.getUserId());
        channelUser.setUserName(user.getUserName());
        channelUser.setHeadImg(user.getHeadImg());
        channelUser.setClientId(user.getClientId());
        channelUser.setChannelId(mqttInfo.getChannelId());
        channelUser.setPlatform("android");
        return channelUser;
    }

}
