/*
 * Holds a single int source value, set once by the constructor.
 */
package com.lornetro.common.event;

public class CameraSourceEvent {
    public int source;

    public CameraSourceEvent(int source) {
        this.source = source;
    }
}
