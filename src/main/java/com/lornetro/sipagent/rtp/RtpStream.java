/*
 * Wraps a payload in an RTP header built by RtpHeaderHelper and sends it through the given
 * RtpSocket, one packet per call. Both addPacket overloads share the one sequenceNumber field,
 * which each packet reads and then increments, so calls to either overload draw from the same
 * sequence.
 */
package com.lornetro.sipagent.rtp;

import java.io.IOException;
import java.nio.ByteBuffer;

public class RtpStream{
	private RtpSocket socket;
	private short sequenceNumber;

	public RtpStream(RtpSocket socket){
		this.socket = socket;
	}
	
	public void addPacket(int payloadType, byte[] data, int off, int len, long timestamp, String ssrc, byte[] csrc) throws IOException{
		if(sequenceNumber > 65535)
			sequenceNumber = 0;
		
		// Sized for a 12-byte header plus len payload bytes.
		ByteBuffer b = ByteBuffer.allocate(12 + len);
		b.put(RtpHeaderHelper.creadeRTPHeader(payloadType, sequenceNumber++, timestamp, ssrc, csrc));
		b.put(data, off, len);
		sendPacket(b, b.position());
	}
	
	/**
	 * Writes h264Type between the header and the payload when it is non-null, and always uses
	 * payload type 0.
	 */
	public void addPacket(byte[] h264Type, byte[] data, int off, int len, long timestamp, String ssrc, byte[] csrc) throws IOException{
		int payloadType = 0;
		
		if(sequenceNumber > 65535)
			sequenceNumber = 0;
		
		ByteBuffer b = ByteBuffer.allocate(12 + len +(h264Type == null ? 0 : h264Type.length));
		b.put(RtpHeaderHelper.creadeRTPHeader(payloadType, sequenceNumber++, timestamp, ssrc, csrc));
		if(h264Type != null) b.put(h264Type);
		b.put(data, off, len);
		sendPacket(b, b.position());
	}
	
	/**
	 * len is the buffer position after writing, so the bytes sent run from index 0 through the
	 * header and payload.
	 */
	protected void sendPacket(ByteBuffer packet, int len) throws IOException{
		socket.sendPacket(packet.array(), 0, len);
		packet.clear();
	}
}
