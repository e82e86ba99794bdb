package dji.common.error;

/**
 * Stand-in for dji.common.error.DJIWaypointV2Error of the DJI Mobile SDK v4, whose classes can't load on the JVM
 * here (see DJIError). Only the constants the project names, each with its own English text and
 * error code (COMMON_UNKNOWN comes from DJIError).
 */
public class DJIWaypointV2Error extends DJIError {
    public static final DJIWaypointV2Error MISSION_WAYPOINT_COMMAND_CANNOT_EXECUTE = new DJIWaypointV2Error("Mission waypoint command cannot execute.", 1);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_COMMAND_EXECUTION_FAILED = new DJIWaypointV2Error("Mission waypoint command execution failed.", 2);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INVALID_PARAMETERS = new DJIWaypointV2Error("Mission waypoint invalid parameters.", 3);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_COMMON_TIMEOUT = new DJIWaypointV2Error("Mission waypoint common timeout.", 4);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_PRODUCT_CONNECT_FAILED = new DJIWaypointV2Error("Mission waypoint product connect failed.", 5);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_SYSTEM_BUSY = new DJIWaypointV2Error("Mission waypoint system busy.", 6);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_OPERATION_CANCEL_BY_USER = new DJIWaypointV2Error("Mission waypoint operation cancel by user.", 7);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_UPLOAD_MEDIA_FILE_FAILED = new DJIWaypointV2Error("Mission waypoint upload media file failed.", 8);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_SDR_RESERVE_FAILED = new DJIWaypointV2Error("Mission waypoint sdr reserve failed.", 9);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_CHECK_PHOTO_STORAGE_PACK_ERROR = new DJIWaypointV2Error("Mission waypoint check photo storage pack error.", 10);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_SDR_LINK_RESERVE_FAILED_CAUSE_MOTOR_ON = new DJIWaypointV2Error("Mission waypoint sdr link reserve failed cause motor on.", 11);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_ACTION_TRIGGER_NOT_MATCH_ACTUATOR = new DJIWaypointV2Error("Mission waypoint action trigger not match actuator.", 12);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INTERRUPT_REASON_AVOID = new DJIWaypointV2Error("Mission waypoint interrupt reason avoid.", 13);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_RADIUS_LIMIT = new DJIWaypointV2Error("Mission waypoint interrupt reason avoid radius limit.", 14);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_HEIGHT_LIMIT = new DJIWaypointV2Error("Mission waypoint interrupt reason avoid height limit.", 15);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_RTK_UNHEALTHY = new DJIWaypointV2Error("Mission waypoint interrupt reason avoid rtk unhealthy.", 16);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INTERRUPT_REASON_AVOID_USER_REQ_BREAK = new DJIWaypointV2Error("Mission waypoint interrupt reason avoid user req break.", 17);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_TRAJECTORY_REPLAY_INVALID_LOCATION = new DJIWaypointV2Error("Mission waypoint trajectory replay invalid location.", 18);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_TRAJECTORY_REPLAY_NO_WAYPOINT_TO_REMOVE = new DJIWaypointV2Error("Mission waypoint trajectory replay no waypoint to remove.", 19);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_TRAJECTORY_REPLAY_GIMBAL_ATTI_ERROR = new DJIWaypointV2Error("Mission waypoint trajectory replay gimbal atti error.", 20);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INVALID_INPUT_DATA_FC_LENGTH = new DJIWaypointV2Error("Mission waypoint invalid input data fc length.", 21);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INVALID_INPUT_DATA_FLOAT_NUMBER = new DJIWaypointV2Error("Mission waypoint invalid input data float number.", 22);
    public static final DJIWaypointV2Error MISSION_COUNT_OVER_RANGE = new DJIWaypointV2Error("Mission count over range.", 23);
    public static final DJIWaypointV2Error MISSION_COUNT_TOO_FEW = new DJIWaypointV2Error("Mission count too few.", 24);
    public static final DJIWaypointV2Error MISSION_END_INDEX_INVALID = new DJIWaypointV2Error("Mission end index invalid.", 25);
    public static final DJIWaypointV2Error MISSION_MAX_FLIGHT_SPEED_INVALID = new DJIWaypointV2Error("Mission max flight speed invalid.", 26);
    public static final DJIWaypointV2Error MISSION_AUTO_FLIGHT_SPEED_INVALID = new DJIWaypointV2Error("Mission auto flight speed invalid.", 27);
    public static final DJIWaypointV2Error MISSION_GOTO_FIRST_WAYPOINT_MODE_INVALID = new DJIWaypointV2Error("Mission goto first waypoint mode invalid.", 28);
    public static final DJIWaypointV2Error MISSION_FINISHED_ACTION_INVALID = new DJIWaypointV2Error("Mission finished action invalid.", 29);
    public static final DJIWaypointV2Error MISSION_EXIT_MISSION_ON_RC_SIGNAL_LOST_INVALID = new DJIWaypointV2Error("Mission exit mission on rc signal lost invalid.", 30);
    public static final DJIWaypointV2Error MISSION_REFERENCE_LOCATION_INVALID = new DJIWaypointV2Error("Mission reference location invalid.", 31);
    public static final DJIWaypointV2Error MISSION_ALREADY_EXECUTING = new DJIWaypointV2Error("Mission already executing.", 32);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_INDEX_INVALID = new DJIWaypointV2Error("Mission waypoint index invalid.", 33);
    public static final DJIWaypointV2Error UPLOAD_WAYPOINT_COUNT_OVER_MISSION_WAYPOINT_COUNT = new DJIWaypointV2Error("Upload waypoint count over mission waypoint count.", 34);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_START_INDEX_NOT_IN_END_OF_LAST_UPLOAD = new DJIWaypointV2Error("Mission waypoint start index not in end of last upload.", 35);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_DISTANCE_TOO_CLOSE = new DJIWaypointV2Error("Mission waypoint distance too close.", 36);
    public static final DJIWaypointV2Error MISSION_WAYPOINT_DISTANCE_TO_FAR = new DJIWaypointV2Error("Mission waypoint distance to far.", 37);

    private DJIWaypointV2Error(String description, int errorCode) {
        super(description, errorCode);
    }
}
