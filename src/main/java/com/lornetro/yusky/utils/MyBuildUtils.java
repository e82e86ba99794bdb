/*
 * Turns the flight controller state held by a Task into one DjiDatas.Data message, adding the
 * cached user and the task's own fields. Every NaN reading from the aircraft is replaced by 0
 * before it is copied. A latitude of 0 is taken to mean the aircraft position is unknown, so the
 * task's phone point is used instead when one is present.
 */
package com.lornetro.yusky.utils;

import android.text.TextUtils;

import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.DjiDatas;
import com.lornetro.yusky.entity.Task;
import com.yz.base.utils.MyFormatUtils;

import dji.common.flightcontroller.Attitude;
import dji.common.flightcontroller.FlightControllerState;
import dji.common.flightcontroller.LocationCoordinate3D;

public class MyBuildUtils {

    public static DjiDatas.Data buildData(Task task) {
        FlightControllerState flightControllerState = task.getFlightControllerState();

        LocationCoordinate3D aircraftLocation = flightControllerState.getAircraftLocation();
        double lat = 0.0;
        double lng = 0.0;
        float ultrasonic = 0;
        if (aircraftLocation != null) {
            // The altitude of the aircraft location is what ends up in the ultrasonic field; the
            // altitude field is filled from getTakeoffLocationAltitude instead.
            ultrasonic = aircraftLocation.getAltitude();
            lat = aircraftLocation.getLatitude();
            lng = aircraftLocation.getLongitude();
            if (Float.isNaN(ultrasonic)) ultrasonic = 0;
            if (Double.isNaN(lat)) lat = 0;
            if (Double.isNaN(lng)) lng = 0;

            //防止获取不到无人机的经纬度
            if (lat == 0) {
                // This replacement only runs when a location object exists; with a null location
                // both coordinates stay 0. Longitude is replaced together with latitude, so the
                // pair always comes from one source.
                if (task.getPhonePoint() != null) {
                    lat = task.getPhonePoint().getLat();
                    lng = task.getPhonePoint().getLng();
                }
            }
        }

        float altitude = flightControllerState.getTakeoffLocationAltitude();
        if (Float.isNaN(altitude)) altitude = 0;

        double pitch = 0;
        double roll = 0;
        double yaw = 0;
        Attitude attitude = flightControllerState.getAttitude();
        if (attitude != null) {
            pitch = attitude.pitch;
            roll = attitude.roll;
            yaw = attitude.yaw;
            if (Double.isNaN(pitch)) pitch = 0;
            if (Double.isNaN(roll)) roll = 0;
            if (Double.isNaN(yaw)) yaw = 0;
        }

        int stars = flightControllerState.getSatelliteCount();

        float velocityX = flightControllerState.getVelocityX();
        float velocityY = flightControllerState.getVelocityY();
        float velocityZ = flightControllerState.getVelocityZ();
        // Speed is the length of the three velocity components: x=3, y=4, z=0 gives
        // sqrt(9+16+0)=5.0. It then goes through doubleAfter with the pattern shown, and the NaN
        // check comes after that formatting.
        double velocity = Math.sqrt(Math.pow(velocityX, 2) + Math.pow(velocityY, 2) + Math.pow(velocityZ, 2));//速度
        velocity = MyFormatUtils.doubleAfter(velocity, "######0.00");
        if (Double.isNaN(velocity)) velocity = 0;


        DjiDatas.Data.Builder builder = DjiDatas.Data.newBuilder();
        builder.setLat(lat);
        builder.setLng(lng);
        builder.setPitch((float) pitch);
        builder.setRoll((float) roll);
        builder.setYaw((float) yaw);
        builder.setAltitude(altitude);
        builder.setUltrasonic(ultrasonic);
        builder.setStars(stars);
        builder.setVelocity((float) velocity);
        // User id, name and company id are only set when a user is cached; otherwise they are left
        // unset on the builder.
        if (MyCache.getUser() != null) {
            builder.setUserId(MyCache.getUser().getUserId());
            builder.setUserName(MyCache.getUser().getUserName());

            builder.setCid(MyCache.getUser().getCompanyId());
        }
        builder.setTaskId(task.getTaskId());
        // Empty or null names are skipped rather than passed to the setter.
        if (!TextUtils.isEmpty(task.getTaskName())) builder.setTaskName(task.getTaskName());
        if (!TextUtils.isEmpty(task.getUavNum()))
            builder.setUavNum(task.getUavNum());
        if (!TextUtils.isEmpty(task.getUavName())) builder.setUavName(task.getUavName());
        builder.setIsLive(task.getIsLive());


        return builder.build();
    }
}
