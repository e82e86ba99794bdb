package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** A line of the message list: state 0 ok, 1 failure. */
open class BaseMessage : BaseEntity() {
    var state: Int = 0
    var content: String? = null
}
