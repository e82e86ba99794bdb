package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity
import com.yz.base.map.Point

/**
 * The aircraft's flight state, from the DJI flight controller or from a box's telemetry (boxSn
 * set). Tasker copies it into TelemetryInfo, UavStateEncoder into UavStatePB.
 */
open class FlightInfo : BaseEntity() {
    var boxSn: String = ""
    val isBox: Boolean get() = boxSn.isNotEmpty()
    var lat: Double = 0.0
    var lng: Double = 0.0
    var alt: Double = 0.0
    var ult: Double = 0.0
    var pitch: Double = 0.0
    var roll: Double = 0.0
    var yaw: Double = 0.0
    var velocity: Double = 0.0
    var stars: Int = 0
    var gpsSignalLevel: Int = 0
    var flightMode: Int = 0
    var flightStatus: Int = 0
    var isGoingHome: Boolean = false
    var isBraking: Int = 0
    var flightTime: Int = 0
    var flightDistance: Float = 0f
    var homeDistance: Float = 0f
    var homeHeight: Int = 0
    var rtkLat: Double = 0.0
    var rtkLng: Double = 0.0
    var rtkAlt: Float = 0f
    var rtkPositionInfo: Int = 0
    var startPoint: Point? = null
    var homePoint: Point? = null
    var isVideoFull: Boolean = false
    var timestamp: Long = 0
}
