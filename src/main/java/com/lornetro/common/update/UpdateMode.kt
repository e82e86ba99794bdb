/*
 * Pairs each build variant with an updater and the endpoint it should check. The Oss and Yk
 * updaters are picked per variant, and NULL leaves both unset.
 */
package com.lornetro.common.update

/**
 * Both properties are var, and enum entries are singletons, so reassigning the updater or url at
 * runtime changes it for every user of that constant.
 */
enum class UpdateMode(var updater: IUpdater?,var url: String?) {


    //正式版
    RELEASE(
        OssUpdater(),
        "http://release.updates.example/android"
    ),

    //开发版
    DEBUG(
        YkUpdater(),
        "http://dev.updates.example:12000/api/client/update"
    ),

    //澳洲版
    AUS(
        OssUpdater(),
        "http://aus.updates.example/software/android"
    ),

    //欧洲版
    AE(
        OssUpdater(),
        "http://ae.updates.example/software/android"
    ),

    //韩国版
    KR(
        OssUpdater(),
        "http://kr.updates.example/app/android"
    ),

    //香港版
    HK(
        OssUpdater(),
        "http://hk.updates.example/android"
    ),

    //无锡版
    WXGA(
        OssUpdater(),
        "http://wx.updates.example/app"
    ),

    // 无锡私有化
    WXGA_PRIVATE(
        YkUpdater(),
        "http://203.0.113.10:12006/api/client/update"
    ),

    /**
     * NULL has neither an updater nor a url, so callers must null-check both before starting an
     * update.
     */
    NULL(null, null);

}
