/*
 * Pairs two strings, name first then number, matching the constructor's argument order.
 */
package com.lornetro.common.event;

/**
 * 大疆设备名称和编号
 */
public class DjiDeviceEvent {
    public String uavName;
    public String uavNum;

    public DjiDeviceEvent(String uavName, String uavNum){
        this.uavName = uavName;
        this.uavNum = uavNum;
    }
}
