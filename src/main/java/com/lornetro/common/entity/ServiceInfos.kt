/*
 * Wraps a nullable list of ServiceInfo entries in an infos field.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class ServiceInfos : BaseEntity() {
    var infos: List<ServiceInfo>? = null
}
