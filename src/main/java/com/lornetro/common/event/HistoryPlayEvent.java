/*
 * Holds one isPlay boolean taken directly from the constructor.
 */
package com.lornetro.common.event;

public class HistoryPlayEvent {
    public boolean isPlay;

    public HistoryPlayEvent(boolean isPlay){
        this.isPlay = isPlay;
    }
}
