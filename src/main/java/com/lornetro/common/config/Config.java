/*
 * Lists the deployment targets. Each constant bundles three server base addresses (API, share,
 * box) with the map source, session mode, upload configuration, update mode and other-config group
 * that the target uses. The constructor copies its eight arguments into public fields, which
 * callers read from the selected constant. Three setters can replace the host strings at runtime.
 * Each enum constant exists once per class loader, so such a change is seen by every reader of
 * that constant. The WXGA predicates pick out the two WXGA constants.
 */
package com.lornetro.common.config;

import com.lornetro.common.entity.OssBucket;
import com.lornetro.common.entity.OtherConfig;
import com.lornetro.common.entity.UploadConfig;
import com.lornetro.common.entity.UploadMode;
import com.lornetro.common.session.SessionMode;
import com.lornetro.common.update.UpdateMode;
import com.yz.base.map.MapSource;

/**
 * Declaration order sets each constant's ordinal() and its position in values(), so inserting or
 * reordering entries changes those numbers for any code that stores or compares them.
 */
public enum Config {

    // 正式Api
    RELEASE("https://api.vendor.example/",
            "http://other.vendor.example/share/",
            "http://api.vendor-box.example/",
            MapSource.GAODE,
            SessionMode.ALIRTC,
            new UploadConfig(UploadMode.OCS),
            UpdateMode.RELEASE,
            OtherConfig.RELEASE),

