/*
 * Round-trips telemetry through the app's encoders and decoders: an SEI payload is encoded and
 * decoded back, an SPS NAL unit is parsed for its size and bit position, and the platform
 * telemetry and UAV state encoders are serialized and reparsed as protobuf. Each test compares the
 * decoded fields with what went in, within the precision each field keeps.
 */
package com.lornetro.common;

import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.lornetro.common.coder.MySeiDecoder;
import com.lornetro.common.coder.MySeiEncoder;
import com.lornetro.common.coder.SpsFrame;
import com.lornetro.common.coder.TelemetryEncoder;
import com.lornetro.common.coder.UavStateEncoder;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.HmsInfo;
import com.lornetro.common.entity.MissionInfo;
import com.lornetro.common.entity.SeiInfo;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.TelemetryInfo;
import com.lornetro.common.entity.UavInfo;
import com.lornetro.common.entity.UavStatePB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The telemetry that leaves the aircraft: in the video (SEI), to the platform and to the box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoderTest {

    @Test
    public void seiEncodedIsDecodedBack() {
        TelemetryInfo info = new TelemetryInfo();
        info.setLat(31.2345678);
        info.setLng(-121.4567891);
        info.setAlt(120.5);
        info.setPitch(-12.3);
        info.setGimbalPitch(-90);
        info.setBattery1(87);
        info.setStars(17);
        info.setWidth(1920);
        info.setHeight(1080);

        SeiInfo sei = MySeiDecoder.INSTANCE.decode(MySeiEncoder.INSTANCE.encode(info));

        // The tolerances are the rounding each field may lose on the way through SEI: 1e-7 degrees
        // for position, 0.01 for altitude and 0.1 for angles.
        assertEquals(31.2345678, sei.getLat(), 1e-7);
        assertEquals(-121.4567891, sei.getLng(), 1e-7);
        assertEquals(120.5, sei.getAlt(), 0.01);
        assertEquals(-12.3, sei.getPitch(), 0.1);
        assertEquals(-90, sei.getGimbalPitch(), 0.1);
        assertEquals(87, sei.getBattery1());
        // Stars set on the input come back as the satellite count.
        assertEquals(17, sei.getSatellite());
    }

    @Test
    public void spsOfA720pStreamIsRead() {
        // x264, High profile, level 3.1, 1280x720, no cropping; VUI flag at bit 78
        byte[] sps = {0x67, 0x64, 0x00, 0x1F, (byte) 0xAC, (byte) 0xD9, 0x40, 0x50, 0x05, (byte) 0xBB, 0x01, 0x10,
                0x00, 0x00, 0x03, 0x00, 0x10, 0x00, 0x00, 0x03, 0x03, 0x20, (byte) 0xF1, (byte) 0x83, 0x19, 0x60};
        SpsFrame frame = new SpsFrame(sps);
        // Width and height come from the parsed SPS fields, not from any value passed in.
        assertEquals(1280, frame.getWidth());
        assertEquals(720, frame.getHeight());
        assertEquals(78, frame.getStartBit());
    }

    @Test
    public void telemetryAndUavStateSurviveTheWire() throws Exception {
        TelemetryInfo info = new TelemetryInfo();
        info.setBoxSn("BOX1");
        info.setLat(0);
        info.setLng(114.1);
        info.setBattery1(80);
        info.setBattery2(75);
        // The encoder's protobuf message is serialized and parsed back, so the check covers the
        // wire bytes rather than the object in memory.
        TelemetryDataPB.TelemetryData data = TelemetryDataPB.TelemetryData.parseFrom(TelemetryEncoder.INSTANCE.encode(info).toByteArray());
        assertEquals("BOX1", data.getBoxSn());
        // a zero position is sent as 0.000001 so the platform doesn't drop it
        assertEquals(0.000001, data.getLat(), 0);
        // The two battery levels are joined with an underscore, battery 1 first: 80 and 75 give
        // "80_75".
        assertEquals("80_75", data.getBatteryPower());

        UavInfo uav = new UavInfo();
        uav.setBoxSn("BOX1");
        FlightInfo flight = new FlightInfo();
        flight.setFlightMode(17);
        flight.setStars(12);
        uav.setFlightInfo(flight);
        MissionInfo mission = new MissionInfo();
        mission.setPause(1);
        uav.setMissionInfo(mission);
        HmsInfo hms = new HmsInfo();
        hms.setAlarmId(0x16100083);
        uav.setHmsInfos(Collections.singletonList(hms));
        // The UAV state goes through the same serialize-and-parse round trip.
        UavStatePB.UavState state = UavStatePB.UavState.parseFrom(UavStateEncoder.INSTANCE.encode(uav).toByteArray());
        assertEquals("BOX1", state.getBoxSn());
        assertEquals(12, state.getFlightControllerState().getSatelliteCount());
        // flight mode 17 is reported as device status 1
        assertEquals(1, state.getFlightControllerState().getDeviceStatus());
        assertEquals(1, state.getMissionState().getIsPause());
        // No camera info was set on the UavInfo, so the encoded state must have no camera state at
        // all.
        assertEquals(false, state.hasCameraState());
        // The first HMS alarm keeps its id unchanged.
        assertEquals(0x16100083, state.getHmsAlarmData(0).getAlarmId());
    }
}
