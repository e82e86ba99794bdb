package com.lornetro.sipagent.rtp;

import java.io.IOException;
import java.nio.ByteBuffer;

public class RtpAacStream extends RtpStream {
    public RtpAacStream(RtpSocket mRtpSocket) {
        super(mRtpSocket);
    }

    /**
     * Reads size bytes from the buffer's current position and advances it.
     */
    public void addAU(ByteBuffer array, int size, long pts) throws IOException {
        byte[] buffer = new byte[size];
        array.get(buffer);
        addAU(buffer, 0, size, pts);
    }

    /**
     * Prepends 4 bytes: 0x0010, then size shifted into the top 13 bits. For example, size 200
     * gives 1600 (0x0640). Sizes above 8191 overflow the short. The packet holds the whole AU, so
     * it carries the marker; its SSRC is 0.
     */
    public void addAU(byte[] array, int off, int size, long pts) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4 + size);
        short len1 = 0x10;
        buffer.putShort(len1);
        short len2 = (short)(size << 3);
        buffer.putShort(len2);
        buffer.put(array, off, size);
        addPacket(1, buffer.array(), 0, buffer.position(), pts, RtpHeaderHelper.PAYLOAD_97, new byte[4]);
    }
}
