package com.lornetro.sipagent.gb28181.sdp;

/**
 * One SDP line "t=value", e.g. the session name (s=) or the GB28181 SSRC (y=).
 */
public class SdpField {
    protected final char type;
    protected final String value;

    public SdpField(char type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return type + "=" + value + "\r\n";
    }
}
