/*
 * Writes a byte array to a file, reads a whole file into memory, and empties a directory tree.
 * writeFile and readFile print and swallow their failures instead of throwing, so callers see only
 * a missing result. The delete helpers report failure through their boolean return.
 */
package com.lornetro.sipagent.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * @param file	要写入的文件
     * @param buf	要写入的byte数组数据
     * @param append　是否追加
     * */
    public static void writeFile(File file, byte []buf, boolean append) {
        // Creates the file if it is missing, then either appends buf to the existing content or
        // overwrites it, depending on append.
        OutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file,append);
            fos.write(buf);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs after every write, whether it succeeded or not.
            System.gc();
        }
    }

    /** 读取文件数据到byte 数组 */
    public static byte[] readFile(File file) {

        // Returns null for a missing file, an empty read, or an IOException.
        if (!file.exists())
            return null;
        FileInputStream os = null;
        FileChannel channel = null;
        try {
            os = new FileInputStream(file);
            channel = os.getChannel();
            // The whole file is read in one call into a buffer sized from the channel, and the int
            // cast limits this to files of at most Integer.MAX_VALUE bytes.
            ByteBuffer buf = ByteBuffer.allocate((int) channel.size());
            int len = channel.read(buf);
            if (len > 0) {
                // Returns the buffer's backing array itself. A zero-byte file reads 0 and falls
                // through to null.
                return buf.array();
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
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Deletes everything inside dir but keeps dir itself. A missing or empty dir counts as
     * success, and a null dir or a non-directory as failure.
     */
    public static boolean deleteAllInDir(File dir) {
        return deleteFilesInDirWithFilter(dir, new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                return true;
            }
        });
    }

    private static boolean deleteFilesInDirWithFilter(File dir, FileFilter filter) {
        if (dir == null || filter == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return true;
        }
        // Stops at the first entry that fails to delete, so the entries after it remain and the
        // call returns false.
        for (File file : files) {
            if (filter.accept(file)) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteDir(file)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Works depth-first: the children are removed before dir.delete(), so the directory is empty
     * when it is deleted.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] listFiles = dir.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File file : listFiles) {
                // Entries that are neither a file nor a directory are skipped, which can leave dir
                // non-empty and make the final delete return false.
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteDir(file)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

}
