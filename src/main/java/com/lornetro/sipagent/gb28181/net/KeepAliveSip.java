/*
 * Keeps a SIP provider, a target URL and a username, and prepares a message made only of two CRLF
 * pairs; toString renders the provider's via address and port as a sip URI.
 */
package com.lornetro.sipagent.gb28181.net;

import com.lornetro.sipagent.gb28181.sip.message.Message;
import com.lornetro.sipagent.gb28181.sip.provider.SipProvider;

import java.io.IOException;

public class KeepAliveSip {
	String target_url;
	String target_to_url;
	SipProvider sip_provider;
	Message keepAliveMessage;
	Message message; 
	private int number;
	private String username;
	private long sn;
	public KeepAliveSip(SipProvider sip_provider, String target_url,String username){ 
		  keepAliveMessage= null;
		  message=null;
	      this.sip_provider=sip_provider; 
	      this.target_url=target_url;
	      this.username=username;
	      this.number=3;
	      target_to_url=null;
	      message = new Message("\r\n\r\n");
	      
	}
	public void setToTaget(String toTaget){ this.target_to_url=toTaget;}
	
	@Override
	public String toString() {
		// Stays null when no provider was given, so callers get null rather than a partly built
		// URI.
		String s=null;
		if (sip_provider!=null) {s="sip:"+sip_provider.getViaAddress()+":"+sip_provider.getPort();}
			return s;
	}
	public void sendToken() throws IOException {
	}
}
