package com.yz.base.utils;

/**
 * Text forms of durations and bytes.
 */
public class MyFormatUtils {

    /**
     * Clock form: 65 gives "01:05", 3725 gives "01:02:05".
     */
    public static String second2Time(long second) {
        if (second < 0) {
            second = 0;
        }
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        }
        return String.format("%02d:%02d", m, s);
    }

    /**
     * Spoken form with the leading zero units left out: 65 gives "1分5秒", 3725 gives "1时2分5秒".
     */
    public static String secondToTime(long second) {
        if (second < 0) {
            second = 0;
        }
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("时");
        }
        if (h > 0 || m > 0) {
            sb.append(m).append("分");
        }
        sb.append(s).append("秒");
        return sb.toString();
    }

    /**
     * Lower-case hex, two digits a byte.
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
