/*
 * Extends the Paho callback with connect success and failure notifications fired by
 * BaseMqttClient.init.
 */
package com.lornetro.common.mqtt;

import org.eclipse.paho.client.mqttv3.MqttCallback;

public interface MyMqttCallback extends MqttCallback {

    void connected();

    void connectFail(String msg);

}
