/*
 * Carries a target waypoint index and integer flags; only pushVideo defaults to 1.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class MissionInfo : BaseEntity() {
    var targetWaypointIndex = 0
    var isPause = 0
    var loseAction = 0
    var isPointControl = 0

    /**
     * 是否收流
     */
    var pushVideo = 1
}
