/*
 * Pairs one SipDevice reference with an isOpen flag, both stored as passed, with no null check.
 */
package com.lornetro.common.event;

import com.lornetro.sipagent.common.SipDevice;

public class SipDeviceEvent {
    public SipDevice device;
    public boolean isOpen;

    public SipDeviceEvent(SipDevice device, boolean isOpen) {
        this.device = device;
        this.isOpen = isOpen;
    }
}
