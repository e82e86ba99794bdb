package com.lornetro.sipagent.rtp;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * RTP over TCP (RFC 4571, as GB28181 uses it): each packet goes out behind a two-byte length.
 */
public class RtpTcp implements RtpSocket {
    private Socket mSocket;
    private DataOutputStream mOut;

    /**
     * A failed connect is only printed; sendPacket then throws.
     */
    public RtpTcp(String ip, int port) {
        try {
            mSocket = new Socket();
            mSocket.connect(new InetSocketAddress(ip, port), 5000);
            mOut = new DataOutputStream(mSocket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void sendPacket(byte[] array, int offset, int size) throws IOException {
        if (mOut == null) {
            throw new IOException("RTP TCP connection not open");
        }
        mOut.writeShort(size);
        mOut.write(array, offset, size);
        mOut.flush();
    }

    @Override
    public void close() {
        try {
            mSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLocalPort() {
        return mSocket.isBound() ? mSocket.getLocalPort() : 0;
    }
}
