/*
 * Holds a telemetry URL, a time rate starting at 1, and nullable telemetry tracks.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class History : BaseEntity() {
    var telemetryUrl: String? = null
    var timeRate = 1
    var tracks: List<TelemetryDataPB.TelemetryData>? = null
}
