/*
 * Wraps a records list of ControlZone entries, null until assigned.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class ControlZones : BaseEntity() {

    var records: List<ControlZone>? = null
}
