package com.lornetro.sipagent.gb28181.sip.header;

/**
 * One SIP header line: a name and its value, printed as "Name: value".
 */
public class Header {
    protected String name;
    protected String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + value + "\r\n";
    }
}
