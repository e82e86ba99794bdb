/*
 * Battery record; numeric fields default to 0 and sn to null until filled.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class BatteryInfo : BaseEntity() {
    var sn: String? = null           //电池序列号
    var discharges: Int = 0         //充放电次数
    var capacity: Int = 0        //电池满电容量，单位：mAh
    var power: Int = 0              //电池剩余健康度百分比
}
