/*
 * Wraps a records list of FlightPoint entries, null until assigned.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class FlightPoints : BaseEntity() {

    var records: List<FlightPoint>? = null
}
