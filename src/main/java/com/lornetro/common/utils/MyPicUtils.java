/*
 * Reads shooting metadata from a JPEG into an ExifInfo and writes an ExifInfo back into the EXIF
 * user comment. It also has helpers that estimate a lens's horizontal field of view from image
 * size, focal length and distance. getExifInfo fills one ExifInfo in a fixed order: file size,
 * then EXIF IFD0 and SubIFD tags, then XMP properties holding position, altitude and gimbal and
 * airframe angles. getFov builds on getDiagonal and getPixelSize. All methods are static and share
 * no state.
 */
package com.lornetro.common.utils;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.adobe.internal.xmp.XMPIterator;
import com.adobe.internal.xmp.XMPMeta;
import com.adobe.internal.xmp.properties.XMPPropertyInfo;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.Tag;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.drew.metadata.xmp.XmpDirectory;
import com.lornetro.common.entity.ExifInfo;

import java.io.File;

/**
 * 图片（jpg）工具类
 */
public class MyPicUtils {

    /**
     * 写入文件
     * @param file 需要写入的文件
     * @param exifInfo 写入内容
     */
    public static void setExifInfo(File file, ExifInfo exifInfo){
        // The whole ExifInfo is serialized with toString() into the single user-comment tag, and
        // saveAttributes rewrites the file in place; any failure is only printed, so the caller
        // gets no signal.
        try {
            if(file != null && file.exists() && exifInfo != null){
                ExifInterface exifInterface = new  ExifInterface(file.getAbsolutePath());
                exifInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, exifInfo.toString());
                exifInterface.saveAttributes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取文件内容
     * @param file 需要读取的文件
     */
    public static ExifInfo getExifInfo(File file) {
        // Returns null when the file is null or missing, or when an exception escapes the inner
        // try blocks, for example from ImageMetadataReader or the XMP loop; otherwise the ExifInfo
        // has fields set only for the tags that were found.
        try {
            if(file != null && file.exists()){
                ExifInfo exifInfo = new ExifInfo();
                //文件大小
                exifInfo.setStorage(file.length());
                Metadata metadata = ImageMetadataReader.readMetadata( file );
                //exifIFD0 相关信息
                try {
                    // Within one directory only the first Model tag is used, but the loop goes on
                    // across directories, so a later IFD0 directory overwrites an earlier model.
                    for (ExifIFD0Directory directory : metadata.getDirectoriesOfType(ExifIFD0Directory.class)) {
                        for(Tag tag : directory.getTags()){
                            if("Model".equals(tag.getTagName())){//设备型号
                                exifInfo.setModel(tag.getDescription().toUpperCase());
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //设置时间
                try {
                    // This try wraps the whole loop, so one exception in a tag skips every tag
                    // after it in every SubIFD directory, while the XMP step below still runs.
                    for (ExifSubIFDDirectory directory : metadata.getDirectoriesOfType(ExifSubIFDDirectory.class)) {
                        for(Tag tag : directory.getTags()){
                            if("Date/Time Original".equals(tag.getTagName())){//拍摄时间
                                //格式化时间
                                String timestamp = tag.getDescription();
                                // Parses the EXIF pattern yyyy:MM:dd HH:mm:ss into milliseconds
                                // and re-formats it with the default pattern of
                                // TimeUtils.millis2String.
                                long time = TimeUtils.string2Millis(timestamp, "yyyy:MM:dd HH:mm:ss");
                                exifInfo.setTime(TimeUtils.millis2String(time));
                            }else if("Focal Length".equals(tag.getTagName())){//焦距
                                // The description is split on the space and the first part is
                                // parsed, so "40.0 mm" gives 40.0; a null description or a
                                // non-numeric first part ends the SubIFD loop through the catch
                                // below.
                                exifInfo.setFocalLength(Double.parseDouble(tag.getDescription().split(" ")[0]));//40.0 mm
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // XMP properties are matched by a substring of their path, so branch order
                // matters: the first name contained in the path wins, and a later property with
                // the same name overwrites the earlier value. Each parse has its own try, so an
                // unparsable value only leaves that one field unset.
                for (XmpDirectory xmpDirectory : metadata.getDirectoriesOfType(XmpDirectory.class)) {
                    XMPMeta xmpMeta = xmpDirectory.getXMPMeta();
                    XMPIterator iterator = xmpMeta.iterator();
                    while( iterator.hasNext()){
                        XMPPropertyInfo propertyInfo = (XMPPropertyInfo) iterator.next();
                        String path = propertyInfo.getPath();
                        // Entries with a null or empty path cannot match any name and are skipped.
                        if(TextUtils.isEmpty(path)) {
                            continue;
                        }
                        String value = propertyInfo.getValue();
                        if(path.contains("Latitude")){//纬度：
                            try {
                                exifInfo.setLat(Double.parseDouble(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(path.contains("Longitude")){//经度：
                            try {
                                exifInfo.setLng(Double.parseDouble(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(path.contains("AbsoluteAltitude")){//海拔：<drone-dji:AbsoluteAltitude>
                            try {
                                exifInfo.setAlt(Double.parseDouble(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(path.contains("RelativeAltitude")){//相对高度：
                            try {
                                exifInfo.setUlt(Double.parseDouble(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(path.contains("GimbalRollDegree")){//云台横滚值
                            try {
                                exifInfo.setGimbalRoll(Double.parseDouble(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(path.contains("GimbalYawDegree")){//云台偏航值
                            try {
                                exifInfo.setGimbalYaw(Double.parseDouble(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(path.contains("GimbalPitchDegree")){//云台俯仰值
                            try {
                                exifInfo.setGimbalPitch(Double.parseDouble(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(path.contains("FlightRollDegree")){//机身横滚值
                            try {
                                exifInfo.setRoll(Double.parseDouble(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(path.contains("FlightYawDegree")){//机身偏航值
                            try {
                                exifInfo.setYaw(Double.parseDouble(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(path.contains("FlightPitchDegree")){//机身俯仰值
                            try {
                                exifInfo.setPitch(Double.parseDouble(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                LogUtils.d("=====ExifInfo : " + exifInfo.toString());
                return exifInfo;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 纬度和经度
     */
    private static double pointToLatlng(String point){
        // Converts an EXIF-style rational triple "deg/den,min/den,sec/den" into decimal degrees;
        // for "30/1,15/1,3000/100" it gives 30 + 15/60 + 30/3600 = 30.258333. Fewer than three
        // comma parts, or a part without "/", throws ArrayIndexOutOfBoundsException.
        double ret = 0.0D;
        String[] ss = point.split(",");
        String point_h = ss[0];
        String point_f = ss[1];
        String point_m = ss[2];

        String[] point_h_s = point_h.split("/");
        String[] point_f_s = point_f.split("/");
        String[] point_m_s = point_m.split("/");

        Double point_h_d = Double.parseDouble(point_h_s[0])  / Double.parseDouble(point_h_s[1]);
        Double point_f_d = Double.parseDouble(point_f_s[0])  / Double.parseDouble(point_f_s[1]);
        Double point_m_d = Double.parseDouble(point_m_s[0])  / Double.parseDouble(point_m_s[1]);

        ret = point_h_d + point_f_d / 60.0D + point_m_d / 60.0D / 60.0D;

        return ret;
    }

    /**
     * 计算镜头横向视场角
     * 1.截面对角线 = √((截面宽度)^2+(截面高度)^2)
     * 2.单个像素的物理尺寸为像素尺寸 = (图像传感器对角线长度)/（图像传感器像素对角线数量）
     * 3.等效焦距 = 等效系数*焦距 = (43.27/(截面对角线*单个像素的物理尺寸))*焦距   等效系数 = 43.27/(截面对角线*单个像素的物理尺寸)
     * 4.有效视场角 = 2*arctan(视场的宽度/2/视距)，弧度换算为角度 = 有效视场角*180/PI()
     * @param width 图片宽度
     * @param height 图片高度
     * @param spdToSize 图像传感器 尺寸对角线 / 像素对角线
     * @param focalLength 镜头焦距 焦距
     * @param Distance 监视距离(视距) 直线距离（米）
     * @return 水平方向张角（度）
     */
    public static double getFov(int width, int height, double spdToSize, double focalLength, double Distance){
        // Substituting the helpers, pixel size p = spdToSize / diag and the factor 43.27 / (diag *
        // p) = 43.27 / spdToSize, so the atan argument reduces to 43.27 * Distance / (2 *
        // focalLength * diag); spdToSize cancels out unless it is zero, which gives NaN. Example:
        // 4000 x 3000 gives diag 5000, and with focalLength 43.27 and Distance 10000 the argument
        // is 1, atan is 45 degrees and the result is 90.
        return 2d * Math.atan(getPixelSize(width, height, spdToSize) * Distance / (focalLength / (43.27d / (getDiagonal(width, height) * getPixelSize(width, height, spdToSize))) * 2d)) * 180d / Math.PI;
    }

    /**
     * 图片对角线 = ((横向像素个数^2)+(纵向像素个数^2))^(1/2)
     * @param width 图片宽度
     * @param height 图片高度
     * @return 对角线（像素格式）
     */
    public static double getDiagonal(int width, int height){
        // The sum of squares is computed in int before widening, so it overflows once it exceeds
        // Integer.MAX_VALUE, for example with a side above 46340 pixels; for 4000 x 3000 the
        // result is 5000.
        return Math.sqrt(width * width + height * height);
    }

    /**
     * 单个像素的物理尺寸 =图像传感器对角线长度 )/（图像传感器像素对角线数量）
     * @param width 图片宽度
     * @param height 图片高度
     * @param spdToSize 图像传感器 尺寸对角线 / 像素对角线
     */
    public static double getPixelSize(int width, int height, double spdToSize){
        // With spdToSize 7.85 and a 4000 x 3000 image this is 7.85 / 5000 = 0.00157; a 0 x 0 image
        // divides by zero and yields Infinity or NaN.
        return spdToSize / getDiagonal(width, height);
    }
}
