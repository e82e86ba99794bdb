/*
 * Prefixes a payload with an RTP header, numbers packets from one shared counter and hands the
 * bytes to an RtpSocket. The first addPacket uses RtpHeaderHelper's 12-byte header. The other two
 * write a 16-byte header by hand, and the AAC stream goes through that path.
 */
package com.lornetro.yusky.rtp;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RtpStream {
	/**
	 * Incremented by every addPacket; past 32767 it wraps to negative values, which putShort still
	 * writes as the next 16-bit number.
	 */
	private short  sequenceNumber;
    private int payloadType, sampleRate;
    private RtpSocket socket;

    public RtpStream(int payloadType, int sampleRate, RtpSocket socket) {
        this.payloadType=payloadType;
        this.sampleRate=sampleRate;
        this.socket=socket;
    }

    /**
     * Sends the data behind a header built by RtpHeaderHelper.
     */
    public void addPacket(int payloadType, byte[] buffer, int offset, int length, long ts) throws IOException {
        if (this.sequenceNumber > 65535) {
        	this.sequenceNumber = 0;
        }
        ByteBuffer stampLessBuffer = ByteBuffer.allocate(length + RtpHeaderHelper.RTP_LEN);
        stampLessBuffer.put(RtpHeaderHelper.creadeRTPHeader(payloadType, this.sequenceNumber++, ts));
        stampLessBuffer.put(buffer, offset, length);
        sendPacket(stampLessBuffer, stampLessBuffer.position());
    }

    public void addPacket(byte[] buffer, int offset, int length, long ts) throws IOException {
        addPacket(null,buffer, offset, length, ts);
        
    }
	
	public void addPacket(byte[] head, byte[] buffer, int offset, int length, long ts) throws IOException {

        if (this.sequenceNumber > 65535) {
        	this.sequenceNumber = 0;
        }
        
        // The buffer has a fixed size, so head plus payload over 499984 bytes throws
        // BufferOverflowException.
        ByteBuffer stampLessBuffer = ByteBuffer.allocate(500000);

        stampLessBuffer.put((byte) 0x80);     // RTP version 2
        stampLessBuffer.put((byte) payloadType);

        stampLessBuffer.putShort(this.sequenceNumber++);	// Sequence number
        int pesTime = (int) (ts / 100);
        stampLessBuffer.putInt(pesTime);	// Timestamp
        stampLessBuffer.putInt(12345678);	// SSRC
        // The payload length follows the SSRC, making the header 16 bytes. The timestamp is ts /
        // 100 truncated to 32 bits, so 9000 becomes 90.
        stampLessBuffer.putInt(length);
        
        if(head!=null){
        	stampLessBuffer.put(head);
        }

        stampLessBuffer.put(buffer, offset, length);
        
        sendPacket(stampLessBuffer, stampLessBuffer.position());

    }
	
	/**
	 * Sends bytes 0 to lenth of the backing array, then clear resets the position.
	 */
	protected void sendPacket(ByteBuffer buffer, int lenth) throws IOException {
        socket.sendPacket(buffer.array(), 0, lenth);
        ((Buffer) buffer).clear();
    } 
}
