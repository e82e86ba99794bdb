package com.lornetro.common.entity

import com.blankj.utilcode.util.StringUtils
import com.lornetro.common.R
import com.yz.base.entity.BaseEntity
import com.yz.base.map.IPolygon

/**
 * A zone drawn by the user. Type 1 warns when the aircraft is inside, type 2 when it is outside.
 * Mode 1 is a line widened by value metres, mode 2 a polygon. points is the JSON of its points.
 */
class CustomZone : BaseEntity() {
    var id: Int = 0
    var name: String? = null
    var type: Int = 1
    var mode: Int = 2
    var value: Int = 0
    var height: Int = 0
    var points: String? = null
    var alarmMsg: String? = null
    var litimg: String? = null
    var isEnable: Boolean = false
    @Transient
    var polygon: IPolygon? = null

    val defMsg: String
        get() = if (type == 1) "进入" + getTypeStr(type) else "飞出" + getTypeStr(type)

    fun getTypeStr(): String = getTypeStr(type)

    fun getModeStr(): String = getModeStr(mode)

    companion object {
        @JvmStatic
        fun getTypeStr(type: Int): String = when (type) {
            1 -> StringUtils.getString(R.string.yusky_warning_zone)
            2 -> StringUtils.getString(R.string.yusky_fly_zone)
            else -> ""
        }

        @JvmStatic
        fun getModeStr(mode: Int): String = when (mode) {
            1 -> StringUtils.getString(R.string.yusky_line_mode)
            2 -> StringUtils.getString(R.string.yusky_polygon_mode)
            else -> ""
        }
    }
}
