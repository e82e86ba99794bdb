/*
 * Wraps a nullable mutable list of BatteryInfo records, null until assigned.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class BatteryInfos : BaseEntity() {
    var infos: MutableList<BatteryInfo>? = null
}
