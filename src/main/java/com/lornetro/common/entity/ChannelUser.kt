package com.lornetro.common.entity

import com.google.gson.annotations.SerializedName
import com.yz.base.entity.BaseEntity

/** A member of a talk channel; isOnline is 1 when online, 0 when not. */
open class ChannelUser : BaseEntity() {
    var userId: Int = 0
    var userName: String? = null
    var headImg: String? = null
    var clientId: String? = null
    var channelId: String? = null
    var platform: String? = null
    @SerializedName("online")
    var isOnline: Int = 0
}
