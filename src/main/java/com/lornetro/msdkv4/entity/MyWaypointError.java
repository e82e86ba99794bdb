/*
 * Maps waypoint-mission errors reported by the DJI SDK to Chinese messages, keeping the SDK error
 * beside each one so its own description can serve as English text. Each constant pairs one
 * DJIWaypointV2Error with a Chinese string. The static lookups scan every constant in declaration
 * order and match on the numeric error code, not on object identity, so any DJIError carrying an
 * equal code resolves to the first constant with that code. getDescription chooses English or
 * Chinese from the app configuration's overseas flag and falls back to the incoming error's own
 * description when nothing matches, while getWaypointError returns the constant itself or null.
 */
package com.lornetro.msdkv4.entity;

import com.lornetro.common.CommonApplication;

import dji.common.error.DJIError;
import dji.common.error.DJIWaypointV2Error;

public enum MyWaypointError {

    CANNOT_PAUSE_STABILIZATION(DJIWaypointV2Error.MISSION_WAYPOINT_COMMAND_CANNOT_EXECUTE, "航线命令无法执行"),
    COMMON_EXECUTION_FAILED(DJIWaypointV2Error.MISSION_WAYPOINT_COMMAND_EXECUTION_FAILED, "航线命令执行失败"),
    COMMON_SYSTEM_BUSY(DJIWaypointV2Error.MISSION_WAYPOINT_INVALID_PARAMETERS, "航线参数无效"),
    MISSION_WAYPOINT_COMMON_TIMEOUT(DJIWaypointV2Error.MISSION_WAYPOINT_COMMON_TIMEOUT, "航线超时"),
    MISSION_WAYPOINT_PRODUCT_CONNECT_FAILED(DJIWaypointV2Error.MISSION_WAYPOINT_PRODUCT_CONNECT_FAILED, "无人机连接失败"),
    MISSION_WAYPOINT_SYSTEM_BUSY(DJIWaypointV2Error.MISSION_WAYPOINT_SYSTEM_BUSY, "系统忙"),
    MISSION_WAYPOINT_OPERATION_CANCEL_BY_USER(DJIWaypointV2Error.MISSION_WAYPOINT_OPERATION_CANCEL_BY_USER, "用户取消操作"),
    MISSION_WAYPOINT_UPLOAD_MEDIA_FILE_FAILED(DJIWaypointV2Error.MISSION_WAYPOINT_UPLOAD_MEDIA_FILE_FAILED, "上传媒体文件失败"),
    MISSION_WAYPOINT_SDR_RESERVE_FAILED(DJIWaypointV2Error.MISSION_WAYPOINT_SDR_RESERVE_FAILED, "SDR储备失败"),
    MISSION_WAYPOINT_CHECK_PHOTO_STORAGE_PACK_ERROR(DJIWaypointV2Error.MISSION_WAYPOINT_CHECK_PHOTO_STORAGE_PACK_ERROR, "检查照片存储包错误"),
    MISSION_WAYPOINT_SDR_LINK_RESERVE_FAILED_CAUSE_MOTOR_ON(DJIWaypointV2Error.MISSION_WAYPOINT_SDR_LINK_RESERVE_FAILED_CAUSE_MOTOR_ON, "SDR链路预留故障导致电机接通"),
    MISSION_WAYPOINT_ACTION_TRIGGER_NOT_MATCH_ACTUATOR(DJIWaypointV2Error.MISSION_WAYPOINT_ACTION_TRIGGER_NOT_MATCH_ACTUATOR, "动作触发器与执行器不匹配"),
    MISSION_WAYPOINT_INTERRUPT_REASON_AVOID(DJIWaypointV2Error.MISSION_WAYPOINT_INTERRUPT_REASON_AVOID, "中断原因避免"),
    MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_RADIUS_LIMIT(DJIWaypointV2Error.MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_RADIUS_LIMIT, "转弯半径限制"),
    MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_HEIGHT_LIMIT(DJIWaypointV2Error.MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_HEIGHT_LIMIT, "高度限制"),
    MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_RTK_UNHEALTHY(DJIWaypointV2Error.MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_RTK_UNHEALTHY, "RTK不健康"),
    MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_USER_REQ_BREAK(DJIWaypointV2Error.MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_USER_REQ_BREAK, "用户请求中断"),
    MISSION_WAYPOINT_TRAJECTORY_REPLAY_INVALID_LOCATION(DJIWaypointV2Error.MISSION_WAYPOINT_TRAJECTORY_REPLAY_INVALID_LOCATION, "无效的位置"),
    MISSION_WAYPOINT_TRAJECTORY_REPLAY_NO_WAYPOINT_TO_REMOVE(DJIWaypointV2Error.MISSION_WAYPOINT_TRAJECTORY_REPLAY_NO_WAYPOINT_TO_REMOVE, "没有航点可以移除"),
    MISSION_WAYPOINT_TRAJECTORY_REPLAY_GIMBAL_ATTI_ERROR(DJIWaypointV2Error.MISSION_WAYPOINT_TRAJECTORY_REPLAY_GIMBAL_ATTI_ERROR, "云台姿态异常"),
    MISSION_WAYPOINT_INVALID_INPUT_DATA_FC_LENGTH(DJIWaypointV2Error.MISSION_WAYPOINT_INVALID_INPUT_DATA_FC_LENGTH, "无效数据fc长度"),
    MISSION_WAYPOINT_INVALID_INPUT_DATA_FLOAT_NUMBER(DJIWaypointV2Error.MISSION_WAYPOINT_INVALID_INPUT_DATA_FLOAT_NUMBER, "无效数据浮点数值"),
    MISSION_COUNT_OVER_RANGE(DJIWaypointV2Error.MISSION_COUNT_OVER_RANGE, "航点数过大"),
    MISSION_COUNT_TOO_FEW(DJIWaypointV2Error.MISSION_COUNT_TOO_FEW, "航点数过小"),
    MISSION_END_INDEX_INVALID(DJIWaypointV2Error.MISSION_END_INDEX_INVALID, "结束下标无效"),
    MISSION_MAX_FLIGHT_SPEED_INVALID(DJIWaypointV2Error.MISSION_MAX_FLIGHT_SPEED_INVALID, "最大飞行速度无效"),
    MISSION_AUTO_FLIGHT_SPEED_INVALID(DJIWaypointV2Error.MISSION_AUTO_FLIGHT_SPEED_INVALID, "自动飞行速度无效"),
    MISSION_GOTO_FIRST_WAYPOINT_MODE_INVALID(DJIWaypointV2Error.MISSION_GOTO_FIRST_WAYPOINT_MODE_INVALID, "飞往第一航点模式无效"),
    MISSION_FINISHED_ACTION_INVALID(DJIWaypointV2Error.MISSION_FINISHED_ACTION_INVALID, "结束动作无效"),
    MISSION_EXIT_MISSION_ON_RC_SIGNAL_LOST_INVALID(DJIWaypointV2Error.MISSION_EXIT_MISSION_ON_RC_SIGNAL_LOST_INVALID, "失联动作无效"),
    MISSION_REFERENCE_LOCATION_INVALID(DJIWaypointV2Error.MISSION_REFERENCE_LOCATION_INVALID, "参考定位无效"),
    MISSION_ALREADY_EXECUTING(DJIWaypointV2Error.MISSION_ALREADY_EXECUTING, "已经准备执行"),
    MISSION_WAYPOINT_INDEX_INVALID(DJIWaypointV2Error.MISSION_WAYPOINT_INDEX_INVALID, "航点下标无效"),
    UPLOAD_WAYPOINT_COUNT_OVER_MISSION_WAYPOINT_COUNT(DJIWaypointV2Error.UPLOAD_WAYPOINT_COUNT_OVER_MISSION_WAYPOINT_COUNT, "上传航点数超过任务航点数"),
    MISSION_WAYPOINT_START_INDEX_NOT_IN_END_OF_LAST_UPLOAD(DJIWaypointV2Error.MISSION_WAYPOINT_START_INDEX_NOT_IN_END_OF_LAST_UPLOAD, "开始下标不在上次上传的末尾"),
    MISSION_WAYPOINT_DISTANCE_TOO_CLOSE(DJIWaypointV2Error.MISSION_WAYPOINT_DISTANCE_TOO_CLOSE, "航线距离过近"),
    MISSION_WAYPOINT_DISTANCE_TO_FAR(DJIWaypointV2Error.MISSION_WAYPOINT_DISTANCE_TO_FAR, "航线距离过远"),
    /**
     * COMMON_UNKNOWN is matched by its code like any other entry; an unmatched code does not fall
     * back to it, since the lookups below return the SDK description or null instead.
     */
    COMMON_UNKNOWN(DJIWaypointV2Error.COMMON_UNKNOWN, "未知航线错误"),

