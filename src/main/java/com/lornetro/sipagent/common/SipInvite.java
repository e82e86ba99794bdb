/*
 * Sends one video session's H.264 stream to a remote host over RTP, wrapping each picture in MPEG
 * program stream packets. Frames are handed to a single-thread executor, which keeps them in order
 * and confines pts and the cached parameter sets to that thread. Data is dropped until start() is
 * called. Nothing is sent until a frame of NAL type 7 has been cached. destroy() closes the sender
 * and stops the executor, after which every send call returns at once.
 */
package com.lornetro.sipagent.common;

import com.lornetro.sipagent.rtp.RtpHeaderHelper;
import com.lornetro.sipagent.rtp.RtpSender;
import com.lornetro.sipagent.utils.MyByteUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * INVITE图传数据发送类
 */
public class SipInvite {

    private String host;
    private int port;
    private String name;
    private String callId;
    private String protocol;
    private String playType;
    private String mediaType;
    private Vector mediaFormats;
    /**
     * Gates both send paths: set by start() and cleared by destroy().
     */
    private boolean isStart;
    private int fps = 30;
    /**
     * Presentation timestamp in 90 kHz clock units, advanced once per sent frame.
     */
    private long pts;
    /**
     * The last buffer whose first NAL unit had type 7. It is re-sent with its own PES header in
     * front of each IDR frame.
     */
    private byte[] spspps;
    private ExecutorService service;
    private RtpSender rtpSender;
    private int ssrc;

    /**
     * Accumulates sendBytes chunks until the next start code completes a frame.
     */
    private ByteBuf buffer = Unpooled.buffer();

    /**
     * The RTP sender and executor are created here, so destroy() must be called to release them
     * even if the session never starts.
     */
    public SipInvite(String host, int port, boolean isTcp){
        this.host = host;
        this.port = port;
        this.rtpSender = new RtpSender(host, port, 0, isTcp);
        this.service = Executors.newSingleThreadExecutor();
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public Vector getMediaFormats() {
        return mediaFormats;
    }

    public void setMediaFormats(Vector mediaFormats) {
        this.mediaFormats = mediaFormats;
    }

    public int getSsrc() {
        return ssrc;
    }

    public void setSsrc(int ssrc) {
        this.ssrc = ssrc;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Resetting pts makes each new stream begin at timestamp 0.
     */
    public void start() {
        this.isStart = true;
        this.pts = 0;
    }

    public void destroy() {
        this.isStart = false;
        if (null != rtpSender){
            rtpSender.close();
            rtpSender = null;
        }

        if (null != service){
            // shutdownNow drops queued frames and interrupts the running one. Later sends see a
            // null executor and return.
            service.shutdownNow();
            service = null;
        }
    }

    /**
     * Returns 0 once destroyed.
     */
    public int getLocalPort() {
        if (null != rtpSender){
            return rtpSender.getLocalPort();
        }
        return 0;
    }

    /**
     * Example: the chunks [00 00 00 01 65 ...], [...], [00 00 00 01 41 ...] send the first two as
     * one frame when the third arrives. The last frame waits in the buffer until another start
     * code comes.
     */
    public void sendBytes(byte[] buffer){
        if (null == rtpSender || !isStart){
            return;
        }

        if (null==service || service.isShutdown()){
            return;
        }

        // 遇到起始码时先把已缓存的一帧发送出去
        if (buffer.length >= 4 && buffer[0] == 0 && buffer[1] == 0 && buffer[2] == 0 && buffer[3] == 1){
            if (this.buffer.readableBytes()!=0){
                byte[] data = new byte[this.buffer.readableBytes()];
                this.buffer.readBytes(data);
                sendFrame(data);
            }
            this.buffer.clear();
        }

        this.buffer.writeBytes(buffer);
    }

    /** 数据包发送 */
    public void sendFrame(byte[] buffer){
        if (null == rtpSender || !isStart){
            return;
        }

        if (null==service || service.isShutdown()){
            return;
        }

        // At least the four start-code bytes plus one NAL header byte are needed to read the type.
        if (buffer.length<5){
            return;
        }

        // Only the 4-byte start code 00 00 00 01 is accepted. Three-byte start codes are dropped.
        if (buffer[0] != 0 || buffer[1] != 0 || buffer[2] != 0 || buffer[3] != 1){
            return;
        }

        service.execute(new Runnable() {
            @Override
            public void run() {
                int type = buffer[4] & 0x1f;
                // A type-7 buffer is only cached, not sent on its own, and it replaces any earlier
                // one.
                if (type == 7){
                    /** 缓存SPS包 */
                    spspps = buffer;
                    return;
                }else {
                    /** 未收到SPS包前不发送 */
                    if (null == spspps){
                        return;
                    }
                }

                ByteBuf byteBuf = Unpooled.buffer();
                byte[] psheader = RtpHeaderHelper.creadePSHeader(pts);
                // IDR frames carry the pack header, system header and stream map, followed by the
                // cached parameter sets in their own PES packet. Other frames get just the pack
                // header.
                if (type == 5){
                    /** 关键帧先插入PS头、系统头和映射头 */
                    byte[] sysHeader = RtpHeaderHelper.creadePSSYSHeader();
                    byte[] mapHeader = RtpHeaderHelper.creadePSMAPHeader();
                    byteBuf.writeBytes(psheader);
                    byteBuf.writeBytes(sysHeader);
                    byteBuf.writeBytes(mapHeader);

                    /** 接着插入SPS、PPS帧头 */
                    byteBuf.writeBytes(RtpHeaderHelper.creadePESHeader(spspps.length, pts));
                    byteBuf.writeBytes(spspps);
                }else {
                    byteBuf.writeBytes(psheader);
                }

                /** 剩余帧数据分批插入 */
                for (byte[] data : MyByteUtils.split(buffer, 65522)) {
                    byteBuf.writeBytes(RtpHeaderHelper.creadePESHeader(data.length, pts));
                    byteBuf.writeBytes(data);
                }

                byte[] data = new byte[byteBuf.readableBytes()];
                byteBuf.readBytes(data);

                // The field is read once into a local, so a concurrent destroy() that nulls it
                // cannot cause a null dereference after the check.
                RtpSender sender = rtpSender;
                if (null != sender){
                    sender.sendAvcFrame(data, 0, data.length, pts, RtpHeaderHelper.PAYLOAD_96, MyByteUtils.intToByteArray(ssrc));
                }

                // At 30 fps the step is 3000 ticks. The compound assignment truncates to long, so
                // at 7 fps each step adds 12857 and drops the fraction.
                pts += 90000/((double)fps);
            }
        });
    }

    @Override
    public String toString() {
        return "SipInvite{" +
                "callId='" + callId + '\'' +
                ", name='" + name + '\'' +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", protocol='" + protocol + '\'' +
                ", playType='" + playType + '\'' +
                ", mediaType='" + mediaType + '\'' +
                '}';
    }
}
