package com.lornetro.common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A person of the company (roleId 3 sys, 5 pilot, 4 normal user), the talk channel's user that the
 * intercom invites. In the personnel list, itemType 1 marks a role header row and 0 a person.
 */
class Personnel() : ChannelUser(), MultiItemEntity {
    var phoneNumber: String? = null
    var email: String? = null
    var roleId: Int = 0
    var code: String? = null
    var password: String? = null
    var confirmPassword: String? = null
    var isSys: Boolean = false
    var isPilot: Boolean = false
    var isUser: Boolean = false
    var isShowLine: Boolean = true
    private var itemType: Int = 0

    /** A header row of the role's group. */
    constructor(itemType: Int, roleId: Int) : this() {
        this.itemType = itemType
        this.roleId = roleId
        isSys = roleId == 3
        isPilot = roleId == 5
        isUser = roleId == 4
    }

    override fun getItemType(): Int = itemType

    fun setItemType(itemType: Int) {
        this.itemType = itemType
    }
}
