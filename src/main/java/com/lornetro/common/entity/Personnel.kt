package com.lornetro.common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yz.base.entity.BaseEntity

class Personnel() : BaseEntity(), MultiItemEntity {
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
    /** Divider under the row in PersonnelAdapter; off on the last row of a group. */
    var isShowLine: Boolean = true
    /** Row type in PersonnelAdapter: 1 a role header, 0 a person. */
    private var type: Int = 0

    /** A role header row of PersonnelAdapter: roleId 3 admin, 5 pilot, 4 normal user. */
    constructor(itemType: Int, roleId: Int) : this() {
        this.type = itemType
        this.roleId = roleId
        isSys = roleId == 3
        isPilot = roleId == 5
        isUser = roleId == 4
    }

    override fun getItemType(): Int = type
}
