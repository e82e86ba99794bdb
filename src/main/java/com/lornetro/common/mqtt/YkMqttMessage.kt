/*
 * Defines the envelope of an MQTT message: a type code, a timestamp, a level and a payload whose
 * type T each user picks, plus the type codes themselves as constants.
 */
package com.lornetro.common.mqtt

import com.yz.base.entity.BaseEntity

class YkMqttMessage<T> : BaseEntity() {
    var messageType: String = "" //消息类型
    var timestamp: Long = 0 //消息产生时间
    var level: Int = 0 //0：通知，1：警告，2：紧急
    /**
     * Null until set. T depends on the message, so a reader has to match messageType to the
     * payload type it expects.
     */
    var message //下行内容
            : T? = null

    /**
     * Codes group by prefix: A for system, B for warnings, G for flight data, and C1, C2 and C3
     * for control, live and modeling.
     */
    companion object {
        //mqtt消息类型
        const val SYS: String = "A10001" //系统信息
        const val WARN: String = "B10001" //无人机/机场告警
        const val FLIGHT_POINT: String = "G10001" //飞行点,下发机场
        const val FLIGHT_AREA: String = "G10002"

        //控制类消息
        const val SATRT_TASK: String = "C10001" //开始任务
        const val STOP_TASK: String = "C10002" //停止任务
        const val SHOOT: String = "C10003" //拍摄控制
        const val VIDEO_STORAGE: String = "C10004" //是否录像存储
        const val PILOT_CHANGE: String = "C10005" //是否领取驾驶权
        const val TEMPLATE: String = "C10006"

        //直播控制
        const val START_LIVE: String = "C20001"
        const val STOP_LIVE: String = "C20002"
        const val LIVE_TIMEOUT: String = "C20003"

        //三维建模控制
        const val START_MODELING: String = "C30001"
        const val MODELING_PIC: String = "C30002"
        const val STOP_MODELING: String = "C30003"
        const val MODELING_RESULT: String = "C30004"
    }
}
