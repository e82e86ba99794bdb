/*
 * Stand-in for dji.common.mission.waypoint.WaypointMission of the DJI Mobile SDK v4, whose classes can't load on the JVM here (see
 * dji.common.error.DJIError). Only what the project calls: the builder and the
 * parameter check (2 to 99 waypoints, a maximum speed of 2 to 15 m/s, an auto speed within it).
 */
package dji.common.mission.waypoint;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionError;

import java.util.List;

public class WaypointMission {
    private final Builder builder;

    private WaypointMission(Builder builder) {
        this.builder = builder;
    }

    /**
     * Checks only the waypoint count, that count against the list size, and the two speeds,
     * returning the first error found or null; unlike the SDK check, it looks at no waypoint's own
     * values, such as its altitude.
     */
    public DJIError checkParameters() {
        if (builder.waypointList == null || builder.waypointCount < 2 || builder.waypointCount > 99 || builder.waypointCount != builder.waypointList.size()) {
            return DJIMissionError.WAYPOINT_COUNT_NOT_VALID;
        }
        if (builder.maxFlightSpeed < 2 || builder.maxFlightSpeed > 15) {
            return DJIMissionError.MAX_FLIGHT_SPEED_NOT_VALID;
        }
        if (Math.abs(builder.autoFlightSpeed) > builder.maxFlightSpeed) {
            return DJIMissionError.AUTO_FLIGHT_SPEED_NOT_VALID;
        }
        return null;
    }

    public float getAutoFlightSpeed() {
        return builder.autoFlightSpeed;
    }

    public WaypointMissionHeadingMode getHeadingMode() {
        return builder.headingMode;
    }

    public boolean isExitMissionOnRCSignalLostEnabled() {
        return builder.exitMissionOnRCSignalLost;
    }

    public WaypointMissionFinishedAction getFinishedAction() {
        return builder.finishedAction;
    }

    public WaypointMissionGotoWaypointMode getGotoFirstWaypointMode() {
        return builder.gotoFirstWaypointMode;
    }

    public List<Waypoint> getWaypointList() {
        return builder.waypointList;
    }

    public static class Builder {
        private float maxFlightSpeed;
        private float autoFlightSpeed;
        private WaypointMissionHeadingMode headingMode = WaypointMissionHeadingMode.AUTO;
        private boolean exitMissionOnRCSignalLost;
        /**
         * Stored but read by no getter here, unlike the SDK mission, which reports its flight path
         * mode.
         */
        private WaypointMissionFlightPathMode flightPathMode = WaypointMissionFlightPathMode.NORMAL;
        private WaypointMissionFinishedAction finishedAction = WaypointMissionFinishedAction.NO_ACTION;
        private WaypointMissionGotoWaypointMode gotoFirstWaypointMode = WaypointMissionGotoWaypointMode.SAFELY;
        private List<Waypoint> waypointList;
        private int waypointCount;

        public Builder maxFlightSpeed(float maxFlightSpeed) {
            this.maxFlightSpeed = maxFlightSpeed;
            return this;
        }

        public Builder autoFlightSpeed(float autoFlightSpeed) {
            this.autoFlightSpeed = autoFlightSpeed;
            return this;
        }

        public Builder headingMode(WaypointMissionHeadingMode headingMode) {
            this.headingMode = headingMode;
            return this;
        }

        public Builder setExitMissionOnRCSignalLostEnabled(boolean enabled) {
            this.exitMissionOnRCSignalLost = enabled;
            return this;
        }

        public Builder flightPathMode(WaypointMissionFlightPathMode flightPathMode) {
            this.flightPathMode = flightPathMode;
            return this;
        }

        public Builder finishedAction(WaypointMissionFinishedAction finishedAction) {
            this.finishedAction = finishedAction;
            return this;
        }

        public Builder gotoFirstWaypointMode(WaypointMissionGotoWaypointMode gotoFirstWaypointMode) {
            this.gotoFirstWaypointMode = gotoFirstWaypointMode;
            return this;
        }

        public Builder waypointList(List<Waypoint> waypointList) {
            this.waypointList = waypointList;
            return this;
        }

        public Builder waypointCount(int waypointCount) {
            this.waypointCount = waypointCount;
            return this;
        }

        public WaypointMission build() {
            return new WaypointMission(this);
        }
    }
}
