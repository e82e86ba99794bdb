/*
 * Splits byte arrays into fixed-size chunks, converts bytes to and from hex text, and converts
 * between an int and four big-endian bytes.
 */
package com.lornetro.sipagent.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyByteUtils {

    /**
     * Chunks are copies of len bytes, with a shorter last one, e.g. 10 bytes split by 4 give 4, 4,
     * 2. An empty array gives an empty list, and len 0 throws ArithmeticException.
     */
    public static List<byte[]> split(byte[] bytes, int len) {
        List<byte[]> sp = new ArrayList<byte[]>();
        int arrSize = bytes.length % len == 0 ? bytes.length / len : bytes.length
                / len + 1;
        for (int i = 0; i < arrSize; i++) {
            byte[] tempArr;
            if (i == arrSize - 1) {
                tempArr = Arrays.copyOfRange(bytes, i * len, bytes.length);
                sp.add(tempArr);
            } else {
                tempArr = Arrays.copyOfRange(bytes, i * len, i * len + len);
                sp.add(tempArr);
            }
        }
        return sp;
    }

    public static String bytes2HexString(byte[] buffer) {
        String h = "";
        for (int i = 0; i < buffer.length; i++) {
            String temp = Integer.toHexString(buffer[i] & 0xFF);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            // Every byte, including the last, is followed by a space: {0x0A, 0xFF} becomes "0A FF
            // ".
            h = h + temp.toUpperCase() + " ";
        }
        return h;
    }

    public static byte[] hexString2Bytes(String src) {
        String resource = src.toLowerCase();

        // Reads two characters per byte with no separators, and an odd trailing character is
        // ignored: "a50f" gives {0xA5, 0x0F}.
        int l = resource.length() / 2;
        byte[] ret = new byte[l];
        int tmpcnd = 0;
        for (int i = 0; i < l; i++) {
            ret[i] = (byte) (((byte) (Character.digit(resource.charAt(tmpcnd++), 16) & 0xFF) << 4) | (byte) (Character
                    .digit(resource.charAt(tmpcnd++), 16) & 0xFF));
        }
        return ret;
    }

    /**
     * Reads b[0..3] most significant first, so {0x01,0x02,0x03,0x04} gives 0x01020304;
     * intToByteArray reverses this.
     */
    public static int byteArrayToInt(byte[] b) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            value += (b[i] & 0x000000FF) << shift; // 往高位游
        }
        return value;
    }

    public static byte[] intToByteArray(int a) {
        return new byte[] { (byte) ((a >> 24) & 0xFF),
                (byte) ((a >> 16) & 0xFF), (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF) };
    }
}
