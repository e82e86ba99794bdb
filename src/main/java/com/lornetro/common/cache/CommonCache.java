/*
 * Stores app settings and small bits of state in the disk cache, and stores two sets of streaming
 * parameters as JSON files in the config directory. Each group has a static set, get and del
 * method. The disk-cache groups share one key space, and the constants below are their keys. Some
 * constants are only prefixes, and a version code, notice id or UAV serial is appended to them to
 * make the full key. Getters cast the cached object back to its type, so each key must only ever
 * hold one type. The GB28181 and RTSP groups go through files instead, and their getters return
 * null when the read text is empty.
 */
package com.lornetro.common.cache;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.BitrateMode;
import com.lornetro.common.entity.ControlZones;
import com.lornetro.common.entity.DebugSettings;
import com.lornetro.common.entity.GB28181Params;
import com.lornetro.common.entity.HostSettings;
import com.lornetro.common.entity.LiveMode;
import com.lornetro.common.entity.NetMode;
import com.lornetro.common.entity.RtspParams;
import com.lornetro.common.entity.TaskMode;
import com.lornetro.common.entity.User;
import com.yz.base.utils.MyFileUtils;

import java.io.File;

public class CommonCache {

    /**
     * Every value in this class lives in one disk-cache namespace. Any two constants, or any built
     * key, that come out equal would overwrite each other.
     */
    public static final String USER = "user";//用户信息
    public static final String DEBUG_SETTINGS = "debug_settings";//设置信息
    public static final String HOME_POINT_MODE = "home_point_mode";//返航模式
    public static final String LIVE_MODE = "live_mode";//直播模式
    public static final String TASK_MODE = "task_mode";//任务模式
    public static final String BITRATE_MODE = "bitrate_mode";//码率模式
    public static final String PROTOCOL_HIDE = "protocol";//免责协议隐藏
    public static final String NOTICE_HIDE = "notice_hide";//通知隐藏
    public static final String HOST_SETTINGS = "host_settings";//远程服务器设置信息
    /**
     * setControlZones uses its type argument as the whole cache key, with no prefix. These four
     * strings can be used as that type, and each one keeps its own zone set.
     */
    public static final String CLEARANCEL = "clearancel";//间隙画线信息
    public static final String DANGER = "danger";//危险画线信息
    public static final String NOTFLY = "notfly";//禁飞画线信息
    public static final String RESTRICT = "restrict";//限飞画线信息
    public static final String NET_MODE = "net_mode";//连网模式

    public static final String BOX_SN = "box_sn";

    //==============================================================================================用户信息
    public static void setUser(User obj) {
        // The object is stored through the serializable path, and getUser reads it back with
        // getSerializable and a cast. The key must therefore hold nothing but a User.
        CacheDiskStaticUtils.put(USER, obj);
    }

    public static User getUser() {
        return (User) CacheDiskStaticUtils.getSerializable(USER);
    }

    public static void delUser() {
        CacheDiskStaticUtils.remove(USER);
    }

    //==============================================================================================设置信息
    public static void setDebugSettings(DebugSettings obj) {
        CacheDiskStaticUtils.put(DEBUG_SETTINGS, obj);
    }

    public static DebugSettings getDebugSettings() {
        return (DebugSettings) CacheDiskStaticUtils.getSerializable(DEBUG_SETTINGS);
    }

    public static void delDebugSettings() {
        CacheDiskStaticUtils.remove(DEBUG_SETTINGS);
    }

    //==============================================================================================返航模式
    public static void setHomePointMode(int mode) {
        // The mode is stored as text, so the getter has to parse it back. For example, 2 is stored
        // as "2" and read back as 2.
        CacheDiskStaticUtils.put(HOME_POINT_MODE, mode + "");
    }

    public static int getHomePointMode() {
        String mode = CacheDiskStaticUtils.getString(HOME_POINT_MODE);
        // A missing or empty entry reads as mode 0. Any stored text that is not an integer would
        // make parseInt throw NumberFormatException.
        mode = TextUtils.isEmpty(mode) ? "0" : mode;
        return Integer.parseInt(mode);
    }

    public static void delHomePointMode() {
        CacheDiskStaticUtils.remove(HOME_POINT_MODE);
    }

    //==============================================================================================直播模式
    public static void setLiveMode(LiveMode obj) {
        CacheDiskStaticUtils.put(LIVE_MODE, obj);
    }

    public static LiveMode getLiveMode() {
        return (LiveMode) CacheDiskStaticUtils.getSerializable(LIVE_MODE);
    }

    public static void delLiveMode() {
        CacheDiskStaticUtils.remove(LIVE_MODE);
    }

    //==============================================================================================任务模式
    public static void setTaskMode(TaskMode obj) {
        CacheDiskStaticUtils.put(TASK_MODE, obj);
    }

    public static TaskMode getTaskMode() {
        return (TaskMode) CacheDiskStaticUtils.getSerializable(TASK_MODE);
    }

    public static void delTaskMode() {
        CacheDiskStaticUtils.remove(TASK_MODE);
    }

    //==============================================================================================码率模式
    public static void setBitrateMode(BitrateMode obj) {
        CacheDiskStaticUtils.put(BITRATE_MODE, obj);
    }

