/*
 * Persists app state in the store returned by SPUtils.getInstance(), mostly by turning objects
 * into JSON with Gson on write and rebuilding them through a TypeToken on read. Each kind of data
 * has a set/get/del trio keyed by a MyContants.CacheKey constant. User-scoped data appends the uid
 * to that key, notice flags append the notice id, and home point modes append the point's
 * coordinates. All methods are static and share nothing but the preference store, so they can be
 * called in any order. Getters can return null, since Gson yields null for a null or empty input.
 */
package com.lornetro.yusky.cache;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetro.yusky.config.MyContants;
import com.lornetro.yusky.entity.CameraSettings;
import com.lornetro.yusky.entity.ControlZone;
import com.lornetro.yusky.entity.History;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.entity.Settings;
import com.lornetro.yusky.entity.User;
import com.yz.base.entity.PopSelected;

import java.util.List;

public class MyCache {

    // 用户
    public static void setUser(User user) {
        // Writes the whole User as one JSON string and replaces any earlier value; a null user is
        // serialized by Gson as the text null, which reads back as null.
        SPUtils.getInstance().put(MyContants.CacheKey.USER, new Gson().toJson(user));
    }

    public static User getUser() {
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.USER);
        // The TypeToken gives Gson the target type; fields absent from the stored JSON are simply
        // not set by Gson.
        return new Gson().fromJson(str, new TypeToken<User>() {}.getType());
    }

    /**
     * Only clears the shared user entry; uid-scoped entries such as history, task waypoints, break
     * point and camera settings stay under their own keys.
     */
    public static void delUser() {
        SPUtils.getInstance().remove(MyContants.CacheKey.USER);
    }

    // 设置
    public static void setSettings(Settings settings) {
        SPUtils.getInstance().put(MyContants.CacheKey.SETTINGS, new Gson().toJson(settings));
    }

    public static Settings getSettings() {
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.SETTINGS);
        return new Gson().fromJson(str, new TypeToken<Settings>() {}.getType());
    }

    public static void delSettings() {
        SPUtils.getInstance().remove(MyContants.CacheKey.SETTINGS);
    }

    // 历史
    public static void setHistory(int uid, History history) {
        // The key is the prefix followed by the decimal uid, e.g. uid 42 gives "history42", so
        // each user keeps a separate record.
        SPUtils.getInstance().put(MyContants.CacheKey.HISTORY + uid, new Gson().toJson(history));
    }

    public static History getHistory(int uid) {
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.HISTORY + uid);
        return new Gson().fromJson(str, new TypeToken<History>() {}.getType());
    }

    public static void delHistory(int uid) {
        SPUtils.getInstance().remove(MyContants.CacheKey.HISTORY + uid);
    }

    // 任务航点
    public static void setCurPoints(int uid, List<Point> points) {
        // Stores the list as one JSON array, so a later call replaces the whole list rather than
        // appending to it.
        SPUtils.getInstance().put(MyContants.CacheKey.CUR_TASK + uid, new Gson().toJson(points));
    }

    public static List<Point> getCurPoints(int uid) {
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.CUR_TASK + uid);
        // The generic TypeToken is needed because of type erasure: with a plain List type Gson
        // would build LinkedTreeMap elements instead of Point objects.
        return new Gson().fromJson(str, new TypeToken<List<Point>>() {}.getType());
    }

    public static void delCurPoints(int uid) {
        SPUtils.getInstance().remove(MyContants.CacheKey.CUR_TASK + uid);
    }

    // 断点
    public static void setBreakPoint(int uid, Point point) {
        SPUtils.getInstance().put(MyContants.CacheKey.BREAK_POINT + uid, new Gson().toJson(point));
    }

    public static Point getBreakPoint(int uid) {
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.BREAK_POINT + uid);
        return new Gson().fromJson(str, new TypeToken<Point>() {}.getType());
    }

    public static void delBreakPoint(int uid) {
        SPUtils.getInstance().remove(MyContants.CacheKey.BREAK_POINT + uid);
    }

    // home点模式
    public static void setHomePointMode(Point point, int mode) {
        // The mode is keyed by the exact printed coordinates, e.g. a point whose getters print
        // 22.5 and 113.9 uses "home_point_mode-22.5-113.9". A point that differs in any printed
        // digit finds no stored mode, and a null point throws when its getters are called.
        SPUtils.getInstance().put(MyContants.CacheKey.HOME_POINT_MODE + "-" + point.getLat() + "-" + point.getLng(), mode);
    }
    public static int getHomePointMode(Point point) {
        // Stored as a plain int, not JSON; when no mode was saved for these coordinates the result
        // is the SPUtils default for getInt.
        return SPUtils.getInstance().getInt(MyContants.CacheKey.HOME_POINT_MODE + "-" + point.getLat() + "-" + point.getLng());
    }
    public static void delHomePointMode(Point point) {
        SPUtils.getInstance().remove(MyContants.CacheKey.HOME_POINT_MODE + "-" + point.getLat() + "-" + point.getLng());
    }

    //控制区设置的勾选
    public static void setControlZoneSettings(List<PopSelected> list){
        // The whole list of checked options is saved as one JSON array, so the caller passes every
        // option's state, not just the changed one.
        SPUtils.getInstance().put(MyContants.CacheKey.CONTROLZONESETTINGS, new Gson().toJson(list));
    }
    public static List<PopSelected> getControlZoneSettings(){
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.CONTROLZONESETTINGS);
        return new Gson().fromJson(str, new TypeToken<List<PopSelected>>() {}.getType());
    }
    public static void delControlZoneSettings(){
        SPUtils.getInstance().remove(MyContants.CacheKey.CONTROLZONESETTINGS);
    }
    //禁飞区
    public static void setNotFly(List<ControlZone> list){
        // NOTFLY, DANGER, RESTRICT and CLEARANCEL each hold a separate ControlZone list with
        // identical handling, so one zone type can be replaced or deleted without touching the
        // others.
        SPUtils.getInstance().put(MyContants.CacheKey.NOTFLY, new Gson().toJson(list));
    }
    public static List<ControlZone> getNotFly(){
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.NOTFLY);
        return new Gson().fromJson(str, new TypeToken<List<ControlZone>>() {}.getType());
    }
    public static void delNotFly(){
        SPUtils.getInstance().remove(MyContants.CacheKey.NOTFLY);
    }
    //危险区
    public static void setDanger(List<ControlZone> list){
        SPUtils.getInstance().put(MyContants.CacheKey.DANGER, new Gson().toJson(list));
    }
    public static List<ControlZone> getDanger(){
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.DANGER);
        return new Gson().fromJson(str, new TypeToken<List<ControlZone>>() {}.getType());
    }
    public static void delDanger(){
        SPUtils.getInstance().remove(MyContants.CacheKey.DANGER);
    }
    //限制区
    public static void setRestrict(List<ControlZone> list){
        SPUtils.getInstance().put(MyContants.CacheKey.RESTRICT, new Gson().toJson(list));
    }
    public static List<ControlZone> getRestrict(){
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.RESTRICT);
        return new Gson().fromJson(str, new TypeToken<List<ControlZone>>() {}.getType());
    }
    public static void delRestrict(){
        SPUtils.getInstance().remove(MyContants.CacheKey.RESTRICT);
    }
    //空域授权
    public static void setClearancel(List<ControlZone> list){
        SPUtils.getInstance().put(MyContants.CacheKey.CLEARANCEL, new Gson().toJson(list));
    }
    public static List<ControlZone> getClearancel(){
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.CLEARANCEL);
        return new Gson().fromJson(str, new TypeToken<List<ControlZone>>() {}.getType());
    }
    public static void delClearancel(){
        SPUtils.getInstance().remove(MyContants.CacheKey.CLEARANCEL);
    }

    // 相机参数设置
    public static void setCameraSettings(CameraSettings cameraSettings, int uid) {
        // Unlike the other uid-scoped setters, the uid comes after the value here; the key is
        // still CAMERA_SETTINGS followed by the uid.
        SPUtils.getInstance().put(MyContants.CacheKey.CAMERA_SETTINGS + uid, new Gson().toJson(cameraSettings));
    }

    public static CameraSettings getCameraSettings(int uid) {
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.CAMERA_SETTINGS + uid);
        return new Gson().fromJson(str, new TypeToken<CameraSettings>() {}.getType());
    }

    public static void delCameraSettings(int uid) {
        SPUtils.getInstance().remove(MyContants.CacheKey.CAMERA_SETTINGS + uid);
    }

    // 直播模式
    public static void setLiveMode(PopSelected selected) {
        SPUtils.getInstance().put(MyContants.CacheKey.LIVE_MODE, new Gson().toJson(selected));
    }

    public static PopSelected getLiveMode() {
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.LIVE_MODE);
        return new Gson().fromJson(str, new TypeToken<PopSelected>() {}.getType());
    }

    public static void delLiveMode() {
        SPUtils.getInstance().remove(MyContants.CacheKey.LIVE_MODE);
    }

    // 地图模式
    public static void setMapMode(PopSelected selected) {
        SPUtils.getInstance().put(MyContants.CacheKey.MAP_MODE, new Gson().toJson(selected));
    }

    public static PopSelected getMapMode() {
        String str = SPUtils.getInstance().getString(MyContants.CacheKey.MAP_MODE);
        return new Gson().fromJson(str, new TypeToken<PopSelected>() {}.getType());
    }

    public static void delMapMode() {
        SPUtils.getInstance().remove(MyContants.CacheKey.MAP_MODE);
    }

    // 是否展示协议
    public static void setProtocolHide(boolean isSige) {
        // Saved as a native boolean rather than JSON, under the key held in
        // CacheKey.PROTOCOL_HIDE.
        SPUtils.getInstance().put(MyContants.CacheKey.PROTOCOL_HIDE, isSige);
    }

    public static boolean getProtocolHide() {
        // Returns false until a value is saved, and again after delProtocolShow removes the key.
        return SPUtils.getInstance().getBoolean(MyContants.CacheKey.PROTOCOL_HIDE, false);
    }

    public static void delProtocolShow() {
        SPUtils.getInstance().remove(MyContants.CacheKey.PROTOCOL_HIDE);
    }

    // 是否展示公告
    public static void setNoticeHide(int id, boolean isSige) {
        // Each notice id has its own flag, e.g. id 7 uses NOTICE_HIDE followed by "7", so hiding
        // one notice leaves the others at the false default.
        SPUtils.getInstance().put(MyContants.CacheKey.NOTICE_HIDE + id, isSige);
    }

    public static boolean getNoticeHide(int id) {
        return SPUtils.getInstance().getBoolean(MyContants.CacheKey.NOTICE_HIDE + id, false);
    }

    public static void delNoticeHide(int id) {
        SPUtils.getInstance().remove(MyContants.CacheKey.NOTICE_HIDE + id);
    }

}
