package com.alivc.rtc;

/**
 * Stand-in for the Aliyun RTC SDK's AliRtcRemoteUserInfo, which no registry here serves.
 */
public class AliRtcRemoteUserInfo {
    private final String displayName;

    public AliRtcRemoteUserInfo(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
