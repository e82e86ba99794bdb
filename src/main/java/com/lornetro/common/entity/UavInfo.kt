/*
 * Groups status sections for one box, keyed by boxSn; every section and list is nullable, so
 * readers must handle absent data.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class UavInfo : BaseEntity() {
    var boxSn: String = ""
    var flightInfo: FlightInfo? = null
    var batteryInfos: List<BatteryInfo>? = null
    var gimbalInfo: GimbalInfo? = null
    var cameraInfo: CameraInfo? = null
    var missionInfo: MissionInfo? = null
    var avoidanceInfo: AvoidanceInfo? = null
    var hmsInfos: List<HmsInfo>? = null
}
