package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** A recorded video of a flight. */
class MediaInfo : BaseEntity() {
    var mediaUrl: String? = null
    var startTime: Long = 0
    var endTime: Long = 0

    fun buildMediaUrl(): String? = mediaUrl
}
