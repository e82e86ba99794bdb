/*
 * Pairs a topic with a byte array that is kept by reference, not copied.
 */
package com.lornetro.common.event;

public class TalkMessageEvent {
    public String topic;
    public byte[] data;

    public TalkMessageEvent(String topic, byte[] data){
        this.topic = topic;
        this.data = data;
    }
}
