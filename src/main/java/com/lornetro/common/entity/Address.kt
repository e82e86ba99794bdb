/*
 * Wraps an optional Regeocode whose formatted_address is untyped, so callers must cast.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Address : BaseEntity() {
    var regeocode: Regeocode? = null
    class Regeocode : BaseEntity() {
        var formatted_address: Any? = null
    }
}
