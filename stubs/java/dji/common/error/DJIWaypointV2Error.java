package dji.common.error;

/**
 * Stand-in for dji.common.error.DJIWaypointV2Error of the DJI Mobile SDK v4, whose classes can't load on the JVM
 * here (see DJIError). Only the constants the project names, each with its own English text (COMMON_UNKNOWN comes from DJIError).
 */
public class DJIWaypointV2Error extends DJIError {
    public static final DJIWaypointV2Error MISSION_WAYPOINT_COMMAND_CANNOT_EXECUTE = new DJIWaypointV2Error("Mission waypoint command cannot execute.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_COMMAND_EXECUTION_FAILED = new DJIWaypointV2Error("Mission waypoint command execution failed.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INVALID_PARAMETERS = new DJIWaypointV2Error("Mission waypoint invalid parameters.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_COMMON_TIMEOUT = new DJIWaypointV2Error("Mission waypoint common timeout.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_PRODUCT_CONNECT_FAILED = new DJIWaypointV2Error("Mission waypoint product connect failed.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_SYSTEM_BUSY = new DJIWaypointV2Error("Mission waypoint system busy.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_OPERATION_CANCEL_BY_USER = new DJIWaypointV2Error("Mission waypoint operation cancel by user.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_UPLOAD_MEDIA_FILE_FAILED = new DJIWaypointV2Error("Mission waypoint upload media file failed.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_SDR_RESERVE_FAILED = new DJIWaypointV2Error("Mission waypoint sdr reserve failed.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_CHECK_PHOTO_STORAGE_PACK_ERROR = new DJIWaypointV2Error("Mission waypoint check photo storage pack error.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_SDR_LINK_RESERVE_FAILED_CAUSE_MOTOR_ON = new DJIWaypointV2Error("Mission waypoint sdr link reserve failed cause motor on.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_ACTION_TRIGGER_NOT_MATCH_ACTUATOR = new DJIWaypointV2Error("Mission waypoint action trigger not match actuator.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INTERRUPT_REASON_AVOID = new DJIWaypointV2Error("Mission waypoint interrupt reason avoid.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_RADIUS_LIMIT = new DJIWaypointV2Error("Mission waypoint interrupt reason avoid radius limit.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_HEIGHT_LIMIT = new DJIWaypointV2Error("Mission waypoint interrupt reason avoid height limit.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_RTK_UNHEALTHY = new DJIWaypointV2Error("Mission waypoint interrupt reason avoid rtk unhealthy.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_USER_REQ_BREAK = new DJIWaypointV2Error("Mission waypoint interrupt reason avoid user req break.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_TRAJECTORY_REPLAY_INVALID_LOCATION = new DJIWaypointV2Error("Mission waypoint trajectory replay invalid location.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_TRAJECTORY_REPLAY_NO_WAYPOINT_TO_REMOVE = new DJIWaypointV2Error("Mission waypoint trajectory replay no waypoint to remove.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_TRAJECTORY_REPLAY_GIMBAL_ATTI_ERROR = new DJIWaypointV2Error("Mission waypoint trajectory replay gimbal atti error.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INVALID_INPUT_DATA_FC_LENGTH = new DJIWaypointV2Error("Mission waypoint invalid input data fc length.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INVALID_INPUT_DATA_FLOAT_NUMBER = new DJIWaypointV2Error("Mission waypoint invalid input data float number.");
    public static final DJIWaypointV2Error MISSION_COUNT_OVER_RANGE = new DJIWaypointV2Error("Mission count over range.");
    public static final DJIWaypointV2Error MISSION_COUNT_TOO_FEW = new DJIWaypointV2Error("Mission count too few.");
    public static final DJIWaypointV2Error MISSION_END_INDEX_INVALID = new DJIWaypointV2Error("Mission end index invalid.");
    public static final DJIWaypointV2Error MISSION_MAX_FLIGHT_SPEED_INVALID = new DJIWaypointV2Error("Mission max flight speed invalid.");
    public static final DJIWaypointV2Error MISSION_AUTO_FLIGHT_SPEED_INVALID = new DJIWaypointV2Error("Mission auto flight speed invalid.");
    public static final DJIWaypointV2Error MISSION_GOTO_FIRST_WAYPOINT_MODE_INVALID = new DJIWaypointV2Error("Mission goto first waypoint mode invalid.");
    public static final DJIWaypointV2Error MISSION_FINISHED_ACTION_INVALID = new DJIWaypointV2Error("Mission finished action invalid.");
    public static final DJIWaypointV2Error MISSION_EXIT_MISSION_ON_RC_SIGNAL_LOST_INVALID = new DJIWaypointV2Error("Mission exit mission on rc signal lost invalid.");
    public static final DJIWaypointV2Error MISSION_REFERENCE_LOCATION_INVALID = new DJIWaypointV2Error("Mission reference location invalid.");
    public static final DJIWaypointV2Error MISSION_ALREADY_EXECUTING = new DJIWaypointV2Error("Mission already executing.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INDEX_INVALID = new DJIWaypointV2Error("Mission waypoint index invalid.");
    public static final DJIWaypointV2Error UPLOAD_WAYPOINT_COUNT_OVER_MISSION_WAYPOINT_COUNT = new DJIWaypointV2Error("Upload waypoint count over mission waypoint count.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_START_INDEX_NOT_IN_END_OF_LAST_UPLOAD = new DJIWaypointV2Error("Mission waypoint start index not in end of last upload.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_DISTANCE_TOO_CLOSE = new DJIWaypointV2Error("Mission waypoint distance too close.");
    public static final DJIWaypointV2Error MISSION_WAYPOINT_DISTANCE_TO_FAR = new DJIWaypointV2Error("Mission waypoint distance to far.");

    private DJIWaypointV2Error(String description) {
        super(description);
    }
}
