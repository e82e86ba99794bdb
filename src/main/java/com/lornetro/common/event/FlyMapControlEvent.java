/*
 * Pairs a map action type with an optional show flag.
 */
package com.lornetro.common.event;

public class FlyMapControlEvent {
    /**
     * The types run from 1 to 6 and none is 0, so a default type matches none of them.
     */
    public static final int LOCATION = 1;
    public static final int ZONE = 2;
    public static final int TRACK = 3;
    public static final int MAP = 4;
    public static final int ZOOM_IN = 5;
    public static final int ZOOM_OUT = 6;

    public int type;
    public boolean isShow;

    /**
     * Leaves isShow at its default of false; use the two-argument form when the flag matters.
     */
    public FlyMapControlEvent(int type){
        this.type = type;
    }

    public FlyMapControlEvent(int type, boolean isShow){
        this.type = type;
        this.isShow = isShow;
    }
}
