/*
 * Holds a SIP message as its first line, an ordered list of name/value headers and an optional
 * body, either parsed from received text or filled in by MessageFactory through the
 * package-private add and set methods. The typed getters find a header by name, ignoring case, and
 * wrap its value in a new header object, so changing what they return leaves the message as it
 * was; the setters put such objects back. The request and response tests look only at the first
 * line.
 */
package com.lornetro.sipagent.gb28181.sip.message;

import com.lornetro.sipagent.gb28181.sip.header.AuthorizationHeader;
import com.lornetro.sipagent.gb28181.sip.header.CSeqHeader;
import com.lornetro.sipagent.gb28181.sip.header.CallIdHeader;
import com.lornetro.sipagent.gb28181.sip.header.ExpiresHeader;
import com.lornetro.sipagent.gb28181.sip.header.FromHeader;
import com.lornetro.sipagent.gb28181.sip.header.Header;
import com.lornetro.sipagent.gb28181.sip.header.StatusLine;
import com.lornetro.sipagent.gb28181.sip.header.ToHeader;
import com.lornetro.sipagent.gb28181.sip.header.UserAgentHeader;
import com.lornetro.sipagent.gb28181.sip.header.ViaHeader;
import com.lornetro.sipagent.gb28181.sip.header.WwwAuthenticateHeader;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A SIP request or response: first line, headers in order, body. Content-Length is worked out
 * when the message is printed. Bodies are GB2312, the charset the MANSCDP XML declares.
 */
public class Message {
    /**
     * Content-Length counts bytes in this charset, so each Chinese character counts as two; the
     * provider also uses it to turn bytes into text and back.
     */
    public static final Charset CHARSET = Charset.forName("GB2312");

    private String firstLine;
    private final List<Header> headers = new ArrayList<>();
    private String body;

    /** Parses the text of a message; a text with no first line (a CRLF keepalive) stays empty. */
    public Message(String text) {
        // The first blank line ends the head; without one the whole text is the head and body
        // stays null.
        int end = text.indexOf("\r\n\r\n");
        String head = end < 0 ? text : text.substring(0, end);
        body = end < 0 ? null : text.substring(end + 4);
        // Trimming first turns a keepalive made only of CRLFs into one empty line, so firstLine is
        // "" and the message is neither a request nor a response.
        String[] lines = head.trim().split("\r?\n");
        firstLine = lines[0].trim();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.add(new Header(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim()));
            }
        }
    }

    /**
     * Used by MessageFactory, which adds the headers afterwards; body may be null.
     */
    Message(String firstLine, String body) {
        this.firstLine = firstLine;
        this.body = body;
    }

    /**
     * Returns the first match, so for Via this is the topmost one.
     */
    private Header getHeader(String name) {
        for (Header h : headers) {
            if (h.getName().equalsIgnoreCase(name)) {
                return h;
            }
        }
        return null;
    }

    private String getValue(String name) {
        Header h = getHeader(name);
        return h == null ? null : h.getValue();
    }

    /** Replaces the first header of that name, or adds it at the end. */
    void setHeader(Header header) {
        for (int i = 0; i < headers.size(); i++) {
            if (headers.get(i).getName().equalsIgnoreCase(header.getName())) {
                headers.set(i, header);
                return;
            }
        }
        headers.add(header);
    }

    /** All headers of that name, in order (a response copies every Via). */
    List<Header> getHeaders(String name) {
        List<Header> list = new ArrayList<>();
        for (Header h : headers) {
            if (h.getName().equalsIgnoreCase(name)) {
                list.add(h);
            }
        }
        return list;
    }

    void addHeader(Header header) {
        headers.add(header);
    }

    public boolean isResponse() {
        return firstLine.startsWith("SIP/");
    }

    public boolean isRequest() {
        // Any non-empty first line that does not start with "SIP/" counts as a request.
        return !firstLine.isEmpty() && !isResponse();
    }

    private boolean isMethod(String method) {
        // The trailing space keeps a method from matching a longer method name that begins with
        // it.
        return isRequest() && firstLine.startsWith(method + " ");
    }

    public boolean isMessage() {
        return isMethod("MESSAGE");
    }

    public boolean isInvite() {
        return isMethod("INVITE");
    }

    public boolean isAck() {
        return isMethod("ACK");
    }

    public boolean isBye() {
        return isMethod("BYE");
    }

    public StatusLine getStatusLine() {
        return isResponse() ? new StatusLine(firstLine) : null;
    }

    public boolean hasBody() {
        return body != null && !body.isEmpty();
    }

    public String getBody() {
        return body;
    }

    public CSeqHeader getCSeqHeader() {
        String v = getValue("CSeq");
        // A new header object is built from the current value on each call; null when the header
        // is absent.
        return v == null ? null : new CSeqHeader(v);
    }

    public CallIdHeader getCallIdHeader() {
        String v = getValue("Call-ID");
        return v == null ? null : new CallIdHeader(v);
    }

    public void setCallIdHeader(CallIdHeader header) {
        // The setters replace an existing header of the same name in its place, or append one.
        setHeader(header);
    }

    public FromHeader getFromHeader() {
        String v = getValue("From");
        return v == null ? null : new FromHeader(v);
    }

    public void setFromHeader(FromHeader header) {
        setHeader(header);
    }

    public ToHeader getToHeader() {
        String v = getValue("To");
        return v == null ? null : new ToHeader(v);
    }

    public void setToHeader(ToHeader header) {
        setHeader(header);
    }

    public ViaHeader getViaHeader() {
        String v = getValue("Via");
        return v == null ? null : new ViaHeader(v);
    }

    public WwwAuthenticateHeader getWwwAuthenticateHeader() {
        String v = getValue("WWW-Authenticate");
        return v == null ? null : new WwwAuthenticateHeader(v);
    }

    public UserAgentHeader getUserAgentHeader() {
        String v = getValue("User-Agent");
        return v == null ? null : new UserAgentHeader(v);
    }

    public void setUserAgentHeader(UserAgentHeader header) {
        setHeader(header);
    }

    public void setExpiresHeader(ExpiresHeader header) {
        setHeader(header);
    }

    public void setAuthorizationHeader(AuthorizationHeader header) {
        setHeader(header);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(firstLine).append("\r\n");
        for (Header h : headers) {
            // A Content-Length that is already present is skipped, because one computed from the
            // current body is written below.
            if (!h.getName().equalsIgnoreCase("Content-Length")) {
                sb.append(h);
            }
        }
        // The length is in GB2312 bytes, not characters: the body "<a>中</a>" has 8 characters but
        // 9 bytes.
        sb.append("Content-Length: ").append(body == null ? 0 : body.getBytes(CHARSET).length).append("\r\n\r\n");
        if (body != null) {
            sb.append(body);
        }
        return sb.toString();
    }
}
