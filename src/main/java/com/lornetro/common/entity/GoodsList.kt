/*
 * Wraps a nullable list of Goods records, null until assigned.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class GoodsList : BaseEntity() {
    var records: List<Goods>? = null
}
