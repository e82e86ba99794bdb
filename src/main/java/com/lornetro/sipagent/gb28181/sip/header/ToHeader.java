/*
 * A To header whose address and tag are read as for From.
 */
package com.lornetro.sipagent.gb28181.sip.header;

public class ToHeader extends EndPointHeader {

    public ToHeader(String value) {
        super("To", value);
    }
}
