package com.lornetro.sipagent.gb28181.sip.header;

import com.lornetro.sipagent.gb28181.sip.address.NameAddress;

/**
 * From or To: a name-address followed by parameters such as the tag.
 */
public class EndPointHeader extends ParametricHeader {

    public EndPointHeader(String name, String value) {
        super(name, value);
    }

    public NameAddress getNameAddress() {
        int gt = value.indexOf('>');
        int semi = value.indexOf(';', gt < 0 ? 0 : gt);
        return new NameAddress(semi < 0 ? value : value.substring(0, semi));
    }

    public String getTag() {
        return getParameter("tag");
    }
}
