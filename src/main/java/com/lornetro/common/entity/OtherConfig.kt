/*
 * Enumerates build profiles, each fixing eleven feature switches in constructor order from isSms
 * to isPrivateNet. The switches are var, so changing one alters that shared constant for every
 * user of it.
 */
package com.lornetro.common.entity

/**
 * 杂项配置
 */
enum class OtherConfig(
    var isSms: Boolean,
    var isNotice: Boolean,
    var isPay: Boolean,
    var isApplyPro: Boolean,
    var isAbout: Boolean,
    var isAuth: Boolean,
    var isProtocol: Boolean,
    var isOverseas: Boolean,
    var isAD: Boolean,
    var isModeling: Boolean,
    var isPrivateNet: Boolean,
) {

    RELEASE(true, false, true, true, true, true, true, false, false, true, false),

    PRIVATE(false, false, false, false, false, false, false, false, false, false, true),

    PRIVATE_MODELING(false, false, false, false, false, false, false, false, false, true, true),

    /**
     * Every switch is false; PRIVATE differs only by isPrivateNet.
     */
    PRIVATE_INTERNET(false, false, false, false, false, false, false, false, false, false, false),

    PRIVATE_INTERNET_MODELING(false, false, false, false, false, false, false, false, false, true, false),

    /**
     * Enables only isAbout and isOverseas.
     */
    OVERSEAS(false, false, false, false, true, false, false, true, false, false, false)
}
