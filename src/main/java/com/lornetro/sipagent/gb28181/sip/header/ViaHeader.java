package com.lornetro.sipagent.gb28181.sip.header;

public class ViaHeader extends ParametricHeader {

    public ViaHeader(String value) {
        super("Via", value);
    }

    /** The address the peer saw the request come from, or null. */
    public String getReceived() {
        return getParameter("received");
    }
}
