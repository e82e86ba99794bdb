/*
 * Saves, loads and deletes one rocker settings object in the app's disk cache under a fixed key,
 * so all three methods address the same stored entry.
 */
package com.lornetro.box.cache;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.lornetro.box.entity.RockerSettings;

/**
 * 基于本地Disk的缓存工具类
 */
public class BoxCache {

    /**
     * 摇杆设置
     */
    public static final String ROCKER_SETTINGS = "rocker_settings";

    /**
     * 保存摇杆设置
     * @param settings 摇杆设置
     */
    public static void setRockerSettings(RockerSettings settings) {
        CacheDiskStaticUtils.put(ROCKER_SETTINGS, settings);
    }

    /**
     * 获取摇杆设置
     * @return 摇杆设置
     */
    public static RockerSettings getRockerSettings() {
        // The stored value is returned as a RockerSettings, so anything else saved under this key
        // would fail this cast.
        return (RockerSettings) CacheDiskStaticUtils.getSerializable(ROCKER_SETTINGS);
    }

    /**
     * 删除摇杆设置
     */
    public static void delRockerSettings() {
        CacheDiskStaticUtils.remove(ROCKER_SETTINGS);
    }
}
