/*
 * Enumerates three video presets, each with an id, frame size, bitrate and label; getBitrateMode
 * maps an id back to its preset.
 */
package com.lornetro.common.entity

import com.blankj.utilcode.util.StringUtils
import com.lornetro.common.R

enum class BitrateMode(id: Int, width : Int, height: Int, bitrate: Int , des: String) {

    /**
     * Labels are read through StringUtils.getString once, when the enum is initialised, so des
     * keeps that text afterwards.
     */
    LD(0, 960, 540, 500_000, StringUtils.getString(R.string.yusky_lld)),     //码率模式 - low definition 540p

    SD(1, 1280, 720, 1500_000, StringUtils.getString(R.string.yusky_lsd)),      //码率模式 - standard definition 720p

    HD(2, 1920, 1080, 3000_000, StringUtils.getString(R.string.yusky_lhd));     //码率模式 - high definition 1080p

    var id: Int = 0         //码率编号

    var width: Int = 0      //宽

    var height: Int = 0     //高

    var bitrate: Int = 0    //码率，单位：bps

    var des: String = ""

    /**
     * The constructor arguments are plain parameters, so init copies them into the fields; these
     * are var, so any change alters the one shared constant.
     */
    init {
        this.id = id
        this.width = width
        this.height = height
        this.bitrate = bitrate
        this.des = des
    }

    companion object {
        @JvmStatic
        fun getBitrateMode(id : Int) : BitrateMode? {
            // Scans the presets in order; an id with no match, such as 3, returns null.
            for (value in values()) {
                if (value.id == id) {
                    return value
                }
            }
            return null
        }
    }
}
