/*
 * Reads realm, nonce, algorithm and qop from a received Digest challenge; each getter returns the
 * unquoted value, or null when the parameter is absent.
 */
package com.lornetro.sipagent.gb28181.sip.header;

public class WwwAuthenticateHeader extends AuthHeader {

    public WwwAuthenticateHeader(String value) {
        super("WWW-Authenticate", value);
    }

    public String getRealmParam() {
        return getParam("realm");
    }

    public String getNonceParam() {
        return getParam("nonce");
    }

    public String getAlgorithParam() {
        return getParam("algorithm");
    }

    public String getQopParam() {
        return getParam("qop");
    }
}
