/*
 * Carries one H.264 frame: VideoFrame's data and size, plus optional SPS, PPS and SEI, MediaCodec
 * buffer info and fps.
 */
package com.lornetro.common.entity

import android.media.MediaCodec

class H264Frame(
    override var data: ByteArray,
    var sps: ByteArray?,
    var pps: ByteArray?,
    var sei: ByteArray?,
    var info: MediaCodec.BufferInfo,
    override var width: Int,
    override var height: Int,
    var fps: Int
) : VideoFrame(data, width, height)
