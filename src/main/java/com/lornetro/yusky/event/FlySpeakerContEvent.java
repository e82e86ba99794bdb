/*
 * Carries a single boolean, isCont, that tells receivers whether to go on.
 */
package com.lornetro.yusky.event;

public class FlySpeakerContEvent {//点击后继续
    public boolean isCont;

    public FlySpeakerContEvent(boolean isCont) {
        this.isCont = isCont;
    }
}
