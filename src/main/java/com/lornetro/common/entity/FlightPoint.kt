package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity
import com.yz.base.map.IMarker

/** A marked point of a task, shown on the flight map. */
class FlightPoint : BaseEntity() {
    var id: Int = 0
    var taskId: Long = 0
    var pointName: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0
    var isVisible: Boolean = true
    @Transient
    var marker: IMarker? = null

    fun remove() {
        marker?.remove()
        marker = null
    }
}
