/*
 * Holds, for each deployment target, one fixed set of server endpoints, a map mode, a storage
 * bucket and twelve feature switches. Each enum constant passes twenty arguments in one fixed
 * order to the single constructor: six endpoint strings, a MapMode, an OssBucket, then twelve
 * booleans. The constructor copies them into public fields of the same names. Callers read those
 * fields directly. The fields are not final, so a write to one field of a constant is seen by
 * every reader of that constant for the rest of the process.
 */
package com.lornetro.common.config;

import com.lornetro.common.entity.MapMode;
import com.lornetro.common.entity.OssBucket;

/**
 * The constants fall into two groups. The first seven set isSms, isUpdate and isOss and name a
 * real OssBucket. PRIVATE and every constant after it pass OssBucket.NULL and an empty updateHost,
 * and set every switch to false except isBox in some of them.
 */
public enum Host {
    /**
     * RELEASE sets all ten switches from isSms to isBox and leaves isOverseas and isAD false.
     * RELEASE and AE are the only constants whose socketHost uses the secure wss scheme.
     */
    RELEASE("https://api.release.example/", "wss://socket.release.example:443",
            "https://oss-cn-shenzhen.aliyuncs.com", "http://share.release.example/share/",
            "http://box.release.example/", "http://soft.release.example/",
            MapMode.GAODE, OssBucket.RELEASE, true, true,
            true, true, true, true,
            true, true, true, true,
            false, false),
    /**
     * DEBUG keeps RELEASE's flags, map mode, fileHost and updateHost, but uses development hosts
     * and the DEBUG bucket.
     */
    DEBUG("http://dev.example:12002/", "ws://dev.example:12003",
            "https://oss-cn-shenzhen.aliyuncs.com", "http://dev.example:8000/share/",
            "http://dev.example:12111/", "http://soft.release.example/",
            MapMode.GAODE, OssBucket.DEBUG, true, true,
            true, true, true, true,
            true, true, true, true,
            false, false),

    /**
     * BOX_DEBUG matches DEBUG in every argument except boxHost, so only code that reads boxHost
     * can tell the two apart.
     */
    BOX_DEBUG("http://dev.example:12002/", "ws://dev.example:12003",
            "https://oss-cn-shenzhen.aliyuncs.com", "http://dev.example:8000/share/",
            "http://203.0.113.1:80/", "http://soft.release.example/",
            MapMode.GAODE, OssBucket.DEBUG, true, true,
            true, true, true, true,
            true, true, true, true,
            false, false),

    /**
     * AUS, AE, HK and HK_DEBUG share one flag pattern: isSms, isUpdate, isOss, isAbout, isBox and
     * isOverseas are true and the rest are false.
     */
    AUS("https://api.aus.example/", "ws://socket.aus.example:19011",
            "https://oss-ap-southeast-2.aliyuncs.com", "https://share.aus.example/share/",
            "https://box.aus.example/", "http://soft.aus.example/software/",
            MapMode.GOOGLE, OssBucket.AUS, true, true,
            false, true, false, false,
            true, false, false, true,
            true, false),
    AE("https://api.ae.example/", "wss://socket.ae.example:19011",
            "https://oss-eu-central-1.aliyuncs.com", "https://share.ae.example/share/",
            "https://box.ae.example/", "http://soft.ae.example/software/",
            MapMode.GOOGLE, OssBucket.AE, true, true,
            false, true, false, false,
            true, false, false, true,
            true, false),

    HK("https://api.hk.example/", "ws://socket.hk.example:19011",
            "https://oss-cn-hongkong.aliyuncs.com", "https://share.hk.example/share/",
            "https://box.hk.example/", "http://soft.hk.example/",
            MapMode.GOOGLE, OssBucket.HK, true, true,
            false, true, false, false,
            true, false, false, true,
            true, false),


