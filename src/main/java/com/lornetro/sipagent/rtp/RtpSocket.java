/*
 * Transport that RtpSender and its streams hand finished RTP packets to, which can be closed and
 * asked for its local port.
 */
package com.lornetro.sipagent.rtp;

import java.io.IOException;

public interface RtpSocket {
	
	public void sendPacket(byte[] array, int offset, int size) throws IOException;
	
	public void close();
	
	public int getLocalPort();
	
}
