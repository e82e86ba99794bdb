/*
 * Static helpers for H.264 Annex B byte streams. The three type checks test whether a buffer
 * starts with a 3- or 4-byte start code followed by a given NAL type. getFrame pulls out one NAL
 * unit of a given type, and rbsp and ebsp remove or insert 03 emulation-prevention bytes. fps cuts
 * the payload after its first four bytes at a bit position reported by SpsFrame and appends nine
 * fixed bytes. The methods share no state: each wraps its input in a Netty ByteBuf and copies its
 * output into a fresh array.
 */
package com.lornetro.common.utils;

import com.lornetro.common.coder.SpsFrame;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;

/**
 * H264工具类
 */
public class H264Utils {

    /**
     * True for a 00 00 00 01 or 00 00 01 start code followed by a byte whose low five bits (the NAL type) are 7.
     * Needs four bytes, or five for the long form, or the read throws.
     */
    public static boolean isSPS(byte[] payload) {
        return payload[0] == 0 && payload[1] == 0 && payload[2] == 0 && payload[3] == 1 && (payload[4] & 0x1F) == 7 ||
                payload[0] == 0 && payload[1] == 0 && payload[2] == 1 && (payload[3] & 0x1F) == 7;
    }

    /**
     * Same start-code test as isSPS, matching NAL type 8, with the same length needs.
     */
    public static boolean isPPS(byte[] payload) {
        return payload[0] == 0 && payload[1] == 0 && payload[2] == 0 && payload[3] == 1 && (payload[4] & 0x1F) == 8 ||
                payload[0] == 0 && payload[1] == 0 && payload[2] == 1 && (payload[3] & 0x1F) == 8;
    }

    /**
     * Same start-code test as isSPS, matching NAL type 5, the IDR slice type in H.264.
     */
    public static boolean isIframe(byte[] payload) {
        return payload[0] == 0 && payload[1] == 0 && payload[2] == 0 && payload[3] == 1 && (payload[4] & 0x1F) == 5 ||
                payload[0] == 0 && payload[1] == 0 && payload[2] == 1 && (payload[3] & 0x1F) == 5;
    }

    /**
     * Returns the first NAL unit of the given type, start code included, by scanning one byte at a
     * time; the unit ends where the next 3- or 4-byte start code begins. Returns null when no
     * start code carries that type, and also when the scan reaches the last four bytes before
     * another start code appears, so a unit comes back only if a start code follows it.
     */
    public static byte[] getFrame(byte[] payload, int type) {
        ByteBuf byteBuf = Unpooled.wrappedBuffer(payload);
        ByteBuf result = Unpooled.buffer();
        // Five bytes are peeked each pass, so at least five must remain; input of five bytes or
        // fewer returns null.
        while (byteBuf.readableBytes() > 4) {
            byteBuf.markReaderIndex();
            byte bit1 = byteBuf.readByte();
            byte bit2 = byteBuf.readByte();
            byte bit3 = byteBuf.readByte();
            byte bit4 = byteBuf.readByte();
            byte bit5 = byteBuf.readByte();
            // Rewinding to the mark makes the peek consume nothing; on a match the start code is
            // then read for real below.
            byteBuf.resetReaderIndex();
            boolean isLong = false;
            boolean isShort = false;
            boolean isFind = false;
            if (bit1 == 0 && bit2 == 0 && bit3 == 1) {
                isShort = true;
                if ((bit4 & 0x1F) == type) {
                    isFind = true;
                }
            }
            // Only one form can match at a position. Example: 00 00 00 01 65 fails the short test
            // because its third byte is 0, and passes this one, since 0x65 & 0x1F is 5.
            if (bit1 == 0 && bit2 == 0 && bit3 == 0 && bit4 == 1) {
                isLong = true;
                if ((bit5 & 0x1F) == type) {
                    isFind = true;
                }
            }
            if ((isShort || isLong) && isFind) {
                if (isShort) {
                    result.writeByte(byteBuf.readByte());
                    result.writeByte(byteBuf.readByte());
                    result.writeByte(byteBuf.readByte());
                }
                if (isLong) {
                    result.writeByte(byteBuf.readByte());
                    result.writeByte(byteBuf.readByte());
                    result.writeByte(byteBuf.readByte());
                    result.writeByte(byteBuf.readByte());
                }
                // Copies bytes until a start code begins at the cursor; a 3-byte code is caught by
                // its first three of the four peeked bytes.
                while (byteBuf.readableBytes() > 4) {
                    byteBuf.markReaderIndex();
                    byte bit6 = byteBuf.readByte();
                    byte bit7 = byteBuf.readByte();
                    byte bit8 = byteBuf.readByte();
                    byte bit9 = byteBuf.readByte();
                    byteBuf.resetReaderIndex();
                    boolean isNext = bit6 == 0 && bit7 == 0 && bit8 == 0 && bit9 == 1 ||
                            bit6 == 0 && bit7 == 0 && bit8 == 1;
                    if (isNext) {
                        // result already holds the start code, so this is always true and any
                        // following start code ends the unit.
                        if (result.readableBytes() > 0) {
                            byte[] next = new byte[result.readableBytes()];
                            result.readBytes(next);
                            return next;
                        }
                    } else {
                        result.writeByte(byteBuf.readByte());
                    }
                }
                return null;
            } else {
                // No match: skip one byte and test the next position.
                byteBuf.readByte();
            }
        }
        return null;
    }

