/*
 * Carries a single nullable share token string, null until assigned.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class ShareToken : BaseEntity() {
    var shareToken: String? = null
}
