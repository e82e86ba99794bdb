/*
 * A From header: a name-address plus parameters such as the tag.
 */
package com.lornetro.sipagent.gb28181.sip.header;

public class FromHeader extends EndPointHeader {

    public FromHeader(String value) {
        super("From", value);
    }
}
