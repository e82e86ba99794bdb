/*
 * Wraps a nullable list of HmsInfo alarm entries, null until assigned.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class HmsInfos : BaseEntity() {
    var infos: List<HmsInfo>? = null
}
