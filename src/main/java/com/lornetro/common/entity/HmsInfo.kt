/*
 * Holds one alarm: its ID, report level and detail text, empty by default.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class HmsInfo : BaseEntity() {
    var alarmId //告警ID
            = 0
    var reportLevel //上报级别
            = 0
    var alarmMssInfo = "" // 具体告警详情
}
