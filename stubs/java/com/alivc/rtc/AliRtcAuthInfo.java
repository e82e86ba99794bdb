package com.alivc.rtc;

/**
 * Stand-in for the Aliyun RTC SDK's AliRtcAuthInfo, which no registry here serves: the channel
 * credentials the backend hands out (api/rtc/auth/info), read by Gson.
 */
public class AliRtcAuthInfo {
    public String channelId;
    public String userId;
    public String token;
}
