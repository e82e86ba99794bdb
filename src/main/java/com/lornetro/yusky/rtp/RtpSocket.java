package com.lornetro.yusky.rtp;

import java.io.IOException;

/**
 * Each sendPacket call carries one whole packet: length bytes starting at offset.
 */
public interface RtpSocket {

    /**
     * Sends an RTP packet.
     *
     * @param buffer The buffer containing the data
     * @param offset The offset of the data in the buffer
     * @param length The length of the data to send
     * @throws IOException if the packet cannot be sent
     */
    public void sendPacket(byte[] buffer, int offset, int length)
            throws IOException;

    /**
     * Closes the socket.
     */
    public void close();
}
