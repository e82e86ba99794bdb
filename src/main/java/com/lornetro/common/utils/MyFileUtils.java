/*
 * Adds file helpers on top of the base MyFileUtils: picking the app's storage folder, writing
 * bytes, reading a whole file, saving a bitmap as JPEG and deleting recursively. The write, read
 * and save helpers catch their exceptions and only print them.
 */
package com.lornetro.common.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SDCardUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class MyFileUtils extends com.yz.base.utils.MyFileUtils {

    public static String getTYJWPath() {
        // On a model starting with "ZS600" that reports more than one mounted SD path, the second
        // path (index 1) is used; otherwise the environment's SD path is used. Both results end
        // with "/tyjw/".
        if (DeviceUtils.getModel().startsWith("ZS600") && SDCardUtils.getMountedSDCardPath().size() > 1) {
            return SDCardUtils.getMountedSDCardPath().get(1) + "/tyjw/";
        } else {
            return SDCardUtils.getSDCardPathByEnvironment() + "/tyjw/";
        }
    }

    public static void writeFile(File f, byte[] bytes, boolean append) {
        OutputStream os = null;
        try {
            // A missing file is created first; with append true the bytes go after the existing
            // content, otherwise the file is overwritten.
            if (!f.exists()) {
                f.createNewFile();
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
            // This runs whether or not the write failed.
            System.gc();
        }
    }

    public static byte[] toByteArray(File f) {
        // A missing file yields null, the same as a read error.
        if (!f.exists()) {
            return null;
        }

        FileInputStream fins = null;
        FileChannel channel = null;

        try {
            fins = new FileInputStream(f);
            channel = fins.getChannel();
            // The buffer is sized to the whole channel, so the file length must fit in an int, and
            // a single read call is made into it.
            ByteBuffer byteBuffer = ByteBuffer.allocate((int) channel.size());
            // An empty file reads 0 bytes and so returns null rather than an empty array.
            if (channel.read(byteBuffer) > 0) {
                return byteBuffer.array();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fins != null) {
                try {
                    fins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public static void bitmapToFile(Bitmap bitmap, File file) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            //将要存储图片的路径
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // The bitmap is always written as JPEG at quality 80, whatever the file's
                // extension, and an existing file is overwritten.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean del(File f) {
        if (!f.exists()) {
            // Returns false for a path that does not exist.
            return false;
        }

        if (f.isDirectory()) {
            // Children are deleted first because a non-empty directory cannot be deleted; their
            // results are ignored, so the return value reflects only f itself.
            for (File item : f.listFiles()) {
                del(item);
            }
        }

        return f.delete();
    }

}