    /**
     * Drops the 03 from each 00 00 03 that is followed by 00, 01, 02 or 03. Example: 00 00 03 01
     * becomes 00 00 01.
     */
    public static byte[] rbsp(byte[] payload) {
        ByteBuf byteBuf = Unpooled.wrappedBuffer(payload);
        ByteBuf nalu = Unpooled.buffer();
        // The first four bytes are copied as one int without being examined; fewer than four makes
        // Netty's readInt throw.
        nalu.writeInt(byteBuf.readInt());
        while (byteBuf.readableBytes() > 0) {
            // The pattern needs four bytes; with three or fewer left, they are copied as they are.
            if (byteBuf.readableBytes() > 3) {
                byteBuf.markReaderIndex();
                byte a1 = byteBuf.readByte();
                // readShort reads two bytes big-endian, so a2 == 3 means the bytes 00 03, and with
                // a1 this is 00 00 03.
                short a2 = byteBuf.readShort();
                byte a3 = byteBuf.readByte();
                byteBuf.resetReaderIndex();
                if (a1 == 0 && a2 == 3 && (a3 == 0 || a3 == 1 || a3 == 2 || a3 == 3)) {
                    nalu.writeByte(byteBuf.readByte());
                    nalu.writeByte(byteBuf.readByte());
                    // The 03 is consumed and not written.
                    byteBuf.readByte();
                    // A following 00 stays unread so the next pass can test it as the start of
                    // another 00 00 03; 01 to 03 cannot start one and is copied now.
                    if (a3 != 0) {
                        nalu.writeByte(byteBuf.readByte());
                    }
                } else {
                    nalu.writeByte(byteBuf.readByte());
                }
            } else {
                nalu.writeByte(byteBuf.readByte());
            }
        }
        byte[] data = new byte[nalu.readableBytes()];
        nalu.readBytes(data);
        return data;
    }

