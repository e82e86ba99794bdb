/*
 * Wraps a records list of ChannelUser entries, null until assigned.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/**
 * 频道用户列表
 */
class ChannelUsers : BaseEntity() {

    var records: List<ChannelUser>? = null

}
