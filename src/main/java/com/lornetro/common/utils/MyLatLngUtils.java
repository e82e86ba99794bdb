/*
 * Static helpers for two latitude/longitude points in degrees: a heading from the first point to
 * the second, a downward viewing angle from ground distance and height difference, and a plain
 * midpoint.
 */
package com.lornetro.common.utils;

import com.yz.base.utils.MyGPSUtils;

public class MyLatLngUtils {

    /**
     *  以正北方为0度，逆时针0~360度
     */
    public static double getYaw(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lng2 - lng1);
        double y = Math.sin(a) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(a);
        double brng = Math.toDegrees(Math.atan2(y, x));
        // atan2 yields (-180, 180]; this shifts it to [0, 360), and 360 minus it turns clockwise
        // into counterclockwise, so exactly north comes back as 360.
        brng = brng < 0 ? brng + 360 : brng;
        return 360 - brng;
    }

    /**
     * 俯仰角，以水平为0度，垂直向下为-90度
     */
    public static float getPitch(double lng1, double lat1, double alt1, double lng2, double lat2, double alt2) {
        double distance = MyGPSUtils.distance(lat1, lng1, lat2, lng2);
        // Takes longitude before latitude, unlike getYaw. Example: distance×1000 = 100 and
        // alt1−alt2 = 100 gives atan(1) = 45°, and 45 − 90 = −45.
        return (float) ((Math.atan(distance * 1000 / (alt1 - alt2))) * 180 / Math.PI - 90);
    }

    /**
     * Arithmetic mean of each coordinate, returned as {latitude, longitude}.
     */
    public static double[] getCenter(double lat1, double lng1, double lat2, double lng2) {
        double latitude = (lat1 + lat2) / 2d;
        double longitude = (lng1 + lng2) / 2d;
        return new double[] {latitude, longitude};
    }
}
