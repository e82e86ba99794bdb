/*
 * Holds one industry entry as a dataCode string and a dataValue number.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class IndustryType : BaseEntity() {
    var dataCode: String? = null
    var dataValue: Int = 0
}
