/*
 * Maps the status codes the agent answers with to their standard SIP reason phrases, for building
 * status lines.
 */
package com.lornetro.sipagent.gb28181.sip.message;

/**
 * Reason phrases of the SIP status codes the agent sends.
 */
public class SipResponses {

    public static String reasonOf(int code) {
        switch (code) {
            case 100:
                return "Trying";
            case 180:
                return "Ringing";
            case 200:
                return "OK";
            case 400:
                return "Bad Request";
            case 401:
                return "Unauthorized";
            case 403:
                return "Forbidden";
            case 404:
                return "Not Found";
            case 481:
                return "Call/Transaction Does Not Exist";
            case 486:
                return "Busy Here";
            case 500:
                return "Server Internal Error";
            // Any other code gets an empty reason, which gives a status line such as "SIP/2.0 302
            // " with nothing after the code.
            default:
                return "";
        }
    }
}
