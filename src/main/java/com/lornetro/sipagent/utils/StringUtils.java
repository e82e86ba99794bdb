/*
 * Returns true only for null or a zero-length string; whitespace counts as content.
 */
package com.lornetro.sipagent.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {

        if(str == null || str.isEmpty())
            return true;

        return false;
    }
}
