package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** Body of every API-host reply: state 0 is success, returnData the payload. */
class ApiResult<T> : BaseEntity() {
    var state: Int = 0
    var message: String? = null
    var hasNext: Int = 0
    var returnData: T? = null
}
