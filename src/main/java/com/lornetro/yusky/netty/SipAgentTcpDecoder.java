/*
 * Splits the TCP byte stream into SipAgentTcpMessage frames. It waits for a full header, skips one
 * byte at a time until the marker matches, and emits a message only once the whole body has
 * arrived.
 */
package com.lornetro.yusky.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public class SipAgentTcpDecoder extends ByteToMessageDecoder {

    /**
     * 2 marker + 1 version + 2 code + 4 uid + 4 length = 13 bytes.
     */
    public static int BASE_LENGTH = 13;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {


        if (in.readableBytes() < BASE_LENGTH) {
            return;
        }
        while (true) {
            int beginIndex = in.readerIndex();
            in.markReaderIndex();
            short header = in.readShort();
            if (header == SipAgentTcpMessage.HEADER) {
                in.readByte(); // version
                short code = in.readShort();
                int uid = in.readInt();
                int length = in.readInt();

                // A negative length cannot describe a frame, so the marker match is treated as
                // false and scanning resumes one byte later.
                if (length < 0) {
                    in.resetReaderIndex();
                    in.readByte();
                    if (in.readableBytes() < BASE_LENGTH) {
                        return;
                    }
                    continue;
                }

                if (in.readableBytes() < length) {
                    // Rewinds to the frame start so the header is parsed again once more bytes
                    // arrive.
                    in.readerIndex(beginIndex);
                    return;
                }

                byte[] content = new byte[length];
                in.readBytes(content);
                SipAgentTcpMessage msg = new SipAgentTcpMessage(code, uid, length, content);
                out.add(msg);
                // Emits one frame per call; ByteToMessageDecoder calls decode again while input is
                // still being consumed, so several frames in one read are all handled.
                return;
            } else {
                in.resetReaderIndex();
                in.readByte();
                if (in.readableBytes() < BASE_LENGTH) {
                    return;
                }
            }
        }

    }
}
