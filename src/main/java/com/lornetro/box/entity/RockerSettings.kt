/*
 * Holds a mode code plus horizontal, vertical and radian values with preset defaults, and turns
 * the mode code into a display label read from string resources.
 */
package com.lornetro.box.entity

import com.blankj.utilcode.util.StringUtils
import com.lornetro.common.R
import com.yz.base.entity.BaseEntity

class RockerSettings: BaseEntity() {
    //0:美国手 1:日本手
    var mode = MODE_AMERICA

    //荧幕比列
    var horizontal = 8.0f
    var vertical = 3.0f

    /**
     * 湾弧角
     */
    var radian = 40.0f

    fun getModeStr(): String {
        // Only the two companion constants get their own label; any other code, e.g. 2, falls
        // through to the unknown label instead of failing.
        return when (mode) {
            MODE_AMERICA -> {
                StringUtils.getString(R.string.yusky_america_hand)
            }

            MODE_JAPAN -> {
                StringUtils.getString(R.string.yusky_japan_hand)
            }

            else -> {
                StringUtils.getString(R.string.yusky_unknown)
            }
        }
    }

    companion object {
        const val MODE_AMERICA = 0
        const val MODE_JAPAN = 1
    }
}
