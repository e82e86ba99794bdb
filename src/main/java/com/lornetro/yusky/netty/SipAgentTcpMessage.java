/*
 * Plain holder for one protocol frame plus the shared constants: the header marker, the version,
 * the signal codes and the reply result bytes. Requests and the server's replies are told apart
 * only by code, and the first content byte of a register reply is compared with REPLY_SUCCESS and
 * REPLY_FAILURE.
 */
package com.lornetro.yusky.netty;

public class SipAgentTcpMessage {

    public static final short HEADER = 0x6a71;//固定的标识符
    //信令
    public static final short REGISTER = 0x1f1;
    public static final short REGISTER_REPLY = 0x3f1;
    public static final short HEARTBEAT = 0x1f2;
    public static final short HEARTBEAT_REPLY = 0x3f2;

    public static final short VIDEO = 0x2e1;
    public static final short AUDIO = 0x2e2;

    public static final byte REPLY_SUCCESS = 0x01;
    public static final byte REPLY_FAILURE = 0x00;

    public static final byte VERSION = 0x01;

    private short code;//信令代码
    private int uid;//UID
    /**
     * Goes on the wire as the body size; register and heartbeat frames use 0 with null content.
     */
    private int length;//消息长度
    private byte[] content;//消息体

    public SipAgentTcpMessage(short code, int uid, int length, byte[] content) {
        this.code = code;
        this.uid = uid;
        this.length = length;
        this.content = content;
    }

    public short getCode() {
        return code;
    }

    public void setCode(short code) {
        this.code = code;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    /**
     * Leaves the content out, so logged replies show only code, uid and length.
     */
    @Override
    public String toString() {
        return "SipAgentTcpMessage{" +
                ", code=" + code +
                ", uid=" + uid +
                ", length=" + length +
                '}';
    }
}
