/*
 * Provides the integer codes for waypoint-route settings, with one static nested class per
 * setting: end action, eco mode, lost action, heading mode, path shape, per-point action, image
 * format, aircraft model, payload model and template mode. The classes hold only values, with no
 * state and no methods. Some groups start at 0 and others at 1, so 0 is a valid member only in the
 * groups that define it.
 */
package com.lornetro.common.config;

public class PlanLineContants {

    /**
     * Starts at 1, so 0 matches no end action.
     */
    public static class EndAction{
        public static final int GOHOME = 1;
        public static final int ROTOR = 2;
        public static final int LAND = 3;
    }

    public static class EcoAction{
        public static final int SAVE = 0;
        public static final int ECO = 1;
    }

    public static class LostAction{
        public static final int EXECUTE = 0;
        public static final int TRACK = 1;
    }

    /**
     * Runs from 0 to 4 with no gaps, so any value outside that range matches no heading mode.
     */
    public static class HeadingMode{
        public static final int AUTO = 0;
        public static final int FIXED = 1;
        public static final int MANUAL = 2;
        public static final int WAYPOINT_CUSTOM = 3;
        public static final int TOWARD_POINT_OF_INTEREST = 4;
    }

    /**
     * Starts at 1, like EndAction, so 0 matches no path mode here.
     */
    public static class FlightPathMode{
        public static final int STRAIGHT = 1;
        public static final int COORDINATE = 2;
        public static final int CURVE_STOP = 3;
        public static final int CURVE_PASS = 4;
    }

    /**
     * Sixteen consecutive codes from 1 to 16. A new action must take 17 to keep every code unique.
     */
    public static class PointActionType{
        public static final int CAMERA_ZOOM = 1;
        public static final int START_SHOOT = 2;
        public static final int START_RECORD = 3;
        public static final int STOP_RECORD = 4;
        public static final int ROTATE_AIRCRAFT = 5;
        public static final int GIMBAL_PITCH = 6;
        public static final int GIMBAL_YAW = 7;
        public static final int GIMBAL_ROLL = 8;
        public static final int STAY = 9;
        public static final int DISTANCE_INTERVAL_SHOOT = 10;
        public static final int TIME_INTERVAL_SHOOT = 11;
        public static final int STOP_INTERVAL_SHOOT = 12;
        public static final int SIGNLE_SPEAK = 13;
        public static final int LOOP_SPEAKER = 14;
        public static final int STOP_LOOP_SPEAKER = 15;
        public static final int CAMERA_FOCUS = 16;
    }

    /**
     * The combined formats 4 to 7 are separate codes, not sums or bitwise ORs of the single ones.
     * For example, WIDE 1 plus ZOOM 2 gives 3, which is IR, while WIDE_ZOOM is 4.
     */
    public static class ImageFormat{
        public static final int UNKNOWN = 0;
        public static final int WIDE = 1;
        public static final int ZOOM = 2;
        public static final int IR = 3;
        public static final int WIDE_ZOOM = 4;
        public static final int WIDE_IR = 5;
        public static final int ZOOM_IR = 6;
        public static final int WIDE_ZOOM_IR = 7;
    }

    /**
     * The same model names carry different numbers in the two model groups. M30T is 2 here but 5
     * in PayloadModel, so a code must be read with the group it came from.
     */
    public static class UavModel{
        public static final int UNKNOWN = 0;
        public static final int M300 = 1;
        public static final int M30T = 2;
        public static final int M30 = 3;
        public static final int M3E = 4;
        public static final int M3T = 5;
        public static final int M3M = 6;
    }

    public static class PayloadModel{
        public static final int UNKNOWN = 0;
        public static final int H20 = 1;
        public static final int H20T = 2;
        public static final int P1 = 3;
        public static final int M30 = 4;
        public static final int M30T = 5;
        public static final int H20N = 6;
        public static final int L1 = 7;
        public static final int M3E = 8;
        public static final int M3T = 9;
        public static final int M3M = 10;
        public static final int PSDK = 11;
    }

    /**
     * Starts at 0, so 0 here is LINE rather than an empty value.
     */
    public static class TemplateMode{
        public static final int LINE = 0;
        public static final int OBLIQUE = 1;
        public static final int FRONT = 2;
        public static final int SURROUND_TY = 3;
        public static final int SURROUND_KJ = 4;
    }
}
