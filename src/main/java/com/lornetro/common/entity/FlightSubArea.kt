/*
 * Holds a sub-area's name, color and outline points plus map handles; setVisible and remove
 * forward to whichever of marker and polygon is set.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity
import com.yz.base.map.IMarker
import com.yz.base.map.IPolygon
import com.yz.base.map.Point

class FlightSubArea : BaseEntity() {

    var id = 0
    var name = ""
    var color = ""

    var companyId = 0 // 所属单位

    /**
     * Transient fields are skipped by Gson, keeping map objects out of parsing.
     */
    @Transient
    var marker: IMarker? = null

    @Transient
    var polygon: IPolygon? = null

    var points: List<Point>? = null

    fun setVisible(visible: Boolean) {
        if (marker != null) {
            marker!!.setVisible(visible)
        }
        if (polygon != null) {
            polygon!!.setVisible(visible)
        }
    }

    fun remove() {
        if (marker != null) {
            marker!!.remove()
        }
        if (polygon != null) {
            polygon!!.remove()
        }
    }

}
