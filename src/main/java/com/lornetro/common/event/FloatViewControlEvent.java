/*
 * Event holding an int type; the constants give codes 1 to 5 that a sender can pass.
 */
package com.lornetro.common.event;

public class FloatViewControlEvent {
    public static final int END = 1;
    public static final int RTMP = 2;
    public static final int DEVICE = 3;
    public static final int REMOTE = 4;
    public static final int SHARE = 5;
    public int type;
    public FloatViewControlEvent(int type) {
        this.type = type;
    }
}
