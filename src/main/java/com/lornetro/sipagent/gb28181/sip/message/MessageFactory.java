/*
 * Builds outgoing requests and responses as Message objects. Every request goes through request(),
 * which adds Via, From with a fresh tag, To, Call-ID, a CSeq from the provider's counter,
 * Max-Forwards and any Content-Type, in that order; the public creators then append Contact,
 * Subject or Event. Responses copy each Via and the From, To, Call-ID and CSeq of the request, and
 * add a To tag only when one is asked for.
 */
package com.lornetro.sipagent.gb28181.sip.message;

import com.lornetro.sipagent.gb28181.sip.address.NameAddress;
import com.lornetro.sipagent.gb28181.sip.address.SipURL;
import com.lornetro.sipagent.gb28181.sip.dialog.NotifierDialog;
import com.lornetro.sipagent.gb28181.sip.header.CSeqHeader;
import com.lornetro.sipagent.gb28181.sip.header.Header;
import com.lornetro.sipagent.gb28181.sip.header.ToHeader;
import com.lornetro.sipagent.gb28181.sip.provider.SipProvider;

/**
 * Builds requests from the provider's Via address and responses that copy Via, From, To, Call-ID
 * and CSeq from the request.
 */
public class MessageFactory {

    private static Message request(SipProvider provider, String method, String requestUri, NameAddress to,
                                   NameAddress from, String callId, String contentType, String body) {
        Message msg = new Message(method + " " + requestUri + " SIP/2.0", body);
        // The Via carries the provider's transport in upper case and its own address and port; the
        // empty rport asks the peer to report the source port, and each request gets a new random
        // branch.
        msg.addHeader(new Header("Via", "SIP/2.0/" + provider.getProtocol().toUpperCase() + " "
                + provider.getViaAddress() + ":" + provider.getPort() + ";rport;branch=" + SipProvider.pickBranch()));
        // from is printed in angle brackets and given a fresh random tag on every call.
        msg.addHeader(new Header("From", from + ";tag=" + SipProvider.pickTag()));
        msg.addHeader(new Header("To", to.toString()));
        msg.addHeader(new Header("Call-ID", callId));
        msg.addHeader(new CSeqHeader(provider.pickCSeq(), method));
        msg.addHeader(new Header("Max-Forwards", "70"));
        if (contentType != null) {
            msg.addHeader(new Header("Content-Type", contentType));
        }
        return msg;
    }

    public static Message createRequest(SipProvider provider, String method, SipURL requestUri, NameAddress to,
                                        NameAddress from, NameAddress contact, String body) {
        // Each call draws a new Call-ID; no Content-Type is added here, even when a body is given.
        Message msg = request(provider, method, requestUri.toString(), to, from, provider.pickCallId(), null, body);
        if (contact != null) {
            msg.addHeader(new Header("Contact", contact.toString()));
        }
        return msg;
    }

    public static Message createMessageRequest(SipProvider provider, NameAddress recipient, NameAddress from,
                                               String subject, String contentType, String body) {
        // The request URI is the recipient's URL without angle brackets, and the same address
        // becomes the To.
        Message msg = request(provider, "MESSAGE", recipient.getAddress().toString(), recipient, from,
                provider.pickCallId(), contentType, body);
        if (subject != null) {
            msg.addHeader(new Header("Subject", subject));
        }
        return msg;
    }

    public static Message createNotifyRequest(NotifierDialog dialog, String event, String id,
                                              String contentType, String body) {
        // Addresses and Call-ID come from the dialog, so its remote name, local name and Call-ID
        // must be set before this call.
        Message msg = request(dialog.getSipProvider(), "NOTIFY", dialog.getRemoteName().getAddress().toString(),
                dialog.getRemoteName(), dialog.getLocalName(), dialog.getCallID(), contentType, body);
        if (event != null) {
            // With event "Catalog" and id "1" this reads "Event: Catalog;id=1"; a null event
            // leaves the header out.
            msg.addHeader(new Header("Event", id == null ? event : event + ";id=" + id));
        }
        return msg;
    }

    public static Message createResponse(Message req, int code, String reason, NameAddress contact) {
        return createResponse(req, code, reason, null, contact, null, null);
    }

    /**
     * localTag goes on the To header when the request's To has none yet.
     */
    public static Message createResponse(Message req, int code, String reason, String localTag,
                                         NameAddress contact, String contentType, String body) {
        Message msg = new Message("SIP/2.0 " + code + " " + reason, body);
        // The request's own Via objects are added in their order, so the response follows the
        // request's path back.
        for (Header via : req.getHeaders("Via")) {
            msg.addHeader(via);
        }
        msg.addHeader(req.getFromHeader());
        ToHeader to = req.getToHeader();
        // A To that already has a tag keeps it; otherwise To "<sip:a@h>" with localTag "1f"
        // becomes "<sip:a@h>;tag=1f".
        if (localTag != null && to.getTag() == null) {
            to = new ToHeader(to.getValue() + ";tag=" + localTag);
        }
        msg.addHeader(to);
        msg.addHeader(req.getCallIdHeader());
        msg.addHeader(req.getCSeqHeader());
        if (contact != null) {
            msg.addHeader(new Header("Contact", contact.toString()));
        }
        if (contentType != null) {
            msg.addHeader(new Header("Content-Type", contentType));
        }
        return msg;
    }
}