    /**
     * HK_DEBUG matches HK in flags, map mode, fileHost, updateHost and bucket, and differs only in
     * its api, socket, share and box hosts.
     */
    HK_DEBUG("http://10.0.0.110:19010/", "ws://10.0.0.110:19011",
            "https://oss-cn-hongkong.aliyuncs.com", "http://10.0.0.110:8000/share/",
            "http://10.0.0.106:12000/", "http://soft.hk.example/",
            MapMode.GOOGLE, OssBucket.HK, true, true,
            false, true, false, false,
            true, false, false, true,
            true, false),
    /**
     * PRIVATE enables only isBox. SHZY_DEBUG passes the same five hosts with isBox false, so the
     * two differ in that one switch.
     */
    PRIVATE("http://10.0.0.106:12002/", "ws://10.0.0.106:12003",
            "http://10.0.0.106:12004/", "http://10.0.0.106:7070/share/",
            "http://10.0.0.106:12000/", "",
            MapMode.GAODE, OssBucket.NULL, false, false,
            false, false, false, false,
            false, false, false, true,
            false, false),
    /**
     * WHHDZ is the only constant that uses MapMode.TYJW.
     */
    WHHDZ("http://172.22.1.9:19010/", "ws://172.22.1.9:19011",
            "http://172.22.1.9:18080/", "http://172.22.1.9:7070/share/",
            "http://172.22.1.9:12000/", "",
            MapMode.TYJW, OssBucket.NULL, false, false,
            false, false, false, false,
            false, false, false, true,
            false, false),
    WJT("http://203.0.113.2:12002/", "ws://203.0.113.2:12003",
            "http://203.0.113.2:12004/", "http://203.0.113.2:12010/share/",
            "http://203.0.113.2:12000/", "",
            MapMode.GAODE, OssBucket.NULL, false, false,
            false, false, false, false,
            false, false, false, true,
            false, false),
    SMKJ("http://203.0.113.3:12002/", "ws://203.0.113.3:12003",
            "http://203.0.113.3:12004/", "http://203.0.113.3/share/",
            "http://203.0.113.3:12000/", "",
            MapMode.GAODE, OssBucket.NULL, false, false,
            false, false, false, false,
            false, false, false, true,
            false, false),
    /**
     * XNYQT, SHZY and SHZY_DEBUG pass false for all twelve switches, isBox included.
     */
    XNYQT("http://203.0.113.4:12002/", "ws://203.0.113.4:12003",
            "http://203.0.113.4:12004/", "http://203.0.113.4:12010/share/",
            "http://203.0.113.4:12000/", "",
            MapMode.GAODE, OssBucket.NULL, false, false,
            false, false, false, false,
            false, false, false, false,
            false, false),
    TY_100("http://192.168.8.100:12002/", "ws://192.168.8.100:12003",
            "http://192.168.8.100:12004/", "http://192.168.8.100/share/",
            "http://192.168.8.100:12000/", "",
            MapMode.GAODE, OssBucket.NULL, false, false,
            false, false, false, false,
            false, false, false, true,
            false, false),
    SHZY("http://203.0.113.5:12002/", "ws://203.0.113.5:12003",
            "http://203.0.113.5:12004/", "https://share.shzy.example:12010/swebsocket/",
            "http://203.0.113.5:12000/", "",
            MapMode.GAODE, OssBucket.NULL, false, false,
            false, false, false, false,
            false, false, false, false,
            false, false),
    SHZY_DEBUG("http://10.0.0.106:12002/", "ws://10.0.0.106:12003",
            "http://10.0.0.106:12004/", "http://10.0.0.106:7070/share/",
            "http://10.0.0.106:12000/", "",
            MapMode.GAODE, OssBucket.NULL, false, false,
            false, false, false, false,
            false, false, false, false,
            false, false),

    SDHJ("http://203.0.113.6:12002/", "ws://203.0.113.6:12003",
            "http://203.0.113.6:12004/", "http://203.0.113.6:12010/share/",
            "http://203.0.113.6:12000/", "",
            MapMode.GAODE, OssBucket.NULL, false, false,
            false, false, false, false,
            false, false, false, true,
            false, false),
    SDHH("http://10.0.0.106:12002/", "ws://10.0.0.110:12003",
            "http://10.0.0.106:12004/", "http://10.0.0.106:7070/share/",
            "http://10.0.0.106:12000/", "",
            MapMode.GAODE, OssBucket.NULL, false, false,
            false, false, false, false,
            false, false, false, true,
            false, false);

    /**
     * Every apiHost, shareHost and boxHost value ends with a slash, and no socketHost value does.
     * New constants should keep that form.
     */
    public String apiHost;
    public String socketHost;
    /**
     * fileHost has no trailing slash in the first seven constants and has one in PRIVATE and every
     * constant after it.
     */
    public String fileHost;
    public String shareHost;
    public String boxHost;
    /**
     * updateHost is empty in exactly the constants that pass false for isUpdate.
     */
    public String updateHost;

    public MapMode mapMode;
    /**
     * ossBucket is OssBucket.NULL in exactly the constants where isOss is false, so within each
     * constant the two agree.
     */
    public OssBucket ossBucket;

    /**
     * The last twelve constructor arguments fill these switches in the order they are declared
     * here. They are passed by position with no names, so read each constant's booleans against
     * this order.
     */
    public boolean isSms;
    public boolean isUpdate;
    public boolean isNotice;
    public boolean isOss;
    public boolean isPay;
    public boolean isApplyPro;
    public boolean isAbout;
    public boolean isAuth;
    public boolean isProtocol;
    public boolean isBox;
    /**
     * isOverseas is true only for AUS, AE, HK and HK_DEBUG, which are also the only constants that
     * use MapMode.GOOGLE.
     */
    public boolean isOverseas;
    /**
     * Every constant passes false for isAD.
     */
    public boolean isAD;


    /**
     * Stores each argument in the field of the matching name without checks, so a null string or
     * an argument in the wrong position is kept as given.
     */
    Host(String apiHost_, String socketHost_, String fileHost_, String shareHost_, String boxHost_, String updateHost_,
         MapMode mapMode_, OssBucket ossBucket_, boolean isSms_, boolean isUpdate_,
         boolean isNotice_, boolean isOss_, boolean isPay_, boolean isApplyPro_,
         boolean isAbout_, boolean isAuth_, boolean isProtocol_, boolean isBox_,
         boolean isOverseas_, boolean isAD_) {
        apiHost = apiHost_;
        socketHost = socketHost_;
        fileHost = fileHost_;
        shareHost = shareHost_;
        boxHost = boxHost_;
        updateHost = updateHost_;
        mapMode = mapMode_;
        ossBucket = ossBucket_;

        isSms = isSms_;
        isUpdate = isUpdate_;
        isNotice = isNotice_;
        isOss = isOss_;

        isPay = isPay_;
        isApplyPro = isApplyPro_;
        isAbout = isAbout_;
        isAuth = isAuth_;
        isProtocol = isProtocol_;
        isBox = isBox_;
        isOverseas = isOverseas_;
        isAD = isAD_;
    }
}
