/*
 * Lists the selectable validity periods, each with an id, a display label and a length in seconds
 * (minutes times 60, so 90 minutes gives 5400). Each lookup scans values() in declaration order
 * and returns null when nothing matches; getText and getEffectiveDuration match on id,
 * getEffectiveForDuration on seconds.
 */
package com.lornetro.common.entity

enum class EffectiveDuration(var id: Int, var text: String, var duration: Int) {
    _0(0, "0分钟", 0),
    _30(1, "30分钟", 1800),
    _60(2, "60分钟", 3600),
    _90(3, "90分钟", 5400),
    _120(4, "120分钟", 7200),
    /**
     * The one-minute entry has id 5, so id order does not follow duration order.
     */
    _1(5, "1分钟", 60),
    ;

    companion object {

        @JvmStatic
        fun getText(id: Int): String? {
            for (effectiveDuration in values()) {
                if (effectiveDuration.id == id) {
                    return effectiveDuration.text
                }
            }
            return null
        }

        @JvmStatic
        fun getEffectiveDuration(id: Int): EffectiveDuration? {
            for (effectiveDuration in values()) {
                if (effectiveDuration.id == id) {
                    return effectiveDuration
                }
            }
            return null
        }

        @JvmStatic
        fun getEffectiveForDuration(duration: Int): EffectiveDuration? {
            for (effectiveDuration in values()) {
                if (effectiveDuration.duration == duration) {
                    return effectiveDuration
                }
            }
            return null
        }
    }
}
