package com.lornetro.yusky.utils;

import com.yz.base.utils.MyGPSUtils;

public class MyLatLngUtils {

    // 获取无人机机头朝向
    // lat1:地点1的纬度 lng1:地点1的经度 lat2:地点2的纬度 lng2:地点2的经度
    public static double getYaw(double lat1, double lng1, double lat2, double lng2) {
        double L = Math.toRadians(lng2 - lng1);
        double B2 = Math.toRadians(lat2); // B2 为纬度2
        double B1 = Math.toRadians(lat1); // B1 为纬度1

        // atan2 = Math.atan(y/x)
        double yaw = Math.toDegrees(Math.atan2(Math.sin(L) * Math.cos(B2),
                Math.cos(B1) * Math.sin(B2) - (Math.sin(B1) * Math.cos(B2) * Math.cos(L))));
        // atan2 returns (-180, 180]; this folds it into [0, 360).
        if (yaw < 0) {
            yaw = 360 + yaw;
        }

        // Mirrors the angle, so the result lies in (0, 360] and a raw 0 becomes 360.
        return 360 - yaw;
    }

    /**
     * 获取俯仰角(目标物所在方向与 水平面的角度)
     *
     * @param currentLat  用户所在纬度
     * @param currentLng  用户所在经度
     * @param currentALT  用户所在海拔 m
     * @param targetLat   目标所在纬度
     * @param targetLng   目标物所在经度
     * @param targetAlt   目标海拔 m
     * @return pitch 角度
     */
    public static float getPitch(double currentLat, double currentLng, double currentALT
            , double targetLat, double targetLng, double targetAlt) {

        //根据用户与目标物的地图距离 与 高度差 得出俯仰角
        double d = MyGPSUtils.distance(currentLng, currentLat, targetLng, targetLat);

        // Equal horizontal distance and height give atan 45°, so pitch -45; a target below the
        // viewer gives a value between -90 and 0.
        float pitch = (float) (Math.atan(((d * 1000) / (currentALT - targetAlt))) * 180 / Math.PI - 90);

        return pitch;

    }

    /**
     * 获取两个经纬度中间的中心点(注意：这里是取的近似值，在经纬度相差过大的情况下不能使用)
     * @param lat1 纬度1
     * @param lng1 经度1
     * @param lat2 纬度2
     * @param lng2 经度2
     * @return 返回 double[] ，第一个纬度，第二个经度
     */
    public static double[] getCenter(double lat1,double lng1,double lat2,double lng2){
        double arr[]=new double[]{(lat1+lat2)/2,(lng1+lng2)/2};
        return arr;
    }

}
