/*
 * Splits a TCP byte stream into payloads framed as a two-byte header equal to 27255, a two-byte
 * signed length and that many bytes; bytes before a matching header are dropped one at a time.
 */
package com.lornetro.box.netty;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public class BoxTcpDecoder extends ByteToMessageDecoder {
    public static int BASE_LENGTH = 4;//2+2

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (in.readableBytes() < BASE_LENGTH) return;
        do {
            int beginIndex = in.readerIndex();
            in.markReaderIndex();
            short header = in.readShort();
            if (header == 27255) {
                short replyLength = in.readShort();

                // An incomplete frame rewinds to its header, so the next decode call sees the
                // whole frame once more bytes arrive.
                if (in.readableBytes() < replyLength) {
                    in.readerIndex(beginIndex);
                    break;
                }

                // A zero or negative length consumes the four header bytes and emits nothing.
                if (replyLength > 0) {
                    byte[] replyData = new byte[replyLength];
                    in.readBytes(replyData);
                    out.add(Unpooled.wrappedBuffer(replyData));
                }
                // Only one frame is emitted per call.
                return;
            } else {
                // No header match: the mark is restored and one byte is skipped before trying
                // again.
                in.resetReaderIndex();
                in.readByte();
            }
        } while (in.readableBytes() >= BASE_LENGTH);
    }
}
