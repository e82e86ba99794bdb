/*
 * Holds a SIP URL as user, host and port, either given directly or parsed from text, and prints it
 * back as "sip:user@host:port"; parsing drops URL parameters and keeps a missing port as -1.
 */
package com.lornetro.sipagent.gb28181.sip.address;

/**
 * "sip:user@host:port"; the port is left out when it is not above 0.
 */
public class SipURL {
    private final String user;
    private final String host;
    private final int port;

    public SipURL(String user, String host, int port) {
        this.user = user;
        this.host = host;
        this.port = port;
    }

    /** Parses "sip:user@host:port" (user and port optional, URL parameters dropped). */
    public SipURL(String url) {
        String s = url.trim();
        if (s.startsWith("sip:")) {
            s = s.substring(4);
        }
        int semi = s.indexOf(';');
        if (semi >= 0) {
            s = s.substring(0, semi);
        }
        int at = s.indexOf('@');
        user = at < 0 ? null : s.substring(0, at);
        // With no '@', at is -1, so this takes the whole string as host and port.
        String hostPort = s.substring(at + 1);
        int colon = hostPort.indexOf(':');
        host = colon < 0 ? hostPort : hostPort.substring(0, colon);
        port = colon < 0 ? -1 : Integer.parseInt(hostPort.substring(colon + 1));
    }

    @Override
    public String toString() {
        return "sip:" + (user == null ? "" : user + "@") + host + (port > 0 ? ":" + port : "");
    }
}
