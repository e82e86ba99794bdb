/*
 * Inspects H.264 data framed with 4-byte start codes. The is* methods test the NAL type of a
 * single unit, and getFrame scans a buffer for the first unit of a wanted type. The NAL type is
 * the low five bits of the byte after the start code.
 */
package com.lornetro.sipagent.utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class H264Utils {

    /**
     * Needs a 4-byte start code and at least 5 bytes, or indexing throws.
     */
    public static boolean isSPS(byte[] frame) {
        if(frame[0]==0 && frame[1] == 0 && frame[2] == 0 && frame[3] == 1 && (frame[4] & 0x1F) == 0x07) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Has the same length requirement as isSPS and matches NAL type 8.
     */
    public static boolean isPPS(byte[] frame) {
        if(frame[0]==0 && frame[1] == 0 && frame[2] == 0 && frame[3] == 1 && (frame[4] & 0x1F) == 0x08) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Matches NAL type 5.
     */
    public static boolean isIframe(byte[] frame) {
        if (frame[0] == 0 && frame[1] == 0 && frame[2] == 0 && frame[3] == 1 && (frame[4] & 0X1F) == 0x05) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns the first unit, start code included, whose type equals frameType, or null if there
     * is none. Units are cut only at 00 00 00 01, and bytes before the first start code are
     * dropped. Example: 00 00 00 01 67 .. 00 00 00 01 68 .. with frameType 8 skips the type-7 unit
     * and returns the second one.
     */
    public static byte[] getFrame(byte[] h264, int frameType) {

        boolean isWriting = false;
        ByteBuf writeBuffer = Unpooled.buffer();

        ByteBuf readBuffer = Unpooled.wrappedBuffer(h264);
        while (readBuffer.readableBytes() >= 4){

            // An int that is not a start code is rewound so that only one byte is consumed, which
            // lets start codes be found at any offset.
            readBuffer.markReaderIndex();
            int start = readBuffer.readInt();
            if(start == 0x00000001){

                // A new start code ends the unit collected so far, which is tested before the new
                // one begins.
                if(writeBuffer.writerIndex() > 0){

                    byte[] frame = new byte[writeBuffer.readableBytes()];
                    writeBuffer.readBytes(frame);

                    if((frame[4] & 0X1F) == frameType){
                        return frame;
                    }
                    else{
                        writeBuffer.clear();
                    }
                }
                // The start code is written into the buffer, so returned units keep it and
                // frame[4] is the NAL header.
                writeBuffer.writeInt(start);
                isWriting = true;
            }
            else{
                readBuffer.resetReaderIndex();
                if(isWriting){
                    writeBuffer.writeByte(readBuffer.readByte());
                }else{
                    readBuffer.readByte();
                }
            }
        }

        // Appends the bytes left when fewer than four remain.
        if(writeBuffer.writerIndex() > 0){

            writeBuffer.writeBytes(readBuffer);

            byte[] frame = new byte[writeBuffer.readableBytes()];
            writeBuffer.readBytes(frame);
            if(frame.length > 4 && (frame[4] & 0X1F) == frameType){
                return frame;
            }
        }

        return null;
    }

}
