/*
 * Holds one isStart boolean that is supplied to the constructor.
 */
package com.lornetro.common.event;

public class FlyPuzzleStateEvent {
    public boolean isStart;

    public FlyPuzzleStateEvent(boolean isStart) {
        this.isStart = isStart;
    }
}
