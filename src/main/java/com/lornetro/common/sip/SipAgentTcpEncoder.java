/*
 * Writes each message in the frame layout the decoder reads back.
 */
package com.lornetro.common.sip;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class SipAgentTcpEncoder extends MessageToByteEncoder<SipAgentTcpMessage> {
    @Override
    protected void encode(ChannelHandlerContext ctx, SipAgentTcpMessage msg, ByteBuf out) throws Exception {
        out.writeShort(SipAgentTcpMessage.HEADER);
        out.writeByte(SipAgentTcpMessage.VERSION);
        out.writeByte(msg.getCode());
        out.writeByte(msg.getReply());
        // Length is written as given, not taken from content; a null body yields only the 9-byte
        // head.
        out.writeInt(msg.getLength());
        if (msg.getContent() != null) {
            out.writeBytes(msg.getContent());
        }
    }
}
