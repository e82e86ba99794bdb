/*
 * Sorts an instruction code into flight-control, mission, camera, gimbal or speaking groups. Each
 * check resolves instructId through Instruct.getInstruct and tests the result against a fixed list
 * of constants. A code may match none of the groups. No constant name appears in more than one
 * list, so adding a new Instruct value means choosing which list, if any, should hold it.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

open class BaseInstruct : BaseEntity() {

    //指令码
    var instructId: Int? = null

    //是否飞控
    fun isFlightControl(): Boolean {

        // instructId may be null; any result of getInstruct outside the listed constants, null
        // included, yields false.
        return when (Instruct.getInstruct(instructId)) {

            Instruct.FLIGHT_CONTROL,
            Instruct.TAKE_OFF,
            Instruct.LAND,
            Instruct.CANCEL_LAND,
            Instruct.FORCE_LAND,
            Instruct.GOHOME,
            Instruct.CANCEL_GOHOME,
            Instruct.GOHOME_HEIGHT,
            Instruct.GOHOME_POINT,
            Instruct.FLIGHT_CONTROL_SWITCH -> {
                true
            }

            else -> false
        }
    }

    //是否任务
    fun isMission(): Boolean {

        return when (Instruct.getInstruct(instructId)) {

            // Template and assign-point commands, together with their cancel, count as missions
            // alongside start, pause, resume and stop.
            Instruct.TEMPLATE,
            Instruct.MISSION_START,
            Instruct.MISSION_PAUSE,
            Instruct.MISSION_RESUME,
            Instruct.MISSION_STOP,
            Instruct.ASSIGN_POINT,
            Instruct.CANCEL_ASSIGN_POINT -> {
                true
            }

            else -> false
        }
    }

    //是否相机
    fun isCamera(): Boolean {

        return when (Instruct.getInstruct(instructId)) {

            // FOCAL counts as camera here, while GIMBAL_FOCAL and GIMBAL_FOCAL_LASER are
            // classified only by isGimbal.
            Instruct.ZOOM_IN,
            Instruct.ZOOM_OUT,
            Instruct.ZOOM_BACK,
            Instruct.ZOOM_STOP,
            Instruct.ZOOM_ABS,

            Instruct.CAMERA_MODE,
            Instruct.SHOOT,
            Instruct.RECORD_START,
            Instruct.RECORD_STOP,

            Instruct.RESOLUTION,

            Instruct.CAMERA_SOURCE,
            Instruct.CAMERA_INDEX,
            Instruct.FOCAL,
            Instruct.AUTO_SHOOT,

            Instruct.LASER_TARGET -> {
                true
            }

            else -> false
        }
    }

    //是否云台
    fun isGimbal(): Boolean {
        return when (Instruct.getInstruct(instructId)) {

            // Covers the eight directional moves as well as back, stop, absolute, pitch, focal and
            // speed commands.
            Instruct.GIMBAL_TOP,
            Instruct.GIMBAL_BOTTOM,
            Instruct.GIMBAL_LEFT,
            Instruct.GIMBAL_RIGHT,
            Instruct.GIMBAL_LEFT_TOP,
            Instruct.GIMBAL_RIGHT_TOP,
            Instruct.GIMBAL_LEFT_BOTTOM,
            Instruct.GIMBAL_RIGHT_BOTTOM,
            Instruct.GIMBAL_BACK,
            Instruct.GIMBAL_STOP,
            Instruct.GIMBAL_ABS,
            Instruct.GIMBAL_PITCH,
            Instruct.GIMBAL_FOCAL,
            Instruct.GIMBAL_FOCAL_LASER,
            Instruct.GIMBAL_SPEED -> {
                true
            }

            else -> false
        }
    }

    //是否喊话
    fun isSpeak(): Boolean {
        return when (Instruct.getInstruct(instructId)) {

            // Covers both the start/stop pair and volume and loop settings, so any
            // speaking-related code returns true.
            Instruct.SPEAK_IM_START,
            Instruct.SPEAK_IM_STOP,
            Instruct.SPEAK_IM,
            Instruct.SPEAK_RECORD,
            Instruct.SPEAK_STOP,
            Instruct.SPEAK_VOLUME,
            Instruct.SPEAK_LOOP -> {
                true
            }

            else -> false
        }
    }
}
