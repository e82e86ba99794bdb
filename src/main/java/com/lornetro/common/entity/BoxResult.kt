package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** Body of every box-host reply. */
class BoxResult<T> : BaseEntity() {
    var state: Int = 0
    var message: String? = null
    var content: T? = null
}
