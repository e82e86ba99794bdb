/*
 * Sends media over RTP through one RtpSocket, TCP or UDP as chosen at construction, which an AVC
 * stream and an AAC stream both write to. The two AVC send methods delegate to RtpAvcStream and
 * print any IOException instead of passing it on. sendAct builds its packet here and writes it
 * straight to the socket. close() and getLocalPort() pass through to the socket.
 */
package com.lornetro.sipagent.rtp;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;

public class RtpSender {

    private RtpSocket mRtpSocket;
    private RtpAvcStream mRtpAvcStream;
    private RtpAacStream mRtpAacStream;

    public RtpSender(String remoteIp, int remote, int local, boolean isRtpTcp) {
        mRtpSocket = isRtpTcp ? new RtpTcp(remoteIp, remote) : new RtpUdp(remoteIp, remote, local);
        mRtpAvcStream = new RtpAvcStream(mRtpSocket);
        mRtpAacStream = new RtpAacStream(mRtpSocket);
    }

    public void sendAvcNalu(byte[] array, int offset, int size, long pts, String rtpPT, byte[] ssrc) {
        if (mRtpAvcStream != null) {
            try {
                mRtpAvcStream.addNalu(array, offset, size, pts, rtpPT, ssrc);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    public void sendAvcFrame(byte[] array, int offset, int size, long pts, String rtpPT, byte[] ssrc) {
        if (mRtpAvcStream != null) {
            try {
                mRtpAvcStream.addFrame(array, offset, size, pts, rtpPT, ssrc);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 发送负载类型为122的RTP包
     * @param ssrc
     * @param bytes
     * @throws Exception
     */
    public void sendAct(byte[] ssrc, byte[] bytes) throws Exception {
        // Marker 0, sequence 0 and timestamp 0 on every call, so repeated packets are
        // distinguished only by their content; the RTP header is followed by the bytes 00 01 00 10
        // and then the payload.
        byte[] header = RtpHeaderHelper.creadeRTPHeader(0, 0, 0l, RtpHeaderHelper.PAYLOAD_122, ssrc);
        ByteBuf buffer = Unpooled.buffer();
        buffer.writeBytes(header);
        buffer.writeShort(1);
        buffer.writeShort(0x10);
        buffer.writeBytes(bytes);
        byte[] data = new byte[buffer.readableBytes()];
        buffer.readBytes(data);
        if (mRtpSocket != null) {
            mRtpSocket.sendPacket(data, 0, data.length);
        }
    }

    /**
     * 关闭rtp连接
     */
    public void close() {
        if (mRtpSocket != null) {
            mRtpSocket.close();
        }
    }

    public int getLocalPort() {
        if (mRtpSocket != null) {
            return mRtpSocket.getLocalPort();
        }
        return 0;
    }
}
