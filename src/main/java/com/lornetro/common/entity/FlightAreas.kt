/*
 * Wraps a records list of FlightArea entries, null until assigned.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/**
 * 飞行区域
 */
class FlightAreas : BaseEntity() {

    var records: List<FlightArea>? = null
}
