package com.yz.base.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers. The app's files live under getTYJWPath().
 */
public class MyFileUtils {

    /**
     * The app's folder on external storage, ending in "/tyjw/".
     */
    public static String getTYJWPath() {
        return PathUtils.getExternalStoragePath() + "/tyjw/";
    }

    /**
     * Creates the file (and its folders) if missing. Errors are printed and swallowed.
     */
    public static void writeFile(File f, byte[] bytes, boolean append) {
        OutputStream os = null;
        try {
            if (f.getParentFile() != null && !f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            os = new FileOutputStream(f, append);
            os.write(bytes);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the bitmap as PNG; a failure is printed.
     */
    public static void bitmapToFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return;
        }
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file or a folder with all it holds.
     */
    public static boolean del(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                del(child);
            }
        }
        return file.delete();
    }
}
