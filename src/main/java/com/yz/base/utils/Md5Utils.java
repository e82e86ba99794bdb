/*
 * Hashes a string or a file's contents with MessageDigest MD5 and turns the digest into text with
 * MyFormatUtils.bytes2HexString. Both methods print the stack trace and return null on any
 * exception.
 */
package com.yz.base.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 as 32 lower-case hex digits.
 */
public class Md5Utils {

    public static String MD5(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The UTF-8 bytes are hashed, so the result doesn't depend on the platform's default
            // charset. A null string returns null.
            return MyFormatUtils.bytes2HexString(md.digest(str.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when the file can't be read.
     */
    public static String MD5File(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Reads 8 KB at a time, so the whole file is never held in memory. try-with-resources
            // closes the stream on every path.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            return MyFormatUtils.bytes2HexString(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
