package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** Hosts and ids of a WebRTC talk session. */
class WebrtcInfo : BaseEntity() {
    var channelId: String? = null
    var clientId: String? = null
    var webrtcHost: String? = null
    var sigHost: String? = null
    var srsHost: String? = null
}
