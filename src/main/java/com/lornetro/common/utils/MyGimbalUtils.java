/*
 * Computes the pitch in degrees to aim from the first position at the second, from their ground
 * distance and height difference. Example: distance 100 and height1 - height2 = 100 give an angle
 * of 45 degrees and a pitch of -45.
 */
package com.lornetro.common.utils;

import com.yz.base.map.Point;

public class MyGimbalUtils {

    /**
     * 俯仰角
     */
    public static float getPitch(double x1, double y1, double height1, double x2, double y2, double height2) {
        // 两点连线与竖直方向的夹角
        double angle = Math.atan(MyGSUtils.getDistance(new Point(x1, y1), new Point(x2, y2)) / (height1 - height2)) * 180.0 / Math.PI;
        // 俯仰角
        return (float) (angle - 90.0);
    }
}
