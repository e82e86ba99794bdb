package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** The latest app version the update host offers. */
class Update : BaseEntity() {
    var version: Int = 0
    var descr: String? = null
    var dowUrl: String? = null
    var isForce: Boolean = false
}
