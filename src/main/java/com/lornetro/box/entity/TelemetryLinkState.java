package com.lornetro.box.entity;

import com.lornetro.common.entity.SignalInfoPB;
import com.yz.base.entity.BaseEntity;

/**
 * Link state from a heartbeat reply: the box's power byte, time1 as the server reports it, time2
 * the round trip measured here (ms), and the signal info when the reply carried one.
 */
public class TelemetryLinkState extends BaseEntity {
    private byte power;
    private long time1;
    private long time2;
    private SignalInfoPB.SignalInfo signalInfo;

    public byte getPower() {
        return power;
    }

    public void setPower(byte power) {
        this.power = power;
    }

    public long getTime1() {
        return time1;
    }

    public void setTime1(long time1) {
        this.time1 = time1;
    }

    public long getTime2() {
        return time2;
    }

    public void setTime2(long time2) {
        this.time2 = time2;
    }

    public SignalInfoPB.SignalInfo getSignalInfo() {
        return signalInfo;
    }

    public void setSignalInfo(SignalInfoPB.SignalInfo signalInfo) {
        this.signalInfo = signalInfo;
    }
}
