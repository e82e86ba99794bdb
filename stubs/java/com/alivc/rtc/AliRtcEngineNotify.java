package com.alivc.rtc;

/**
 * Stand-in for the Aliyun RTC SDK's AliRtcEngineNotify (remote user notices), which no registry
 * here serves.
 */
public abstract class AliRtcEngineNotify {
    public void onRemoteUserOnLineNotify(String uid, int elapsed) {
    }

    public void onRemoteUserOffLineNotify(String uid, AliRtcEngine.AliRtcUserOfflineReason reason) {
    }
}
