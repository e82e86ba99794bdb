/*
 * Carries one info string, stored as passed without any parsing.
 */
package com.lornetro.common.event;

public class SeiInfoEvent {
    public String info;

    public SeiInfoEvent(String info) {
        this.info = info;
    }
}
