/*
 * Event carrying one isStart boolean, copied from the constructor argument.
 */
package com.lornetro.common.event;

public class FlyMissionStartStateEvent {
    public boolean isStart;

    public FlyMissionStartStateEvent(boolean isStart) {
        this.isStart = isStart;
    }
}
