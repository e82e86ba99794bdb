package com.lornetro.common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yz.base.entity.BaseEntity

/** A photo or video in the record lists, ordered newest first; itemType 1 is a time header row, 0 a media row. */
open class BaseMedia : BaseEntity(), Comparable<BaseMedia>, MultiItemEntity {
    private var itemType: Int = 0
    var mediaType: Int = 0
    var time: String? = null
    var timestamp: Long = 0

    override fun getItemType(): Int = itemType

    fun setItemType(itemType: Int) {
        this.itemType = itemType
    }

    override fun compareTo(other: BaseMedia): Int = other.timestamp.compareTo(timestamp)
}
