/*
 * Holds three Long totals, a count, flight duration and mileage, each starting at zero.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/**
 * 首页统计
 */
class Statistics : BaseEntity() {
    var count: Long = 0

    /**
     * 飞行时长
     */
    var flightDuration: Long = 0

    /**
     * 飞行里程
     */
    var flightMileage: Long = 0
}