    /**
     * Inverse of rbsp: writes 03 after each 00 00 followed by 00, 01, 02 or 03. Example: 00 00 01
     * becomes 00 00 03 01, and 00 00 00 00 becomes 00 00 03 00 00, since the third 00 is tested
     * again.
     */
    public static byte[] ebsp(byte[] payload) {
        ByteBuf byteBuf = Unpooled.wrappedBuffer(payload);
        ByteBuf nalu = Unpooled.buffer();
        nalu.writeInt(byteBuf.readInt());
        while (byteBuf.readableBytes() > 0) {
            // A match needs three bytes; the last two are copied as they are.
            if (byteBuf.readableBytes() > 2) {
                byteBuf.markReaderIndex();
                byte a1 = byteBuf.readByte();
                short a2 = byteBuf.readShort();
                byteBuf.resetReaderIndex();
                // a2 is the next two bytes big-endian, so 0 to 3 means 00 followed by 00, 01, 02
                // or 03.
                if (a1 == 0 && (a2 == 0 || a2 == 1 || a2 == 2 || a2 == 3)) {
                    nalu.writeByte(byteBuf.readByte());
                    nalu.writeByte(byteBuf.readByte());
                    nalu.writeByte(3);
                    // A third byte of 00 is left unread so it can begin the next 00 00 pair.
                    if (a2 != 0) {
                        nalu.writeByte(byteBuf.readByte());
                    }
                } else {
                    nalu.writeByte(byteBuf.readByte());
                }
            } else {
                nalu.writeByte(byteBuf.readByte());
            }
        }
        byte[] data = new byte[nalu.readableBytes()];
        nalu.readBytes(data);
        return data;
    }

    /**
     * Returns 00 00 00 01 followed by the payload after its first four bytes, cut at SpsFrame's
     * start bit, with the nine vui bytes appended. When that bit is 0 or less, only the start code
     * comes back. A payload shorter than four bytes makes copyOfRange throw.
     */
    public static byte[] fps(byte[] payload) {
        ByteBuf buf = Unpooled.buffer();
        buf.clear();
        // writeInt(1) writes the big-endian bytes 00 00 00 01.
        buf.writeInt(1);
        // The payload's own first four bytes are dropped, so the payload is taken to open with a
        // 4-byte start code.
        byte[] target = Arrays.copyOfRange(payload, 4, payload.length);
        SpsFrame spsFrame = new SpsFrame(target);
        if (spsFrame.getStartBit() > 0) {
            byte[] vui = new byte[9];
            int startBit = spsFrame.getStartBit();
            // bitSize is the index of the byte that holds the start bit, and offset is its
            // position in that byte counted from the top. Example: startBit 43 gives bitSize 5,
            // offset 3 and head 5.
            int bitSize = startBit / 8;
            int offset = startBit % 8;
            if (offset > 0) {
                int head = 8 - offset;
                // With offset 3, these shifts keep the top two bits of target[5], set the third to
                // 1 and clear the low five. Example: 0x80 becomes 0xA0.
                target[bitSize] = (byte) (target[bitSize] >> (1 + head));
                target[bitSize] = (byte) (target[bitSize] << 1);
                target[bitSize]++;
                target[bitSize] = (byte) (target[bitSize] << head);
                vui[0] = 0;
                vui[1] = (byte) (0x00 >> offset);
                vui[2] = (byte) ((0x00 << head) + (0x01 >> offset));
                vui[3] = (byte) (0x01 << head);
                vui[4] = (byte) 0x00;
                vui[6] = (byte) ((0x00 << head) + (0x3c >> offset));
                vui[7] = (byte) ((0x3c << head));
                vui[8] = 3;
            } else {
                // Java evaluates the array index before the right side, so both sides use the
                // decremented bitSize and the last byte before the start bit gets its low bit set.
                // Example: startBit 48 gives bitSize 5 after the decrement.
                target[--bitSize] = (byte) (target[bitSize] >> 1);
                target[bitSize] = (byte) (target[bitSize] << 1);
                target[bitSize]++;
                vui[0] = 0;
                vui[1] = (byte) 0x00;
                vui[2] = (byte) 0x00;
                vui[3] = (byte) 0x01;
                vui[4] = (byte) 0x00;
                vui[5] = (byte) 0x00;
                vui[6] = (byte) 0x00;
                vui[7] = (byte) 0x3c;
                vui[8] = 3;
            }
            // Copies target[0] through target[bitSize], six bytes in both examples, before the
            // nine vui bytes.
            buf.writeBytes(Arrays.copyOfRange(target, 0, bitSize + 1));
            buf.writeBytes(vui);
        }
        byte[] data = new byte[buf.readableBytes()];
        buf.readBytes(data);
        return data;
    }
}
