package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** A member of a talk channel. */
class ChannelUser : BaseEntity() {
    var userId: Int = 0
    var userName: String? = null
    var headImg: String? = null
    var clientId: String? = null
    var channelId: String? = null
    var platform: String? = null
    var online: Int = 0
    val isOnline: Boolean get() = online == 1
}
