/*
 * Opens a Paho MQTT connection on a private single-thread scheduled executor, so the blocking
 * connect never runs on the caller's thread, and reports the outcome through MyMqttCallback.
 * Subclasses use the protected client after connected fires. destroy closes the client and shuts
 * the executor down.
 */
package com.lornetro.common.mqtt;

import com.blankj.utilcode.util.LogUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public abstract class BaseMqttClient {

    protected MqttClient mqttClient;
    protected ScheduledExecutorService service;

    public void init(final BaseMqttInfo info, final MyMqttCallback callback) {
        LogUtils.d("=====init : " + info);

        // The executor is recreated when it is null or shut down, so init works again after
        // destroy has cleared it.
        if (service == null || service.isShutdown()) {
            service = Executors.newSingleThreadScheduledExecutor();
        }
        service.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MqttConnectOptions options = new MqttConnectOptions();
                    options.setUserName(info.getMqttUsername());
                    options.setPassword(info.getMqttPassword().toCharArray());

                    // Only the first gslb address is used, and an empty list throws here, which is
                    // reported through connectFail. Memory persistence keeps in-flight message
                    // state in memory only.
                    mqttClient = new MqttClient(info.getGslb().get(0), info.getClientId(), new MemoryPersistence());
                    mqttClient.setCallback(callback);
                    mqttClient.connect(options);
                    if (mqttClient.isConnected() && callback != null) {
                        callback.connected();
                    }
                } catch (Exception e) {
                    // e.getMessage() may be null, and that null is passed on to connectFail as is.
                    LogUtils.e(e.getMessage());
                    e.printStackTrace();
                    if (callback != null) {
                        callback.connectFail(e.getMessage());
                    }
                }
            }
        });
    }

    public void destroyMqttClient() {
        try {
            if (mqttClient != null) {
                // Paho requires disconnect before close.
                mqttClient.disconnect();
                mqttClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        destroyMqttClient();
        if (service != null) {
            // shutdownNow interrupts a connect that is still running and drops any queued ones.
            // Nulling the field makes the next init build a fresh executor.
            service.shutdownNow();
            service = null;
        }
    }

}
