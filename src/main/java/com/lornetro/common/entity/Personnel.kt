package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Personnel() : BaseEntity() {
    var userId: Int = 0
    var userName: String? = null
    var headImg: String? = null
    var phoneNumber: String? = null
    var email: String? = null
    var roleId: Int = 0
    var code: String? = null
    var password: String? = null
    var confirmPassword: String? = null
    var isSys: Boolean = false
    var isPilot: Boolean = false
    var isUser: Boolean = false
    var isOnline: Boolean = false
    var itemType: Int = 0

    constructor(userId: Int, userName: String?) : this() {
        this.userId = userId
        this.userName = userName
    }
}
