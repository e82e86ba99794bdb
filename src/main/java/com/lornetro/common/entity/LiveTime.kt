/*
 * Holds a single livetime count, zero until set.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class LiveTime : BaseEntity() {
    var livetime = 0
}
