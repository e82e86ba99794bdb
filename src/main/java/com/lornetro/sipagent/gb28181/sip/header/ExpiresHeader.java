/*
 * Builds an Expires header from a number of seconds, written in decimal.
 */
package com.lornetro.sipagent.gb28181.sip.header;

public class ExpiresHeader extends Header {

    public ExpiresHeader(int seconds) {
        super("Expires", String.valueOf(seconds));
    }
}
