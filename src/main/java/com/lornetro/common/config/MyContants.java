/*
 * Holds shared constants in static nested classes: directories under one common root, Intent extra
 * keys, password length bounds and a License group of opaque strings. Each directory value is
 * built by calling MyFileUtils.getTYJWPath() and appending a relative folder, so it is not a
 * compile-time constant. Each nested class computes its paths once, the first time that class is
 * used, and keeps them for the life of the process. The key and number constants are compile-time
 * constants, so the compiler copies their values into calling code.
 */
package com.lornetro.common.config;

import com.yz.base.config.BaseContants;
import com.yz.base.utils.MyFileUtils;

public class MyContants extends BaseContants {

    /**
     * Three opaque string constants. Being compile-time constants, their values are copied into
     * callers, so a change only takes effect once those callers are rebuilt.
     */
    public static class License{
        public static final String BOX = "rv9M3DhtUI7/S+oGzj5f/t+//0Ol/9VKDMshDCjrDnhCsA3zO+bLzNZQawfzy6dAciNwrUsEwyOanDh7F6ah6zs4eapVrc1zBd1dcLnqZ9hEE9wWgjLa2NQzGVsU9AlsVho+jBCn9vtJKol2xHh8T+LWc+RXNgbkM2M+zHZN37B5g+/hfbg/B8KNe/1FVhvQ";
        public static final String V4 = "t4ATo450vdD2SbScYwfzDTmHuYO6Gf5KqlpY+OTvfQA9DimyQVmLaU9jB49Kc0RHEety8pCOwlIfGWbojYIclZ2CcnqHfx83YHlAL8j/jsV3gzjgwi+Q7FglH6iEoFEk8BDKf9+0Cz4sNlS6Zz5LioSaQqqp0BBhkp3ZTUpTm9lCkhOodgV4nkCE5bG/NABw";
        public static final String V5 = "NMZxQ7vNwg9sVYRdzDwIBvNRxExA109NglLHHwqASGpVCjdkYRgA4UETGtrivJn1sVaDgz51th9O3lAW3o0TkPtg9vkx5al/BgOZEscJZDSocMEt6qRgrWZ/+T7UInWFJ7DnGtc5lyNqhCifZ7axBrWrgEZnotWLi1Ul0MIuYC28WUMKM2vsKodonMq8WNv+";
    }

    public static class ConfigDir {
        /**
         * The value is read from the root once, when ConfigDir is first touched. If the root would
         * later resolve differently, this field keeps the old value.
         */
        public static final String DIR = MyFileUtils.getTYJWPath()+"config/";
    }

    public static class PicDir {
        public static final String TEMPLATE_LITIMG_DIR = MyFileUtils.getTYJWPath()+"litimg/template/";
        public static final String CUSTOMZONE_LITIMG_DIR = MyFileUtils.getTYJWPath()+"litimg/customzone/";
    }

    /**
     * Every log type gets its own folder under log/. Each value ends in "/", so a file name can be
     * appended directly without adding a separator.
     */
    public static class LogDir {
        public static final String BOX_DIR = MyFileUtils.getTYJWPath()+"log/box/";
        public static final String ACTION_DIR = MyFileUtils.getTYJWPath()+"log/action/";
        public static final String FLIGHT_RECORD_DIR = MyFileUtils.getTYJWPath()+"log/filght/";
        public static final String GB28181_DIR = MyFileUtils.getTYJWPath()+"log/gb28181/";
    }

    public static class H264Dir {
        public static final String DIR = MyFileUtils.getTYJWPath()+"h264/";
    }

    public static class CrashDir {
        public static final String DIR = MyFileUtils.getTYJWPath()+"crash/";
    }

    public static class SpeakerDir {
        public static final String DIR = MyFileUtils.getTYJWPath()+"record/";
    }

    public static class DjiDir{
        /**
         * All DJI resource folders share the dji/res/ prefix. Like the other groups, they are
         * fixed when DjiDir is first initialized.
         */
        public static final String UPLOAD_DIR = MyFileUtils.getTYJWPath()+"dji/res/upload/";
        public static final String ORI_DIR = MyFileUtils.getTYJWPath()+"dji/res/original/";
        public static final String THU_DIR = MyFileUtils.getTYJWPath()+"dji/res/thumbnail/";
        public static final String LAB_DIR = MyFileUtils.getTYJWPath()+"dji/res/label/";
        public static final String TMP_DIR = MyFileUtils.getTYJWPath()+"dji/res/template/";
    }

    public static class OsmdroidDir{
        public static final String DIR = MyFileUtils.getTYJWPath()+"osmdroid/yusky/img/";
    }

    public static class RootDir{
        /**
         * The bare root with no suffix. Every other directory group builds on the same call, so
         * all of them sit beneath this folder.
         */
        public static final String DIR = MyFileUtils.getTYJWPath();
    }


    /**
     * Keys for Intent extras. The sender and the receiver must use the same constant, because
     * reading a key that was never put returns no value.
     */
    public static class IntentKey {
        public static final String AUTH_INFO ="auth_info";
        /**
         * 基站
         */
        public static final String BOX = "box";
        public static final String CUSTOM_ZONE = "custom_zone";
        public static final String DEVICE = "device";
        public static final String FILE_PATH = "file_path";
        public static final String HANGAR = "hangar";
        /**
         * 任务
         */
        public static final String ORDERS = "orders";
        /**
         * 点
         */
        public static final String POINT = "point";
        public static final String PROTOCOL_TYPE = "protocol_type";
        /**
         * 航线
         */
        public static final String TASK = "task";
        /**
         * 模板
         */
        public static final String TEMPLATE = "template";
    }

    /**
     * Password length bounds of 6 and 20. Being int compile-time constants, they are copied into
     * callers when those are compiled.
     */
    public static class Password{
        public static final int PASSWORD_MAX_NUM = 20;
        public static final int PASSWORD_MIN_NUM = 6;
    }
}
