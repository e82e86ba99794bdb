package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** The remote controller's own GPS fix. */
class RcGpsInfo : BaseEntity() {
    var lat: Double = 0.0
    var lng: Double = 0.0
    var star: Int = 0
}
