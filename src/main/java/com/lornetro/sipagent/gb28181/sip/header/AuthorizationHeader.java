/*
 * Builds an Authorization value one parameter at a time, so the text order matches the order of
 * the add calls; username, realm, nonce, uri, cnonce and response are quoted, while algorithm, qop
 * and nc are not.
 */
package com.lornetro.sipagent.gb28181.sip.header;

/**
 * Credentials built up from the scheme ("Digest") by the add*Param calls, in call order.
 */
public class AuthorizationHeader extends AuthHeader {

    /**
     * The scheme alone is the initial value, so the first parameter added is joined to it with a
     * space, as in "Digest username=\"x\"".
     */
    public AuthorizationHeader(String scheme) {
        super("Authorization", scheme);
    }

    public void addUsernameParam(String username) {
        addParam("username", username, true);
    }

    public void addRealmParam(String realm) {
        addParam("realm", realm, true);
    }

    public void addNonceParam(String nonce) {
        addParam("nonce", nonce, true);
    }

    public void addUriParam(String uri) {
        addParam("uri", uri, true);
    }

    public void addAlgorithParam(String algorithm) {
        addParam("algorithm", algorithm, false);
    }

    public void addQopParam(String qop) {
        addParam("qop", qop, false);
    }

    public void addNcParam(String nc) {
        addParam("nc", nc, false);
    }

    public void addCnonceParam(String cnonce) {
        addParam("cnonce", cnonce, true);
    }

    public void addResponseParam(String response) {
        addParam("response", response, true);
    }

    public String getUsernameParam() {
        return getParam("username");
    }

    public String getUriParam() {
        return getParam("uri");
    }
}
