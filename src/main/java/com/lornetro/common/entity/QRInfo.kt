/*
 * Holds a QR code's text, three points and offset, bearing and distance values.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class QRInfo : BaseEntity() {
    var text = ""
    var point0: Point? = null
    var point1: Point? = null
    var point2: Point? = null
    var xOffset = 0.0
    var yOffset = 0.0
    var bearing = 0.0
    var distance = 0.0

    /**
     * Case-sensitive; isInside checks the lowercase spelling instead.
     */
    fun isWithout(): Boolean {
        return "YUSKY" == text
    }

    fun isInside(): Boolean {
        return "yusky" == text
    }

    class Point(var x: Float, var y: Float) : BaseEntity()
}
