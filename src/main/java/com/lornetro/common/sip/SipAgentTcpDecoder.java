/*
 * Splits the TCP byte stream into SipAgentTcpMessage frames. It scans for the header, reads the
 * fixed fields and emits one message once the whole body has arrived, leaving partial frames in
 * the buffer.
 */
package com.lornetro.common.sip;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public class SipAgentTcpDecoder extends ByteToMessageDecoder {
    /**
     * 2 header + 1 version + 1 code + 1 reply + 4 length bytes = 9, the smallest frame.
     */
    public static int BASE_LENGTH = 9;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (in.readableBytes() < BASE_LENGTH) {
            return;
        }
        int mark;
        // Skip bytes one at a time until the header is found
        while (true) {
            mark = in.readerIndex();
            in.markReaderIndex();
            if (in.readShort() == SipAgentTcpMessage.HEADER) {
                break;
            }
            in.resetReaderIndex();
            in.readByte();
            if (in.readableBytes() < BASE_LENGTH) {
                return;
            }
        }
        // version
        in.readByte();
        byte code = in.readByte();
        byte reply = in.readByte();
        int length = in.readInt();
        if (length < 0) {
            // Not a valid frame; resume the header search after this position
            in.readerIndex(mark + 1);
            return;
        }
        if (in.readableBytes() < length) {
            // Rewinding to mark keeps the whole frame in the buffer, header included, so the next
            // call parses it again once more bytes arrive; a 4-byte body needs 13 bytes in all.
            in.readerIndex(mark);
            return;
        }
        byte[] content = new byte[length];
        in.readBytes(content);
        SipAgentTcpMessage message = new SipAgentTcpMessage(code, reply, length, content);
        out.add(message);
    }
}
