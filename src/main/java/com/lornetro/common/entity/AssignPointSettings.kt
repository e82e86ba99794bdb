/*
 * Holds the settings for an assign-point operation: a mode, three flags and two float values.
 * getModeStr turns the mode code into localized display text.
 */
package com.lornetro.common.entity

import com.blankj.utilcode.util.StringUtils
import com.lornetro.common.R
import com.yz.base.entity.BaseEntity

class AssignPointSettings : BaseEntity() {
    var mode: Int = MODE_ECO
    var isCamera: Boolean = false
    var isFlight: Boolean = false
    var isUpload: Boolean = false
    var vertical: Float = 8F
    var height: Float = 0F

    fun getModeStr(): String {
        // Only MODE_ECO (0) and MODE_SAFE (1) have labels; any other code, such as 2, shows the
        // unknown string.
        return when (mode) {
            MODE_ECO -> StringUtils.getString(R.string.yusky_eco_mode)
            MODE_SAFE -> StringUtils.getString(R.string.yusky_safe_mode)
            else -> StringUtils.getString(R.string.yusky_unknown)
        }
    }

    companion object {
        const val MODE_ECO = 0
        const val MODE_SAFE = 1
    }
}
