/*
 * Pairs an int type code with an info string.
 */
package com.lornetro.common.event;

public class InfoEvent {
    /**
     * The codes run from 1 to 9 with no zero, but the constructor accepts any int, so a type
     * outside this set is stored unchanged.
     */
    public static final int YUV = 1;
    public static final int SEI = 2;
    public static final int CTRL = 3;
    public static final int SOCKET_HEARTBEAT = 4;
    public static final int SOCKET_TELEMETRY = 5;
    public static final int SOCKET_UAV_STATE = 6;
    public static final int SOCKET_VIDEO = 7;
    public static final int MQTT = 8;
    public static final int QR = 9;


    public String info;
    public int type;

    /**
     * Takes type first and then info, which is the reverse of the order the fields are declared
     * in.
     */
    public InfoEvent(int type, String info){
        this.type = type;
        this.info = info;
    }
}
