package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** The signed-in user, as the login API returns it and CommonCache keeps it. */
class User : BaseEntity() {
    var userId: Int = 0
    var userName: String = ""
    var token: String? = null
    var companyId: Int = 0
    var companyName: String? = null
    var clientId: String? = null
    var headImg: String? = null
    var phoneNumber: String? = null
    var isSys: Boolean = false
    var isPilot: Boolean = false
    /** A box's user list names its users u (id), n (name) and c (1: holds the control). */
    var u: Int = 0
    var n: String? = null
    var c: Int = 0
}
