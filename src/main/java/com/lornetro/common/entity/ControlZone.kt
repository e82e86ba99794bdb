/*
 * Holds one control zone whose geometry arrives as JSON text: center parses circle and points
 * parses edge into Point values. Nothing is cached, so every read of either property reparses its
 * string, and a missing or malformed string fails at that read, not when the zone is loaded.
 */
package com.lornetro.common.entity

import com.afollestad.ason.Ason
import com.afollestad.ason.AsonArray
import com.yz.base.entity.BaseEntity
import com.yz.base.map.Point

import java.util.ArrayList

class ControlZone : BaseEntity() {

    companion object {
        /**
         * Codes stored in controlType; DANGER is 2 and sits numerically between NOFLY and
         * RESTRICT.
         */
        const val NOFLY = 1 // 禁飞
        const val RESTRICT = 3 // 限飞
        const val CLEARANCEL = 4 // 飞行授权
        const val DANGER = 2 // 危险

        /**
         * Codes stored in type, telling whether edge or circle describes the zone.
         */
        const val POLYGON = 1 // 多边形
        const val CIRCLE = 2 // 圆形
    }

    var id = 0
    var name: String? = null
    var province: String? = null // 省份
    var city: String? = null // 市
    var controlType = 0 // 管制类型：1禁飞，2危险，3限飞，4飞行授权
    var type = 0 // 管制区域类型：1多边形区，2圆形区

    var edge: String? = null // 区域边界点的集合
    var circle: String? = null // 网格圆形区对象
    var radius = 0.0

    /**
     * Reads lat and lng from the circle object; a value that is neither Int nor Double leaves that
     * coordinate at 0.0, so {"lat":30,"lng":"x"} yields Point(30.0, 0.0).
     */
    val center: Point
        get() {
            val center = Ason(circle)
            val centerLatObj = center["lat"]
            val centerLngObj = center["lng"]
            var centerLat = 0.0
            var centerLng = 0.0
            if (centerLatObj is Int) {
                centerLat = centerLatObj.toDouble()
            }
            if (centerLngObj is Int) {
                centerLng = centerLngObj.toDouble()
            }
            if (centerLatObj is Double) {
                centerLat = centerLatObj
            }
            if (centerLngObj is Double) {
                centerLng = centerLngObj
            }
            return Point(centerLat, centerLng)
        }

    // 禁飞区域集合
    val points: List<Point>
        get() {
            val points = ArrayList<Point>()
            // Expects edge to be a JSON array of lat/lng objects; each element becomes one Point
            // in array order, with the same Int or Double handling and 0.0 fallback as center.
            val pointsArray = AsonArray<Ason>(edge)
            val len = pointsArray.size()
            for (i in 0 until len) {
                val point = pointsArray.get(i)
                val latObj = point["lat"]
                val lngObj = point["lng"]
                var lat = 0.0
                var lng = 0.0
                if (latObj is Int) {
                    lat = latObj.toDouble()
                }
                if (lngObj is Int) {
                    lng = lngObj.toDouble()
                }
                if (latObj is Double) {
                    lat = latObj
                }
                if (lngObj is Double) {
                    lng = lngObj
                }
                points.add(Point(lat, lng))
            }

            return points
        }
}
