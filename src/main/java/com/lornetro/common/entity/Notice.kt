/*
 * Holds one notice's id and text, plus an isShow flag.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Notice : BaseEntity() {
    var id: Int = 0
    var content: String? = null
    var isShow: Boolean = false
}
