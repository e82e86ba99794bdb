/*
 * Holds static final constants in nested groups: preference keys used by MyCache, intent extra
 * names, a DJI resource directory, server endpoints and password length bounds. Nothing here is
 * changed at run time.
 */
package com.lornetro.yusky.config;

import com.yz.base.utils.MyFileUtils;

/**
 * 项目常量配置类
 */
public class MyContants {

    /** 是否是调试模式 */
    public static final boolean IS_DEBUG = false;

    /**
     * 缓存名称
     */
    public static class CacheKey {
        /**
         * These values are preference key names, so renaming one leaves data saved under the old
         * name unreachable.
         */
        public static final String USER = "user"; // 用户
        public static final String SETTINGS = "settings"; // 设置
        public static final String CAMERA_SETTINGS = "camera_settings"; // 相机参数设置
        public static final String LIVE_MODE = "live_mode"; // 直播模式
        public static final String MAP_MODE = "map_mode"; // 地图模式
        public static final String HOME_POINT_MODE = "home_point_mode";
        public static final String CONTROLZONESETTINGS = "controlzonesettings";//控制区显示设置信息
        public static final String NOTFLY = "notfly";//禁飞区
        public static final String DANGER = "danger";//危险区
        public static final String RESTRICT = "restrict";//限制区
        public static final String CLEARANCEL = "clearancel";//空域授权

        /**
         * HISTORY, CUR_TASK, BREAK_POINT, CAMERA_SETTINGS and NOTICE_HIDE are prefixes to which
         * MyCache appends a uid or notice id, while HOME_POINT_MODE gets "-lat-lng" appended.
         */
        public static final String HISTORY = "history"; // 历史
        public static final String CUR_TASK = "cur_task"; // 当前任务航点
        public static final String BREAK_POINT = "break_point"; // 断点
        /**
         * The stored key text is "protocol", and MyCache reads it as the hide flag, with false
         * when absent.
         */
        public static final String PROTOCOL_HIDE = "protocol"; // 是否展示协议
        public static final String NOTICE_HIDE = "notice_hide"; // 是否展示公告
    }

    /**
     * intent中传递的key值
     */
    public static class IntentKey {
        public static final String TASK = "task";
        public static final String ORDERS = "orders";
        public static final String PROTOCOL_TYPE = "protocol_type";
        public static final String FILE_PATH = "file_path";
        public static final String DJI_DATA = "dji_data";
    }

    /**
     * 大疆资源文件存放路径
     */
    public static class DjiResDir {
        /**
         * Not a compile-time constant: the path is computed from MyFileUtils once, when DjiResDir
         * is first initialized, and stays fixed for the rest of the process.
         */
        public static final String DJI_RES_DIR = MyFileUtils.getTYJWPath() + "dji/res/";
    }

    /**
     * 接口主机地址
     */
    public static class Host {
        public static final String API_HOST = "https://api.app.example"; // 接口地址
        public static final String WEB_SOCKET_HOST = "wss://websocket.app.example:19011"; // webSocket地址
        public static final String TCP_HOST = "192.168.1.121";
        public static final int TCP_PORT = 12900;
        public static final String PROTOCOL_HOST = "https://app.example/privacypolicy.html";
    }

    public static class Password {
        public static final int PASSWORD_MIN_NUM = 6; // 密码最小长度
        public static final int PASSWORD_MAX_NUM = 20; // 密码最大长度
    }

}
