/*
 * Carries the toast text and an int type. Nothing here checks which type values are allowed.
 */
package com.lornetro.yusky.event;

public class ToastEvent {
    public String text;
    public int type;

    public ToastEvent(String text, int type) {
        this.text = text;
        this.type = type;
    }
}
