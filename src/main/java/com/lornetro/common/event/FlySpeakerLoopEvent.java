/*
 * Holds one isLoop boolean that is supplied at construction time.
 */
package com.lornetro.common.event;

public class FlySpeakerLoopEvent {
    public boolean isLoop;

    public FlySpeakerLoopEvent(boolean isLoop){
        this.isLoop = isLoop;
    }
}
