/*
 * Lists map sources with an isNotEx flag that is false for GAODE, SUPER and DHJFQ and true for the
 * other nine.
 */
package com.yz.base.map

enum class MapSource(var isNotEx: Boolean) {
    GAODE(false), // 高德地图
    SUPER(false),
    GOOGLE(true),
    TYJW(true),
    TIANDITU(true),
    LIANGHE(true),
    XJALT(true),
    GNSH(true),
    DHJFQ(false),
    WXGA(true), //无锡
    ZZGA(true),
    CHUANYUN(true);
}
