/*
 * Maps DJI SDK mission errors to display text by pairing each enum constant with one
 * DJIMissionError and a Chinese label. Callers holding a DJIError from a mission callback pass it
 * to getDescription for a user-facing message, or to getMissionError to get the matching constant.
 * Both lookups scan values() in declaration order and match on the error's description text, not
 * on object identity, so the first constant whose paired error has an equal description wins. On
 * each matched getDescription call, the overseas flag in CommonApplication's config chooses
 * between the SDK's own English description and the Chinese label.
 */
package com.lornetro.msdkv4.entity;

import com.lornetro.common.CommonApplication;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionError;

/**
 * The constants act as a lookup table, and their declaration order matters. Both static lookups
 * return the first description match, so if two paired DJI errors share a description text, moving
 * one constant ahead of the other changes which one callers get.
 */
public enum MyMissionError {
    /**
     * Each constant passes a DJIMissionError, held as a DJIError, and a Chinese label. The DJI
     * constant supplies the English text through its description, so only the Chinese side is
     * stored in this enum. Adding a constant needs both arguments.
     */
    MAX_FLIGHT_SPEED_NOT_VALID(DJIMissionError.MAX_FLIGHT_SPEED_NOT_VALID,
            "最大飞行速度无效"),
    AUTO_FLIGHT_SPEED_NOT_VALID(DJIMissionError.AUTO_FLIGHT_SPEED_NOT_VALID,
            "自动飞行速度无效"),
    REPEAT_TIME_NOT_VALID(DJIMissionError.REPEAT_TIME_NOT_VALID,
            "重试时间无效"),
    WAYPOINT_COUNT_NOT_VALID(DJIMissionError.WAYPOINT_COUNT_NOT_VALID,
            "航点数无效"),
    WAYPOINT_LIST_SIZE_NOT_VALID(DJIMissionError.WAYPOINT_LIST_SIZE_NOT_VALID,
            "航点集合数无效"),
    WAYPOINT_COORDINATE_NOT_VALID(DJIMissionError.WAYPOINT_COORDINATE_NOT_VALID,
            "航点坐标无效"),
    ALTITUDE_NOT_VALID(DJIMissionError.ALTITUDE_NOT_VALID,
            "海拔高度无效"),
    HEADING_NOT_VALID(DJIMissionError.HEADING_NOT_VALID,
            "机头方向无效"),
    ACTION_REPEAT_TIME_NOT_VALID(DJIMissionError.ACTION_REPEAT_TIME_NOT_VALID,
            "动作重试时间无效"),
    ACTION_TIMEOUT_NOT_VALID(DJIMissionError.ACTION_TIMEOUT_NOT_VALID,
            "动作超时时间无效"),
    CORNER_RADIUS_NOT_VALID(DJIMissionError.CORNER_RADIUS_NOT_VALID,
            "转弯半径无效"),
    GIMBAL_PITCH_NOT_VALID(DJIMissionError.GIMBAL_PITCH_NOT_VALID,
            "云台俯仰无效"),
    WAYPOINT_SPEED_NOT_VALID(DJIMissionError.WAYPOINT_SPEED_NOT_VALID,
            "航点速度无效"),
    SHOOT_PHOTO_NOT_VALID(DJIMissionError.SHOOT_PHOTO_NOT_VALID,
            "拍照动作无效"),
    STAY_ACTION_NOT_VALID(DJIMissionError.STAY_ACTION_NOT_VALID,
            "悬停动作无效"),
    ROTATE_GIMBAL_ACTION_NOT_VALID(DJIMissionError.ROTATE_GIMBAL_ACTION_NOT_VALID,
            "云台偏航动作无效"),
    ROTATE_AIRCRAFT_ACTION_NOT_VALID(DJIMissionError.ROTATE_AIRCRAFT_ACTION_NOT_VALID,
            "飞机偏航动作无效"),
    INDICES_ARE_DISCONTINUOUS(DJIMissionError.INDICES_ARE_DISCONTINUOUS,
            "索引不连续"),
    INDEX_OUT_OF_RANGE(DJIMissionError.INDEX_OUT_OF_RANGE,
            "下标超出范围"),
    INVALID_DATA_SIZE(DJIMissionError.INVALID_DATA_SIZE,
            "无效的数据大小"),
    TAKE_OFF_FAILURE_CAUSED_BY_ATTITUDE(DJIMissionError.TAKE_OFF_FAILURE_CAUSED_BY_ATTITUDE,
            "姿态原因起飞失败"),
    INVALID_INTERVAL_SHOOT_PARAM(DJIMissionError.INVALID_INTERVAL_SHOOT_PARAM,
            "无效的间隔拍照参数"),
    MULTI_MODE_DISABLED(DJIMissionError.MULTI_MODE_DISABLED,
            "禁用多模式"),
    /**
     * NULL_MISSION and INCOMPLETE_MISSION are matched like every other entry, by the description
     * of their DJI counterpart. They get no special handling in either lookup.
     */
    NULL_MISSION(DJIMissionError.NULL_MISSION,
            "空航线"),
    INCOMPLETE_MISSION(DJIMissionError.INCOMPLETE_MISSION,
            "不完整航线"),
    COMMON_UNSUPPORTED(DJIMissionError.COMMON_UNSUPPORTED,
            "设备不支持"),
    COMMON_DISCONNECTED(DJIMissionError.COMMON_DISCONNECTED,
            "设备未连接"),
    /**
     * BEGAN, CANCELED, FAILED, TIMEOUT and the nearby entries name states or outcomes rather than
     * parameter faults. They are still matched and labelled the same way as the validation errors
     * above.
     */
    BEGAN(DJIMissionError.BEGAN,
            "开始"),
    CANCELED(DJIMissionError.CANCELED,
            "取消"),
    FAILED(DJIMissionError.FAILED,
            "失败"),
    NO_MISSION_RUNNING(DJIMissionError.NO_MISSION_RUNNING,
            "无航线执行"),
    TIMEOUT(DJIMissionError.TIMEOUT,
            "超时"),
    MODE_ERROR(DJIMissionError.MODE_ERROR,
            "模式错误"),
    GPS_NOT_READY(DJIMissionError.GPS_NOT_READY,
            "GPS未准备"),
    MOTORS_DID_NOT_START(DJIMissionError.MOTORS_DID_NOT_START,
            "电机未启动"),
    TAKE_OFF(DJIMissionError.TAKE_OFF,
            "起飞"),
    IS_FLYING(DJIMissionError.IS_FLYING,
            "飞行中"),
    NOT_AUTO_MODE(DJIMissionError.NOT_AUTO_MODE,
            "不是自动模式"),
    MAX_NUMBER_OF_WAYPOINTS_UPLOAD_LIMIT_REACHED(DJIMissionError.MAX_NUMBER_OF_WAYPOINTS_UPLOAD_LIMIT_REACHED,
            "已达到最大航路点上载数量限制"),
    UPLOADING_WAYPOINT(DJIMissionError.UPLOADING_WAYPOINT,
            "航点上传中"),
    KEY_LEVEL_LOW(DJIMissionError.KEY_LEVEL_LOW,
            "键值低"),
    NAVIGATION_MODE_DISABLED(DJIMissionError.NAVIGATION_MODE_DISABLED,
            "禁用导航模式"),
    TOO_CLOSE_TO_HOME_POINT(DJIMissionError.TOO_CLOSE_TO_HOME_POINT,
            "太接近返航点"),
    IOC_TYPE_UNKNOWN(DJIMissionError.IOC_TYPE_UNKNOWN,
            "IOC类型未知"),
    HOME_POINT_VALUE_INVALID(DJIMissionError.HOME_POINT_VALUE_INVALID,
            "返航点无效"),
    HOME_POINT_LOCATION_INVALID(DJIMissionError.HOME_POINT_LOCATION_INVALID,
            "返航点位置无效"),
    HOME_POINT_DIRECTION_UNKNOWN(DJIMissionError.HOME_POINT_DIRECTION_UNKNOWN,
            "返航点方向未知"),
    HOME_POINT_MISSION_PAUSED(DJIMissionError.HOME_POINT_MISSION_PAUSED,
            "返航任务暂停"),
    HOME_POINT_MISSION_NOT_PAUSED(DJIMissionError.HOME_POINT_MISSION_NOT_PAUSED,
            "返航任务未暂停"),
    FOLLOW_ME_DISTANCE_TOO_LARGE(DJIMissionError.FOLLOW_ME_DISTANCE_TOO_LARGE,
            "跟随距离过远"),
    FOLLOW_ME_DISCONNECT_TIME_TOO_LONG(DJIMissionError.FOLLOW_ME_DISCONNECT_TIME_TOO_LONG,
            "跟随断开过久"),
    FOLLOW_ME_GIMBAL_PITCH_ERROR(DJIMissionError.FOLLOW_ME_GIMBAL_PITCH_ERROR,
            "跟随云台俯仰异常"),
    ALTITUDE_TOO_HIGH(DJIMissionError.ALTITUDE_TOO_HIGH,
            "海拔高度过高"),
    ALTITUDE_TOO_LOW(DJIMissionError.ALTITUDE_TOO_LOW,
            "海拔高度过低"),
    MISSION_RADIUS_INVALID(DJIMissionError.MISSION_RADIUS_INVALID,
            "航线半径无效"),
    MISSION_SPEED_TOO_HIGH(DJIMissionError.MISSION_SPEED_TOO_HIGH,
            "航线速度过高"),
    MISSION_ENTRY_POINT_INVALID(DJIMissionError.MISSION_ENTRY_POINT_INVALID,
            "航线入口无效"),
    MISSION_HEADING_MODE_INVALID(DJIMissionError.MISSION_HEADING_MODE_INVALID,
            "航线机头模式无效"),
    MISSION_RESUME_FAILED(DJIMissionError.MISSION_RESUME_FAILED,
            "航线恢复失败"),
    MISSION_RADIUS_OVER_LIMIT(DJIMissionError.MISSION_RADIUS_OVER_LIMIT,
            "航线半径超出限制"),
    NAVIGATION_MODE_NOT_SUPPORTED(DJIMissionError.NAVIGATION_MODE_NOT_SUPPORTED,
            "不支持导航模式"),
    DISTANCE_FROM_MISSION_TARGET_TOO_LONG(DJIMissionError.DISTANCE_FROM_MISSION_TARGET_TOO_LONG,
            "任务目标距离过长"),
    RC_MODE_ERROR(DJIMissionError.RC_MODE_ERROR,
            "遥控器模式异常"),
    IOC_WORKING(DJIMissionError.IOC_WORKING,
            "IOC工作中"),
    MISSION_NOT_INITIALIZED(DJIMissionError.MISSION_NOT_INITIALIZED,
            "航线不能初始化"),
    MISSION_NOT_EXIST(DJIMissionError.MISSION_NOT_EXIST,
            "航线不存在"),
    MISSION_CONFLICT(DJIMissionError.MISSION_CONFLICT,
            "航线冲突"),
    MISSION_ESTIMATE_TIME_TOO_LONG(DJIMissionError.MISSION_ESTIMATE_TIME_TOO_LONG,
            "航线预估时间过长"),
    RTK_IS_NOT_READY(DJIMissionError.RTK_IS_NOT_READY,
            "RTK未准备"),
    MULTI_MODE_IS_OFF(DJIMissionError.MULTI_MODE_IS_OFF,
            "多模式关闭"),
    IN_NOVICE_MODE(DJIMissionError.IN_NOVICE_MODE,
            "新手模式"),
    HIGH_PRIORITY_MISSION_EXECUTING(DJIMissionError.HIGH_PRIORITY_MISSION_EXECUTING,
            "执行高优先级任务"),
    GPS_SIGNAL_WEAK(DJIMissionError.GPS_SIGNAL_WEAK,
            "GPS信号弱"),
    LOW_BATTERY(DJIMissionError.LOW_BATTERY,
            "低电量"),
    AIRCRAFT_NOT_IN_THE_AIR(DJIMissionError.AIRCRAFT_NOT_IN_THE_AIR,
            "飞机不在空中"),
    /**
     * Broad entries such as MISSION_PARAMETERS_INVALID sit among narrower ones. A caller gets
     * whichever constant's paired description equals the incoming text, not the most
     * specific-sounding one.
     */
    MISSION_PARAMETERS_INVALID(DJIMissionError.MISSION_PARAMETERS_INVALID,
            "航线参数无效"),
    MISSION_CONDITION_NOT_SATISFIED(DJIMissionError.MISSION_CONDITION_NOT_SATISFIED,
            "航线条件未满足"),
    MISSION_ACROSS_NO_FLY_ZONE(DJIMissionError.MISSION_ACROSS_NO_FLY_ZONE,
            "飞越禁飞区"),
    HOME_POINT_NOT_RECORDED(DJIMissionError.HOME_POINT_NOT_RECORDED,
            "返航点未记录"),
    AIRCRAFT_IN_NO_FLY_ZONE(DJIMissionError.AIRCRAFT_IN_NO_FLY_ZONE,
            "飞机在禁飞区"),
    MISSION_INFO_INVALID(DJIMissionError.MISSION_INFO_INVALID,
            "航线信息无效"),
    WAYPOINT_INFO_INVALID(DJIMissionError.WAYPOINT_INFO_INVALID,
            "航点信息无效"),
    WAYPOINT_TRACE_TOO_LONG(DJIMissionError.WAYPOINT_TRACE_TOO_LONG,
            "航点轨迹过长"),
    WAYPOINT_TOTAL_TRACE_TOO_LONG(DJIMissionError.WAYPOINT_TOTAL_TRACE_TOO_LONG,
            "航点总轨迹过长"),
    WAYPOINT_INDEX_OVER_RANGE(DJIMissionError.WAYPOINT_INDEX_OVER_RANGE,
            "航点下标超出范围"),
    WAYPOINT_DISTANCE_TOO_CLOSE(DJIMissionError.WAYPOINT_DISTANCE_TOO_CLOSE,
            "航点距离过近"),
    WAYPOINT_DISTANCE_TOO_LONG(DJIMissionError.WAYPOINT_DISTANCE_TOO_LONG,
            "航点距离过远"),
    WAYPOINT_DAMPING_CHECK_FAILED(DJIMissionError.WAYPOINT_DAMPING_CHECK_FAILED,
            "航点阻尼检查失败"),
    WAYPOINT_ACTION_PARAMETER_INVALID(DJIMissionError.WAYPOINT_ACTION_PARAMETER_INVALID,
            "航点动作参数无效"),
    WAYPOINT_MISSION_INFO_NOT_UPLOADED(DJIMissionError.WAYPOINT_MISSION_INFO_NOT_UPLOADED,
            "航点信息未上传"),
    WAYPOINT_UPLOAD_NOT_COMPLETE(DJIMissionError.WAYPOINT_UPLOAD_NOT_COMPLETE,
            "航点上传未完成"),
    WAYPOINT_REQUEST_IS_RUNNING(DJIMissionError.WAYPOINT_REQUEST_IS_RUNNING,
            "航点要求正在执行"),
    WAYPOINT_NOT_RUNNING(DJIMissionError.WAYPOINT_NOT_RUNNING,
            "航点未执行"),
    WAYPOINT_IDLE_VELOCITY_INVALID(DJIMissionError.WAYPOINT_IDLE_VELOCITY_INVALID,
            "航点怠速无效"),
    AIRCRAFT_TAKING_OFF(DJIMissionError.AIRCRAFT_TAKING_OFF,
            "飞机起飞"),
    AIRCRAFT_LANDING(DJIMissionError.AIRCRAFT_LANDING,
            "飞机降落"),
    AIRCRAFT_GOING_HOME(DJIMissionError.AIRCRAFT_GOING_HOME,
            "飞机返航"),
    AIRCRAFT_STARTING_MOTOR(DJIMissionError.AIRCRAFT_STARTING_MOTOR,
            "飞机电机启动"),
    WRONG_CMD(DJIMissionError.WRONG_CMD,
            "错误的CMD"),
    RUNNING_MISSION(DJIMissionError.RUNNING_MISSION,
            "执行的航线"),
    WAYPOINT_GET_INTERRUPTION_FAILURE_FOR_COMPLETE_MISSION(DJIMissionError.WAYPOINT_GET_INTERRUPTION_FAILURE_FOR_COMPLETE_MISSION,
            "航线结束时中断失败"),
    WAYPOINT_GET_INTERRUPTION_FAILURE_WITHOUT_REACHING_FIRST_WAYPOINT(DJIMissionError.WAYPOINT_GET_INTERRUPTION_FAILURE_WITHOUT_REACHING_FIRST_WAYPOINT,
            "航线未到达第一个航点时中断失败"),
    TRACKING_TARGET_LOW_CONFIDENCE(DJIMissionError.TRACKING_TARGET_LOW_CONFIDENCE,
            "跟踪目标低置信度"),
    TRACKING_PAUSED_BY_USER(DJIMissionError.TRACKING_PAUSED_BY_USER,
            "用户暂停跟踪"),
    TRACKING_TARGET_TOO_HIGH(DJIMissionError.TRACKING_TARGET_TOO_HIGH,
            "跟踪目标过高"),
    TRACKING_OBSTACLE_DETECTED(DJIMissionError.TRACKING_OBSTACLE_DETECTED,
            "检测到跟踪障碍"),
    TRACKING_GIMBAL_PITCH_TOO_LOW(DJIMissionError.TRACKING_GIMBAL_PITCH_TOO_LOW,
            "跟踪云台俯仰过低"),
    TRACKING_TARGET_TOO_FAR(DJIMissionError.TRACKING_TARGET_TOO_FAR,
            "跟踪目标过远"),
    TRACKING_TARGET_TOO_CLOSE(DJIMissionError.TRACKING_TARGET_TOO_CLOSE,
            "跟踪目标过近"),
    AIRCRAFT_ALTITUDE_TOO_HIGH(DJIMissionError.AIRCRAFT_ALTITUDE_TOO_HIGH,
            "飞机高度过高"),
    AIRCRAFT_ALTITUDE_TOO_LOW(DJIMissionError.AIRCRAFT_ALTITUDE_TOO_LOW,
            "飞机高度过低"),
    TRACKING_RECT_TOO_SMALL(DJIMissionError.TRACKING_RECT_TOO_SMALL,
            "跟踪矩形过小"),
    TRACKING_RECT_TOO_LARGE(DJIMissionError.TRACKING_RECT_TOO_LARGE,
            "跟踪矩形过大"),
    TRACKING_TARGET_NOT_ENOUGH_FEATURES(DJIMissionError.TRACKING_TARGET_NOT_ENOUGH_FEATURES,
            "跟踪目标功能不足"),
    TRACKING_TARGET_LOST(DJIMissionError.TRACKING_TARGET_LOST,
            "跟踪目标丢失"),
    VISION_DATA_ABNORMAL(DJIMissionError.VISION_DATA_ABNORMAL,
            "视觉数据异常"),
    NO_VIDEO_FEED(DJIMissionError.NO_VIDEO_FEED,
            "没有视频输入"),
    VIDEO_FRAME_RATE_TOO_LOW(DJIMissionError.VIDEO_FRAME_RATE_TOO_LOW,
            "视频帧率过低"),
    REACH_FLIGHT_LIMITATION(DJIMissionError.REACH_FLIGHT_LIMITATION,
            "达到飞行限制"),
    VISION_SYSTEM_NOT_AUTHORIZED(DJIMissionError.VISION_SYSTEM_NOT_AUTHORIZED,
            "视觉系统未授权"),
    TRACKING_TARGET_SHAKING(DJIMissionError.TRACKING_TARGET_SHAKING,
            "跟踪目标震动"),
    POINTING_AIRCRAFT_NOT_IN_THE_AIR(DJIMissionError.POINTING_AIRCRAFT_NOT_IN_THE_AIR,
            "指向飞机不在空中"),
    VISION_SYSTEM_NEEDS_CALIBRATION(DJIMissionError.VISION_SYSTEM_NEEDS_CALIBRATION,
            "视觉系统需要校准"),
    FEATURE_POINT_CANNOT_MATCH(DJIMissionError.FEATURE_POINT_CANNOT_MATCH,
            "特征点不匹配"),
    VISION_SENSOR_OVEREXPOSED(DJIMissionError.VISION_SENSOR_OVEREXPOSED,
            "视觉传感器曝光过度"),
    VISION_SENSOR_UNDEREXPOSED(DJIMissionError.VISION_SENSOR_UNDEREXPOSED,
            "视觉传感器曝光不足"),
    VISION_SENSOR_LOW_QUALITY(DJIMissionError.VISION_SENSOR_LOW_QUALITY,
            "视觉传感器质量低"),
    VISION_SYSTEM_ERROR(DJIMissionError.VISION_SYSTEM_ERROR,
            "视觉系统误差"),
    REACH_ALTITUDE_LOWER_BOUND(DJIMissionError.REACH_ALTITUDE_LOWER_BOUND,
            "到达高度下界"),
    CANNOT_BYPASS_OBSTACLE(DJIMissionError.CANNOT_BYPASS_OBSTACLE,
            "无法绕过障碍"),
    STOPPED_BY_USER(DJIMissionError.STOPPED_BY_USER,
            "用户停止"),
    MISSION_NOT_STARTED(DJIMissionError.MISSION_NOT_STARTED,
            "航线未开始"),
    /**
     * COMMON_STATE_ERROR and SYSTEM_ABNORMAL are ordinary table rows. Like every row, they
     * translate only an error whose description text matches theirs.
     */
    COMMON_STATE_ERROR(DJIMissionError.COMMON_STATE_ERROR,
            "常见状态错误"),
    SYSTEM_ABNORMAL(DJIMissionError.SYSTEM_ABNORMAL,
            "系统异常"),
    TARGET_AREA_IS_TOO_SMALL(DJIMissionError.TARGET_AREA_IS_TOO_SMALL,
            "目标区域过小"),
    INSUFFICIENT_FEATURES_IN_TARGET_AREA(DJIMissionError.INSUFFICIENT_FEATURES_IN_TARGET_AREA,
            "目标区域特征不足"),
    LOST_TARGET_WHILE_WATCHING(DJIMissionError.LOST_TARGET_WHILE_WATCHING,
            "监控时丢失目标"),
    LOST_TARGET_WHILE_EXECUTING(DJIMissionError.LOST_TARGET_WHILE_EXECUTING,
            "执行时丢失目标"),
    REPROJECTION_FAILED_WHILE_EXECUTING(DJIMissionError.REPROJECTION_FAILED_WHILE_EXECUTING,
            "执行时重投影失败"),
    TARGET_TOO_CLOSE(DJIMissionError.TARGET_TOO_CLOSE,
            "目标过近"),
    TARGET_SIZE_CHANGED(DJIMissionError.TARGET_SIZE_CHANGED,
            "目标大小改变"),
    GPS_ABNORMAL(DJIMissionError.GPS_ABNORMAL,
            "GPS异常"),
    HOT_POINT_INVALID(DJIMissionError.HOT_POINT_INVALID,
            "热点无效"),
    WATCH_TARGET_FAILED(DJIMissionError.WATCH_TARGET_FAILED,
            "监控目标失败"),
    ESTIMATE_TIMEOUT(DJIMissionError.ESTIMATE_TIMEOUT,
            "预估超时"),
    ESTIMATE_RESULT_INVALID(DJIMissionError.ESTIMATE_RESULT_INVALID,
            "预估结果无效"),
    EXIT_BY_USER_BUTTON(DJIMissionError.EXIT_BY_USER_BUTTON,
            "用户退出"),
    RADIUS_LIMIT(DJIMissionError.RADIUS_LIMIT,
            "半径限制"),
    ALTITUDE_LIMIT(DJIMissionError.ALTITUDE_LIMIT,
            "海拔限制"),
    CONTROL_FAILED(DJIMissionError.CONTROL_FAILED,
            "控制失败"),
    LOST_CONNECTION_WITH_REMOTE_CONTROLLER(DJIMissionError.LOST_CONNECTION_WITH_REMOTE_CONTROLLER,
            "与遥控器失去连接"),
    OBSTACLE_ENCOUNTERED_WHILE_ESTIMATING(DJIMissionError.OBSTACLE_ENCOUNTERED_WHILE_ESTIMATING,
            "估算时遇到的障碍"),
    OBSTACLE_ENCOUNTERED_WHILE_SURROUNDING(DJIMissionError.OBSTACLE_ENCOUNTERED_WHILE_SURROUNDING,
            "环绕时遇到的障碍"),
    TARGET_IS_TOO_FAR_AWAY(DJIMissionError.TARGET_IS_TOO_FAR_AWAY,
            "目标过远"),
    HOTPOINT_ALTITUDE_TOO_LOW(DJIMissionError.HOTPOINT_ALTITUDE_TOO_LOW,
            "热点高度过低"),
    Z30_ONLY_SUPPORT_SPOTLIGHT_PRO(DJIMissionError.Z30_ONLY_SUPPORT_SPOTLIGHT_PRO,
            "Z30只支持聚光灯专业版"),
    USER_CANCEL_UPLOADING_MISSION(DJIMissionError.USER_CANCEL_UPLOADING_MISSION,
            "用户取消上传任务"),
    ALREADY_IN_OTHER_NAVIGATION_MODE(DJIMissionError.ALREADY_IN_OTHER_NAVIGATION_MODE,
            "已经在其他导航模式"),
    UNKNOWN_OBJECT_TARGET(DJIMissionError.UNKNOWN_OBJECT_TARGET,
            "未知目标"),
    AIRCRAFT_AUTO_LANDING(DJIMissionError.AIRCRAFT_AUTO_LANDING,
            "飞机自动着陆"),
    IN_SMART_PHOTO_MODE(DJIMissionError.IN_SMART_PHOTO_MODE,
            "在智能拍照模式下"),
    IN_BURST_MODE(DJIMissionError.IN_BURST_MODE,
            "在突发模式下"),
    IN_TIMED_SHOT_MODE(DJIMissionError.IN_TIMED_SHOT_MODE,
            "在定时拍摄模式下"),
    IN_AEB_SHOT_MODE(DJIMissionError.IN_AEB_SHOT_MODE,
            "在AEB拍摄模式下"),
    IN_48MP_SHOT_MODE(DJIMissionError.IN_48MP_SHOT_MODE,
            "在48MP拍摄模式下"),
    IN_SLOW_MOTION_MODE(DJIMissionError.IN_SLOW_MOTION_MODE,
            "在慢动作模式下"),
    CAMERA_IS_SHOOTING(DJIMissionError.CAMERA_IS_SHOOTING,
            "像机正在拍摄中"),
    AUTOSENSING_MUST_ENABLE(DJIMissionError.AUTOSENSING_MUST_ENABLE,
            "自动感应必须启用"),
    ACTIVETRACK_MUST_ENABLE(DJIMissionError.ACTIVETRACK_MUST_ENABLE,
            "主动跟踪必须启用"),
    NOT_IN_SMART_EYE_MODE(DJIMissionError.NOT_IN_SMART_EYE_MODE,
            "不是智能眼模式"),
    SMART_EYE_STARTED(DJIMissionError.SMART_EYE_STARTED,
            "智能眼启动"),
    SMART_EYE_MODE_NOT_RECOGNISED(DJIMissionError.SMART_EYE_MODE_NOT_RECOGNISED,
            "智能眼模式未被识别"),
    /**
     * UNKNOWN is the last constant, so it matches only when no earlier constant has the same
     * description. An error that matches nothing does not fall back to UNKNOWN: getDescription
     * returns the raw SDK text and getMissionError returns null.
     */
    UNKNOWN(DJIMissionError.UNKNOWN,
            "未知航线错误");

