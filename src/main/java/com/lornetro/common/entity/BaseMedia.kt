package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** A photo or video in the record lists, ordered newest first. */
open class BaseMedia : BaseEntity(), Comparable<BaseMedia> {
    var itemType: Int = 0
    var mediaType: Int = 0
    var time: String? = null
    var timestamp: Long = 0

    override fun compareTo(other: BaseMedia): Int = other.timestamp.compareTo(timestamp)
}
