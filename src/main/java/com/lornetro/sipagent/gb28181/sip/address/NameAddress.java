package com.lornetro.sipagent.gb28181.sip.address;

/**
 * A SIP URL as it stands in From, To and Contact: "&lt;sip:user@host:port&gt;".
 */
public class NameAddress {
    private final SipURL url;

    public NameAddress(SipURL url) {
        this.url = url;
    }

    /** Parses "&lt;sip:...&gt;", with or without a display name, or a bare "sip:..." URL. */
    public NameAddress(String text) {
        int lt = text.indexOf('<');
        int gt = text.indexOf('>');
        url = new SipURL(lt >= 0 && gt > lt ? text.substring(lt + 1, gt) : text);
    }

    public SipURL getAddress() {
        return url;
    }

    @Override
    public String toString() {
        return "<" + url + ">";
    }
}
