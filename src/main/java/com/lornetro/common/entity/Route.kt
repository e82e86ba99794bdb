/*
 * Models a routing response and turns its first path into map Points. routePath is rebuilt on
 * every read: coordinate pairs are swapped into Point, then each instruction's sign is copied onto
 * the point at its interval's start index.
 */
package com.lornetro.common.entity

import com.blankj.utilcode.util.CollectionUtils
import com.yz.base.entity.BaseEntity
import com.yz.base.map.Point

class Route : BaseEntity() {
    var paths: List<Path>? = null
    val routePath: List<Point>
        get() {
            val list = ArrayList<Point>()
            // Empty or null paths yield an empty list.
            if (!CollectionUtils.isEmpty(paths)) {
                // coordinates are stored in reverse order of Point's arguments
                paths?.get(0)?.points?.coordinates?.forEach {
                    list.add(Point(it[1], it[0]))
                }
                paths?.get(0)?.instructions?.forEach {
                    // Throws on a null interval or an out-of-range start index; e.g. interval [4,
                    // 9] sets list[4].sign.
                    list[it.interval?.get(0)!!].sign = it.sign

                }
            }
            return list
        }

    class Path : BaseEntity() {
        var distance = 0.0
        var weight = 0.0
        var time = 0
        var points: Points? = null
        var instructions: List<Instruction>? = null
    }

    class Points : BaseEntity() {
        var type = ""

        var coordinates: List<DoubleArray>? = null
    }

    class Instruction : BaseEntity() {
        var street_name = ""
        var time = 0
        var distance = 0.0
        var interval: List<Int>? = null
        var sign = 0
        var exit_number = 0
        var turn_angle = 0.0
    }
}
