/*
 * Holds one aircraft record with its msn, model, owning user, registration number and level, and
 * an isCur flag.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Device : BaseEntity() {
    var id: Int = 0
    var msn: String? = null
    var modelName: String? = null
    var userId: Int = 0
    var userName: String? = null
    var userUavName: String? = null
    var uavRegisterNum: String? = null
    var uavLevel: Int = 0
    var isCur: Boolean = false
}
