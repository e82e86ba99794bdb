package com.lornetro.common.mqtt;

import com.yz.base.entity.BaseEntity;

/**
 * A topic grant: acl is "publish" or "subscribe", type tells what flows on it (1 UAV state,
 * 3 telemetry, 6 hangar, 7 HMS, 8 hangar telemetry, 9 UAV status, 11 publish and 12 subscribe
 * remote-controller position, ...), topic the topic names.
 */
public class YkTopic extends BaseEntity {

    private String acl;
    private int type;
    private String[] topic;

    public String getAcl() {
        return acl;
    }

    public int getType() {
        return type;
    }

    public String[] getTopic() {
        return topic;
    }
}
