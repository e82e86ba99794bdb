package com.lornetro.yusky.push;

import com.lornetro.yusky.entity.SeiInfo;
import com.yz.base.utils.MyFormatUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MySeiDecoder {

    private static final int DEF_INT32 = -2147483648;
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

        // The data is copied into a separate buffer so that reading never moves anything in the
        // caller's array.
        ByteBuffer b = ByteBuffer.allocate(size);
        b.put(data, 0, size);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.flip();

        // skip the 4-byte header
        byte[] temp = new byte[3];
        b.get(temp);
        b.get();

        double lat = b.getInt();
        double lng = b.getInt();
        float altitude = b.getInt();
        float ultrasonic = b.getInt();
        float yaw = MyFormatUtils.getUnsignedShort(b.getShort());
        float roll = b.getShort();
        float pitch = b.getShort();
        float airspeed = MyFormatUtils.getUnsignedShort(b.getShort());
        float velocity = MyFormatUtils.getUnsignedShort(b.getShort());
        long ts = b.getLong();

        // Values are scaled fixed-point. Example: lat 312345678 becomes 31.2345678, altitude 12345
        // becomes 12.345, and yaw 9000 becomes 90.0. The int32 sentinel maps to 0.
        lat = lat == DEF_INT32 ? 0 : lat / 10000000;
        lng = lng == DEF_INT32 ? 0 : lng / 10000000;
        altitude = altitude == DEF_INT32 ? 0 : altitude / 1000f;
        ultrasonic = ultrasonic == DEF_INT32 ? 0 : ultrasonic / 1000f;
        yaw = yaw == (DEF_INT16 & 0xFFFF) ? 0 : yaw / 100f;
        roll = roll == DEF_INT16 ? 0 : roll / 100f;
        pitch = pitch == DEF_INT16 ? 0 : pitch / 100f;
        airspeed = airspeed == (DEF_INT16 & 0xFFFF) ? 0 : airspeed / 100f;
        velocity = velocity == (DEF_INT16 & 0xFFFF) ? 0 : velocity / 100f;

        SeiInfo m = new SeiInfo();
        m.setLat(lat);
        m.setLng(lng);
        m.setAltitude(altitude);
        m.setUltrasonic(ultrasonic);
        m.setYaw(yaw);
        m.setRoll(roll);
        m.setPitch(pitch);
        m.setAirspeed(airspeed);
        m.setVelocity(velocity);
        m.setTs(ts);
        // pst is stored unchanged as the info's pts.
        m.setPts(pst);
        return m;
    }

}
