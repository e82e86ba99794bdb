/*
 * Encodes each method's arguments as a big-endian byte payload and hands it to sendControlForDog
 * with a fixed command id: dogMode 1, dogStand 2, dogWalk 3, dogWorkMode 4, dogArmMode 5, dogArm
 * 10.
 */
package com.lornetro.box.netty;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class DogBoxTcpClient extends BaseBoxTcpClient {
    @Override
    protected String className() {
        return this.getClass().getSimpleName();
    }

    //模式切换
    public void dogMode(int mode) {
        // (byte) mode keeps only the low 8 bits, e.g. 300 is sent as 44.
        sendControlForDog((byte) 1, new byte[]{(byte) mode});
    }

    public void dogStand(float speedY, float speedZ, float roll, float pitch) {
        ByteBuf data = Unpooled.buffer();
        data.writeFloat(speedY);//4 横移速度
        data.writeFloat(speedZ);//4 高度偏移量
        // The third float is always 0, giving a 20-byte payload of five floats.
        data.writeFloat(0);//4 x轴翻转
        data.writeFloat(roll);//4 roll
        data.writeFloat(pitch);//4 pitch

        // Copied to an exact-length array because the growable buffer's backing array is larger
        // than the bytes written.
        byte[] bytes = new byte[data.readableBytes()];
        data.readBytes(bytes);

        sendControlForDog((byte) 2, bytes);
    }

    /**
     * Payload is 26 bytes: gait byte, six 4-byte floats, trot byte; writeByte keeps only the low 8
     * bits of gait and trot.
     */
    public void dogWalk(int gait, float speedX, float speedY, float speedZ, float roll, float pitch, float yaw, int trot) {
        ByteBuf data = Unpooled.buffer();
        data.writeByte(gait);
        data.writeFloat(speedX);
        data.writeFloat(speedY);
        data.writeFloat(speedZ);
        data.writeFloat(roll);
        data.writeFloat(pitch);
        data.writeFloat(yaw);
        data.writeByte(trot);

        byte[] bytes = new byte[data.readableBytes()];
        data.readBytes(bytes);

        sendControlForDog((byte) 3, bytes);
    }

    //工作模式
    public void dogWorkMode(int mode) {
        sendControlForDog((byte) 4, new byte[]{(byte) mode});
    }

    //手臂控制模式选择
    public void dogArmMode(int mode) {
        sendControlForDog((byte) 5, new byte[]{(byte) mode});
    }

    //前六个为机械臂各转动关节的角度，最后一个为夹持爪的开合
    public void dogArm(int deg1, int deg2, int deg3, int deg4, int deg5, int deg6, int claw) {
        // Seven one-byte values in order; values outside 0–255 wrap to their low 8 bits.
        ByteBuf data = Unpooled.buffer();
        data.writeByte(deg1);
        data.writeByte(deg2);
        data.writeByte(deg3);
        data.writeByte(deg4);
        data.writeByte(deg5);
        data.writeByte(deg6);
        data.writeByte(claw);

        byte[] bytes = new byte[data.readableBytes()];
        data.readBytes(bytes);

        sendControlForDog((byte) 10, bytes);
    }
}
