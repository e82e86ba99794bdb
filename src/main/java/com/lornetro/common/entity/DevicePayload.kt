/*
 * Groups the inner name and serial numbers of one device payload.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class DevicePayload : BaseEntity() {
    var deviceInnerName = ""
    var deviceSn = ""
    var boxSn = ""
    var uavSn = ""
}
