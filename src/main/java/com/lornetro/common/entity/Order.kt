/*
 * Holds one order's id, goods name, amount, creation time and invoice status, plus an isSelected
 * flag.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Order : BaseEntity() {
    var orderId: String? = null
    var goodsName: String? = null
    var orderMoney: Double = 0.0
    var createTime: Long = 0
    var invoiceStatus: Int = 0
    var isSelected: Boolean = false
}
