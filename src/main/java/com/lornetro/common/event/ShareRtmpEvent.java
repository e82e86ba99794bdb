/*
 * Marker event with no fields and an explicit empty constructor; only its type matters.
 */
package com.lornetro.common.event;

public class ShareRtmpEvent {

    public ShareRtmpEvent() {
    }
}
