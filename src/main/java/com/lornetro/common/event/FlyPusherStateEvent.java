/*
 * Event carrying one int state, stored with no range check.
 */
package com.lornetro.common.event;

public class FlyPusherStateEvent {
    public int state;

    public FlyPusherStateEvent(int state) {
        this.state = state;
    }
}
