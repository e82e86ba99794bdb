/*
 * Keeps one process-wide MQTT session that fetches its connection info and topic list from the
 * server, connects through the base client, and turns each incoming message into an object posted
 * on the event bus. init() requests the info and connects. On connect it stores the topic list and
 * subscribes every subscribe topic except the on-demand types, which the subscribe* methods add or
 * remove later by type. messageArrived routes each message by topic prefix to a handler that
 * parses protobuf or Gson JSON and posts the result. A failed info request, failed connect or lost
 * connection schedules retry(), which rebuilds the client five seconds later.
 */
package com.lornetro.common.mqtt;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.entity.Hangar;
import com.lornetro.common.entity.HangarInstructResult;
import com.lornetro.common.entity.HmsMessage;
import com.lornetro.common.entity.InstructCtrl;
import com.lornetro.common.entity.InstructRes;
import com.lornetro.common.entity.RCLocation;
import com.lornetro.common.entity.SignalInfoPB;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.entity.UavStatePB;
import com.lornetro.common.event.FlightAreaRefreshEvent;
import com.lornetro.common.event.FlightPointRefreshEvent;
import com.lornetro.common.event.FlyLiveTimeEvent;
import com.lornetro.common.event.FlyTaskRefreshEvent;
import com.lornetro.common.event.FlyTaskTemplateEvent;
import com.lornetro.common.event.InfoEvent;
import com.lornetro.common.utils.MyInfoEventManager;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class YkMqttClient extends BaseMqttClient {
    /**
     * Topic list of the latest connection, cleared by init() and refilled by connected() while
     * publish and subscribe callers may be reading it, hence the synchronized wrapper.
     */
    private List<YkTopic> topics = Collections.synchronizedList(new ArrayList<>());
    /**
     * Publish topic for InstructCtrl messages. subscribeInstructRes(uuid, true) sets it and
     * subscribeInstructRes(uuid, false) empties it; while it is empty, publishInstruct sends
     * nothing.
     */
    private String instructTopic = "";
    /**
     * The connection-info request of init(), as APIBase.enqueue returned it.
     */
    private Object mRequest;

    /**
     * @return MqttClient 实例
     * 单例,懒加载,线程安全
     */
    public static YkMqttClient getInstance() {
        return YkMqttClient.SingletonHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance() call, and JVM class
     * initialization creates the single instance exactly once, without explicit locking.
     */
    private static class SingletonHolder {
        private static YkMqttClient instance = new YkMqttClient();
    }

    // 私有化构造方法
    private YkMqttClient() {
        super();
    }

    /**
     * 发布遥控器实时位置
     */
    public void publishRcLocation(RCLocation rcLocation) {
        try {
            for (YkTopic topic : topics) {
                // Only the first publish topic of type 11 is used, and only its first filter. The
                // loop stops there even when mqttClient is null, so no other topic is tried. With
                // no type 11 topic, for example before a connect, nothing is sent.
                if ("publish".equals(topic.getAcl()) && topic.getType() == 11) {
                    if (mqttClient != null) {
                        mqttClient.publish(topic.getTopic()[0], new MqttMessage(rcLocation.toString().getBytes()));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布指令控制
     */
    public void publishInstruct(InstructCtrl instructCtrl) {
        try {
            if (mqttClient != null && !TextUtils.isEmpty(instructTopic)) {
                // The body is whatever InstructCtrl.toString() returns, sent with the MqttMessage
                // defaults of QoS 1 and not retained.
                mqttClient.publish(instructTopic, new MqttMessage(instructCtrl.toString().getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅指令执行反馈
     */
    public void subscribeInstructRes(String uuid, boolean isSubscribe) {

        // Subscribing and unsubscribing both wait for this server request for the session's
        // topics. Nothing changes until it answers, and on failure only a warning toast is shown.
        APIUser.instructSendTopic(uuid, new MyResultListener<YkMqttInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(YkMqttInfo ykMqttInfo) {
                try {
                    // This local list shadows the field, so these session topics never enter the
                    // topics field, and connected() and the type-based subscribe methods do not
                    // see them.
                    List<YkTopic> topics = ykMqttInfo.getTopics();
                    if (!CollectionUtils.isEmpty(topics)) {
                        for (YkTopic topic : topics) {
                            if ("subscribe".equals(topic.getAcl())) {
                                if (isSubscribe) {
                                    // Subscribes every filter in the topic's array at once, while
                                    // the type-based methods below use only the first filter.
                                    mqttClient.subscribe(topic.getTopic());
                                } else {
                                    mqttClient.unsubscribe(topic.getTopic());
                                }
                            } else if ("publish".equals(topic.getAcl())) {
                                if (isSubscribe) {
                                    // Only the first filter of a publish topic is kept; if several
                                    // publish topics arrive, the last one in the list wins.
                                    instructTopic = topic.getTopic()[0];
                                } else {
                                    instructTopic = "";
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception on any topic, including a null mqttClient, ends the loop, so
                    // later topics in the answer are left as they were.
                    LogUtils.e(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }
        });

    }

    /**
     * 订阅/取消订阅无人机实时遥测
     */
    public void subscribeUavState(boolean isSubscribe) {
        try {
            // Iterates a copy that the ArrayList constructor takes in one synchronized call, so a
            // concurrent clear and refill in connected() cannot disturb the loop.
            for (YkTopic topic : new ArrayList<>(topics)) {
                if ("subscribe".equals(topic.getAcl())
                        && topic.getType() == 1) {
                    if (isSubscribe){
                        mqttClient.subscribe(topic.getTopic()[0]);
                    } else {
                        mqttClient.unsubscribe(topic.getTopic()[0]);
                    }
                    LogUtils.d("=====" + (isSubscribe ? "subscribe : " : "unsubscribe : ") + topic.getTopic()[0]);
                }
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅/取消订阅无人机实时状态
     */
    public void subscribeUavStatus(boolean isSubscribe) {
        try {
            for (YkTopic topic : new ArrayList<>(topics)) {
                if ("subscribe".equals(topic.getAcl())
                        && topic.getType() == 9) {
                    if (isSubscribe){
                        mqttClient.subscribe(topic.getTopic()[0]);
                    } else {
                        mqttClient.unsubscribe(topic.getTopic()[0]);
                    }
                    LogUtils.d("=====" + (isSubscribe ? "subscribe : " : "unsubscribe : ") + topic.getTopic()[0]);
                }
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅机巢消息
     */
    public void subscribeHangar(boolean isSubscribe) {
        try {
            for (YkTopic topic : new ArrayList<>(topics)) {
                if ("subscribe".equals(topic.getAcl())
                        && (topic.getType() == 6
                        || topic.getType() == 7
                        || topic.getType() == 8)) {
                    if (isSubscribe){
                        mqttClient.subscribe(topic.getTopic()[0]);
                    } else {
                        mqttClient.unsubscribe(topic.getTopic()[0]);
                    }
                    LogUtils.d("=====" + (isSubscribe ? "subscribe : " : "unsubscribe : ") + topic.getTopic()[0]);
                }
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅遥控器实时位置
     */
    public void subscribeRC(boolean isSubscribe) {
        try {
            for (YkTopic topic : new ArrayList<>(topics)) {
                if ("subscribe".equals(topic.getAcl())
                        && topic.getType() == 12) {
                    if (isSubscribe){
                        mqttClient.subscribe(topic.getTopic()[0]);
                    } else {
                        mqttClient.unsubscribe(topic.getTopic()[0]);
                    }
                    LogUtils.d("=====" + (isSubscribe ? "subscribe : " : "unsubscribe : ") + topic.getTopic()[0]);
                }
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    public void init() {
        // the topics of a client that destroy() or retry() closed would reach it before the new one connects
        topics.clear();
        // Kept so destroy() can cancel the request before it answers.
        mRequest = APIUser.mqttInfo(new MyResultListener<YkMqttInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(YkMqttInfo ykMqttInfo) {
                // The ykMqttInfo captured here is the list that connected() copies into topics.
                init(ykMqttInfo, new MyMqttCallback() {
                    @Override
                    public void connected() {
                        LogUtils.d("=====connected : " + YkMqttClient.this.getClass().getSimpleName());
                        try {
                            // The list is cleared and refilled on every connect, including
                            // reconnects from retry(). The subscribe* methods then always work on
                            // the topics from the latest connection, and before a connect (init()
                            // clears them) they find nothing to do.
                            topics.clear();
                            if (!CollectionUtils.isEmpty(ykMqttInfo.getTopics())) {
                                topics.addAll(ykMqttInfo.getTopics());
                                for (YkTopic topic : topics) {
                                    if ("subscribe".equals(topic.getAcl())) {
                                        // 以下类型按需单独订阅，其余类型连接后直接订阅
                                        switch (topic.getType()) {
                                            // 1.无人机实时状态（高频数据）
                                            case 1:
                                                break;
                                            // 3.无人机实时遥测（高频数据）
                                            case 3:
                                                break;
                                            // 6.机巢消息
                                            case 6:
                                                break;
                                            // 7.HMS消息
                                            case 7:
                                                break;
                                            // 8.机巢实时遥测（高频数据）
                                            case 8:
                                                break;
                                            // 9.无人机实时状态
                                            case 9:
                                                break;
                                            // 12.订阅遥控器实时位置
                                            case 12:
                                                break;
                                            default:
                                                // Every other subscribe type, unknown ones included,
                                                // is subscribed with all of its filters as soon as
                                                // the connection is up.
                                                mqttClient.subscribe(topic.getTopic());
                                                break;
                                        }
                                    }
                                }
                            }
                            // Posted only after all subscribes succeed. An exception skips it and
                            // leaves later topics unsubscribed, although the topics field already
                            // holds the full list.
                            MyInfoEventManager.post(new InfoEvent(InfoEvent.MQTT, "MQTT : 已连接"));
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void connectFail(String msg) {
                        MyInfoEventManager.post(new InfoEvent(InfoEvent.MQTT, "MQTT : " + msg));
                        LogUtils.w("=====connectFail : " + msg);
                        // A failed connect and a lost connection take the same path: post the
                        // status text, then schedule a rebuild.
                        retry();
                    }

                    @Override
                    public void connectionLost(Throwable cause) {
                        MyInfoEventManager.post(new InfoEvent(InfoEvent.MQTT, "MQTT : " + cause.getMessage()));
                        LogUtils.w("=====connectionLost : " + cause.getMessage());
                        retry();
                    }

                    @Override
                    public void messageArrived(String topic, MqttMessage mqttMessage) {
                        // The status shows the topic and the second space-separated field of
                        // TimeUtils.getNowString(), which with that utility's default date-time
                        // format is the time of day.
                        MyInfoEventManager.post(new InfoEvent(InfoEvent.MQTT, "MQTT : " + topic + " " + TimeUtils.getNowString().split(" ")[1]));
                        // Each prefix check is its own if, not an else-if. A topic that starts
                        // with more than one of these prefixes is passed to every matching
                        // handler, in the order written here, except that instruct result topics
                        // skip the command handler.
                        if (topic.startsWith("yukong/uav/state")) {
                            // yukong/uav/state carries protobuf telemetry, while yukong/uav/status
                            // below carries the protobuf UavState.
                            handleUavState(topic, mqttMessage);
                        }
                        if (topic.startsWith("yukong/uav/status")) {
                            handleUavStatus(topic, mqttMessage);
                        }
                        if (topic.startsWith("yukong/uav/hms")
                                || topic.startsWith("yukong/hangar/hms")) {
                            handleUavHms(topic, mqttMessage);
                        }
                        if (topic.startsWith("yukong/uav/signal")) {
                            handleUavSignal(topic, mqttMessage);
                        }
                        if (topic.startsWith("yukong/uav/instruct")
                                && !topic.startsWith("yukong/uav/instruct_res")) {
                            handleInstruct(topic, mqttMessage);
                        }
                        if (topic.startsWith("yukong/uav/instruct_res")) {
                            handleInstructRes(topic, mqttMessage);
                        }
                        if (topic.startsWith("yukong/message/company")) {
                            handleCompanyMessage(topic, mqttMessage);
                        }
                        if (topic.startsWith("yukong/message/user")) {
                            handleUserMessage(topic, mqttMessage);
                        }
                        if(topic.startsWith("yukong/hangar/state")) {
                            handleHangarState(topic, mqttMessage);
                        }
                        if(topic.startsWith("yukong/hangar/instruct_res")) {
                            handleHangarInstructResult(topic, mqttMessage);
                        }
                        if(topic.startsWith("yukong/global/message")) {
                            handleGlobalMessage(topic, mqttMessage);
                        }
                        if (topic.startsWith("yukong/user/position")) {
                            handleRcLocation(topic, mqttMessage);
                        }
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                    }
                });
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
                // A failed info request also retries, so while the server can't be reached the
                // request repeats every five seconds for as long as retry() can schedule.
                retry();
            }
        });
    }

    /**
     * Also cancels the connection-info request of init(): its answer would connect a client, and
     * start its reconnects, after the screen that destroyed it is gone.
     */
    @Override
    public void destroy() {
        super.destroy();
        APIBase.cancel(mRequest);
    }

    private void handleUavState(String topic, MqttMessage mqttMessage) {
        try {
            // An unparseable payload throws, and the message is dropped without posting.
            TelemetryDataPB.TelemetryData telemetryData = TelemetryDataPB.TelemetryData.parseFrom(mqttMessage.getPayload());
            MyEventBus.post(telemetryData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleUavStatus(String topic, MqttMessage mqttMessage) {
        try {
            UavStatePB.UavState uavStatePB = UavStatePB.UavState.parseFrom(mqttMessage.getPayload());
            MyEventBus.post(uavStatePB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleUavHms(String topic, MqttMessage mqttMessage) {
        try {
            String[] split = topic.split("/");
            // Gson yields null for an empty payload, and the setter below then throws, so the
            // message is dropped.
            HmsMessage hmsMessage = new Gson().fromJson(new String(mqttMessage.getPayload()), HmsMessage.class);
            // The last two path segments name the sender. For a topic ending in /12/abc, companyId
            // is 12 and deviceId is "abc". A non-numeric second-to-last segment throws
            // NumberFormatException and nothing is posted.
            hmsMessage.setCompanyId(Integer.parseInt(split[split.length-2]));
            hmsMessage.setDeviceId(split[split.length - 1]);
            MyEventBus.post(hmsMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleUavSignal(String topic, MqttMessage mqttMessage) {
        try {
            SignalInfoPB.SignalInfo signalInfo = SignalInfoPB.SignalInfo.parseFrom(mqttMessage.getPayload());
            MyEventBus.post(signalInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleInstruct(String topic, MqttMessage mqttMessage) {
        try {
            // Only topics under yukong/uav/instruct that are not instruct_res reach here, and they
            // are posted as the same InstructCtrl type that publishInstruct sends.
            InstructCtrl instructCtrl = new Gson().fromJson(new String(mqttMessage.getPayload()), InstructCtrl.class);
            MyEventBus.post(instructCtrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleInstructRes(String topic, MqttMessage mqttMessage) {
        try {
            // Instruct results carry no ids from the topic path; receivers get only what the JSON
            // body holds.
            InstructRes instructRes = new Gson().fromJson(new String(mqttMessage.getPayload()), InstructRes.class);
            MyEventBus.post(instructRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleHangarState(String topic, MqttMessage mqttMessage) {
        try {
            // Posted as parsed, with no fields taken from the topic, unlike the hangar instruct
            // result below.
            Hangar hangar = new Gson().fromJson(new String(mqttMessage.getPayload()), Hangar.class);

            MyEventBus.post(hangar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleHangarInstructResult(String topic, MqttMessage mqttMessage) {
        try {
            String[] split = topic.split("/");
            HangarInstructResult hangarInstructResult = new Gson().fromJson(new String(mqttMessage.getPayload()), HangarInstructResult.class);
            // Same split as the HMS handler: a topic ending in /12/h1 gives companyId 12 and
            // hangarId "h1".
            hangarInstructResult.setCompanyId(Integer.parseInt(split[split.length-2]));
            hangarInstructResult.setHangarId(split[split.length - 1]);
            MyEventBus.post(hangarInstructResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleCompanyMessage(String topic, MqttMessage mqttMessage) {
        try {
            YkMqttMessage ykMqttMessage = new Gson().fromJson(new String(mqttMessage.getPayload()), YkMqttMessage.class);
            // Types without a case here are parsed and ignored.
            switch (ykMqttMessage.getMessageType()) {
                // SYS and WARN are recognized but post nothing.
                case YkMqttMessage.SYS: {
                    // 用户注册审核结果

                    break;
                }
                case YkMqttMessage.WARN: {
                    // 设备注册审核结果

                    break;
                }
                // These five task, live and pilot changes all post the same refresh event, which
                // carries nothing from the message.
                case YkMqttMessage.SATRT_TASK:
                case YkMqttMessage.STOP_TASK:
                case YkMqttMessage.START_LIVE:
                case YkMqttMessage.STOP_LIVE:
                case YkMqttMessage.PILOT_CHANGE: {
                    MyEventBus.post(new FlyTaskRefreshEvent());
                    break;
                }
                case YkMqttMessage.TEMPLATE: {
                    // The first parse used the raw class, so Gson left the generic message field
                    // as a plain map. Parsing again with the TypeToken builds a real Template, and
                    // only then is the cast below valid.
                    ykMqttMessage = new Gson().fromJson(new String(mqttMessage.getPayload()), new TypeToken<YkMqttMessage<Template>>() {
                    }.getType());
                    Template template = (Template) ykMqttMessage.getMessage();
                    MyEventBus.post(new FlyTaskTemplateEvent(template));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleUserMessage(String topic, MqttMessage mqttMessage) {
        try {
            YkMqttMessage ykMqttMessage = new Gson().fromJson(new String(mqttMessage.getPayload()), YkMqttMessage.class);
            switch (ykMqttMessage.getMessageType()) {
                case YkMqttMessage.LIVE_TIMEOUT: {
                    // The event always carries 0, whatever the message body holds.
                    MyEventBus.post(new FlyLiveTimeEvent(0));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGlobalMessage(String topic, MqttMessage mqttMessage) {
        try {
            YkMqttMessage ykMqttMessage = new Gson().fromJson(new String(mqttMessage.getPayload()), YkMqttMessage.class);
            switch (ykMqttMessage.getMessageType()) {
                // Only these two global types post anything; each posts an empty refresh event.
                case YkMqttMessage.FLIGHT_POINT:
                    MyEventBus.post(new FlightPointRefreshEvent());
                    break;
                case YkMqttMessage.FLIGHT_AREA:
                    MyEventBus.post(new FlightAreaRefreshEvent());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleRcLocation(String topic, MqttMessage mqttMessage) {
        try {
            RCLocation rcLocation = new Gson().fromJson(new String(mqttMessage.getPayload()), RCLocation.class);
            // The receive time replaces any timestamp the JSON carried, so receivers see local
            // arrival time.
            rcLocation.setTimestamp(System.currentTimeMillis());
            MyEventBus.post(rcLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void retry() {
        // With no scheduler, or one already shut down, nothing is scheduled and the reconnect loop
        // ends.
        if (service != null && !service.isShutdown()) {
            service.schedule(new Runnable() {
                @Override
                public void run() {
                    // The old client is torn down before init() runs, so the next attempt never
                    // runs beside it; init() then clears topics and fetches the connection info
                    // again.
                    destroyMqttClient();
                    init();
                }
            }, 5, TimeUnit.SECONDS);
        }
    }
}
