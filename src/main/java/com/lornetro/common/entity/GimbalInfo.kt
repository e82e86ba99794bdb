package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class GimbalInfo : BaseEntity() {
    var gimbalPitch: Double = 0.0 //云台俯仰角
    var gimbalRoll: Double = 0.0// 云台横滚角
    var gimbalYaw: Double = 0.0// 云台偏航角
    var gimbalMode: Int = 0// 模式 0跟随 1锁头 2回中 3FPV 4尾随(目标追踪) 5始终(航点) 6向下
    var boxSn = ""
    /**
     * True only when boxSn is non-empty, so a new instance reports false.
     */
    val isBox get() = boxSn.isNotEmpty()
}
