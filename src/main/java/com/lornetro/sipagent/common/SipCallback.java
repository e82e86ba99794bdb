package com.lornetro.sipagent.common;

/**
 * SIP回调接口
 */
public interface SipCallback {
    /**注册成功*/
    void onRegister();
    /**注销成功*/
    void onUnregister();
    /**开始推流*/
    void onVideoStart(SipInvite invite);
    /**停止推流*/
    void onVideoStop(SipInvite invite);
    /**指令回调*/
    void onControl(SipCmd cmd);
}
