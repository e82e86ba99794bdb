/*
 * Wraps a list of Device records; records stays null until set.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Devices : BaseEntity() {
    var records: List<Device>? = null
}