    /**
     * The lone semicolon closes the constant list; Java accepts the trailing comma after the last
     * constant.
     */
    ;

    /**
     * The SDK error whose code is the lookup key and whose description is returned as the English
     * text.
     */
    private DJIError error;
    private String cn;

    private MyWaypointError(DJIError error, String cn) {
        this.error = error;
        this.cn = cn;
    }

    public DJIError getDJIError(){
        return error;
    }

    public String getCn(){
        return this.cn;
    }

    /**
     * English text is not stored here, so it is whatever the SDK error's description returns.
     */
    public String getEn(){
        return this.error.getDescription();
    }

    /**
     * A linear scan over all constants on each call; with no cache, its cost grows with the number
     * of entries.
     */
    public static String getDescription(DJIError e){
        for(MyWaypointError e1 : values()){
            // Comparing codes rather than references lets errors that are different objects but
            // carry the same code still match; if two constants ever shared a code, the one
            // declared earlier would win.
            if(e1.error.getErrorCode() == e.getErrorCode()){
                // The overseas flag is read on every call, so changing it at runtime changes the
                // language of the next description returned.
                return CommonApplication.config.otherConfig.isOverseas() ? e1.getEn() : e1.getCn();
            }
        }
        // Codes with no constant here still get text, taken from the SDK error itself and
        // untranslated.
        return e.getDescription();
    }

    public static MyWaypointError getWaypointError(DJIError e){
        for(MyWaypointError e1 : values()){
            if(e1.error.getErrorCode() == e.getErrorCode()){
                return e1;
            }
        }
        // Unlike getDescription, an unmatched code yields null, so callers must check for it.
        return null;
    }
}
