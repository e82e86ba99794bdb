/*
 * Reads and appends the comma-separated name=value parameters that follow the scheme word of a
 * Digest header value, for challenges and credentials alike.
 */
package com.lornetro.sipagent.gb28181.sip.header;

/**
 * Digest challenge or credentials: "Digest realm=\"x\", nonce=\"y\", algorithm=MD5".
 */
public class AuthHeader extends Header {

    public AuthHeader(String name, String value) {
        super(name, value);
    }

    /** Unquoted value of the parameter, or null when absent. */
    protected String getParam(String param) {
        int space = value.indexOf(' ');
        // Parameters start after the first space; with no space the whole value is scanned.
        for (String p : value.substring(space < 0 ? 0 : space + 1).split(",")) {
            String[] kv = p.trim().split("=", 2);
            if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(param)) {
                return kv[1].trim().replace("\"", "");
            }
        }
        return null;
    }

    protected void addParam(String param, String paramValue, boolean quoted) {
        String q = quoted ? "\"" : "";
        // The first parameter follows the scheme after a space and later ones follow a comma,
        // judged by whether any '=' is present yet.
        value += (value.indexOf('=') < 0 ? " " : ", ") + param + "=" + q + paramValue + q;
    }
}
