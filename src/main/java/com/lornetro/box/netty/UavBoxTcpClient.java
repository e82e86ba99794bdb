/*
 * Sends flight commands through sendControlForM1, each as a fixed command id and an optional
 * big-endian payload. Argument-less commands pass null. goHomeHeight and missionStart write into
 * buffers of exact capacity and send the backing array directly. flightControl and setGoHomePoint
 * copy a growable buffer into an exact-length array.
 */
package com.lornetro.box.netty;

import com.yz.base.map.Point;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class UavBoxTcpClient extends BaseBoxTcpClient {
    @Override
    protected String className() {
        return this.getClass().getSimpleName();
    }

    public void takeOff() {
        // No payload: null is passed for command 17, as for the other argument-less commands.
        sendControlForM1((byte) 17, null);
    }

    public void land() {
        sendControlForM1((byte) 20, null);
    }

    public void cancelLand() {
        sendControlForM1((byte) 21, null);
    }

    public void forceLand() {
        sendControlForM1((byte) 41, null);
    }

    public void goHome() {
        sendControlForM1((byte) 18, null);
    }

    public void cancelGoHome() {
        sendControlForM1((byte) 19, null);
    }

    //返航高度
    public void goHomeHeight(int height) {
        // Capacity 2 makes array() exactly the two bytes written; height keeps its low 16 bits,
        // e.g. 120 becomes 0x00 0x78.
        byte[] data = Unpooled.buffer(2).writeShort(height).array();
        sendControlForM1((byte) 33, data);
    }

    public void missionStart(int routeId) {
        // Four-byte big-endian route id, e.g. 1 is sent as 00 00 00 01.
        byte[] data = Unpooled.buffer(4).writeInt(routeId).array();
        sendControlForM1((byte) 23, data);
    }

    public void missionStop() {
        sendControlForM1((byte) 32, null);
    }

    public void missionPause() {
        sendControlForM1((byte) 24, null);
    }

    public void missionResume() {
        sendControlForM1((byte) 25, null);
    }

    /**
     * Payload is 18 bytes: four floats, then a two-byte height.
     */
    public void flightControl(float pitch, float roll, float yaw, float throttle, short height) {
        ByteBuf data = Unpooled.buffer();
        data.writeFloat(pitch);//4
        data.writeFloat(roll);//4
        data.writeFloat(yaw);//4
        data.writeFloat(throttle);//4
        data.writeShort(height);//2
        byte[] bytes = new byte[data.readableBytes()];
        data.readBytes(bytes);
        sendControlForM1((byte) 40, bytes);
    }

    public void template(byte[] data) {
        sendControlForM1((byte) 16, data);
    }

    /**
     * Longitude is written before latitude, 16 bytes in all; a null point throws before anything
     * is sent.
     */
    public void setGoHomePoint(Point point) {
        ByteBuf data = Unpooled.buffer();
        data.writeDouble(point.getLng());//8
        data.writeDouble(point.getLat());//8
        byte[] bytes = new byte[data.readableBytes()];
        data.readBytes(bytes);
        sendControlForM1((byte) 49, bytes);
    }
}
