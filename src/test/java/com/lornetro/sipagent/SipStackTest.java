/*
 * Tests check the agent's SIP, SDP and RTP code with no platform involved. A MESSAGE request is
 * rendered to text, parsed back and answered with a response. An SDP text is parsed, and an H.264
 * IDR frame is sent through SipInvite to a local UDP socket, whose RTP packets are read back and
 * checked. An AAC unit goes through RtpAacStream into a socket that only records packets. The
 * tests share no state: each one builds its own provider, sockets or stream.
 */
package com.lornetro.sipagent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lornetro.sipagent.common.SipInvite;
import com.lornetro.sipagent.gb28181.sdp.MediaField;
import com.lornetro.sipagent.gb28181.sdp.SessionDescriptor;
import com.lornetro.sipagent.gb28181.sip.address.NameAddress;
import com.lornetro.sipagent.gb28181.sip.address.SipURL;
import com.lornetro.sipagent.gb28181.sip.header.ToHeader;
import com.lornetro.sipagent.gb28181.sip.header.WwwAuthenticateHeader;
import com.lornetro.sipagent.gb28181.sip.message.Message;
import com.lornetro.sipagent.gb28181.sip.message.MessageFactory;
import com.lornetro.sipagent.gb28181.sip.provider.SipProvider;
import com.lornetro.sipagent.rtp.RtpAacStream;
import com.lornetro.sipagent.rtp.RtpSocket;
import com.lornetro.sipagent.utils.MyByteUtils;

import org.junit.Test;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SIP message rules, SDP parsing and the RTP/PS packing of the GB28181 agent. */
public class SipStackTest {

    @Test
    public void messageBuildAndParse() {
        SipProvider provider = new SipProvider("127.0.0.1", 5060, "tcp"); // tcp: no socket until a send
        NameAddress dev = new NameAddress(new SipURL("3402", "127.0.0.1", 5060));
        // The same name address serves as both ends, and the body holds a Chinese character so
        // that the byte count differs from the char count.
        Message req = MessageFactory.createMessageRequest(provider, dev, dev, null, "Application/MANSCDP+xml", "<a>中</a>");
        Message parsed = new Message(req.toString());
        assertTrue(parsed.isMessage() && parsed.isRequest());
        assertEquals("MESSAGE", parsed.getCSeqHeader().getMethod());
        assertEquals("<a>中</a>", parsed.getBody());
        // The body is 8 chars, but 中 takes two bytes in GB2312, so the length is 9.
        assertTrue(req.toString().contains("Content-Length: 9\r\n")); // GB2312 bytes, not chars
        // The transport is upper-cased in the Via, and the branch starts with the RFC 3261 magic
        // cookie.
        assertTrue(parsed.getViaHeader().getValue().startsWith("SIP/2.0/TCP 127.0.0.1:5060;rport;branch=z9hG4bK"));

        // The response takes its To tag from the argument and copies the Call-ID and From tag from
        // the request, as the asserts below check.
        Message res = MessageFactory.createResponse(parsed, 200, "OK", "t1", null, null, null);
        assertEquals(200, new Message(res.toString()).getStatusLine().getCode());
        assertEquals(parsed.getCallIdHeader().getCallId(), res.getCallIdHeader().getCallId());
        assertEquals("t1", res.getToHeader().getTag());
        assertEquals(parsed.getFromHeader().getTag(), res.getFromHeader().getTag());

        // The URI's own ;transport sits inside the angle brackets, so removing the header
        // parameter tag must leave it and foo untouched.
        ToHeader to = new ToHeader("<sip:a@h;transport=udp>;tag=x;foo=1");
        to.removeParameter("tag");
        assertEquals("<sip:a@h;transport=udp>;foo=1", to.getValue());
        // The address read back drops the URI parameter, leaving only scheme, user and host.
        assertEquals("sip:a@h", to.getNameAddress().getAddress().toString());

        // The values mix quoted and unquoted forms, and the space after the second comma tests
        // that parameters are still split there; with no qop given, the getter returns null.
        WwwAuthenticateHeader www = new WwwAuthenticateHeader("Digest realm=\"3402000000\",nonce=\"ab12\", algorithm=MD5");
        assertEquals("3402000000", www.getRealmParam());
        assertEquals("ab12", www.getNonceParam());
        assertEquals("MD5", www.getAlgorithParam());
        assertNull(www.getQopParam());
    }

    @Test
    public void sdpParse() {
        // The c= line comes only after m=, so the session-level connection must come from the
        // media section.
        SessionDescriptor sdp = new SessionDescriptor("v=0\r\no=3402 0 0 IN IP4 10.0.0.1\r\ns=Play\r\n"
                + "t=0 0\r\nm=video 6000 TCP/RTP/AVP 96 98\r\nc=IN IP4 10.0.0.2\r\na=rtpmap:96 PS/90000\r\n");
        MediaField media = sdp.getMediaDescriptors().firstElement().getMedia();
        assertEquals("Play", sdp.getSessionName().getValue());
        assertEquals("3402", sdp.getOrigin().getUserName());
        assertEquals("10.0.0.2", sdp.getConnection().getAddress()); // media-level c= when none at session level
        assertEquals(6000, media.getPort());
        assertEquals("TCP/RTP/AVP", media.getTransport());
        assertEquals(Arrays.asList("96", "98"), media.getFormatList());
        // With no y= line, the SSRC field reads as an empty value rather than null.
        assertEquals("", sdp.getSsrc().getValue());
    }

