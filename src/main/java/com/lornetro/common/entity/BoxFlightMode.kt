/*
 * Names the numeric flight modes a box reports. getBoxFlightMode scans the constants for a
 * matching id and returns UNKNOWN when none matches, for example for id 2.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** Flight modes that a box reports in UavStatePB.FlightControllerState.flightMode. */
enum class BoxFlightMode(val id: Int) {
    UNKNOWN(-1),
    MANUAL(0),
    ATTI(1),
    GPS_ATTI(6),
    GPS_WAYPOINT(14),
    GO_HOME(15),
    AUTO_LANDING(12),
    ATTI_LANDING(13),
    CONFIRM_LANDING(33),
    MOTOR_STOP_LANDING(34);

    companion object {
        @JvmStatic
        fun getBoxFlightMode(id: Int): BoxFlightMode = values().firstOrNull { it.id == id } ?: UNKNOWN
    }
}
