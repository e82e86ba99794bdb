/*
 * Holds an optional string identifier named thirdNum and an integer type code.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Modeling : BaseEntity() {
    var thirdNum: String? = null
    var type = 0
}
