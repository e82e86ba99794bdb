/*
 * Carries one telemetry sample: position, attitude, gimbal, camera, battery, distance and RTK
 * readings, with the box and task it belongs to. Every field is mutable with a zero or empty
 * default, so a missing reading cannot be told apart from a real zero.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class TelemetryInfo : BaseEntity() {
    /**
     * This is a Long here, while Task.taskId is an Int, so matching them needs a conversion.
     */
    var taskId: Long = 0

    var boxSn: String = ""

    var uavSn: String = ""

    var uavModel: String = ""

    var flightMode: Int = 0

    var lat: Double = 0.0

    var lng: Double = 0.0

    var alt: Double = 0.0

    var ult: Double = 0.0

    var pitch: Double = 0.0

    var roll: Double = 0.0

    var yaw: Double = 0.0

    var stars: Int = 0

    var velocity: Double = 0.0

    var isGoingHome: Boolean = false

    var gimbalPitch: Double = 0.0

    var gimbalRoll: Double = 0.0

    var gimbalYaw: Double = 0.0

    var battery1: Int = 0

    var battery2: Int = 0

    var cmos: Double = 0.0

    var width: Int = 0

    var height: Int = 0

    var zoomfactor: Float = 0f

    var zoomRatios: Double = 0.0

    var flightTime: Int = 0

    var flightDistance: Float = 0f

    var targetDistance: Float = 0f

    var homeDistance: Float = 0f

    var rtkLat: Double = 0.0

    var rtkLng: Double = 0.0

    var rtkAlt: Float = 0f

    var rtkPositionInfo: Int = 0

    var boxName: String = ""

    var timestamp: Long = 0
}
