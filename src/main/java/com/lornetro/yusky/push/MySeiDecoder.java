/*
 * Turns a fixed-size SEI payload into a SeiInfo record of position, attitude and speed fields, a
 * timestamp and the caller's pts. It reads little-endian fields in sequence, maps each field's
 * sentinel to 0 and scales the other values.
 */
package com.lornetro.yusky.push;

import com.lornetro.yusky.entity.SeiInfo;
import com.yz.base.utils.MyFormatUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MySeiDecoder {

    /**
     * Sentinel for an empty int32 field, equal to Integer.MIN_VALUE; such fields decode to 0.
     */
    private static final int DEF_INT32 = -2147483648;
    /**
     * Sentinel for empty 16-bit fields; unsigned fields are compared against its low 16 bits,
     * 32768.
     */
    private static final int DEF_INT16 = -32768;
    private static final int DEF_UINT16 = 65535;
    private static final int DEF_TIME = 0;

    /**
     * Decodes a 250-byte little-endian SEI payload. Any other size returns null. Only the first 38
     * bytes are read: a 4-byte header, four int32 values, five 16-bit values and an int64
     * timestamp.
     */
    public static SeiInfo decode(byte[] data, int size, long pst) {

        if (size != 250) return null;

        // A fresh buffer lets little-endian order apply without touching the caller's array; data
        // must hold at least 250 bytes or put throws.
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.put(data, 0, size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.flip();

        // skip the 4-byte header
        byte[] temp = new byte[3];
        buffer.get(temp);
        buffer.get();

        // Example: a raw value of 123456789 becomes 12.3456789 after the division below.
        double lat = buffer.getInt();
        double lng = buffer.getInt();
        float altitude = buffer.getInt();
        float ultrasonic = buffer.getInt();
        // Yaw, airspeed and velocity are read as unsigned, roll and pitch as signed.
        float yaw = MyFormatUtils.getUnsignedShort(buffer.getShort());
        float roll = buffer.getShort();
        float pitch = buffer.getShort();
        float airspeed = MyFormatUtils.getUnsignedShort(buffer.getShort());
        float velocity = MyFormatUtils.getUnsignedShort(buffer.getShort());
        long ts = buffer.getLong();

        lat = lat == DEF_INT32 ? 0 : lat / 10000000;
        lng = lng == DEF_INT32 ? 0 : lng / 10000000;
        // Altitude and ultrasonic are divided by 1000 and the 16-bit fields by 100, so a raw yaw
        // of 1500 becomes 15.0.
        altitude = altitude == DEF_INT32 ? 0 : altitude / 1000f;
        ultrasonic = ultrasonic == DEF_INT32 ? 0 : ultrasonic / 1000f;
        yaw = yaw == (DEF_INT16 & 0xFFFF) ? 0 : yaw / 100f;
        roll = roll == DEF_INT16 ? 0 : roll / 100f;
        pitch = pitch == DEF_INT16 ? 0 : pitch / 100f;
        airspeed = airspeed == (DEF_INT16 & 0xFFFF) ? 0 : airspeed / 100f;
        velocity = velocity == (DEF_INT16 & 0xFFFF) ? 0 : velocity / 100f;

        SeiInfo info = new SeiInfo();
        info.setLat(lat);
        info.setLng(lng);
        info.setAltitude(altitude);
        info.setUltrasonic(ultrasonic);
        info.setYaw(yaw);
        info.setRoll(roll);
        info.setPitch(pitch);
        info.setAirspeed(airspeed);
        info.setVelocity(velocity);
        info.setTs(ts);
        // The pst argument is stored unchanged as pts.
        info.setPts(pst);
        return info;
    }

}
