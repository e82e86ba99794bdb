package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity
import com.lornetro.common.config.Config
import com.yz.base.map.Point

/** Settings of the debug build: the Config to run against, and test switches. */
class DebugSettings : BaseEntity() {
    var config: Config? = null
    var isWrite: Boolean = false
    var isAssignPoint: Boolean = false
    var isSimulator: Boolean = false
    var point: Point? = null
}
