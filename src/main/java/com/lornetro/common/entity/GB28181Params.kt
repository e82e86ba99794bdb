package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** The GB28181 server and this device's ids on it. */
class GB28181Params : BaseEntity() {
    var isEnable: Boolean = false
    var protol: String? = null
    var deviceName: String? = null
    var serverHost: String? = null
    var serverPort: Int = 0
    var serverName: String? = null
    var password: String? = null
    var clientName: String? = null
    var clientChannel: String? = null
}
