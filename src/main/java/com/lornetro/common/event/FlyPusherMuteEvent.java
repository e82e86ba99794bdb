/*
 * Event carrying one isMute boolean, copied from the constructor argument.
 */
package com.lornetro.common.event;

public class FlyPusherMuteEvent {
    public boolean isMute;

    public FlyPusherMuteEvent(boolean isMute) {
        this.isMute = isMute;
    }
}
