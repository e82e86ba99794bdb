/*
 * Wraps the Call-ID header, whose whole value is the call identifier.
 */
package com.lornetro.sipagent.gb28181.sip.header;

public class CallIdHeader extends Header {

    public CallIdHeader(String value) {
        super("Call-ID", value);
    }

    public String getCallId() {
        return value;
    }
}
