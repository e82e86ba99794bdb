package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** A clip recorded or received for the speaker. */
class FlySpeakerInfo : BaseEntity() {
    var id: Int = 0
    var name: String? = null
    var dir: String? = null
    var pcm: String? = null
}