    /**
     * The SDK error this constant stands for. Its description is the key both lookups compare
     * against, and getEn returns that description unchanged. It is assigned only in the
     * constructor, and no setter exists in this enum.
     */
    private DJIError error;
    /**
     * The Chinese label returned by getCn, and by getDescription when a match is found and the
     * overseas flag is off.
     */
    private String cn;

    /**
     * Runs once per constant when the enum class initializes. The paired DJIMissionError is read
     * at that point, so the label and the error stay fixed for the life of the process.
     */
    MyMissionError(DJIError error, String cn) {
        this.error = error;
        this.cn = cn;
    }

    /**
     * Returns the paired SDK error object, so a caller that got a constant from getMissionError
     * can still forward or compare the original DJI error.
     */
    public DJIError getDJIError() {
        return error;
    }

    /**
     * Returns the stored label regardless of the overseas flag. Use getDescription instead when
     * the flag should decide.
     */
    public String getCn() {
        return cn;
    }

    /**
     * The English text is read from the SDK error on each call rather than stored. It therefore
     * always equals whatever description the paired DJIError reports.
     */
    public String getEn() {
        return error.getDescription();
    }

    /**
     * Turns any DJIError into display text. Matching requires equal descriptions, so the overseas
     * branch returns text identical to e.getDescription(). An overseas build therefore shows the
     * SDK text for matched and unmatched errors alike, and only the Chinese build differs, only
     * for matched errors. Example: an error whose description equals that of
     * DJIMissionError.GPS_NOT_READY yields "GPS未准备" with the flag off, and the SDK text with it
     * on.
     */
    public static String getDescription(DJIError e) {
        // A linear scan over every constant on each call. values() builds a new array each time it
        // is invoked, so this cost recurs per lookup.
        for (MyMissionError e1 : MyMissionError.values()) {
            // e is dereferenced on every iteration, so a null argument throws before any match is
            // tried. Comparing description strings lets a DJIError instance created elsewhere
            // still match, as long as its text is equal.
            if (e1.error.getDescription().equals(e.getDescription())) {
                // The overseas flag is read only after a match is found, so the config is never
                // consulted for unmatched errors. The flag is re-read on every call rather than
                // cached, so a change to it takes effect on the next lookup.
                return CommonApplication.config.otherConfig.isOverseas() ? e1.getEn() : e1.getCn();
            }
        }
        // The fallback when no constant matches is the SDK's own description, untranslated,
        // whatever the overseas flag. Errors from outside this table, such as non-mission DJIError
        // values, therefore still produce readable text instead of an empty string.
        return e.getDescription();
    }

    /**
     * Resolves the constant for an SDK error with the same first-match-by-description rule as
     * getDescription. The two methods therefore agree on which constant an error belongs to, and
     * getDescription's Chinese result equals getMissionError(e).getCn() whenever a match exists.
     */
    public static MyMissionError getMissionError(DJIError e) {
        for (MyMissionError e1 : MyMissionError.values()) {
            // As in getDescription, a null argument throws here, and equal description text, not
            // identity, decides the match.
            if (e1.error.getDescription().equals(e.getDescription())) {
                // Returns on the first match, so later constants with the same description are
                // never reached.
                return e1;
            }
        }
        // The result is null, not UNKNOWN, when nothing matches. Callers must null-check before
        // calling getCn, getEn or getDJIError on the result.
        return null;
    }
}