    public static BitrateMode getBitrateMode() {
        return (BitrateMode) CacheDiskStaticUtils.getSerializable(BITRATE_MODE);
    }

    public static void delBitrateMode() {
        CacheDiskStaticUtils.remove(BITRATE_MODE);
    }

    //==============================================================================================免责协议隐藏
    public static void setProtocolHide(boolean hide) {
        // The key ends with the current app version code, for example "protocol" plus 12 gives
        // "protocol12". After an upgrade, the flag is read from a new key and falls back to false.
        CacheDiskStaticUtils.put(PROTOCOL_HIDE + AppUtils.getAppVersionCode(), hide);
    }

    public static boolean getProtocolHide() {
        // When no entry exists for this version, the default false is returned. The cast then
        // unboxes it to a primitive.
        return (boolean) CacheDiskStaticUtils.getSerializable(PROTOCOL_HIDE + AppUtils.getAppVersionCode(), false);
    }

    public static void delProtocolShow() {
        // Only the current version's key is removed. Flags saved under older version codes stay in
        // the cache.
        CacheDiskStaticUtils.remove(PROTOCOL_HIDE + AppUtils.getAppVersionCode());
    }

    //==============================================================================================通知隐藏
    public static void setNoticeHide(int id, boolean hide) {
        // Each notice id has its own flag, for example id 5 uses the key "notice_hide5". Unknown
        // ids read as false.
        CacheDiskStaticUtils.put(NOTICE_HIDE + id, hide);
    }

    public static boolean getNoticeHide(int id) {
        return (boolean) CacheDiskStaticUtils.getSerializable(NOTICE_HIDE + id, false);
    }

    public static void delNoticeHide(int id) {
        CacheDiskStaticUtils.remove(NOTICE_HIDE + id);
    }

    //==============================================================================================远程服务器设置信息
    public static void setHostSettings(HostSettings obj) {
        CacheDiskStaticUtils.put(HOST_SETTINGS, obj);
    }

    public static HostSettings getHostSettings() {
        return (HostSettings) CacheDiskStaticUtils.getSerializable(HOST_SETTINGS);
    }

    public static void delHostSettings() {
        CacheDiskStaticUtils.remove(HOST_SETTINGS);
    }

    //==============================================================================================管控区域画线信息
    public static void setControlZones(String type, ControlZones obj) {
        // The caller's type string is the full key, so it must not match any other key used in
        // this class.
        CacheDiskStaticUtils.put(type, obj);
    }

    public static ControlZones getControlZones(String type) {
        return (ControlZones) CacheDiskStaticUtils.getSerializable(type);
    }

    public static void delControlZones(String type) {
        CacheDiskStaticUtils.remove(type);
    }

    //==============================================================================================GB28181参数
    public static void setGB28181Params(GB28181Params obj) {
        // These parameters skip the disk cache. They are serialized to JSON with Gson and written
        // to a fixed file name in the config directory.
        File file = new File(MyContants.ConfigDir.DIR + "GB28181.config");
        MyFileUtils.writeFile(file, new Gson().toJson(obj).getBytes(), false);
    }

    public static GB28181Params getGB28181Params() {
        String json = FileIOUtils.readFile2String(new File(MyContants.ConfigDir.DIR + "GB28181.config"));
        // TextUtils.isEmpty is true for both null and "", so either gives null and Gson never
        // parses an empty string.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GB28181Params.class);
    }

    public static void delGB28181Params() {
        FileUtils.delete(new File(MyContants.ConfigDir.DIR + "GB28181.config"));
    }

    //==============================================================================================RTSP参数
    public static void setRtspParams(RtspParams obj) {
        // RTSP parameters follow the same JSON-file scheme as GB28181, but in their own file.
        File file = new File(MyContants.ConfigDir.DIR + "RTSP.config");
        MyFileUtils.writeFile(file, new Gson().toJson(obj).getBytes(), false);
    }

    public static RtspParams getRtspParams() {
        String json = FileIOUtils.readFile2String(new File(MyContants.ConfigDir.DIR + "RTSP.config"));
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, RtspParams.class);
    }

    public static void delRtspParams() {
        FileUtils.delete(new File(MyContants.ConfigDir.DIR + "RTSP.config"));
    }

    //==============================================================================================BoxSn
    public static void setBoxSn(String uavSn, String boxSn) {
        // Each UAV serial has its own box serial, stored under "box_sn" plus uavSn. getBoxSn
        // returns whatever the cache gives for a serial that was never set.
        CacheDiskStaticUtils.put(BOX_SN + uavSn, boxSn);
    }

    public static String getBoxSn(String uavSn) {
        return CacheDiskStaticUtils.getString(BOX_SN + uavSn);
    }

    public static void delBoxSn(String uavSn) {
        CacheDiskStaticUtils.remove(BOX_SN + uavSn);
    }

    //==============================================================================================连网模式
    public static void setNetMode(NetMode obj) {
        CacheDiskStaticUtils.put(NET_MODE, obj);
    }

    public static NetMode getNetMode() {
        return (NetMode) CacheDiskStaticUtils.getSerializable(NET_MODE);
    }

    public static void delNetMode() {
        CacheDiskStaticUtils.remove(NET_MODE);
    }

}
