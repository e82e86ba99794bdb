/*
 * Wraps a list of Order records; records starts as an empty ArrayList rather than null.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Orders : BaseEntity() {
    var records: MutableList<Order>? = ArrayList()
}
