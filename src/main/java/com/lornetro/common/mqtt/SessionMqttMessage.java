package com.lornetro.common.mqtt;

import com.yz.base.entity.BaseEntity;

/**
 * A message of the talk channel: type 51 joined, 52 left, data the member.
 */
public class SessionMqttMessage<T> extends BaseEntity {

    private int type;
    private T data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
