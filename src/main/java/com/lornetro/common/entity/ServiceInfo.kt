/*
 * Describes one service entry: ids, count, unit, used count, edit flag and Long effect and
 * deadline times.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class ServiceInfo : BaseEntity() {
    var id = 0

    var serviceId = 0

    var serviceNum = 0

    var serviceUnit = 0

    var isEdit = 0

    var serviceUseNum = 0

    var effectTime: Long = 0

    var deadlineTime: Long = 0

    var serviceName: String? = null

    var serviceShortName: String? = null

    /**
     * String keys naming service kinds; several match ServiceStatus property names such as
     * liveLimit and ykStorage.
     */
    companion object {
        const val MODEL = "UavModelLimit"
        const val LIVE = "liveLimit"
        const val STORAGE = "ykStorage"
        const val BOX = "boxBaseService"
        const val MARK = "watermark"
        const val WEB = "webLogin"
    }
}
