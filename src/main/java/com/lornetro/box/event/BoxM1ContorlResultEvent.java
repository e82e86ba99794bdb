/*
 * Carries a control result as a command byte, a state byte and an integer code.
 */
package com.lornetro.box.event;

public class BoxM1ContorlResultEvent {

    public byte cmd;
    public byte state;
    public int code;

    public BoxM1ContorlResultEvent(byte cmd,byte state, int code) {
        this.cmd=cmd;
        this.state = state;
        this.code = code;
    }
}
