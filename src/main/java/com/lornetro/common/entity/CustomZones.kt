/*
 * Wraps a records list of CustomZone entries, null until assigned.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/**
 * 客户禁飞区列表
 */
class CustomZones : BaseEntity() {

    var records: List<CustomZone>? = null
}
