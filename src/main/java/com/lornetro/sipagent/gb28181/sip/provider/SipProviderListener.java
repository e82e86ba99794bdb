package com.lornetro.sipagent.gb28181.sip.provider;

import com.lornetro.sipagent.gb28181.sip.message.Message;

/**
 * Gets every SIP message the provider receives.
 */
public interface SipProviderListener {
    void onReceivedMessage(SipProvider sipProvider, Message message);
}
