/*
 * Wraps a list of Task records; records stays null until set.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Tasks : BaseEntity() {
    var records: List<Task>? = null
}
