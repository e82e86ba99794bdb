/*
 * Reads back the payload that MySeiEncoder writes: the input goes through H264Utils.rbsp, a fixed
 * header is skipped, and the fields are read in the encoder's order and scale. A null input, or
 * one whose seventh byte is not '#', gives null.
 */
package com.lornetro.common.coder

import com.lornetro.common.entity.SeiInfo
import com.lornetro.common.utils.H264Utils

import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled

object MySeiDecoder {

    fun decode(data: ByteArray?): SeiInfo? {
        if (data != null) {
            var buffer: ByteBuf = Unpooled.wrappedBuffer(H264Utils.rbsp(data))
            // Skips the four-byte value and the two single bytes that MySeiEncoder writes ahead of
            // '#'. Input shorter than the full layout makes Netty throw IndexOutOfBoundsException
            // instead of returning null.
            buffer.readInt()
            buffer.readByte()
            buffer.readByte()
            if (buffer.readByte() == '#'.toByte()) {
                val info = SeiInfo()
                // Fixed-point values, little-endian as MySeiEncoder writes them: 301234567 / 10^7 gives
                // 30.1234567. readShortLE sign-extends, so negative angles keep their sign.
                info.lat = buffer.readIntLE() / 10000000.0
                info.lng = buffer.readIntLE() / 10000000.0
                info.alt = buffer.readShortLE() / 100.0f
                info.ult = buffer.readShortLE() / 100.0f
                info.pitch = buffer.readShortLE() / 10.0
                info.roll = buffer.readShortLE() / 10.0
                info.yaw = buffer.readShortLE() / 10.0
                info.gimbalPitch = buffer.readShortLE() / 10.0
                info.gimbalRoll = buffer.readShortLE() / 10.0
                info.gimbalYaw = buffer.readShortLE() / 10.0
                info.hfov = buffer.readShortLE() / 100.0
                info.vfov = buffer.readShortLE() / 100.0
                info.dfov = buffer.readShortLE() / 100.0
                // readByte is signed, so a byte written as 200 reads back as -56, while values 0
                // to 127 come back unchanged.
                info.battery1 = buffer.readByte().toInt()
                info.battery2 = buffer.readByte().toInt()
                info.satellite = buffer.readByte().toInt()
                info.flightMode = buffer.readByte().toInt()
                return info
            }
        }
        return null
    }
}
