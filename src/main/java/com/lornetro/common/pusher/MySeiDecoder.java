/*
 * Reads a fixed-layout SEI payload: decode accepts only a length of exactly 250 bytes, copies it
 * into a little-endian buffer and reads fields from it in sequence, returning a new SeiInfo, or
 * null for any other length.
 */
package com.lornetro.common.pusher;

import com.lornetro.common.entity.SeiInfo;
import com.yz.base.utils.MyFormatUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 解码sei信息
 */
public class MySeiDecoder {

    private static final int DEF_INT16 = Short.MIN_VALUE;
    private static final int DEF_UINT16 = 0xFFFF;
    private static final int DEF_INT32 = Integer.MIN_VALUE;
    private static final int DEF_TIME = 0;

    public static SeiInfo decode(byte[] data,int dataLen, long streamDuration) {
        // Any other length falls through to null; a data array shorter than dataLen would make put
        // throw IndexOutOfBoundsException.
        if (dataLen == 250) {
            ByteBuffer buffer = ByteBuffer.allocate(dataLen);
            buffer.put(data, 0, dataLen);
            // The flip sets the limit to 250 and the position back to 0, so the reads below start
            // at the first copied byte.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) buffer).flip();

            // Fields occupy bytes 0 to 37: 3 head bytes, one byte, four ints at 4 to 19, five
            // shorts at 20 to 29 and a long at 30 to 37; the remaining bytes are not read.
            byte[] head = new byte[3];
            buffer.get(head);
            byte keep_bit = buffer.get();

            int latitude = buffer.getInt();
            int longitude = buffer.getInt();
            int utc_time = buffer.getInt();
            int altitude = buffer.getInt();

            int speed = MyFormatUtils.getUnsignedShort(buffer.getShort());
            int direction_angle = MyFormatUtils.getUnsignedShort(buffer.getShort());
            int pressure = MyFormatUtils.getUnsignedShort(buffer.getShort());
            int temprature = MyFormatUtils.getUnsignedShort(buffer.getShort());
            int fiador2 = MyFormatUtils.getUnsignedShort(buffer.getShort());

            long machine_time = buffer.getLong();

            SeiInfo bean = new SeiInfo();

            return bean;
        }

        return null;
    }

}
