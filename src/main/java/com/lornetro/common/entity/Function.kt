package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/**
 * Every flag starts false and liveDuration starts at 0 until assigned.
 */
class Function : BaseEntity() {

    var isPointEnabled = false //点测权限

    var isModelEnabled = false //模型权限

    var isBaseEnabled = false //底图权限

    var isSessionEnabled = false //语音呼叫权限

    var isLiveEnabled = false //视频转播

    var liveDuration = 0 // 视频转播到期时间

    var isBoxEnabled = false //盒子权限

    var isBiuEnabled = false //biu功能

}
