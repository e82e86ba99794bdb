package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** What a photo's EXIF and XMP say about where and how it was taken. */
class ExifInfo : BaseEntity() {
    var time: String? = null
    var model: String? = null
    var storage: Long = 0
    var focalLength: Double = 0.0
    var lat: Double = 0.0
    var lng: Double = 0.0
    var alt: Double = 0.0
    var ult: Double = 0.0
    var pitch: Double = 0.0
    var roll: Double = 0.0
    var yaw: Double = 0.0
    var gimbalPitch: Double = 0.0
    var gimbalRoll: Double = 0.0
    var gimbalYaw: Double = 0.0
}
