/*
 * Carries a remote controller's position and satellite count, with its user, company, uavSn and
 * boxSn. The marker drawn for it is left out of serialization, and remove clears that marker.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity
import com.yz.base.map.IMarker

/** Where a remote controller is, as published on MQTT. */
class RCLocation : BaseEntity() {
    var userId: Int = 0
    var userName: String? = null
    var companyId: Int = 0
    var companyName: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0
    var star: Int = 0
    var uavSn: String? = null
    var boxSn: String? = null
    var timestamp: Long = 0
    @Transient
    var marker: IMarker? = null

    fun remove() {
        marker?.remove()
        marker = null
    }
}