    /** An IDR picture goes out as PS (pack, system and map headers, PES) cut into RTP packets. */
    @Test
    public void rtpPsPacking() throws Exception {
        // Port 0 lets the OS pick a free port, and the SipInvite below targets that port.
        try (DatagramSocket rx = new DatagramSocket(0)) {
            // A 3000 ms timeout makes a lost packet fail the receive instead of hanging the test.
            rx.setSoTimeout(3000);
            SipInvite invite = new SipInvite("127.0.0.1", rx.getLocalPort(), false);
            // The SSRC reappears big-endian in bytes 8 to 11 of each RTP header.
            invite.setSsrc(0x01020304);
            invite.start();
            invite.sendFrame(new byte[]{0, 0, 0, 1, 0x67, 1, 0, 0, 0, 1, 0x68, 2}); // SPS+PPS: cached
            byte[] idr = new byte[3000];
            // A start code 00 00 00 01 followed by 0x65 gives NAL type 5 (0x65 & 0x1f), an IDR
            // slice; the other 2995 bytes are zero.
            idr[3] = 1;
            idr[4] = 0x65;
            invite.sendFrame(idr);

            int total = 0;
            boolean marker = false;
            // Packets are read until the RTP marker bit, which closes the frame, and seq counts
            // them from 0.
            for (int seq = 0; !marker; seq++) {
                DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
                rx.receive(p);
                byte[] b = Arrays.copyOf(p.getData(), p.getLength());
                // 0x80 means RTP version 2, with no padding, no extension and no CSRCs.
                assertEquals(0x80, b[0] & 0xff);
                assertEquals(96, b[1] & 0x7f);
                // The big-endian sequence number in bytes 2 and 3 must equal the packet's index.
                assertEquals(seq, ((b[2] & 0xff) << 8) | (b[3] & 0xff));
                assertArrayEquals(new byte[]{1, 2, 3, 4}, Arrays.copyOfRange(b, 8, 12));
                if (seq == 0) {
                    // The PS pack header follows the 12-byte RTP header, and since it is 14 bytes
                    // long, the system header start code lands at offset 26.
                    assertArrayEquals(new byte[]{0, 0, 1, (byte) 0xba}, Arrays.copyOfRange(b, 12, 16));
                    assertArrayEquals(new byte[]{0, 0, 1, (byte) 0xbb}, Arrays.copyOfRange(b, 26, 30));
                }
                marker = (b[1] & 0x80) != 0;
                // Only the payload is counted: the packet minus its 12-byte RTP header.
                total += b.length - 12;
            }
            invite.destroy();
            // pack 14 + system 18 + map 24 + PES(SPS/PPS) 19+12 + PES(frame) 19+3000
            assertEquals(14 + 18 + 24 + 19 + 12 + 19 + 3000, total);
        }
    }

    /** An AAC access unit goes out as one RTP packet: 12-byte header with the marker, payload type 97, then the AU header. */
    @Test
    public void rtpAacAccessUnit() throws Exception {
        List<byte[]> sent = new ArrayList<>();
        // The socket only copies each packet, so the exact bytes can be inspected.
        RtpAacStream stream = new RtpAacStream(new RtpSocket() {
            public void sendPacket(byte[] array, int offset, int size) { sent.add(Arrays.copyOfRange(array, offset, offset + size)); }
            public void close() { }
            public int getLocalPort() { return 0; }
        });
        // Ten payload bytes with timestamp 1000.
        stream.addAU(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, 0, 10, 1000);
        byte[] b = sent.get(0);
        // 12 RTP header bytes, 4 AU-header bytes, then the 10 payload bytes.
        assertEquals(12 + 4 + 10, b.length);
        assertEquals(0x80, b[0] & 0xff);
        assertEquals(0x80 | 97, b[1] & 0xff);
        // 1000 is 0x03E8, written big-endian into bytes 4 to 7.
        assertArrayEquals(new byte[]{0, 0, 0x03, (byte) 0xe8}, Arrays.copyOfRange(b, 4, 8));
        // The AU-headers length is 16 bits (0x0010), then the size 10 is shifted left 3 bits into
        // a 13-bit field with index 0, giving 80, then comes the first payload byte.
        assertArrayEquals(new byte[]{0, 0x10, 0, 80, 1}, Arrays.copyOfRange(b, 12, 17));
    }

    /** SipInvite cuts a frame into PES payloads of 65522 bytes: a frame of two keeps its second. */
    @Test
    public void frameOfWholePesPayloadsKeepsItsLast() {
        // 131044 bytes cut at 65522 give exactly two full parts, and no empty third one.
        List<byte[]> parts = MyByteUtils.split(new byte[2 * 65522], 65522);
        assertEquals(2, parts.size());
        assertEquals(65522, parts.get(1).length);
    }
}
