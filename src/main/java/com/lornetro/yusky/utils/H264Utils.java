package com.lornetro.yusky.utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class H264Utils {
    /**
     * True when the frame starts with a four-byte start code and the low five bits (the NAL type) of the next
     * byte are 7. The frame needs at least five bytes.
     */
    public static boolean isSPS(byte[] frame) {
        if (frame[0] == 0x00 && frame[1] == 0x00 && frame[2] == 0x00 && frame[3] == 0x01 && (frame[4] & 0x1F) == 0x07) {
            return true;
        }
        return false;
    }

    public static boolean isPPS(byte[] frame) {
        if (frame[0] == 0x00 && frame[1] == 0x00 && frame[2] == 0x00 && frame[3] == 0x01 && (frame[4] & 0x1F) == 0x08) {
            return true;
        }
        return false;
    }

    /**
     * Same test, with type 5.
     */
    public static boolean isIframe(byte[] frame) {
        if (frame[0] == 0x00 && frame[1] == 0x00 && frame[2] == 0x00 && frame[3] == 0x01 && (frame[4] & 0x1F) == 0x05) {
            return true;
        }
        return false;
    }

    /**
     * Splits the packet at 00 00 00 01 codes and returns the first unit whose type nibble equals
     * frameType, start code included. Returns null if none matches. Bytes before the first code
     * are dropped.
     */
    public static byte[] getFrame(byte[] packet, int frameType) {
        ByteBuf outBuf = Unpooled.buffer();
        ByteBuf inBuf = Unpooled.wrappedBuffer(packet);

        boolean startFlag = false;

        while (inBuf.readableBytes() >= 4) {
            // Marked so that a non-matching int is rewound and the window moves on by only one
            // byte.
            inBuf.markReaderIndex();
            int startIndex = inBuf.readInt();
            if (startIndex == 0x00000001) {
                // A buffered unit is complete once the next start code appears.
                if (outBuf.writerIndex() > 0) {
                    byte[] frame = new byte[outBuf.readableBytes()];
                    outBuf.readBytes(frame);
                    if ((frame[4] & 0x1F) == frameType) {
                        return frame;
                    } else {
                        outBuf.clear();
                    }
                }
                outBuf.writeInt(startIndex);
                startFlag = true;
            } else {
                inBuf.resetReaderIndex();
                if (startFlag) {
                    outBuf.writeByte(inBuf.readByte());
                } else {
                    inBuf.readByte();
                }
            }
        }

        // Appends the bytes left when fewer than four remain, so the last unit is whole
        // before its type is checked.
        if (outBuf.writerIndex() > 0) {
            outBuf.writeBytes(inBuf);
            byte[] frame = new byte[outBuf.readableBytes()];
            outBuf.readBytes(frame);

            if (frame.length > 4 && (frame[4] & 0x1F) == frameType) {
                return frame;
            }
        }

        return null;
    }

}
