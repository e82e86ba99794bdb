/*
 * Carries one AliRtcAuthInfo reference, stored as given without copying.
 */
package com.lornetro.common.event;

import com.alivc.rtc.AliRtcAuthInfo;

public class SessionInviteEvent {
    public AliRtcAuthInfo info;

    public SessionInviteEvent(AliRtcAuthInfo info){
        this.info = info;
    }
}
