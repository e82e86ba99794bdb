/*
 * Carries one sn string, stored as passed with no format check.
 */
package com.lornetro.common.event;

public class ReceiveControlEvent {
    public String sn;

    public ReceiveControlEvent(String sn) {
        this.sn = sn;
    }
}
