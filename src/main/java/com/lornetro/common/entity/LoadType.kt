/*
 * Pairs an integer load type with an integer channel, both zero by default.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class LoadType : BaseEntity() {
    var loadType = 0

    var channel = 0
}
