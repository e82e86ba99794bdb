/*
 * Formats a count of seconds as a duration for display, either with Chinese hour, minute and
 * second units (secToTime) or as zero-padded HH:MM:SS (secToTime2). Both methods split the total
 * the same way and give a zero result for zero or negative input.
 */
package com.lornetro.yusky.utils;

public class MyTimeUtils {
    /**
     * Under a minute gives totalSeconds only, under an hour minutes and totalSeconds, otherwise all three;
     * 3725 gives 1小时2分5秒, 60 gives 1分0秒, zero or negative gives 0秒.
     */
    public static String secToTime(long totalSeconds) {
        if (totalSeconds <= 0) {
            return "0秒";
        } else {
            long minuteTemp = totalSeconds / 60;
            long h = 0;
            long second;
            if (minuteTemp < 60) {
                second = totalSeconds % 60;
            } else {
                h = minuteTemp / 60;
                minuteTemp = minuteTemp % 60;
                // This equals totalSeconds % 60, as in the shorter branch.
                second = totalSeconds - h * 3600 - minuteTemp * 60;
            }
            String sStr = second != 0 ? second + "秒" : null;
            String mStr = minuteTemp != 0 ? minuteTemp + "分" + second + "秒" : sStr;
            return h != 0 ? h + "小时" + minuteTemp + "分" + second + "秒" : mStr;
        }
    }

    /**
     * Hours are not wrapped at 24 and widen past two digits. For example, 3725 gives 01:02:05, and
     * 360000 gives 100:00:00.
     */
    public static String secToTime2(long totalSeconds) {
        if (totalSeconds <= 0) {
            return "00:00:00";
        } else {
            long minuteTemp = totalSeconds / 60;
            long h = 0;
            long second;
            if (minuteTemp < 60) {
                second = totalSeconds % 60;
            } else {
                h = minuteTemp / 60;
                minuteTemp = minuteTemp % 60;
                second = totalSeconds - h * 3600 - minuteTemp * 60;
            }
            String hourString = (h < 10) ? "0" + h : "" + h;
            String minuteString = (minuteTemp < 10) ? "0" + minuteTemp : "" + minuteTemp;
            String secondString = (second < 10) ? "0" + second : "" + second;
            return hourString + ":" + minuteString + ":" + secondString;
        }
    }
}
