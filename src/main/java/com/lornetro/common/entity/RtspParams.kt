package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** Where and how the RTSP pusher pushes. */
class RtspParams : BaseEntity() {
    var isEnable: Boolean = false
    var pushUrl: String? = null
    var userName: String? = null
    var password: String? = null
    var isMute: Boolean = false
}
