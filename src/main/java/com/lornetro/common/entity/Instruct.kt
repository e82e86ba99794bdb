/*
 * Defines the set of commands the app knows. Each constant pairs a numeric id with a command byte,
 * an action byte and a display label, and either key can be resolved back to a constant. Flight,
 * gimbal and camera commands share the 0xD1 command byte and differ by action, resolution uses
 * 0xD2, and loudspeaker commands use 0xD3. Both lookups scan the constants in declaration order
 * and fall back to UNKNOWN, so that order decides which constant wins when keys repeat.
 */
package com.lornetro.common.entity

import com.blankj.utilcode.util.StringUtils
import com.lornetro.common.R

/**
 * The properties are var and each constant is a single shared instance, so assigning one changes
 * it for every caller. The des labels are read from resources once, when the enum is first
 * initialised, and keep that language afterwards.
 */
enum class Instruct(
    var id: Int,
    var cmd: Byte,
    var action: Byte,
    var des: String
) {
    /**
     * Declared first with cmd 0 and action 0, so the byte lookup returns UNKNOWN for 0/0 before it
     * reaches FOCAL, GIMBAL_FOCAL or LASER_TARGET, which share those bytes; those three can be
     * found only by id.
     */
    UNKNOWN(0, 0, 0, StringUtils.getString(R.string.yusky_unknown)),

    //飞机指令
    FLIGHT_CONTROL(1001, 0xD1.toByte(), 0x28, StringUtils.getString(R.string.yusky_flight_control)),//飞行控制
    TAKE_OFF(1002, 0xD1.toByte(), 0x11, StringUtils.getString(R.string.yusky_take_off)),//起飞
    LAND(1003, 0xD1.toByte(), 0x14, StringUtils.getString(R.string.yusky_landing)),//降落
    CANCEL_LAND(1004, 0xD1.toByte(), 0x15, StringUtils.getString(R.string.yusky_cancel_landing)),//取消降落
    FORCE_LAND(1005, 0xD1.toByte(), 0x29, StringUtils.getString(R.string.yusky_force_landing)),//强制降落
    TEMPLATE(1006, 0xD1.toByte(), 0x10, StringUtils.getString(R.string.yusky_mission_upload)),//航线上传
    GOHOME(1007, 0xD1.toByte(), 0x12, StringUtils.getString(R.string.yusky_gohome)),//返航
    CANCEL_GOHOME(1008, 0xD1.toByte(), 0x13, StringUtils.getString(R.string.yusky_cancel_gohome)),//取消返航
    MISSION_START(1009, 0xD1.toByte(), 0x17, StringUtils.getString(R.string.yusky_mission_start)),//开始任务
    MISSION_PAUSE(1010, 0xD1.toByte(), 0x18, StringUtils.getString(R.string.yusky_mission_pause)),//暂停任务
    MISSION_RESUME(1011, 0xD1.toByte(), 0x19, StringUtils.getString(R.string.yusky_mission_resume)),//恢复任务
    MISSION_STOP(1012, 0xD1.toByte(), 0x20, StringUtils.getString(R.string.yusky_mission_stop)),//退出任务
    GOHOME_HEIGHT(1013, 0xD1.toByte(), 0x21, StringUtils.getString(R.string.yusky_gohome_height)),//返航高度
    GOHOME_POINT(1014, 0xD1.toByte(), 0x31, StringUtils.getString(R.string.yusky_gohome_point)),//返航点
    ASSIGN_POINT(1015, 0xD1.toByte(), 0x39, StringUtils.getString(R.string.yusky_finger_flight)),//指点飞行
    CANCEL_ASSIGN_POINT(1016, 0xD1.toByte(), 0x3A, StringUtils.getString(R.string.yusky_cancel_finger_flight)),//取消指点飞行
    FLIGHT_CONTROL_SWITCH(1017, 0xD1.toByte(), 0x30, StringUtils.getString(R.string.yusky_flight_control_switch)),//切换飞控
    BRAKING(1018, 0xD1.toByte(), 0x32, StringUtils.getString(R.string.yusky_braking)),//刹车

    //相机指令
    GIMBAL_TOP(1101, 0xD1.toByte(), 0x01, StringUtils.getString(R.string.yusky_gimbal_control) + "-t"),//云台控制-上
    GIMBAL_RIGHT_TOP(1102, 0xD1.toByte(), 0x02, StringUtils.getString(R.string.yusky_gimbal_control) + "-rt"),//云台控制-右-上
    GIMBAL_RIGHT(1103, 0xD1.toByte(), 0x03, StringUtils.getString(R.string.yusky_gimbal_control) + "-r"),//云台控制-右
    GIMBAL_RIGHT_BOTTOM(1104, 0xD1.toByte(), 0x04, StringUtils.getString(R.string.yusky_gimbal_control) + "-rb"),//云台控制-右-下
    GIMBAL_BOTTOM(1105, 0xD1.toByte(), 0x05, StringUtils.getString(R.string.yusky_gimbal_control) + "-b"),//云台控制-下
    GIMBAL_LEFT_BOTTOM(1106, 0xD1.toByte(), 0x06, StringUtils.getString(R.string.yusky_gimbal_control) + "-lb"),//云台控制-左-下
    GIMBAL_LEFT(1107, 0xD1.toByte(), 0x07, StringUtils.getString(R.string.yusky_gimbal_control) + "-l"),//云台控制-左
    GIMBAL_LEFT_TOP(1108, 0xD1.toByte(), 0x08, StringUtils.getString(R.string.yusky_gimbal_control) + "-lt"),//云台控制-左-上
    GIMBAL_BACK(1109, 0xD1.toByte(), 0x00, StringUtils.getString(R.string.yusky_gimbal_control) + "-back"),//云台控制-归中
    /**
     * 0xFE is outside the Byte range and becomes -2; likewise 0xFF in ZOOM_STOP and SPEAK_STOP
     * becomes -1.
     */
    GIMBAL_STOP(1110, 0xD1.toByte(), 0xFE.toByte(), StringUtils.getString(R.string.yusky_gimbal_control) + "-stop"),//云台控制-停止

    ZOOM_IN(1111, 0xD1.toByte(), 0x0A, StringUtils.getString(R.string.yusky_zoom) + "-in"),//相机变焦-拉近
    ZOOM_OUT(1112, 0xD1.toByte(), 0x0B, StringUtils.getString(R.string.yusky_zoom) + "-out"),//相机变焦-拉远
    ZOOM_STOP(1113, 0xD1.toByte(), 0xFF.toByte(), StringUtils.getString(R.string.yusky_zoom) + "-stop"),//相机变焦-停止
    /**
     * Written in decimal; 15 equals action 0x0F.
     */
    ZOOM_BACK(1114, 0xD1.toByte(), 15, StringUtils.getString(R.string.yusky_zoom) + "-back"),//相机变焦-归中

    CAMERA_INDEX(1115, 0xD1.toByte(), 0x27, StringUtils.getString(R.string.yusky_camera_index)),//切换相机
    CAMERA_SOURCE(1116, 0xD1.toByte(), 0x26, StringUtils.getString(R.string.yusky_camera_source)),//切换信号源
    CAMERA_MODE(1117, 0xD1.toByte(), 0x22, StringUtils.getString(R.string.yusky_camera_mode)),//相机模式切换
    SHOOT(1118, 0xD1.toByte(), 0x23, StringUtils.getString(R.string.yusky_shoot)),//拍照
    RECORD_START(1119, 0xD1.toByte(), 0x24, StringUtils.getString(R.string.yusky_start_record)),//开启录像
    RECORD_STOP(1120, 0xD1.toByte(), 0x25, StringUtils.getString(R.string.yusky_stop_record)),//停止录像
    FOCAL(1122, 0x00, 0x00, StringUtils.getString(R.string.yusky_focal)),//对焦
    AUTO_SHOOT(1123, 0xD1.toByte(), 0x38, StringUtils.getString(R.string.yusky_auto_shoot)),//连拍

    GIMBAL_FOCAL(1124, 0x00, 0x00, StringUtils.getString(R.string.yusky_finger_camera)),//指点相机
    LASER_TARGET(1125, 0x00, 0x00, StringUtils.getString(R.string.yusky_laser_target)),//激光测距


    ZOOM_ABS(1126, 0xD1.toByte(), 0x0D, StringUtils.getString(R.string.yusky_zoom) + "-abs"),//相机变焦-缩放
    GIMBAL_SPEED(1127, 0xD1.toByte(), 0xF4.toByte(), StringUtils.getString(R.string.yusky_gimbal_control) + "-speed"),//云台控制-速度
    GIMBAL_FOCAL_LASER(1128, 0xD1.toByte(), 0x1B, StringUtils.getString(R.string.yusky_finger_camera) + "-laser"),//相机激光测距
    GIMBAL_ABS(1129, 0xD1.toByte(), 0x09, StringUtils.getString(R.string.yusky_gimbal_control) + "-abs"),//云台控制-指向
    GIMBAL_PITCH(1130, 0xD1.toByte(), 0x1D, StringUtils.getString(R.string.yusky_gimbal_control) + "-pitch"),//云台控制-指向-俯仰

    /**
     * Its id is out of numeric order here, but the id lookup does not depend on order, and 1121
     * appears nowhere else.
     */
    RESOLUTION(1121, 0xD2.toByte(), 0x05, StringUtils.getString(R.string.yusky_resolution)),//视频分辨率设置

    //喊话器相关
    SPEAK_RECORD_SWITCH(1200, 0xD3.toByte(), 0x07, StringUtils.getString(R.string.yusky_speak_record)),//喊话录音(开关)
    /**
     * SPEAK_IM_START and SPEAK_IM_STOP share 0xD3/0x01 and the same label, so only their ids tell
     * them apart; the byte lookup always returns SPEAK_IM_START for that pair.
     */
    SPEAK_IM_START(1201, 0xD3.toByte(), 0x01, StringUtils.getString(R.string.yusky_speak_im)),//内置语音播放(开始发送)
    SPEAK_IM_STOP(1202, 0xD3.toByte(), 0x01, StringUtils.getString(R.string.yusky_speak_im)),//内置语音播放(停止发送)
    SPEAK_IM(1203, 0xD3.toByte(), 0x02, StringUtils.getString(R.string.yusky_speak_im)),//内置语音播放(控制字)
    SPEAK_RECORD(1204, 0xD3.toByte(), 0x03, StringUtils.getString(R.string.yusky_speak_record)),//开始录音/停止
    SPEAK_STOP(1205, 0xD3.toByte(), 0xFF.toByte(), StringUtils.getString(R.string.yusky_speak_stop)),//暂停/继续播放录音
    SPEAK_VOLUME(1206, 0xD3.toByte(), 0x05, StringUtils.getString(R.string.yusky_speak_volume)),//音量调节
    SPEAK_LOOP(1207, 0xD3.toByte(), 0x06, StringUtils.getString(R.string.yusky_speak_loop)),//循环控制
    ;

    companion object {
        @JvmStatic
        fun getInstruct(id: Int?): Instruct {
            // Linear scan over values(), which builds a fresh array on each call. Ids are unique
            // across the constants, so at most one can match, and a null id matches nothing and
            // yields UNKNOWN; for example, 1121 returns RESOLUTION and 9999 returns UNKNOWN.
            for (instruct in values()) {
                if (id != null) {
                    if (instruct.id == id) {
                        return instruct
                    }
                }
            }
            return UNKNOWN
        }

        @JvmStatic
        fun getInstruct(cmd: Byte?, action: Byte?): Instruct {
            // Both bytes are required, so a null cmd or null action falls through to UNKNOWN. The
            // first match in declaration order wins: for example, (0xD1, 0x12) yields GOHOME and
            // (0xD3, 0x01) yields SPEAK_IM_START.
            for (instruct in values()) {
                if (cmd != null) {
                    if (instruct.cmd == cmd) {
                        if (action != null && instruct.action == action) {
                            return instruct
                        }
                    }
                }
            }
            return UNKNOWN
        }
    }
}
