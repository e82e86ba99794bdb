package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** A DJI unlock zone, read from the aircraft or from the account. */
class DjiZoneInfo : BaseEntity() {
    var id: Int = 0
    var name: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var isCircle: Boolean = false
    var isLocalSn: Boolean = false
    var isCustom: Boolean = false
    var isFromUav: Boolean = false
    var isEnable: Boolean = false
}
