/*
 * Sends each packet as one UDP datagram to a fixed host and port, from a socket on a system-chosen
 * local port.
 */
package com.lornetro.yusky.rtp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class RtpUdp implements RtpSocket {
	private int mPort;
    private InetAddress mInetAddress;
    private DatagramSocket mSocket;

    /**
     * Failures here are rethrown as an unchecked exception.
     */
    public RtpUdp(String ip, int port, boolean broadcast) {
        try {
            this.mInetAddress = InetAddress.getByName(ip);
            this.mPort = port;
            mSocket = new DatagramSocket();
            mSocket.setBroadcast(broadcast);
        } catch (Exception e) {
            // A non-null socket here means setBroadcast failed, so the opened socket is closed
            // before the error is wrapped unchecked.
            if (mSocket != null) {
                mSocket.close();
            }
            throw new IllegalStateException("Cannot open UDP socket to " + ip + ":" + port, e);
        }
    }

    @Override
    public void close() {
        mSocket.close();
    }

    @Override
    public void sendPacket(byte[] buffer, int offset, int length){
    	// Send errors are printed and swallowed, so callers never see this IOException and the
    	// packet is dropped.
    	try{
            DatagramPacket datagramPacket = new DatagramPacket(buffer, offset, length, mInetAddress, mPort);
            mSocket.send(datagramPacket);
        } catch(IOException e){
            e.printStackTrace();
        }
    }
}
