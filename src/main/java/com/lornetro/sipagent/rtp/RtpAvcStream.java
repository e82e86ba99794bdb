package com.lornetro.sipagent.rtp;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Packs video into RTP packets of at most MAX_PAYLOAD bytes: a PS frame is cut into plain pieces,
 * a raw H.264 NAL unit into FU-A fragments (RFC 6184). The last packet of a frame has the marker
 * bit; all packets of a frame share its timestamp.
 */
public class RtpAvcStream extends RtpStream {
    public static final int MAX_PAYLOAD = 1400;

    private int sequenceNumber;

    public RtpAvcStream(RtpSocket socket) {
        super(socket);
    }

    private void send(boolean marker, byte[] prefix, byte[] array, int offset, int size, long pts,
                      String rtpPT, byte[] ssrc) throws IOException {
        byte[] header = RtpHeaderHelper.creadeRTPHeader(marker ? 1 : 0, sequenceNumber, pts, rtpPT, ssrc);
        sequenceNumber = (sequenceNumber + 1) & 0xffff;
        ByteBuffer b = ByteBuffer.allocate(header.length + prefix.length + size);
        b.put(header).put(prefix).put(array, offset, size);
        sendPacket(b, b.position());
    }

    /** Sends one PS frame. */
    public void addFrame(byte[] array, int offset, int size, long pts, String rtpPT, byte[] ssrc) throws IOException {
        for (int sent = 0; sent < size; sent += MAX_PAYLOAD) {
            int len = Math.min(MAX_PAYLOAD, size - sent);
            send(sent + len == size, new byte[0], array, offset + sent, len, pts, rtpPT, ssrc);
        }
    }

    /** Sends one NAL unit, with or without its start code. */
    public void addNalu(byte[] array, int offset, int size, long pts, String rtpPT, byte[] ssrc) throws IOException {
        while (size > 3 && array[offset] == 0 && array[offset + 1] == 0
                && (array[offset + 2] == 1 || (array[offset + 2] == 0 && array[offset + 3] == 1))) {
            int skip = array[offset + 2] == 1 ? 3 : 4;
            offset += skip;
            size -= skip;
        }
        if (size <= MAX_PAYLOAD) {
            send(true, new byte[0], array, offset, size, pts, rtpPT, ssrc);
            return;
        }
        byte nal = array[offset];
        byte indicator = (byte) ((nal & 0xe0) | 28);
        for (int sent = 1; sent < size; sent += MAX_PAYLOAD) {
            int len = Math.min(MAX_PAYLOAD, size - sent);
            boolean last = sent + len == size;
            byte fuHeader = (byte) ((sent == 1 ? 0x80 : 0) | (last ? 0x40 : 0) | (nal & 0x1f));
            send(last, new byte[]{indicator, fuHeader}, array, offset + sent, len, pts, rtpPT, ssrc);
        }
    }
}
