/*
 * Builds a UavStatePB.UavState snapshot from a UavInfo. boxSn is always set. Each nullable part
 * (flight controller, batteries, gimbal, camera, mission, avoidance, HMS alarms) adds its
 * sub-message only when present, so a null part leaves that field unset. The camera bitrate comes
 * from CommonCache rather than from UavInfo, and the mission's mapPlay reads cameraInfo.
 */
package com.lornetro.common.coder

import com.lornetro.common.cache.CommonCache
import com.lornetro.common.entity.UavInfo
import com.lornetro.common.entity.UavStatePB

object UavStateEncoder {

    fun encode(info: UavInfo): UavStatePB.UavState {
        var data = UavStatePB.UavState.newBuilder()
        data.setBoxSn(info.boxSn)
        info.flightInfo?.let {
            val dfcData = UavStatePB.FlightControllerState.newBuilder()
                .setSatelliteCount(it.stars)
                .setGpsSignalLevel(it.gpsSignalLevel)
                .setFlightMode(it.flightMode)
                .setDeviceStatus(if (it.flightMode == 17) 1 else 0)
                .setFlightStatus(it.flightStatus)
                .setStartPoint(
                    UavStatePB.PointData.newBuilder().setLat(it.startPoint?.lat ?: 0.0)
                        .setLng(it.startPoint?.lng ?: 0.0).build()
                )
                .setHomePoint(
                    UavStatePB.PointData.newBuilder().setLat(it.homePoint?.lat ?: 0.0)
                        .setLng(it.homePoint?.lng ?: 0.0).build()
                )
                .setHomeHeight(it.homeHeight) //home点高度
                .setSafeLine(0) //安全线
                .setIsEmergencyBrakeing(it.isBraking)
            // Passing the builder makes protobuf build it at this call, so later changes to
            // dfcData are not included.
            data.setFlightControllerState(dfcData)
        }

        info.batteryInfos?.let {
            val batteryPower = StringBuffer()
            // Joins the powers with '_' and leaves no trailing separator. For example, 80 and 75
            // give "80_75", one battery gives "80", and an empty list gives "" with batteryNum 0.
            for (i in it.indices) {
                if (i == it.size - 1) {
                    batteryPower.append(it[i].power)
                } else {
                    batteryPower.append(it[i].power).append("_")
                }
            }
            val battery = UavStatePB.BatteryState.newBuilder()
                .setBatteryNum(it.size)
                .setBatteryPower(batteryPower.toString())
            data.setBatteryState(battery)
        }

        info.gimbalInfo?.let {
            val ptz = UavStatePB.PtzState.newBuilder()
                .setPitch(it.gimbalPitch.toFloat())
                .setRoll(it.gimbalRoll.toFloat())
                .setYaw(it.gimbalYaw.toFloat())
                .setGimbalMode(it.gimbalMode)
            data.setPtzState(ptz)
        }

        info.cameraInfo?.let {
            val camera = UavStatePB.CameraState.newBuilder()
                .setMode(it.mode)
                .setIsRecording(it.isRecording)
                .setRecordDuration(it.recordDuration)
                .setSource(it.source)
                .setCamera(it.camera)
                .setZoomfactor(it.zoomRatios.toFloat())
                .setWidth(it.width)
                .setHeight(it.height)
                .setFrameRate(it.frameRate)
                .setBitstream(CommonCache.getBitrateMode().bitrate / 1000)
                .setPointThermometrying(it.pointThermometrying)
                .setAreaThermometrying(it.areaThermometrying)
            data.setCameraState(camera)
        }

        info.missionInfo?.let {
            val mission = UavStatePB.MissionState.newBuilder()
                .setIsPause(it.isPause)
                .setTargetWaypointIndex(it.targetWaypointIndex)
                .setPushVideo(it.pushVideo)
                .setLoseAction(it.loseAction)
                .setIsPointControl(it.isPointControl)
            // mapPlay is set only when cameraInfo is also present; otherwise it keeps its default.
            info.cameraInfo?.let { camera -> mission.setMapPlay(camera.interval) }
            data.setMissionState(mission)
        }

        info.avoidanceInfo?.let {
            val avoidance = UavStatePB.AvoidanceData.newBuilder()
                .setDownHealth(it.downHealth)
                .setDown(it.down)
                .setFrontHealth(it.frontHealth)
                .setFront(it.front)
                .setRightHealth(it.rightHealth)
                .setRight(it.right)
                .setBackHealth(it.backHealth)
                .setBack(it.back)
                .setLeftHealth(it.leftHealth)
                .setLeft(it.left)
                .setUpHealth(it.upHealth)
                .setUp(it.up)
                .setAvoidanceEnableStatusDown(it.avoidanceEnableStatusDown)
                .setAvoidanceEnableStatusUp(it.avoidanceEnableStatusUp)
                .setAvoidanceEnableStatusHorizontal(it.avoidanceEnableStatusHorizontal)
            data.setAvoidanceData(avoidance)
        }

        info.hmsInfos?.let {
            // Adds one alarm per list entry, in list order, with alarmId widened to Long.
            // Duplicate entries are not merged.
            for (f in it) {
                val hmsAlarm = UavStatePB.HmsAlarmData.newBuilder()
                    .setAlarmId(f.alarmId.toLong())
                    .setReportLevel(f.reportLevel)
                data.addHmsAlarmData(hmsAlarm)
            }
        }
        return data.build()
    }
}
