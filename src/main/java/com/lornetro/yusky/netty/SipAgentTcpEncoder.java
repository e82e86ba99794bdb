/*
 * Writes each message as a 13-byte header (marker, version, code, uid, length) followed by the
 * content bytes, if any, which is the layout SipAgentTcpDecoder reads.
 */
package com.lornetro.yusky.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class SipAgentTcpEncoder extends MessageToByteEncoder<SipAgentTcpMessage> {

    @Override
    protected void encode(ChannelHandlerContext ctx, SipAgentTcpMessage msg, ByteBuf out) throws Exception {


        out.writeShort(SipAgentTcpMessage.HEADER);
        out.writeByte(SipAgentTcpMessage.VERSION);
        out.writeShort(msg.getCode());
        out.writeInt(msg.getUid());
        // The length field is written as stored, not taken from the content, so the caller must
        // keep the two equal.
        out.writeInt(msg.getLength());
        if (msg.getContent() != null) {
            out.writeBytes(msg.getContent());
        }
    }


}
