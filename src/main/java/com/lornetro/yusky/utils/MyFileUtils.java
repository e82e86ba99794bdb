/*
 * File helpers: writing and reading whole byte arrays, saving a bitmap as JPEG, recursive
 * deletion, and reading or writing photo metadata. getExifInfo joins two sources. Altitude and
 * flight and gimbal angles come from XMP properties read with the metadata-extractor library.
 * Position comes from the EXIF GPS tags read with ExifInterface and converted by pointToLatlng.
 * Most methods catch their own exceptions, print them and return null or nothing, so callers see
 * failure only as a missing result.
 */
package com.lornetro.yusky.utils;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.adobe.internal.xmp.XMPIterator;
import com.adobe.internal.xmp.XMPMeta;
import com.adobe.internal.xmp.properties.XMPPropertyInfo;
import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.xmp.XmpDirectory;
import com.lornetro.yusky.entity.ExifInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collection;

public class MyFileUtils {
    /**
     * 将字节数组数据转化为文件输出
     *
     * @param file
     * @param buffer
     * @param append true 表示在原文件基础上追加
     */
    public static void writeFile(File file, byte[] buffer, boolean append) {
        // Errors, including failing to create the file, are printed and swallowed, so the caller
        // cannot tell whether the bytes were written.
        OutputStream os = null;
        try {
            // With append false an existing file is truncated before writing; with true the bytes
            // go after its current end.
            if (!file.exists()) file.createNewFile();
            os = new FileOutputStream(file, append);
            os.write(buffer);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.gc();
        }
    }


