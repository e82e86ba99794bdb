/*
 * Carries a single boolean, isPlay, in a public field set by the constructor.
 */
package com.lornetro.yusky.event;

public class HistoryPlayEvent {//是否播放
    public boolean isPlay;

    public HistoryPlayEvent(boolean isPlay) {
        this.isPlay = isPlay;
    }
}
