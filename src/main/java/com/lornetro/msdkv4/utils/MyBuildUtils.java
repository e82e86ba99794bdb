/*
 * Builds one YkDataProto.DjiData message from a FlightInfoV4 snapshot in a single static call. It
 * reads the flight controller, gimbal and battery states, the cached user and the task, each only
 * when non-null, so a missing source leaves its fields at zero or unset. Floating values read from
 * the aircraft are checked for NaN and replaced by 0 before use. The builder receives only the
 * final cleaned values, narrowed to float where the message takes float.
 */
package com.lornetro.msdkv4.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.NumberUtils;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.YkDataProto;
import com.lornetro.msdkv4.entity.FlightInfoV4;

import dji.common.battery.AggregationState;
import dji.common.battery.BatteryState;
import dji.common.flightcontroller.FlightControllerState;
import dji.common.flightcontroller.LocationCoordinate3D;
import dji.common.gimbal.GimbalState;

public class MyBuildUtils {

    public static YkDataProto.DjiData buildData(FlightInfoV4 flightInfo) {
        // Defaults that are sent as they are when the matching state object is null; lat and lng
        // are later moved off zero.
        double lat = 0;
        double lng = 0;
        double pitch = 0;
        double roll = 0;
        double yaw = 0;
        float alt = 0;
        float ult = 0;
        int stars = 0;
        double velocity = 0;

        FlightControllerState mFlightControllerState = flightInfo.getFlightControllerState();
        if (mFlightControllerState != null) {
            LocationCoordinate3D locationCoordinate3D = mFlightControllerState.getAircraftLocation();
            if (locationCoordinate3D != null) {
                ult = locationCoordinate3D.getAltitude();
                lat = locationCoordinate3D.getLatitude();
                lng = locationCoordinate3D.getLongitude();
                ult = Float.isNaN(ult) ? 0f : ult;
                lat = Double.isNaN(lat) ? 0 : lat;
                lng = Double.isNaN(lng) ? 0 : lng;
            }
            alt = Float.isNaN(mFlightControllerState.getTakeoffLocationAltitude()) ? 0f : mFlightControllerState.getTakeoffLocationAltitude();
            // Reported altitude is the location altitude plus the takeoff-location altitude, e.g.
            // 35.0 + 12.5 = 47.5; with no location, ult stays 0 and alt is the takeoff altitude
            // alone.
            alt = ult + alt;
            if (mFlightControllerState.getAttitude() != null) {
                pitch = mFlightControllerState.getAttitude().pitch;
                roll = mFlightControllerState.getAttitude().roll;
                yaw = mFlightControllerState.getAttitude().yaw;
                pitch = Double.isNaN(pitch) ? 0 : pitch;
                roll = Double.isNaN(roll) ? 0 : roll;
                yaw = Double.isNaN(yaw) ? 0 : yaw;
            }
            stars = mFlightControllerState.getSatelliteCount();

            float velocityX = mFlightControllerState.getVelocityX();
            float velocityY = mFlightControllerState.getVelocityY();
            float velocityZ = mFlightControllerState.getVelocityZ();
            // Speed is the magnitude of the three velocity components, e.g. (3, 4, 0) gives 5.0,
            // so the direction and the sign of each component are lost.
            velocity = Math.sqrt(Math.pow(velocityX, 2) + Math.pow(velocityY, 2) + Math.pow(velocityZ, 2));
            // Rounds to two decimals, e.g. 5.678 becomes 5.68; the NaN
            // check runs after this step.
            velocity = Math.round(velocity * 100) / 100.0;
            velocity = Double.isNaN(velocity) ? 0 : velocity;
        }

        double gimbalYaw = 0;
        double gimbalPitch = 0;
        double gimbalRoll = 0;
        GimbalState mGimbalState = flightInfo.getGimbalState();
        if (mGimbalState != null && mGimbalState.getAttitudeInDegrees() != null) {
            gimbalPitch = mGimbalState.getAttitudeInDegrees().getPitch();
            gimbalRoll = mGimbalState.getAttitudeInDegrees().getRoll();
            gimbalYaw = mGimbalState.getAttitudeInDegrees().getYaw();
            gimbalPitch = Double.isNaN(gimbalPitch) ? 0 : gimbalPitch;
            gimbalRoll = Double.isNaN(gimbalRoll) ? 0 : gimbalRoll;
            gimbalYaw = Double.isNaN(gimbalYaw) ? 0 : gimbalYaw;
        }

        int drone = 0;
        int remote = 0;
        // Read first so the fallback below has a value; it stays 0 when the battery state is null,
        // and it reaches the message only through that fallback.
        BatteryState mDroneBatteryState = flightInfo.getBatteryState();
        if (mDroneBatteryState != null) {
            drone = mDroneBatteryState.getChargeRemainingInPercent();
        }
        AggregationState mAggregationState = flightInfo.getAggregationState();
        if (mAggregationState != null) {
            remote = mAggregationState.getChargeRemainingInPercent();
        } else {
            // Fall back to the aircraft battery when no aggregated state is available
            remote = drone;
        }

        YkDataProto.DjiData.Builder builder = YkDataProto.DjiData.newBuilder();
        // A coordinate of exactly 0, including one left at the default or zeroed from NaN, is sent
        // as 0.000001, so the message never carries a zero latitude or longitude.
        lat = lat == 0 ? 0.000001 : lat;
        builder.setLat(lat);
        lng = lng == 0 ? 0.000001 : lng;
        builder.setLng(lng);
        // Attitude, velocity and gimbal values are narrowed from double to float as they are set.
        builder.setPitch((float) pitch);
        builder.setRoll((float) roll);
        builder.setYaw((float) yaw);
        builder.setAltitude(alt);
        builder.setUltrasonic(ult);
        builder.setStars(stars);
        builder.setVelocity((float) velocity);
        builder.setGimbalPitch((float) gimbalPitch);
        builder.setGimbalRoll((float) gimbalRoll);
        builder.setGimbalYaw((float) gimbalYaw);
        builder.setBattery(remote);

        // With no cached user, userId, userName and cid are left unset.
        if (CommonCache.getUser() != null) {
            builder.setUserId(CommonCache.getUser().getUserId());
            builder.setUserName(CommonCache.getUser().getUserName());
            builder.setCid(CommonCache.getUser().getCompanyId());
        }

        if (flightInfo.getTask() != null) {
            Task task = flightInfo.getTask();

            // taskId and isLive are always set for a present task, while the string fields below
            // are skipped when null or empty and stay unset in the message.
            builder.setTaskId(task.getTaskId());

            if (!TextUtils.isEmpty(task.getTaskName())) {
                builder.setTaskName(task.getTaskName());
            }
            if (!TextUtils.isEmpty(task.getUavNum())) {
                builder.setUavNum(task.getUavNum());
            }
            if (!TextUtils.isEmpty(task.getUavName())) {
                builder.setUavName(task.getUavName());
            }
            if (!TextUtils.isEmpty(task.getBoxSn())) {
                builder.setBoxSn(task.getBoxSn());
            }
            builder.setIsLive(task.getIsLive());
        }
        return builder.build();
    }
}
