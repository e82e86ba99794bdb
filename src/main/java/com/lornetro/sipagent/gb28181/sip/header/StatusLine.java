/*
 * Parses the code and reason from a response's first line and prints them back after "SIP/2.0".
 */
package com.lornetro.sipagent.gb28181.sip.header;

/**
 * First line of a response: "SIP/2.0 401 Unauthorized".
 */
public class StatusLine {
    private final int code;
    private final String reason;

    public StatusLine(String line) {
        // The limit of three keeps a reason such as "Not Found" whole, spaces included.
        String[] parts = line.trim().split(" ", 3);
        code = Integer.parseInt(parts[1]);
        reason = parts.length > 2 ? parts[2] : "";
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "SIP/2.0 " + code + " " + reason;
    }
}
