package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** The date range and pilot chosen to filter the record list. */
class SelectedDate : BaseEntity() {
    var startDate: String? = null
    var endDate: String? = null
    var userId: Int = 0
    var userName: String? = null
}
