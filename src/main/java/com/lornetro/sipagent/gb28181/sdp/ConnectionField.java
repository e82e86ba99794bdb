package com.lornetro.sipagent.gb28181.sdp;

/**
 * "c=IN IP4 address".
 */
public class ConnectionField extends SdpField {

    public ConnectionField(String value) {
        super('c', value);
    }

    public String getAddress() {
        String[] parts = value.split("\\s+");
        return parts[parts.length - 1];
    }
}
