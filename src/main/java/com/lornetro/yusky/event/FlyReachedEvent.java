/*
 * Carries a plain int index that is not range-checked, in a public field.
 */
package com.lornetro.yusky.event;

public class FlyReachedEvent {//航点复位计数
    public int index;

    public FlyReachedEvent(int index) {
        this.index = index;
    }
}