    /**
     * 将文件转换处字节数组
     *
     * @param file
     * @return
     */
    public static byte[] toByteArray(File file) {
        if (!file.exists()) return null;

        FileInputStream fins = null;
        FileChannel fc = null;//FileChannel 只是传递数据
        try {
            fins = new FileInputStream(file);
            fc = fins.getChannel();
            // The buffer is sized to the file length when the channel is opened and is filled by
            // one read call.
            ByteBuffer bb = ByteBuffer.allocate((int) fc.size());//ByteBuffer 缓冲类的实例
            // An empty file reads 0 bytes, so it yields null rather than an empty array, the same
            // result as a missing file or a read error.
            if (fc.read(bb) > 0)
                return bb.array();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fc != null) fc.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fins != null) fins.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将bimap图片保存为jpg文件
     *
     * @param filePath
     * @param fileName
     * @param bitmap
     */
    public static void bitmapToFile(String filePath, String fileName, Bitmap bitmap) {
        try {
            // An existing file at this path is overwritten.
            File file = new File(filePath + "/" + fileName);
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // JPEG quality is 80 out of 100; the inner finally closes the stream even when
                // compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                os.flush();
            } finally {
                os.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 递归删除文件或目录
     *
     * @param file
     * @return 是否删除成功
     */
    public static boolean del(File file) {
        if (!file.exists()) return false;
        if (file.isDirectory()) {
            // listFiles returns null when the directory cannot be listed; in that case only the
            // delete of the directory itself is attempted.
            File[] files = file.listFiles();
            if (files != null) {
                // Children are removed first because File.delete fails on a non-empty directory.
                // Their results are ignored, but if any child remains, the final delete returns
                // false.
                for (File f : files) del(f);
            }
        }
        return file.delete();
    }


    public static void setExifInfo(File imgFile, ExifInfo info) {
        try {
            if (imgFile != null && imgFile.exists() && info != null) {

                ExifInterface exifInterface = new ExifInterface(imgFile.getAbsolutePath());

                // The whole ExifInfo is stored as its toString text in the user comment tag, and
                // saveAttributes rewrites the file in place.
                exifInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, info.toString());

                exifInterface.saveAttributes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static ExifInfo getExifInfo(File imgFile) {
        try {
            if (imgFile != null && imgFile.exists()) {
                double absoluteAltitude = 0;//绝对海拔高度
                double relativeAltitude = 0;//相对海拔高度
                double pitch = 0;//飞行的俯仰角度
                double yaw = 0;//飞行的航向角度
                double roll = 0;//飞行的横滚角度
                double cameraPitch = 0;
                double cameraYaw = 0;
                double cameraRoll = 0;

                // Each XMP property whose path contains one of the names below fills the matching
                // value, and a later match overwrites an earlier one. A name that is never found
                // leaves its value at 0.
                Metadata metadata = ImageMetadataReader.readMetadata(imgFile);
                Collection<XmpDirectory> directories = metadata.getDirectoriesOfType(XmpDirectory.class);
                for (XmpDirectory directory : directories) {
                    XMPMeta meta = directory.getXMPMeta();
                    XMPIterator iterator = meta.iterator();
                    while (iterator.hasNext()) {
                        XMPPropertyInfo property = (XMPPropertyInfo) iterator.next();
                        String path = property.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            if (path.contains("AbsoluteAltitude")) {
                                // A value that is not a number throws, which skips every later
                                // step and makes the method return null.
                                absoluteAltitude = Double.parseDouble(property.getValue());
                            } else if (path.contains("RelativeAltitude")) {
                                relativeAltitude = Double.parseDouble(property.getValue());
                            } else if (path.contains("GimbalRollDegree")) {
                                cameraRoll = Double.parseDouble(property.getValue());
                            } else if (path.contains("GimbalYawDegree")) {
                                cameraYaw = Double.parseDouble(property.getValue());
                            } else if (path.contains("GimbalPitchDegree")) {
                                cameraPitch = Double.parseDouble(property.getValue());
                            } else if (path.contains("FlightRollDegree")) {
                                roll = Double.parseDouble(property.getValue());
                            } else if (path.contains("FlightYawDegree")) {
                                yaw = Double.parseDouble(property.getValue());
                            } else if (path.contains("FlightPitchDegree")) {
                                pitch = Double.parseDouble(property.getValue());
                            }
                        }
                    }
                }

                ExifInterface exifInterface = new ExifInterface(imgFile.getAbsolutePath());
                // A GPS tag that is absent leaves its coordinate unset; the altitude and attitude
                // values are still returned.
                String gpsLat = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                String gpsLng = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                String gpsLatRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                String gpsLngRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                ExifInfo exifInfo = new ExifInfo();
                if (gpsLat != null) {
                    // Southern latitudes and western longitudes are negated; for example 33.5 with
                    // ref S becomes -33.5.
                    exifInfo.setLat("S".equals(gpsLatRef) ? -pointToLatlng(gpsLat) : pointToLatlng(gpsLat));
                }
                if (gpsLng != null) {
                    exifInfo.setLng("W".equals(gpsLngRef) ? -pointToLatlng(gpsLng) : pointToLatlng(gpsLng));
                }
                exifInfo.setAbsoluteAltitude(absoluteAltitude);
                exifInfo.setRelativeAltitude(relativeAltitude);
                exifInfo.setPitch(pitch);
                exifInfo.setYaw(yaw);
                exifInfo.setRoll(roll);
                exifInfo.setCameraRoll(cameraRoll);
                exifInfo.setCameraYaw(cameraYaw);
                exifInfo.setCameraPitch(cameraPitch);
                return exifInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将"度/1,分/1,秒/1"格式的坐标转换为十进制度数
     */
    public static double pointToLatlng(String point) {
        // Expects three comma-separated rationals: "22/1,32/1,1800/100" gives 22 + 32/60 + 18/3600
        // = 22.5383. Fewer parts, or a part without a slash, throws
        // ArrayIndexOutOfBoundsException, which getExifInfo catches.
        String[] A = point.split(",");
        String[] D = A[0].split("/");
        String[] M = A[1].split("/");
        String[] S = A[2].split("/");
        Double DD = Double.parseDouble(D[0]) / Double.parseDouble(D[1]);
        Double MM = Double.parseDouble(M[0]) / Double.parseDouble(M[1]);
        Double SS = Double.parseDouble(S[0]) / Double.parseDouble(S[1]);
        return DD + ((MM / 60) + (SS / 60 / 60));//这里获得的就是110.xxxx这样的值
    }
}
