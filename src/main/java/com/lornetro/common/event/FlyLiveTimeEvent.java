/*
 * Holds one int time value passed straight from the constructor.
 */
package com.lornetro.common.event;

public class FlyLiveTimeEvent {
    public int time;

    public FlyLiveTimeEvent(int time) {
        this.time = time;
    }
}
