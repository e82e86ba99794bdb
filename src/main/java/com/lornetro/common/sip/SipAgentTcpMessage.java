/*
 * Holds one frame of the agent protocol: the header and version constants, message codes, reply
 * values, and a mutable code, reply, length and body.
 */
package com.lornetro.common.sip;

import java.util.Arrays;

public class SipAgentTcpMessage {
    public static final short HEADER = 0x6A71;
    public static final byte VERSION = 0x01;

    /**
     * The client sends HEARTBEAT, REGISTER, DEVICE_REGISTER and DEVICE_UNREGISTER. Its
     * handleMessage acts on REGISTER, DEVICE_REGISTER, DEVICE_UNREGISTER, VIDEO_START, VIDEO_STOP
     * and CMD.
     */
    public static final byte HEARTBEAT = 0x01;
    public static final byte REGISTER = 0x02;
    public static final byte DEVICE_REGISTER = 0x03;
    public static final byte DEVICE_UNREGISTER = 0x04;
    public static final byte VIDEO_START = 0x05;
    public static final byte VIDEO_STOP = 0x06;
    public static final byte VIDEO_BUFFER = 0x07;
    public static final byte CMD = 0x08;

    public static final byte REPLY_SUCCESS = 0x01;
    public static final byte REPLY_FAILURE = 0x02;

    private byte code;
    private byte reply;
    /**
     * Kept apart from content: the decoder sets it to the body size and the encoder writes it
     * unchanged, while content may be null for bodiless frames such as heartbeat.
     */
    private int length;
    private byte[] content;

    public SipAgentTcpMessage(byte code, byte reply, int length, byte[] content) {
        this.code = code;
        this.reply = reply;
        this.length = length;
        this.content = content;
    }

    public byte getCode() {
        return code;
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public byte getReply() {
        return reply;
    }

    public void setReply(byte reply) {
        this.reply = reply;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SipAgentTcpMessage{" +
                "code=" + code +
                ", reply=" + reply +
                ", length=" + length +
                ", content=" + Arrays.toString(content) +
                '}';
    }
}
