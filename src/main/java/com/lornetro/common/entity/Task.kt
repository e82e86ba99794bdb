/*
 * Holds one task's fields plus the map overlays drawn for it. Data fields default to empty or
 * zero; overlays and view flags are transient, and remove() takes all five overlays off the map.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity
import com.yz.base.map.IMarker
import com.yz.base.map.IPolygon
import com.yz.base.map.IPolyline
import com.yz.base.utils.MyFormatUtils

class Task : BaseEntity() {

    var taskId = 0
    var taskName = ""
    var uavNum = ""
    var uavName = ""
    var planLine = ""
    var userId = 0
    var userName = ""
    var pushUrl = ""
    var startTime: Long = 0
    var endTime: Long = 0
    var maxSpeed = 0f
    var taskState = 0
    var state = 0
    var isLive = 0
    var isVideo = 0
    var effectiveDuration = 0
    /**
     * Recomputed from effectiveDuration on every read, so it never lags behind that field.
     */
    val effectiveDurationStr: String
        get() = MyFormatUtils.secondToTime(effectiveDuration.toLong())
    var startAddress = ""
    var boxSn = ""
    var boxName = ""
    var rateA8 = 0
    var rateA9 = 0
    var bindBox = 0
    var serverIp = ""
    var serverPort = 0
    var timeStamp: Long = 0
    var diffTimestamp: Long = 0
    /**
     * Kotlin marks the backing field JVM-transient, so Gson and Java serialization skip these
     * view-only fields.
     */
    @Transient
    var isTrack = false
    @Transient
    var isTemplate = false
    @Transient
    var isFollow = false

    @Transient
    var uavMarker: IMarker? = null

    @Transient
    var gimbalMarker: IMarker? = null

    @Transient
    var trackPolyline: IPolyline? = null

    @Transient
    var templatePolyline: IPolyline? = null

    @Transient
    var templatePolygon: IPolygon? = null

    /**
     * Skips null overlays and keeps the references, so calling again removes the same objects.
     */
    fun remove() {
        uavMarker?.remove()
        gimbalMarker?.remove()
        trackPolyline?.remove()
        templatePolyline?.remove()
        templatePolygon?.remove()
    }

    companion object {
        const val NOT = 0
        const val ING = 1
        const val END = 2
        const val HANDLE = 3
    }
}
