/*
 * Packs aircraft telemetry and camera field-of-view into a fixed 38-byte SEI unit for a stream
 * pusher. encode converts a FlightInfoV4 into a SeiInfo, turning NaN readings into 0, then
 * serializes it with Netty into the bytes field. getSei hands out whatever encode last stored, so
 * it returns null until a FlightInfoV4 has been encoded. Any other FlightInfo type is ignored and
 * leaves the previous bytes in place.
 */
package com.lornetro.msdkv4.utils;

import com.lornetro.common.config.Host;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.SeiInfo;
import com.lornetro.common.event.InfoEvent;
import com.lornetro.common.pusher.ISeiEncoder;
import com.lornetro.common.utils.MyPicUtils;
import com.lornetro.msdkv4.dji.MyDjiCameraManager;
import com.lornetro.msdkv4.entity.FlightInfoV4;
import com.yz.base.utils.MyEventBus;

import dji.common.flightcontroller.FlightControllerState;
import dji.common.flightcontroller.LocationCoordinate3D;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class MySeiEncoderV4 implements ISeiEncoder {

    /**
     * Shared between encode and getSei; each encode replaces it with a new array rather than
     * writing into the old one.
     */
    private byte[] bytes = null;

    @Override
    public byte[] getSei() {
        return bytes;
    }

    @Override
    public void encode(FlightInfo flightInfoX) {
        if (flightInfoX instanceof FlightInfoV4) {
            FlightInfoV4 flightInfo = (FlightInfoV4) flightInfoX;
            SeiInfo seiInfo = new SeiInfo();
            FlightControllerState mFlightControllerState = flightInfo.getFlightControllerState();
            if (mFlightControllerState != null) {
                LocationCoordinate3D locationCoordinate3D = flightInfo.getFlightControllerState().getAircraftLocation();
                if (locationCoordinate3D != null) {
                    float ult = locationCoordinate3D.getAltitude();
                    double lat = locationCoordinate3D.getLatitude();
                    double lng = locationCoordinate3D.getLongitude();
                    ult = Float.isNaN(ult) ? 0 : ult;
                    lat = Double.isNaN(lat) ? 0 : lat;
                    lng = Double.isNaN(lng) ? 0 : lng;
                    seiInfo.setUlt(ult);
                    seiInfo.setLat(lat);
                    seiInfo.setLng(lng);
                }
                // Altitude is the location altitude plus the takeoff altitude, e.g. 20.0 + 5.5 =
                // 25.5; if the location was null, getUlt returns whatever value SeiInfo holds by
                // default.
                float alt = Float.isNaN(flightInfo.getFlightControllerState().getTakeoffLocationAltitude()) ? 0 : flightInfo.getFlightControllerState().getTakeoffLocationAltitude();
                alt = seiInfo.getUlt() + alt;
                seiInfo.setAlt(alt);
                if (flightInfo.getFlightControllerState().getAttitude() != null) {
                    double pitch = flightInfo.getFlightControllerState().getAttitude().pitch;
                    double roll = flightInfo.getFlightControllerState().getAttitude().roll;
                    double yaw = flightInfo.getFlightControllerState().getAttitude().yaw;
                    pitch = Double.isNaN(pitch) ? 0 : pitch;
                    roll = Double.isNaN(roll) ? 0 : roll;
                    yaw = Double.isNaN(yaw) ? 0 : yaw;
                    seiInfo.setPitch(pitch);
                    seiInfo.setRoll(roll);
                    seiInfo.setYaw(yaw);
                }
            }

            if (flightInfo.getGimbalState() != null && flightInfo.getGimbalState().getAttitudeInDegrees() != null) {
                float gimbalPitch = flightInfo.getGimbalState().getAttitudeInDegrees().getPitch();
                float gimbalRoll = flightInfo.getGimbalState().getAttitudeInDegrees().getRoll();
                float gimbalYaw = flightInfo.getGimbalState().getAttitudeInDegrees().getYaw();
                gimbalPitch = Float.isNaN(gimbalPitch) ? 0 : gimbalPitch;
                gimbalRoll = Float.isNaN(gimbalRoll) ? 0 : gimbalRoll;
                gimbalYaw = Float.isNaN(gimbalYaw) ? 0 : gimbalYaw;
                seiInfo.setGimbalPitch(gimbalPitch);
                seiInfo.setGimbalRoll(gimbalRoll);
                seiInfo.setGimbalYaw(gimbalYaw);
            }

            int width = MyDjiCameraManager.getInstance().getWidth();
            int height = MyDjiCameraManager.getInstance().getHeight();
            double cmos = MyDjiCameraManager.getInstance().getCmos();
            // Integer division drops the last digit of the camera zoom, e.g. 25 becomes 2, before
            // it feeds the FOV calculations.
            int zoom = MyDjiCameraManager.getInstance().getZoom() / 10;
            // The same getFov call gives horizontal, vertical and diagonal FOV by passing width,
            // height or the pixel diagonal as its last argument.
            double hfov = MyPicUtils.getFov(width, height, cmos, zoom, width);
            double vfov = MyPicUtils.getFov(width, height, cmos, zoom, height);
            double diagonal = MyPicUtils.getDiagonal(width, height);
            double dfov = MyPicUtils.getFov(width, height, cmos, zoom, diagonal);
            seiInfo.setHfov(hfov);
            seiInfo.setVfov(vfov);
            seiInfo.setDfov(dfov);

            // Start code and SEI header, followed by little-endian telemetry fields
            ByteBuf buff = Unpooled.buffer(38);
            // The writes here total exactly 38 bytes (4 + 3 + 8 + 22 + 1). array() returns the
            // whole backing array, so a change in size must keep the capacity equal to the bytes
            // written, or extra bytes end up in the output. The start code itself is written
            // big-endian.
            buff.writeInt(0x00000001);
            buff.writeByte(0x06);
            buff.writeByte(0x05);
            buff.writeByte(0x1F);
            // Coordinates are scaled by 10^7 and truncated to int, e.g. 30.1234567 becomes
            // 301234567.
            buff.writeIntLE((int) (seiInfo.getLat() * 10000000));
            buff.writeIntLE((int) (seiInfo.getLng() * 10000000));
            // Altitudes and FOVs are scaled by 100 and angles by 10, then cast to short with
            // truncation toward zero. A scaled value outside -32768..32767 wraps, e.g. an altitude
            // of 400.0 gives 40000 and is written as -25536.
            buff.writeShortLE((short) (seiInfo.getAlt() * 100));
            buff.writeShortLE((short) (seiInfo.getUlt() * 100));
            buff.writeShortLE((short) (seiInfo.getPitch() * 10));
            buff.writeShortLE((short) (seiInfo.getRoll() * 10));
            buff.writeShortLE((short) (seiInfo.getYaw() * 10));
            buff.writeShortLE((short) (seiInfo.getGimbalPitch() * 10));
            buff.writeShortLE((short) (seiInfo.getGimbalRoll() * 10));
            buff.writeShortLE((short) (seiInfo.getGimbalYaw() * 10));
            buff.writeShortLE((short) (seiInfo.getHfov() * 100));
            buff.writeShortLE((short) (seiInfo.getVfov() * 100));
            buff.writeShortLE((short) (seiInfo.getDfov() * 100));
            buff.writeByte((byte) 0x80);
            bytes = buff.array();

            // In debug builds each encoded SeiInfo is also posted as an InfoEvent with code 3.
            if (MyContants.HOST == Host.DEBUG) {
                MyEventBus.post(new InfoEvent(3, "sei : " + seiInfo.toString()));
            }
        }
    }
}
