package com.ixbetec.sip.GB28181.tools;

/**
 * A PTZ command the SIP agent forwards: command code (9/10 zoom, others gimbal moves) and speed.
 * Posted on the event bus by SipAgentTcpClient.
 */
public class PtzCmd {
    private final int cmd;
    private final int speed;

    public PtzCmd(int cmd, int speed) {
        this.cmd = cmd;
        this.speed = speed;
    }

    public int getCmd() {
        return cmd;
    }

    public int getSpeed() {
        return speed;
    }
}
