/*
 * Base user record with an id, name, avatar and client id, all defaulting to 0 or empty strings,
 * plus three integer user-type codes: 3, 4 and 5.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

open class BaseUser : BaseEntity() {

    //用户id
    var userId: Int = 0
    //用户名
    var userName: String = ""
    //头像
    var headImg: String = ""
    //客户端id
    var clientId : String = ""

    companion object {

        const val TYPE_SYS: Int = 3         //系统分配

        const val TYPE_USER: Int = 4        //普通用户

        const val TYPE_PILOT: Int = 5       //飞手
    }
}
