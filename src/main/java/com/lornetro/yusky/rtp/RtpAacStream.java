package com.lornetro.yusky.rtp;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Sends AAC access units over RTP with payload type 97, each behind a 4-byte AU header section.
 */
public class RtpAacStream extends RtpStream {

    public RtpAacStream(int sampleRate, RtpSocket rtpSocket) {
        super(97, sampleRate, rtpSocket);
    }

    /**
     * Writes an Access Unit (AU).
     *
     * @param buffer
     *            The byte buffer containing the AU
     * @param length
     *            The length of the AU
     * @param ts
     *            The presentation time of the AU
     * @throws IOException
     *             if an error occurs while sending the packet
     */
    public void addAU(ByteBuffer buffer, int length, long ts)
            throws IOException {

        // Reads exactly length bytes from the buffer's position and advances it; fewer remaining
        // throws BufferUnderflowException.
        byte[] data = new byte[length];
        buffer.get(data);

        addAU(data, 0, length, ts);

    }

    public void addAU(byte[] buffer, int offset, int length, long ts)
            throws IOException {

        // AU header section: header length in bits (16), then AU size in bits
        ByteBuffer stampLessBuffer = ByteBuffer.allocate(length + 4);
        stampLessBuffer.putShort((short) 16);
        // The bit count must fit 16 bits, so length stays at most 8191. Example: a 100-byte AU
        // gives 0x0010 then 0x0320.
        stampLessBuffer.putShort((short) (length << 3));
        stampLessBuffer.put(buffer, offset, length);

        addPacket(stampLessBuffer.array(), 0, stampLessBuffer.position(), ts);
    }

}
