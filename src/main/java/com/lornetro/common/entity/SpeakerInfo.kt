package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** A clip of the speaker library. */
class SpeakerInfo : BaseEntity() {
    var id: Int = 0
    var name: String? = null
    var type: Int = 0
    var typeName: String? = null
    var mode: Int = 0
    var url: String? = null
}
