/*
 * Copies a TelemetryInfo into a TelemetryDataPB.TelemetryData message; a null info gives a message
 * with every field at its default. Identity and position fields are set outside the try, so an
 * exception there reaches the caller. An exception thrown among the later setters is swallowed,
 * and the message keeps whatever was set before it.
 */
package com.lornetro.common.coder

import com.lornetro.common.entity.TelemetryDataPB
import com.lornetro.common.entity.TelemetryInfo

object TelemetryEncoder {

    fun encode(info: TelemetryInfo?): TelemetryDataPB.TelemetryData {
        var tds = TelemetryDataPB.TelemetryData.newBuilder()
        if (info != null) {
            tds.setTaskId(info.taskId)
                .setBoxSn(info.boxSn)
                .setBoxName(info.boxName)
                .setUavSn(info.uavSn)
                .setUavModel(info.uavModel)
                .setLat(if (info.lat == 0.0) 0.000001 else info.lat)
                .setLng(if (info.lng == 0.0) 0.000001 else info.lng)
            // Any exception from a setter below stops the chain, and every remaining field stays
            // at its default.
            try {
                tds.setAltitude(info.alt.toFloat())
                    .setUltrasonic(info.ult.toFloat())
                    .setPitch(info.pitch.toFloat())
                    .setRoll(info.roll.toFloat())
                    .setYaw(info.yaw.toFloat())
                    .setAirspeed(info.velocity.toFloat())
                    .setVelocity(info.velocity.toFloat())
                    .setTimestamp(info.timestamp)
                    .setPtpitch(info.gimbalPitch.toFloat())
                    .setPtroll(info.gimbalRoll.toFloat())
                    .setPtyaw(info.gimbalYaw.toFloat())
                    .setZoomfactor(info.zoomRatios.toFloat())
                    .setBatteryPower("" + info.battery1)
                if (info.battery2 != 0) {
                    tds.setBatteryPower(tds.getBatteryPower() + "_" + info.battery2)
                }
                tds.setSatelliteCount(info.stars)
                    .setFlightMode(info.flightMode)
                    .setAirFlyTimes(info.flightTime)
                    .setAirFlyDistance(info.flightDistance)
                    .setTargetDistance(info.targetDistance)
                    .setHomeRange(info.homeDistance)
                    .setRtkLat(info.rtkLat)
                    .setRtkLng(info.rtkLng)
                    .setRtkHFSL(info.rtkAlt)
                    .setRtkPositionInfo(info.rtkPositionInfo)
            } catch (e: Exception) {
            }
        }
        return tds.build()
    }
}
