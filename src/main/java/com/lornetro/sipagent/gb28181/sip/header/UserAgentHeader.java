/*
 * Wraps the User-Agent header under its fixed name.
 */
package com.lornetro.sipagent.gb28181.sip.header;

public class UserAgentHeader extends Header {

    public UserAgentHeader(String value) {
        super("User-Agent", value);
    }
}
