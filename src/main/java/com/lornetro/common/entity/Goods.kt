/*
 * Holds one product's name, description, base and current prices, a shelf flag and a selection
 * flag that starts false.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Goods : BaseEntity() {
    var id = 0
    var goodsId = 0
    var orderId = 0
    var goodsName: String? = null
    var goodsPrice = 0.0
    var sellPrice = 0.0
    var description: String? = null
    var upShelf = 0 //是否上架1.是0.否
    var currentGoodsPrice = 0.0
    var currentSellPrice = 0.0
    var isSelected = false
}
