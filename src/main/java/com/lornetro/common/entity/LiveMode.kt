package com.lornetro.common.entity

/**
 * How live video leaves the app; the id is the index. UserActivity offers ids 2 and up; SOLDIER
 * only for the SHZY configs.
 */
enum class LiveMode(val id: Int, val modeName: String) {
    SOLDIER(0, "单兵"),
    DJI(1, "DJI"),
    RTSP(2, "RTSP"),
    GB28181(3, "GB28181"),
    RTC_GB28181(4, "RTC+GB28181"),
    RTMP_GB28181(5, "RTMP+GB28181");

    fun getName(): String = modeName

    companion object {
        @JvmStatic
        fun getLiveMode(id: Int): LiveMode? = values().firstOrNull { it.id == id }

        @JvmStatic
        fun getName(id: Int): String = getLiveMode(id)?.modeName ?: ""
    }
}
