/*
 * Groups the aircraft's position, attitude, gimbal angles, the hfov, vfov and dfov values, two
 * battery values, the satellite count and the flight mode. Every field starts at zero, and alt and
 * ult are Float while the other coordinates are Double.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** The telemetry carried in an SEI NAL of the video (MySeiEncoder/MySeiDecoder). */
class SeiInfo : BaseEntity() {
    var lat: Double = 0.0
    var lng: Double = 0.0
    var alt: Float = 0f
    var ult: Float = 0f
    var pitch: Double = 0.0
    var roll: Double = 0.0
    var yaw: Double = 0.0
    var gimbalPitch: Double = 0.0
    var gimbalRoll: Double = 0.0
    var gimbalYaw: Double = 0.0
    var hfov: Double = 0.0
    var vfov: Double = 0.0
    var dfov: Double = 0.0
    var battery1: Int = 0
    var battery2: Int = 0
    var satellite: Int = 0
    var flightMode: Int = 0
}
