/*
 * Encodes and decodes 8-byte control commands held as hex strings. buildCmd clamps its inputs,
 * puts speed or index into one of three data bytes chosen by controlCmd, and appends a checksum
 * byte. parseCmd(String) reads the address bits and data bytes back into a SipCmd type and
 * parameter. The int overload maps a whole 16-bit code straight to the same type numbers.
 */
package com.lornetro.sipagent.utils;

import com.lornetro.sipagent.common.SipCmd;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.ByteBuffer;

public class CmdUtils {


    public static String buildCmd(int controlCmd, int speed, int index){

        // Clamp speed to 0..255 and index to 0..15 so each fits its byte or nibble.
        speed = speed > 255 ? 255 : speed;
        speed = speed < 0 ? 0 : speed;

        index = index > 15 ? 15 : index;
        index = index < 0 ? 0 : index;

        byte head1 = (byte) 0xA5;
        byte head2 = 0x0F;
        byte version = 0x00;
        byte address = (byte) controlCmd;

        byte f1 = (byte) 0x00;
        byte f2 = (byte) 0x00;
        byte f3 = (byte) 0x00;

        // 0x01 and 0x02 carry speed in f1, 0x04 and 0x08 carry it in f2, and 0x10 and 0x20 carry
        // index in the high nibble of f3. Any other controlCmd leaves all three bytes zero.
        if(controlCmd == 0x01 || controlCmd == 0x02)
        {
            f1 = (byte) speed;
            f2 = (byte) 0x00;
        }
        else if(controlCmd == 0x04 || controlCmd == 0x08)
        {
            f1 = (byte) 0x00;
            f2 = (byte) speed;
        }
        else if(controlCmd == 0x10 || controlCmd == 0x20)
        {
            f1 = (byte) 0x00;
            f2 = (byte) 0x00;
            f3 = (byte) (index << 4);
        }
        // The bytes are summed as signed values, but the byte cast keeps only the low 8 bits, so
        // this equals the unsigned sum mod 256. For example, controlCmd 0x01 with speed 16 gives
        // 0xA5+0x0F+0x00+0x01+0x10 = 0xC5.
        byte parity = (byte)((head1 + head2 + version + address + f1 + f2 + f3) % 256);

        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.put(head1);
        byteBuffer.put(head2);
        byteBuffer.put(version);
        byteBuffer.put(address);
        byteBuffer.put(f1);
        byteBuffer.put(f2);
        byteBuffer.put(f3);
        byteBuffer.put(parity);

        // The result is uppercase with a space after every byte, e.g. "A5 0F 00 01 10 00 00 C5 ".
        return MyByteUtils.bytes2HexString(byteBuffer.array());
    }


    public static SipCmd parseCmd(String hexCmd){

        // hexString2Bytes turns each pair of characters into one byte.
        byte[] bCmd = MyByteUtils.hexString2Bytes(hexCmd);

        ByteBuf byteBuf = Unpooled.wrappedBuffer(bCmd);

        byte[] pre = new byte[3];
        // The three prefix bytes are skipped and not checked.
        byteBuf.readBytes(pre);

        byte address = byteBuf.readByte(); //地址码

        short data1 = byteBuf.readUnsignedByte(); //数据1

        short data2 = byteBuf.readUnsignedByte(); //数据2

        int data3 = byteBuf.readByte(); //数据3
        // Keeps only the high nibble and shifts it down to 0..15, the slot buildCmd fills from
        // index.
        data3 = data3 & 0xF0; //取数据3的高4位
        data3 = (byte) (data3 >> 4);


        // Each shift moves the wanted bit of address to bit 7. The mask clears everything above it
        // and the zeros shifted in below, and >> 7 leaves 0 or 1, so d1..d6 are bits 0..5.
        byte d1 = (byte) (((address << 7) & 0xF0) >> 7); //第0位
        byte d2 = (byte) (((address << 6) & 0xF0) >> 7); //第1位
        byte d3 = (byte) (((address << 5) & 0xF0) >> 7); //第2位
        byte d4 = (byte) (((address << 4) & 0xF0) >> 7); //第3位
        byte d5 = (byte) (((address << 3) & 0xF0) >> 7); //第4位
        byte d6 = (byte) (((address << 2) & 0xF0) >> 7); //第5位

        // Later checks overwrite earlier ones. A two-bit combination replaces a single-bit type
        // and averages data1 and data2, and bits 4 and 5 override all of them. Example: address
        // 0x09 (bits 0 and 3) with data1 16 and data2 32 gives type 7, param 24.
        int param = 0;
        int type = 0;
        if(d1 == 1) {
            type = 2;
            param = data1;

        }
        if(d2 == 1) {
            type = 1;
            param = data1;
        }
        if(d3 == 1) {
            type = 4;
            param = data2;
        }
        if(d4 == 1) {
            type = 3;
            param = data2;
        }

        if(d1 == 1 && d4 == 1){
            type = 7;
            param = (data1 + data2) / 2; //取平均值
        }
        if(d1 == 1 && d3 == 1){
            type = 8;
            param = (data1 + data2) / 2; //取平均值
        }
        if(d2 == 1 && d4 == 1){
            type = 5;
            param = (data1 + data2) / 2; //取平均值
        }

        if(d2 == 1 && d3 == 1){
            type = 6;
            param = (data1 + data2) / 2; //取平均值
        }

        if(d5 == 1){
            type = 9;
            param = data3;
        }

        if(d6 == 1){
            type = 10;
            param = data3;
        }

        return new SipCmd(type, param);
    }

    /**
     * parity is matched as a whole 16-bit value, and any code not listed leaves type 0. The
     * parameter is always the integer average of data1 and data2, e.g. 0x0401 with 10 and 20 gives
     * type 3, param 15.
     */
    public static SipCmd parseCmd(int parity, int data1, int data2){
        int type = 0;
        switch (parity){
            case 0x0302:
                type = 10;
                break;
            case 0x0304:
                type = 9;
                break;
            case 0x0401:
                type = 3;
                break;
            case 0x0404:
                type = 4;
                break;
            case 0x0502:
                type = 2;
                break;
            case 0x0504:
                type = 1;
                break;
            case 0x0702:
                type = 5;
                break;
            case 0x0704:
                type = 6;
                break;
            case 0x0802:
                type = 7;
                break;
            case 0x0804:
                type = 8;
                break;
        }
        int param = (data1 + data2) / 2; //取平均值
        return new SipCmd(type, param);
    }

}
