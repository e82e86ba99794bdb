package com.lornetro.sipagent.gb28181.sip.dialog;

import com.lornetro.sipagent.gb28181.sip.address.NameAddress;
import com.lornetro.sipagent.gb28181.sip.provider.SipProvider;
import com.lornetro.sipagent.gb28181.sip.provider.SipProviderListener;

/**
 * Notifier side of an event dialog: Call-ID, local and remote name, and the event with its id
 * (none until a subscription names one, so an unsolicited NOTIFY carries no Event header).
 */
public class NotifierDialog {
    private final SipProvider sipProvider;
    private String callID;
    private NameAddress localName;
    private NameAddress remoteName;
    private String event;
    private String id;

    /** listener is not kept: the dialog takes no incoming requests. */
    public NotifierDialog(SipProvider sipProvider, SipProviderListener listener) {
        this.sipProvider = sipProvider;
    }

    public SipProvider getSipProvider() {
        return sipProvider;
    }

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public NameAddress getLocalName() {
        return localName;
    }

    public void setLocalName(NameAddress localName) {
        this.localName = localName;
    }

    public NameAddress getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(NameAddress remoteName) {
        this.remoteName = remoteName;
    }

    public String getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }
}
