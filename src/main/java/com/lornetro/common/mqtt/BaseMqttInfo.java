package com.lornetro.common.mqtt;

import com.yz.base.entity.BaseEntity;

import java.util.List;

/**
 * How to reach the MQTT broker, as the API host hands it out: the broker URIs (gslb, the first is
 * used), the credentials and this client's id in its channel.
 */
public class BaseMqttInfo extends BaseEntity {

    private List<String> gslb;
    private String mqttUsername;
    private String mqttPassword;
    private String clientId;
    private String channelId;

    public List<String> getGslb() {
        return gslb;
    }

    public String getMqttUsername() {
        return mqttUsername;
    }

    public String getMqttPassword() {
        return mqttPassword;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getChannelId() {
        return channelId;
    }
}
