/*
 * Standalone test harness for the GB28181 client. It fills a device with connection settings and
 * starts the client. When the server opens a video session, it streams a local H.264 file through
 * it. One thread copies the file into a pipe. A second thread splits the piped stream into NAL
 * units, groups parameter sets with the next picture slice and sends them paced at the invite's
 * frame rate.
 */
package com.lornetro.sipagent;

import com.lornetro.sipagent.common.SipCallback;
import com.lornetro.sipagent.common.SipCmd;
import com.lornetro.sipagent.common.SipDevice;
import com.lornetro.sipagent.common.SipInvite;
import com.lornetro.sipagent.gb28181.GB28181Client;
import com.lornetro.sipagent.gb28181.LogCallback;
import com.lornetro.sipagent.utils.H264Parser;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;

/**
 * SIP GB28181接入代理程序
 */
public class SipagentApp {

    /**
     * Runs only the local test with fixed device settings. The system properties sip.server.host,
     * sip.server.port, sip.local.host, sip.local.port and sip.video point it elsewhere, e.g. at a
     * server on this machine.
     */
    public static void main(String[] args) {
        test();
    }

    /**
     * Each system property falls back to the fixed value beside it when unset.
     */
    private static void test(){
        SipDevice device = new SipDevice();
        device.setServerHost(System.getProperty("sip.server.host", "203.0.113.10"));
        device.setServerPort(Integer.getInteger("sip.server.port", 15061));
        device.setLoaclHost(System.getProperty("sip.local.host", "203.0.113.20"));
        device.setLoaclPort(Integer.getInteger("sip.local.port", 15060));
        device.setProtol("udp");
        device.setPassword("PASSWORD_PLACEHOLDER");
        device.setServerName("43000000802008000001");
        device.setClientName("34020000001320000076");
        device.setClientChannel("34020000001320000076");
        device.setDeviceName("ARES");

        // Only onVideoStart does work beyond logging: it starts feeding the file into the new
        // invite.
        device.setCallback(new SipCallback() {
            @Override
            public void onRegister() {
                System.out.println("=====onRegister");
            }

            @Override
            public void onUnregister() {
                System.out.println("=====onUnregister");
            }

            @Override
            public void onVideoStart(SipInvite invite) {
                System.out.println("=====onVideoStart : "+invite.toString());
                load(invite);
            }

            @Override
            public void onVideoStop(SipInvite invite) {
                System.out.println("=====onVideoStop : "+invite.toString());
            }

            @Override
            public void onControl(SipCmd cmd) {
                System.out.println("=====onControl : "+cmd.toString());
            }
        });

        GB28181Client client = new GB28181Client(device, new LogCallback() {
            @Override
            public void onInfo(String s) {
                System.out.println("=====onInfo : "+s);
            }

            @Override
            public void onWarn(String s) {
                System.out.println("=====onWarn : "+s);
            }
        });
        // Nothing is registered or streamed until init runs. The callbacks above are then driven
        // by the client.
        client.init();
    }

    /**
     * Two threads share a pipe. The writer is bound by the invite's start flag and the file's end,
     * and the reader is bound by the pipe closing.
     */
    private static void load(SipInvite invite){
        try {
            // The rate set here drives the pacing below: 1000 / 30 gives a sleep of 33 ms after
            // each slice.
            invite.setFps(30);
            FileInputStream fis = new FileInputStream(System.getProperty("sip.video",
                    System.getProperty("user.dir")+File.separator+"test2_2000kb.h264"));
            PipedInputStream pi = new PipedInputStream();
            PipedOutputStream po = new PipedOutputStream();
            // The pipe must be connected before either thread runs, or the first write or read
            // throws.
            po.connect(pi);

            /** 待发数据放入管道 */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("=====load start");
                    try {
                        byte[] buf = new byte[1024];
                        int len = -1;
                        // The loop ends when the invite is stopped or the file hits end of stream,
                        // whichever comes first.
                        while (invite.isStart()) {
                            if(-1==(len=fis.read(buf, 0, buf.length))){
                                break;
                            }
                            po.write(buf, 0, len);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }finally {
                        try {
                            fis.close();
                            // Closing the writer end lets the reader see end of stream, so the
                            // parser thread can finish instead of blocking.
                            po.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println("=====load stop");
                }
            }).start();

            /** 待发数据取出管道发送 */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Collects every non-slice NAL unit, such as SPS and PPS, so they go out
                        // in one buffer just before the next slice.
                        final ByteBuf inBuf = Unpooled.buffer();
                        H264Parser.Callback callback = new H264Parser.Callback() {
                            @Override
                            public void onFrame(ByteBuffer byteBuffer) {
                                byte[] buf = new byte[byteBuffer.limit()];
                                byteBuffer.get(buf);
                                ByteBuf byteBuf = Unpooled.buffer();
                                // writeInt(1) prepends the four bytes 00 00 00 01 as a start code,
                                // which places the NAL header at buf[4].
                                byteBuf.writeInt(1);
                                byteBuf.writeBytes(buf);
                                buf = new byte[byteBuf.readableBytes()];
                                byteBuf.readBytes(buf);

                                // The low five bits give the NAL type: 1 is a non-IDR slice and 5
                                // is an IDR slice.
                                int type = buf[4] & 0x1f;
                                if (type==0x01 || type==0x05) {
                                    // Pending units are flushed ahead of the slice. For SPS(7)
                                    // then PPS(8), the flushed buffer starts with type 7, which is
                                    // the case SipInvite caches as its parameter sets.
                                    if (inBuf.readableBytes() != 0) {
                                        byte[] data = new byte[inBuf.readableBytes()];
                                        inBuf.readBytes(data);
                                        inBuf.clear();
                                        if (null != invite){
                                            invite.sendFrame(data);
                                        }
                                    }

                                    if (null != invite){
                                        invite.sendFrame(buf);
                                    }

                                    try {
                                        // Sleeping only after slices paces output at one picture
                                        // per frame interval. An fps of 0 would throw here.
                                        Thread.sleep(1000/invite.getFps());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    inBuf.writeBytes(buf);
                                }
                            }
                        };
                        // The parser reads from the pipe on this thread and calls onFrame for each
                        // unit it finds.
                        H264Parser.parseH264(pi, callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            pi.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
