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
    /** The user id as a box's user list (and transfer of control) names it. */
    var u: Int = 0
}
