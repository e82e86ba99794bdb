package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class CameraInfo : BaseEntity() {
    var width = 0
    var height = 0
    var cmos = 0.0
    var interval = 0
    var isRecording = 0
    var recordDuration = 0
    var minZoomfactor = 0f
    var zoomRatios = 0.0
    var zoomfactor = 0f

    //0x00 全画幅，      0x01  分画幅，
    // 0x02  热成像，  0x03  捕获，0x04  夜视，
    // 0x05 分画幅二，0x06  闪光拍照，
    // 0x07 闪光拍摄
    var camera = 1 // 选用相机，默认普通相机
    var source = 0
    var isTarget = false //目标标记
    var mode = 0 //0=照片，1=录像，2=定点测温，3=区域测温

    var targetAlt = 0f
    var targetLng = 0.0
    var targetLat = 0.0
    var targetDistance = 0f

    /**
     * Defaults of 30 fps and 2000 kbps hold until these fields are assigned other values.
     */
    var frameRate = 30 //帧率
    var bitstream = 2000 //码率，单位 kbps
    var pointThermometrying = 0
    var areaThermometrying = 0

}
