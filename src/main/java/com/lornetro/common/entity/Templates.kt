/*
 * Wraps a list of Template records, left null until assigned.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Templates : BaseEntity() {

    var records: List<Template>? = null
}
