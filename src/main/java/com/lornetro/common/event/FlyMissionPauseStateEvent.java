/*
 * Event carrying one isPause boolean, copied from the constructor argument.
 */
package com.lornetro.common.event;

public class FlyMissionPauseStateEvent {
    public boolean isPause;

    public FlyMissionPauseStateEvent(boolean isPause) {
        this.isPause = isPause;
    }
}
