package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** A flight box, robot dog or hangar the user can control. */
class Box : BaseEntity() {
    var boxSn: String = ""
    var boxName: String? = null
    var controlType: Int = 0
    var boxVersion: String? = null
    var taskId: Int = 0
    var telemetryServerIp: String? = null
    var telemetryServerPort: Int = 0
    var videoServerIp: String? = null
    var videoServerPort: Int = 0
    var isApp: Boolean = false
    var isOnLine: Boolean = false
    var isDji: Boolean = false
    var isHangar: Boolean = false
}
