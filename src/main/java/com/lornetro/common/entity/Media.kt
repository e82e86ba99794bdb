package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** The videos of a flight record: on the server and on this device. */
class Media : BaseEntity() {
    var media: List<MediaInfo>? = null
    var localMedia: List<MediaInfo>? = null
}
