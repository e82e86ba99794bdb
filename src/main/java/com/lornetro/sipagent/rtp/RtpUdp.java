/*
 * Resolves the peer once at construction and sends every packet through one DatagramSocket to that
 * address, so close releases the local port.
 */
package com.lornetro.sipagent.rtp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends each packet as one UDP datagram to a fixed address and port, from a local port (0 picks a
 * free one).
 */
public class RtpUdp implements RtpSocket {
    private int mPort;
    private InetAddress mInetAddress;
    private DatagramSocket mSocket;

    /**
     * If resolving ip or binding localPort fails, the error is only printed and mSocket stays
     * null, so getLocalPort returns 0 and sendPacket throws.
     */
    public RtpUdp(String ip, int port, int localPort) {
        try {
            this.mInetAddress = InetAddress.getByName(ip);
            this.mPort = port;
            mSocket = new DatagramSocket(localPort);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        if (mSocket != null) {
            mSocket.close();
        }
    }

    @Override
    public int getLocalPort() {
        return mSocket == null ? 0 : mSocket.getLocalPort();
    }

    @Override
    public void sendPacket(byte[] buffer, int offset, int length) throws IOException {
        if (mSocket == null || mInetAddress == null) {
            throw new IOException("RTP socket not available");
        }
        // Each call sends length bytes from offset as one datagram, with no length prefix as
        // RtpTcp adds.
        mSocket.send(new DatagramPacket(buffer, offset, length, mInetAddress, mPort));
    }
}
