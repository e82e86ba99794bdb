/*
 * Turns one TelemetryInfo into the byte payload that MySeiDecoder parses. NaN values become 0, and
 * the fields are scaled into little-endian fixed-point integers. A header and a '#' marker go in
 * front and 0x80 goes after, and the whole is passed through H264Utils.ebsp before it is returned.
 * Each call also posts the intermediate SeiInfo as an InfoEvent.
 */
package com.lornetro.common.coder

import com.lornetro.common.entity.SeiInfo
import com.lornetro.common.entity.TelemetryInfo
import com.lornetro.common.event.InfoEvent
import com.lornetro.common.utils.H264Utils
import com.lornetro.common.utils.MyInfoEventManager
import com.lornetro.common.utils.MyPicUtils

import io.netty.buffer.Unpooled

object MySeiEncoder {

    fun encode(info: TelemetryInfo): ByteArray {
        var sei = SeiInfo()
        sei.ult = (if (info.ult.isNaN()) 0.0 else info.ult).toFloat()
        sei.alt = (if (info.alt.isNaN()) 0.0 else info.alt).toFloat()
        // Replacing NaN here keeps the logged SeiInfo at 0; the later toInt would also turn NaN
        // into 0 in the encoded bytes.
        sei.lat = if (info.lat.isNaN()) 0.0 else info.lat
        sei.lng = if (info.lng.isNaN()) 0.0 else info.lng
        sei.pitch = if (info.pitch.isNaN()) 0.0 else info.pitch
        sei.roll = if (info.roll.isNaN()) 0.0 else info.roll
        sei.yaw = if (info.yaw.isNaN()) 0.0 else info.yaw
        sei.gimbalPitch = if (info.gimbalPitch.isNaN()) 0.0 else info.gimbalPitch
        sei.gimbalRoll = if (info.gimbalRoll.isNaN()) 0.0 else info.gimbalRoll
        sei.gimbalYaw = if (info.gimbalYaw.isNaN()) 0.0 else info.gimbalYaw
        val diagonal = MyPicUtils.getDiagonal(info.width, info.height)
        // zoomfactor is divided by 10 first, so 25 is passed as 2.5. The last argument picks the
        // extent measured: width, height, or the diagonal from getDiagonal.
        val hfov = MyPicUtils.getFov(info.width, info.height, info.cmos, info.zoomfactor / 10.0, info.width.toDouble())
        val vfov = MyPicUtils.getFov(info.width, info.height, info.cmos, info.zoomfactor / 10.0, info.height.toDouble())
        val dfov = MyPicUtils.getFov(info.width, info.height, info.cmos, info.zoomfactor / 10.0, diagonal)
        sei.hfov = if (hfov.isNaN()) 0.0 else hfov
        sei.vfov = if (vfov.isNaN()) 0.0 else vfov
        sei.dfov = if (dfov.isNaN()) 0.0 else dfov
        sei.battery1 = info.battery1
        sei.battery2 = info.battery2
        sei.satellite = info.stars
        sei.flightMode = info.flightMode
        var buffer = Unpooled.buffer()
        // lat times 10^7 must fit in an Int, so magnitudes up to about 214.7 are kept; toInt drops
        // the remaining fraction toward zero.
        buffer.writeIntLE((sei.lat * 10000000).toInt())
        buffer.writeIntLE((sei.lng * 10000000).toInt())
        // writeShortLE keeps only the low 16 bits, so the x100 fields hold -327.68 to 327.67 and
        // the x10 fields hold -3276.8 to 3276.7. For example, 400.5 becomes 40050, which reads
        // back as -254.86.
        buffer.writeShortLE((sei.alt * 100).toInt())
        buffer.writeShortLE((sei.ult * 100).toInt())
        buffer.writeShortLE((sei.pitch * 10).toInt())
        buffer.writeShortLE((sei.roll * 10).toInt())
        buffer.writeShortLE((sei.yaw * 10).toInt())
        buffer.writeShortLE((sei.gimbalPitch * 10).toInt())
        buffer.writeShortLE((sei.gimbalRoll * 10).toInt())
        buffer.writeShortLE((sei.gimbalYaw * 10).toInt())
        buffer.writeShortLE((sei.hfov * 100).toInt())
        buffer.writeShortLE((sei.vfov * 100).toInt())
        buffer.writeShortLE((sei.dfov * 100).toInt())
        // writeByte keeps only the low 8 bits of each Int, so 300 is stored as 44.
        buffer.writeByte(sei.battery1)
        buffer.writeByte(sei.battery2)
        buffer.writeByte(sei.satellite)
        buffer.writeByte(sei.flightMode)
        // The payload is copied out so that clear can reuse the same buffer with the header
        // written first.
        val dateBuffer = ByteArray(buffer.readableBytes())
        buffer.readBytes(dateBuffer)
        buffer.clear()
        buffer.writeInt(1)
        buffer.writeByte(6)
        buffer.writeByte(5)
        buffer.writeByte('#'.toInt())
        buffer.writeBytes(dateBuffer)
        buffer.writeByte(0x80)
        val rbsp = ByteArray(buffer.readableBytes())
        buffer.readBytes(rbsp)
        val ebsp: ByteArray = H264Utils.ebsp(rbsp)
        MyInfoEventManager.post(InfoEvent(InfoEvent.SEI, "sei : $sei"))
        return ebsp
    }
}
