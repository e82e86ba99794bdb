/*
 * Wraps the single sign string of an order.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class OrderSign : BaseEntity() {
    var sign: String? = null
}
