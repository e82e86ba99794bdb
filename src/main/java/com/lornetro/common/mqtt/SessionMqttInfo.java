/*
 * Extends the base connection info with four topic strings. The msg pair carries
 * SessionMqttMessage payloads: SessionMqttClient subscribes to msgSubscriptionTopic on connect and
 * publishes join and leave messages to msgPublishTopic. The talk pair carries raw bytes: it is
 * subscribed on demand, published by publish, and incoming messages on talkPublishTopic are
 * ignored.
 */
package com.lornetro.common.mqtt;

public class SessionMqttInfo extends BaseMqttInfo {

    private String talkPublishTopic;
    /**
     * May contain a '+' wildcard, and the text before the first '+' is used as a match prefix.
     */
    private String talkSubscriptionTopic;

    private String msgPublishTopic;
    /**
     * May contain a '+' wildcard, and the text before the first '+' is used as a match prefix.
     */
    private String msgSubscriptionTopic;

    public String getTalkPublishTopic() {
        return talkPublishTopic;
    }

    public void setTalkPublishTopic(String talkPublishTopic) {
        this.talkPublishTopic = talkPublishTopic;
    }

    public String getTalkSubscriptionTopic() {
        return talkSubscriptionTopic;
    }

    public void setTalkSubscriptionTopic(String talkSubscriptionTopic) {
        this.talkSubscriptionTopic = talkSubscriptionTopic;
    }

    public String getMsgPublishTopic() {
        return msgPublishTopic;
    }

    public void setMsgPublishTopic(String msgPublishTopic) {
        this.msgPublishTopic = msgPublishTopic;
    }

    public String getMsgSubscriptionTopic() {
        return msgSubscriptionTopic;
    }

    public void setMsgSubscriptionTopic(String msgSubscriptionTopic) {
        this.msgSubscriptionTopic = msgSubscriptionTopic;
    }

}
