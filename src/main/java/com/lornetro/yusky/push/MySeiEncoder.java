/*
 * Packs one flight-controller snapshot into a fixed 253-byte H.264 SEI unit for embedding in a
 * pushed stream. encode reads position, takeoff altitude, attitude and velocity, and replaces any
 * NaN with zero. It then scales each value to an integer and swaps zero results for sentinel
 * minimums. Last it writes a big-endian header followed by a 246-byte little-endian payload; a
 * null state yields null rather than a unit.
 */
package com.lornetro.yusky.push;

import com.blankj.utilcode.util.TimeUtils;
import com.yz.base.utils.MyFormatUtils;

import dji.common.flightcontroller.Attitude;
import dji.common.flightcontroller.FlightControllerState;
import dji.common.flightcontroller.LocationCoordinate3D;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MySeiEncoder {

    private static final int DEF_TIME = 0;
    /**
     * Written in place of any 32-bit field that scaled to zero, so a receiver sees a zero reading
     * the same as an absent one.
     */
    private static final int DEF_INT32 = Integer.MIN_VALUE;
    /**
     * Written in place of any 16-bit field that scaled to zero.
     */
    private static final int DEF_INT16 = Short.MIN_VALUE;
    private static final int DEF_UINT16 = 65535;

    public static byte[] encode(FlightControllerState state) {
        if (state == null) return null;
        float altitude = 0f;
        double latitude = 0d;
        double longitude = 0d;
        double velocity = 0d;
        float takeoffLocationAltitude = 0f;
        double yaw = 0d;
        double roll = 0d;
        double pitch = 0d;
        // Location may be null; then latitude, longitude and altitude stay 0 and later become
        // sentinels.
        LocationCoordinate3D currentCoordinate = state.getAircraftLocation();
        if (currentCoordinate != null) {
            altitude = currentCoordinate.getAltitude();
            latitude = currentCoordinate.getLatitude();
            longitude = currentCoordinate.getLongitude();
            if (Float.isNaN(altitude)) {
                altitude = 0f;
            }
            if (Double.isNaN(latitude)) {
                latitude = 0d;
            }
            if (Double.isNaN(longitude)) {
                longitude = 0d;
            }
        }
        takeoffLocationAltitude = state.getTakeoffLocationAltitude();
        if (Float.isNaN(takeoffLocationAltitude)) {
            takeoffLocationAltitude = 0f;
        }
        Attitude attitude = state.getAttitude();
        if (attitude != null) {
            pitch = attitude.pitch;
            roll = attitude.roll;
            yaw = attitude.yaw;
            if (Double.isNaN(pitch)) {
                pitch = 0.0d;
            }
            if (Double.isNaN(roll)) {
                roll = 0.0d;
            }
            if (Double.isNaN(yaw)) {
                yaw = 0.0d;
            }
            // Shifts yaw from a signed range into 0 to 360, e.g. -90 becomes 270; this runs after
            // the NaN check, so NaN is never shifted.
            if (yaw < 0.0d) {
                yaw += 360.0d;
            }
        }
        float vX = state.getVelocityX();
        float vY = state.getVelocityY();
        float vZ = state.getVelocityZ();
        // Speed is the length of the 3-D velocity vector, passed through a two-decimal pattern:
        // vX=3, vY=4, vZ=0 gives 5.0, later written as 500.
        velocity = MyFormatUtils.doubleAfter(Math.sqrt(Math.pow(vX, 2) + Math.pow(vY, 2) + Math.pow(vZ, 2)), "######0.00");
        if (Double.isNaN(velocity)) {
            velocity = 0.0d;
        }
        // Degrees become units of 1e-7 degree, e.g. 22.5 gives 225000000; the cast truncates
        // toward zero.
        int lat = (int) (latitude * 1E07);
        int lng = (int) (longitude * 1E07);
        // Altitudes scale by 1000, and angles and speeds by 100 below; e.g. pitch -1.237 becomes
        // -123 after truncation.
        int awgs84Alt = (int) (takeoffLocationAltitude * 1000.0f);
        int radiusAlt = (int) (altitude * 1000.0f);
        short yaw3 = (short) ((int) (yaw * 100.0d));
        short roll3 = (short) ((int) (roll * 100.0d));
        short pitch3 = (short) ((int) (pitch * 100.0d));
        short speed2d = (short) ((int) (velocity * 100.0d));
        short verticalSpeed = (short) ((int) (vZ * 100.0d));
        // A value that truncates to exactly zero can no longer be told apart from missing data
        // once it is replaced here.
        if (lat == 0) {
            lat = DEF_INT32;
        }
        if (lng == 0) {
            lng = DEF_INT32;
        }
        if (awgs84Alt == 0) {
            awgs84Alt = DEF_INT32;
        }
        if (radiusAlt == 0) {
            radiusAlt = DEF_INT32;
        }
        if (yaw3 == 0) {
            yaw3 = DEF_INT16;
        }
        if (roll3 == 0) {
            roll3 = DEF_INT16;
        }
        if (pitch3 == 0) {
            pitch3 = DEF_INT16;
        }
        if (speed2d == 0) {
            speed2d = DEF_INT16;
        }
        if (verticalSpeed == 0) {
            verticalSpeed = DEF_INT16;
        }
        // The header is big-endian by default: the int 1 gives the 00 00 00 01 start code, then
        // NAL type 6 and payload type 5. The byte -10 is 246 when read unsigned and must match the
        // payload size.
        java.nio.ByteBuffer byteBuffer = ByteBuffer.allocate(253);
        byteBuffer.putInt(1);//起始符
        byteBuffer.put((byte) 6);//NAL类型 (SEI)
        byteBuffer.put((byte) 5);//负载类型
        byteBuffer.put((byte) -10);//负载长度 246
        // Payload layout: a status byte, four ints, five shorts and an 8-byte millisecond
        // timestamp (35 bytes), then 32 zero bytes, sixteen zero doubles (128 bytes) and 51 bytes
        // of zero padding, filling 246.
        ByteBuffer s3Buffer = ByteBuffer.allocate(246);
        s3Buffer.order(ByteOrder.LITTLE_ENDIAN);
        s3Buffer.put((byte) 1);//UAV 状态
        s3Buffer.putInt(lat);
        s3Buffer.putInt(lng);
        s3Buffer.putInt(awgs84Alt);
        s3Buffer.putInt(radiusAlt);
        s3Buffer.putShort(yaw3);
        s3Buffer.putShort(roll3);
        s3Buffer.putShort(pitch3);
        s3Buffer.putShort(speed2d);
        s3Buffer.putShort(verticalSpeed);
        s3Buffer.putLong(TimeUtils.getNowMills());//时间
        s3Buffer.put(new byte[32]);
        // The float 0.0f widens to the double 0.0, so each of these writes eight zero bytes.
        s3Buffer.putDouble(0.0f);//起飞点纬
        s3Buffer.putDouble(0.0f);//起飞点经
        s3Buffer.putDouble(0.0f);//返航点纬
        s3Buffer.putDouble(0.0f);//返航点经
        s3Buffer.putDouble(0.0f);//目标点纬
        s3Buffer.putDouble(0.0f);//目标点经
        s3Buffer.putDouble(0.0f);//抛投点纬
        s3Buffer.putDouble(0.0f);//抛投点经
        s3Buffer.putDouble(0.0f);//降落点纬
        s3Buffer.putDouble(0.0f);//降落点经
        s3Buffer.putDouble(0.0f);//救援点纬
        s3Buffer.putDouble(0.0f);//救援点经
        s3Buffer.putDouble(0.0f);//禁飞点纬
        s3Buffer.putDouble(0.0f);//禁飞点经
        s3Buffer.putDouble(0.0f);//轨迹点纬
        s3Buffer.putDouble(0.0f);//轨迹点经
        // Pads up to the 246-byte capacity; the backing array is already zero, so this only moves
        // the position to the end.
        s3Buffer.put(new byte[s3Buffer.remaining()]);
        // Copies all 246 payload bytes after the 7-byte header, filling byteBuffer to exactly 253.
        byteBuffer.put(s3Buffer.array());
        return byteBuffer.array();
    }

}
