/*
 * Pairs a panel id with a show or hide flag.
 */
package com.lornetro.common.event;

public class FlyCenterShowEvent {
    /**
     * The ids run from 1 to 7 with no zero, so the default id of 0 matches none of them; the
     * constructor stores any int without checking it.
     */
    public static final int SPEAKER = 1;
    public static final int TEMPLATE = 2;
    public static final int SETTINGS = 3;
    public static final int BOX_PIC = 4;
    public static final int PILOT = 5;
    public static final int FLIGHT_PILOT = 6;
    public static final int FLIGHT_AREA = 7;

    public int id;
    public boolean isShow;

    public FlyCenterShowEvent(int id, boolean isShow){
        this.id = id;
        this.isShow = isShow;
    }
}
