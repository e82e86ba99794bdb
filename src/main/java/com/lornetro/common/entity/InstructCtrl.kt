/*
 * Builds an outgoing instruction request. It stamps the current user from the cache and sets the
 * instruction id through a constructor. Every other parameter stays null until the caller fills in
 * the ones that instruction needs.
 */
package com.lornetro.common.entity

import com.lornetro.common.cache.CommonCache

class InstructCtrl : BaseInstruct {

    /**
     * Read from CommonCache.getUser() each time an object is constructed, before any constructor
     * body runs.
     */
    var userId: Int = CommonCache.getUser().userId
    var userName: String = CommonCache.getUser().userName

    constructor()
    constructor(instructId: Int){
        this.instructId = instructId
    }
    /**
     * Property initialisers, including ptzSpeed = null below, run before this body, so the speed
     * assigned here is not overwritten.
     */
    constructor(instructId: Int, ptzSpeed: Int) {
        this.instructId = instructId
        this.ptzSpeed = ptzSpeed
    }
    var ptzSpeed : Int? = null

    //目标之后的高度、坐标点、行动时间
    //返航高度
    var homeAltitude: Int? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var executionTime: Int? = null

    //对焦点的横纵坐标
    var xPixel: Int? = null
    var yPixel: Int? = null

    //飞控数据
    var mode: Int? = null
    var yawAngle: Float? = null
    var speed: Float? = null
    var lrSpeed: Float? = null
    var fbSpeed: Float? = null
    var udSpeed: Float? = null
    var height: Float? = null

    //相机控制
    //相机数据
    var focalX: Float? = null
    var focalY: Float? = null

    var ptzYaw: Double? = null
    var ptzPitch: Double? = null
    var ptzRoll: Double? = null

    var state: Int? = null

    var zoomAbs: Int? = null

    var cameraIndex: Int? = null
    var cameraSource: Int? = null
    var cameraMode: Int? = null

    //拍照间隔
    var shootInterval: Int? = null
    var runTime: Int? = null

    //分辨率设置
    var bitrate: Int? = null
    var frameRate: Int? = null

    //喊话器控制
    var speakData: String? = null
    var lineData: String? = null
    var speakVolume: Int? = null
    var speakLoop: Int? = null
}
