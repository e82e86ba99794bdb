/*
 * Wraps the CSeq header, built from a number and a method or from received text.
 */
package com.lornetro.sipagent.gb28181.sip.header;

/**
 * "CSeq: 2 REGISTER": sequence number and method.
 */
public class CSeqHeader extends Header {

    public CSeqHeader(String value) {
        super("CSeq", value);
    }

    public CSeqHeader(long sequenceNumber, String method) {
        this(sequenceNumber + " " + method);
    }

    public String getMethod() {
        // Takes the last whitespace-separated word, so "2 REGISTER" yields "REGISTER".
        String[] parts = value.trim().split("\\s+");
        return parts[parts.length - 1];
    }
}