    // 测试Api
    DEBUG("https://test.vendor.example/",
            "https://test.vendor.example/share/",
            "http://slave03.vendor-box.example:12000/",
            MapSource.GAODE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.YK),
            UpdateMode.DEBUG,
            OtherConfig.RELEASE),

    // 澳洲正式Api
    AUS("https://api.vendor-au.example/",
            "https://vendor-au.example/share/",
            "https://box-api.vendor-au.example/",
            MapSource.GOOGLE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.OSS, "https://oss-ap-southeast-2.aliyuncs.com", OssBucket.AUS),
            UpdateMode.AUS,
            OtherConfig.OVERSEAS),//海外版本
    // 迪拜正式Api
    AE("https://ae-api.vendor.example/",
            "https://ae.vendor.example/share/",
            "https://ae-box-api.vendor.example/",
            MapSource.GOOGLE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.OCS),
            UpdateMode.AE,
            OtherConfig.OVERSEAS),//海外版本
    // 韩国正式Api
    KR("https://kr.vendor.example/",
            "https://kr.vendor.example/share/",
            "https://kr.vendor.example/",
            MapSource.GOOGLE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.OCS),
            UpdateMode.KR,
            OtherConfig.OVERSEAS),//海外版本
    // 香港正式Api
    HK("https://hk-api.vendor.example/",
            "https://hk.vendor.example/share/",
            "https://hk-box-api.vendor.example/",
            MapSource.GOOGLE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.YK),
            UpdateMode.HK,
            OtherConfig.OVERSEAS),//海外版本

    /**
     * Keeps HK's update mode and other-config group but uploads through OSS with the OssBucket.HK
     * bucket instead of YK, as AUS does with its own bucket. Its box host is the same host and
     * port as SHZY_DEBUG's.
     */
    HK_DEBUG("http://10.0.0.110:19010/",
            "http://10.0.0.110:8000/share/",
            "http://10.0.0.106:12000/",
            MapSource.GOOGLE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.OSS, "https://oss-cn-hongkong.aliyuncs.com", OssBucket.HK),
            UpdateMode.HK,
            OtherConfig.OVERSEAS),

    /**
     * Uses the same map source and session mode as DHJFQ but takes UpdateMode.NULL and
     * OtherConfig.PRIVATE_INTERNET where DHJFQ has OtherConfig.PRIVATE.
     */
    PRIVATE("http://10.0.0.200:12010/",
            "http://10.0.0.200:12010/share/",
            "http://10.0.0.200:12000/",
            MapSource.DHJFQ,
            SessionMode.WEBRTC,
            new UploadConfig(UploadMode.YK),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    /**
     * All three hosts point at the local machine, and shareHost and boxHost use the same port, so
     * only apiHost reaches a different port.
     */
    CUSTOM("http://127.0.0.1:12002/",
            "http://127.0.0.1:12000/share/",
            "http://127.0.0.1:12000/",
            MapSource.GAODE,
            SessionMode.MQTT,
            new UploadConfig(UploadMode.OCS),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    /**
     * GO_FAST constants pass a second URL ending in group1/ to UploadConfig. OSS constants instead
     * pass an endpoint plus an OssBucket, and YK and OCS constants pass the mode alone.
     */
    WHHDZ("http://172.22.1.9:19010/",
            "http://172.22.1.9:7070/share/",
            "http://172.22.1.9:12000/",
            MapSource.TYJW,
            SessionMode.ALIRTC,
            new UploadConfig(UploadMode.GO_FAST, "http://172.22.1.9:18080/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    /**
     * WJT, XNYQT and SDHJ differ only in host: API on port 12002, share on 12010, box on 12000 and
     * the GO_FAST base on 12004, all with ALIRTC, GAODE and PRIVATE_INTERNET.
     */
    WJT("http://203.0.113.2:12002/",
            "http://203.0.113.2:12010/share/",
            "http://203.0.113.2:12000/",
            MapSource.GAODE,
            SessionMode.ALIRTC,
            new UploadConfig(UploadMode.GO_FAST, "http://203.0.113.2:12004/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    SMKJ("http://203.0.113.4:7012/",
            "http://203.0.113.4:7037/share/",
            "http://203.0.113.4:7010/",
            MapSource.GAODE,
            SessionMode.MQTT,
            new UploadConfig(UploadMode.GO_FAST, "http://203.0.113.4:7014/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    XNYQT("http://203.0.113.3:12002/",
            "http://203.0.113.3:12010/share/",
            "http://203.0.113.3:12000/",
            MapSource.GAODE,
            SessionMode.ALIRTC,
            new UploadConfig(UploadMode.GO_FAST, "http://203.0.113.3:12004/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    TY_100("http://192.168.8.100:12002/",
            "http://192.168.8.100/share/",
            "http://192.168.8.100:12000/",
            MapSource.GAODE,
            SessionMode.ALIRTC,
            new UploadConfig(UploadMode.GO_FAST, "http://192.168.8.100:12004/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE),

    /**
     * This is the only constant whose shareHost does not end in /share/. It points to a websocket
     * path on a different host and has no trailing slash.
     */
    SHZY("http://203.0.113.1:12002/",
            "https://www.customer-a.example:12010/swebsocket",
            "http://203.0.113.1:12000/",
            MapSource.GAODE,
            SessionMode.ALIRTC,
            new UploadConfig(UploadMode.GO_FAST, "http://203.0.113.1:12004/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    SHZY_DEBUG("http://10.0.0.106:12002/",
            "http://10.0.0.106:7070/share/",
            "http://10.0.0.106:12000/",
            MapSource.GAODE,
            SessionMode.ALIRTC,
            new UploadConfig(UploadMode.GO_FAST, "http://10.0.0.106:12004/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    ZGYZ("http://203.0.113.8:12002/",
            "http://203.0.113.8:12000/share/",
            "http://203.0.113.8:12000/",
            MapSource.GAODE,
            SessionMode.MQTT,
            new UploadConfig(UploadMode.GO_FAST, "http://203.0.113.8:12004/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    YNXZB("http://203.0.113.9:12002/",
            "http://203.0.113.9:12000/share/",
            "http://203.0.113.9:12000/",
            MapSource.GAODE,
            SessionMode.MQTT,
            new UploadConfig(UploadMode.GO_FAST, "http://203.0.113.9:12004/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    /**
     * Box host is on a different machine from the API and share hosts, and the share host uses
     * https while the API host uses http.
     */
    QQY("http://203.0.113.6/",
            "https://203.0.113.6:12004/share/",
            "http://203.0.113.7:18000/",
            MapSource.GAODE,
            SessionMode.WEBRTC,
            new UploadConfig(UploadMode.OCS),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    LHWZB("http://192.168.0.100/",
            "http://192.168.0.100/share/",
            "http://192.168.0.100:12001/",
            MapSource.LIANGHE,
            SessionMode.WEBRTC,
            new UploadConfig(UploadMode.GO_FAST, "http://192.168.0.100/gofastdfs/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),
    XJALT("http://192.168.2.100:12002/",
            "http://192.168.2.100/share/",
            "http://192.168.2.100:12001/",
            MapSource.XJALT,
            SessionMode.WEBRTC,
            new UploadConfig(UploadMode.OCS),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    /**
     * apiHost and boxHost are the same string here, as they are for KR.
     */
    HZXXZ("http://203.0.113.10:12010/",
            "http://203.0.113.10:12010/share/",
            "http://203.0.113.10:12010/",
            MapSource.GAODE,
            SessionMode.MQTT,
            new UploadConfig(UploadMode.OCS),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    ZHTD("http://203.0.113.11:12010/",
            "http://203.0.113.11:12010/share/",
            "http://203.0.113.11:12000/",
            MapSource.GAODE,
            SessionMode.MQTT,
            new UploadConfig(UploadMode.OCS),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    /**
     * Box host is a path under the same https origin as the API host, rather than a separate port.
     */
    SDHH("https://portal.customer-b.example/",
            "https://portal.customer-b.example/share/",
            "https://portal.customer-b.example/box-api/",
            MapSource.GAODE,
            SessionMode.MQTT,
            new UploadConfig(UploadMode.OCS),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    SDHJ("http://203.0.113.5:12002/",
            "http://203.0.113.5:12010/share/",
            "http://203.0.113.5:12000/",
            MapSource.GAODE,
            SessionMode.ALIRTC,
            new UploadConfig(UploadMode.GO_FAST, "http://203.0.113.5:12004/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    BJD("http://203.0.113.12:12002/",
            "http://203.0.113.12:12001/share/",
            "http://203.0.113.12:12000/",
            MapSource.GAODE,
            SessionMode.MQTT,
            new UploadConfig(UploadMode.GO_FAST, "http://203.0.113.12:12004/group1/"),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    /**
     * From here to the end every constant uploads with YK, and most use SessionMode.NULL. GJY,
     * RYHK, CZXX, QZGA and YMGA differ only in their hosts.
     */
    GJY("http://203.0.113.13:12010/",
            "http://203.0.113.13:12010/share/",
            "http://203.0.113.13:12000/",
            MapSource.GAODE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.YK),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    RYHK("http://203.0.113.14:12010/",
            "http://203.0.113.14:12010/share/",
            "http://203.0.113.14:12000/",
            MapSource.GAODE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.YK),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    GNSH("http://10.2.80.180:12010/",
            "http://10.2.80.180:12010/share/",
            "http://10.2.80.180:12000/",
            MapSource.GNSH,
            SessionMode.NULL,
            new UploadConfig(UploadMode.YK),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    /**
     * One of the four constants with OtherConfig.PRIVATE, alongside TY_100, ZZGA and WXGA_PRIVATE,
     * and it uses WEBRTC sessions.
     */
    DHJFQ("http://192.168.1.200:12010/",
            "http://192.168.1.200:12010/share/",
            "http://192.168.1.200:12000/",
            MapSource.DHJFQ,
            SessionMode.WEBRTC,
            new UploadConfig(UploadMode.YK),
            UpdateMode.NULL,
            OtherConfig.PRIVATE),

    KMTH("http://203.0.113.15:12010/",
            "http://203.0.113.15:12010/share/",
            "http://203.0.113.15:12000/",
            MapSource.GAODE,
            SessionMode.WEBRTC,
            new UploadConfig(UploadMode.YK),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    SXHX("http://10.89.198.59:12010/",
            "http://10.89.198.59:12010/share/",
            "http://10.89.198.59:12000/",
            MapSource.GAODE,
            SessionMode.WEBRTC,
            new UploadConfig(UploadMode.YK),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    CZXX("http://203.0.113.16:12010/",
            "http://203.0.113.16:12010/share/",
            "http://203.0.113.16:12000/",
            MapSource.GAODE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.YK),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    QZGA("http://203.0.113.17:12010/",
            "http://203.0.113.17:12010/share/",
            "http://203.0.113.17:12000/",
            MapSource.GAODE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.YK),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    ZZGA("http://203.0.113.18:12010/",
            "http://203.0.113.18:12010/share/",
            "http://203.0.113.18:12000/",
            MapSource.ZZGA,
            SessionMode.NULL,
            new UploadConfig(UploadMode.YK),
            UpdateMode.NULL,
            OtherConfig.PRIVATE),

    YMGA("http://203.0.113.19:12010/",
            "http://203.0.113.19:12010/share/",
            "http://203.0.113.19:12000/",
            MapSource.GAODE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.YK),
            UpdateMode.NULL,
            OtherConfig.PRIVATE_INTERNET),

    /**
     * From PRIVATE onward, this and WXGA_PRIVATE are the only constants whose update mode is not
     * UpdateMode.NULL.
     */
    WXGA("http://city.vendor-box.example:12010/",
            "http://city.vendor-box.example:12010/share/",
            "http://city.vendor-box.example:12000/",
            MapSource.GAODE,
            SessionMode.NULL,
            new UploadConfig(UploadMode.YK),
            UpdateMode.WXGA,
            OtherConfig.PRIVATE_INTERNET),

    /**
     * Paired with WXGA through isWXGA(), but it uses MapSource.WXGA and OtherConfig.PRIVATE where
     * WXGA uses GAODE and PRIVATE_INTERNET.
     */
    WXGA_PRIVATE("http://203.0.113.20/",
            "http://203.0.113.20/share/",
            "http://203.0.113.20:12006/",
            MapSource.WXGA,
            SessionMode.NULL,
            new UploadConfig(UploadMode.YK),
            UpdateMode.WXGA_PRIVATE,
            OtherConfig.PRIVATE);

    /**
     * Every constant's apiHost and boxHost end with a slash. These fields are public and not
     * final, so code can reassign them directly as well as through the setters.
     */
    public String apiHost;
    public String shareHost;
    public String boxHost;
    public MapSource mapSource;
    public SessionMode sessionMode;
    /**
     * Each constant's initializer calls new UploadConfig, so no two constants share an instance.
     */
    public UploadConfig uploadConfig;
    public UpdateMode updateMode;
    public OtherConfig otherConfig;

    //修改属性
    public void setApiHost(String apiHost) {
        // Stores the value without checks, so a null or malformed host is accepted. The change
        // persists for the rest of the process in this shared constant.
        this.apiHost = apiHost;
    }

    public void setShareHost(String shareHost) {
        this.shareHost = shareHost;
    }

    public void setBoxHost(String boxHost) {
        this.boxHost = boxHost;
    }

    //初始化属性
    Config(String apiHost, String shareHost, String boxHost, MapSource mapSource, SessionMode sessionMode, UploadConfig uploadConfig, UpdateMode updateMode, OtherConfig otherConfig) {
        // Enum constructors are implicitly private and run once per constant during class
        // initialization, in declaration order; arguments are stored as given.
        this.apiHost = apiHost;
        this.shareHost = shareHost;
        this.boxHost = boxHost;
        this.mapSource = mapSource;
        this.sessionMode = sessionMode;
        this.uploadConfig = uploadConfig;
        this.updateMode = updateMode;
        this.otherConfig = otherConfig;
    }

    //是否为WXGA版本（外网或专网）
    public boolean isWXGA() {
        // Identity comparison is reliable for enums because each constant has exactly one
        // instance. This returns true exactly when isWXGANet() or isWXGAPrivate() does.
        return this == WXGA || this == WXGA_PRIVATE;
    }

    //是否为外网版本
    public boolean isWXGANet() {
        return this == WXGA;
    }

    //是否为专网版本
    public boolean isWXGAPrivate() {
        return this == WXGA_PRIVATE;
    }
}
