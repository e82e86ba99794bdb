/*
 * Event carrying one int index, stored with no range check.
 */
package com.lornetro.common.event;

public class FlyReachedIndexEvent {
    public int index;

    public FlyReachedIndexEvent(int index) {
        this.index = index;
    }
}
