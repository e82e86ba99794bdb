package com.lornetro.common.mqtt;

import java.util.List;

/**
 * Broker access plus the topics this user may publish or subscribe.
 */
public class YkMqttInfo extends BaseMqttInfo {

    private List<YkTopic> topics;

    public List<YkTopic> getTopics() {
        return topics;
    }
}
