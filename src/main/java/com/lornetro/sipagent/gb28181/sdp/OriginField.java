package com.lornetro.sipagent.gb28181.sdp;

/**
 * "o=username sess-id sess-version IN IP4 address".
 */
public class OriginField extends SdpField {

    public OriginField(String value) {
        super('o', value);
    }

    public OriginField(String userName, String sessId, String sessVersion, String address) {
        this(userName + " " + sessId + " " + sessVersion + " IN IP4 " + address);
    }

    public String getUserName() {
        return value.split("\\s+")[0];
    }
}
