/*
 * Implements the command contract by publishing MQTT instructs: each method builds a fresh
 * InstructCtrl, sets its instructId from the Instruct table plus any arguments, and hands it to
 * the client from YkMqttClient.getInstance() through publishInstruct. No instruct state is carried
 * from one call to the next. init and destroy toggle subscribeInstructRes for the box's boxSn and
 * do nothing for a null box. No reply is read here, and no method returns a result.
 */
package com.lornetro.common.mqtt

import com.lornetro.common.entity.BitrateMode
import com.lornetro.common.entity.Box
import com.lornetro.common.entity.Instruct
import com.lornetro.common.entity.InstructCtrl
import com.lornetro.common.entity.Template
import com.lornetro.common.instructer.IInstructer
import com.yz.base.map.Point
import com.yz.base.utils.MyBase64

class YkMqttInstructer : IInstructer {
    var isLaser = false

    /**
     * Passes true for the box's boxSn, while destroy passes false for the same serial, so both
     * should be called with the same box.
     */
    override fun init(box: Box?) {
        if (box != null) {
            YkMqttClient.getInstance().subscribeInstructRes(box.boxSn, true)
        }
    }

    override fun destroy(box: Box?) {
        if (box != null) {
            YkMqttClient.getInstance().subscribeInstructRes(box.boxSn, false)
        }
    }

    /**
     * Both flight-control switches reuse FLIGHT_CONTROL_SWITCH and differ only in state, where 0
     * means on; braking uses the opposite polarity, where 1 means active.
     */
    override fun flightControlStart() {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.FLIGHT_CONTROL_SWITCH.id
        ctrl.state = 0 //0：开启自主飞行控制 1：关闭自主飞行控制

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun flightControlStop() {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.FLIGHT_CONTROL_SWITCH.id
        ctrl.state = 1 //0：开启自主飞行控制 1：关闭自主飞行控制

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    /**
     * Copies arguments one to one, with no clamping or unit conversion, so the values reach the
     * receiver exactly as passed.
     */
    override fun flightControl(x: Float, y: Float, z: Float, yaw: Float, period: Int) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.FLIGHT_CONTROL.id
        ctrl.fbSpeed = x
        ctrl.lrSpeed = y
        ctrl.udSpeed = z
        ctrl.yawAngle = yaw
        ctrl.executionTime = period

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    /**
     * The commands without a payload use the one-argument InstructCtrl constructor, which takes
     * just the instruct id.
     */
    override fun takeOff() {
        val ctrl = InstructCtrl(Instruct.TAKE_OFF.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun land() {
        val ctrl = InstructCtrl(Instruct.LAND.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun cancelLand() {
        val ctrl = InstructCtrl(Instruct.CANCEL_LAND.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun forceLand() {
        val ctrl = InstructCtrl(Instruct.FORCE_LAND.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun goHome() {
        val ctrl = InstructCtrl(Instruct.GOHOME.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun cancelGoHome() {
        val ctrl = InstructCtrl(Instruct.CANCEL_GOHOME.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    /**
     * The route is not sent as an object: template.getPbBase64() yields the text placed in
     * lineData, so Template owns the encoding.
     */
    override fun template(template: Template) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.TEMPLATE.id
        ctrl.lineData = template.getPbBase64()

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun missionStart() {
        val ctrl = InstructCtrl(Instruct.MISSION_START.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun missionPause() {
        val ctrl = InstructCtrl(Instruct.MISSION_PAUSE.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun missionResume() {
        val ctrl = InstructCtrl(Instruct.MISSION_RESUME.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun missionStop() {
        val ctrl = InstructCtrl(Instruct.MISSION_STOP.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    /**
     * height goes straight into homeAltitude as an Int, with no range check.
     */
    override fun goHomeHeight(height: Int) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.GOHOME_HEIGHT.id
        ctrl.homeAltitude = height

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    /**
     * Only lat and lng are sent; any height or speed in point is ignored, unlike assignPoint,
     * which also forwards them.
     */
    override fun goHomePoint(point: Point) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.GOHOME_POINT.id
        ctrl.latitude = point.lat
        ctrl.longitude = point.lng

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    /**
     * Forwards position, height and speed from point; mode is fixed at 1, so the speed given in
     * point is used rather than one the system picks.
     */
    override fun assignPoint(point: Point) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.ASSIGN_POINT.id
        ctrl.latitude = point.lat
        ctrl.longitude = point.lng
        ctrl.height = point.height
        ctrl.speed = point.speed
        ctrl.mode = 1 //到达速度模式(1:手动 2:系统)

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 取消移动至
    override fun cancelAssignPoint() {
        val ctrl = InstructCtrl(Instruct.CANCEL_ASSIGN_POINT.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 无人机刹车
    override fun braking() {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.BRAKING.id
        ctrl.state = 1 //0：取消刹车 1：刹车并停止移动至

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun cancelBraking() {
        val ctrl = InstructCtrl()
        // Same id as braking; only state 0 tells the receiver to release the brake.
        ctrl.instructId = Instruct.BRAKING.id
        ctrl.state = 0 //0：取消刹车 1：刹车并停止移动至

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 云台控制（开始）
    override fun gimbalTop() {
        // Each of the eight direction commands passes 100 as the second constructor argument,
        // while gimbalBack and gimbalStop pass none.
        val ctrl = InstructCtrl(Instruct.GIMBAL_TOP.id, 100)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun gimbalBottom() {
        val ctrl = InstructCtrl(Instruct.GIMBAL_BOTTOM.id, 100)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun gimbalLeft() {
        val ctrl = InstructCtrl(Instruct.GIMBAL_LEFT.id, 100)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun gimbalRight() {
        val ctrl = InstructCtrl(Instruct.GIMBAL_RIGHT.id, 100)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun gimbalLeftTop() {
        val ctrl = InstructCtrl(Instruct.GIMBAL_LEFT_TOP.id, 100)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun gimbalLeftBottom() {
        val ctrl = InstructCtrl(Instruct.GIMBAL_LEFT_BOTTOM.id, 100)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun gimbalRightTop() {
        val ctrl = InstructCtrl(Instruct.GIMBAL_RIGHT_TOP.id, 100)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun gimbalRightBottom() {
        val ctrl = InstructCtrl(Instruct.GIMBAL_RIGHT_BOTTOM.id, 100)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun gimbalBack() {
        val ctrl = InstructCtrl(Instruct.GIMBAL_BACK.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun gimbalStop() {
        val ctrl = InstructCtrl(Instruct.GIMBAL_STOP.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 云台绝对控制
    override fun gimbalAbs(pitch: Double, roll: Double, yaw: Double) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.GIMBAL_ABS.id
        // Angles go to ptzPitch, ptzRoll and ptzYaw unchanged; gimbalSpeed writes the same three
        // fields but adds runTime, so only the instructId tells the receiver whether they are
        // angles or rates.
        ctrl.ptzPitch = pitch
        ctrl.ptzRoll = roll
        ctrl.ptzYaw = yaw

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 云台按照指定速度转动
    override fun gimbalSpeed(pitch: Double, roll: Double, yaw: Double, runTime: Int) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.GIMBAL_SPEED.id
        ctrl.ptzPitch = pitch
        ctrl.ptzRoll = roll
        ctrl.ptzYaw = yaw
        ctrl.runTime = runTime

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 指定中心点对焦
    override fun gimbalFocal(x: Float, y: Float) {
        // gimbalFocal, gimbalFocalLaser and focal all fill focalX and focalY the same way. Only
        // the instructId differs (GIMBAL_FOCAL, GIMBAL_FOCAL_LASER or FOCAL), so picking the wrong
        // method sends the right point under the wrong command.
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.GIMBAL_FOCAL.id
        ctrl.focalX = x
        ctrl.focalY = y

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 激光初定标
    override fun laserTarget() {
        val ctrl = InstructCtrl(Instruct.LASER_TARGET.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 激光定标指定对焦
    override fun gimbalFocalLaser(x: Float, y: Float) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.GIMBAL_FOCAL_LASER.id
        ctrl.focalX = x
        ctrl.focalY = y

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 镜头推进
    override fun zoomIn() {
        val ctrl = InstructCtrl(Instruct.ZOOM_IN.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 镜头拉远
    override fun zoomOut() {
        val ctrl = InstructCtrl(Instruct.ZOOM_OUT.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 停止镜头拉伸
    override fun zoomStop() {
        val ctrl = InstructCtrl(Instruct.ZOOM_STOP.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 镜头归位
    override fun zoomBack() {
        val ctrl = InstructCtrl(Instruct.ZOOM_BACK.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 镜头绝对控制
    override fun zoomAbs(abs: Int) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.ZOOM_ABS.id
        // abs is copied as is; no bounds are applied before publishing.
        ctrl.zoomAbs = abs

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 相机模式切换（拍照、录像）
    override fun cameraMode(mode: Int) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.CAMERA_MODE.id
        // mode is not validated here and is sent raw as cameraMode.
        ctrl.cameraMode = mode

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 拍照
    override fun shoot() {
        val ctrl = InstructCtrl(Instruct.SHOOT.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 开始录制视频
    override fun recordStart() {
        val ctrl = InstructCtrl(Instruct.RECORD_START.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 停止录制视频
    override fun recordStop() {
        val ctrl = InstructCtrl(Instruct.RECORD_STOP.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 切换相机分辨率、帧率和码率
    override fun resolution(mode: BitrateMode) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.RESOLUTION.id
        // Every mode sends frameRate 30; only size and bitrate vary. For example, HD publishes
        // xPixel 1920, yPixel 1080 and bitrate 3000. All three sizes keep a 16:9 ratio (960/540 =
        // 1280/720 = 1920/1080), and bitrate steps 500, 1500, 3000 as size grows.
        ctrl.frameRate = 30

        when (mode) {
            BitrateMode.LD -> {
                ctrl.xPixel = 960
                ctrl.yPixel = 540
                ctrl.bitrate = 500
            }

            BitrateMode.SD -> {
                ctrl.xPixel = 1280
                ctrl.yPixel = 720
                ctrl.bitrate = 1500
            }

            BitrateMode.HD -> {
                ctrl.xPixel = 1920
                ctrl.yPixel = 1080
                ctrl.bitrate = 3000
            }

            else -> {
            }
        }

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 切换相机源
    override fun cameraSource(source: Int) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.CAMERA_SOURCE.id
        // source is passed through unchanged. cameraIndex does the same with its own field and
        // instruct id, so source and index are never sent together.
        ctrl.cameraSource = source

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 更换相机索引
    override fun cameraIndex(index: Int) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.CAMERA_INDEX.id
        ctrl.cameraIndex = index

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 指定中心点对焦
    override fun focal(x: Float, y: Float) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.FOCAL.id
        ctrl.focalX = x
        ctrl.focalY = y

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 自动拍照时间间隔设置
    override fun autoShoot(interval: Int) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.AUTO_SHOOT.id
        // interval goes into shootInterval as given; this call only publishes the setting and does
        // not shoot by itself.
        ctrl.shootInterval = interval

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region im实时语音发起
    override fun speakIMStart() {
        // Starting and stopping the live voice session are separate instructs with no body, while
        // speakIM carries the bytes.
        val ctrl = InstructCtrl(Instruct.SPEAK_IM_START.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region im实时语音结束
    override fun speakIMStop() {
        val ctrl = InstructCtrl(Instruct.SPEAK_IM_STOP.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 发起实时推流裸流
    override fun speakIM(data: ByteArray) {
        // Each call publishes one instruct holding the whole buffer after MyBase64.encode. Nothing
        // is split or queued, so the caller sets the chunk size.
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.SPEAK_IM.id
        ctrl.speakData = MyBase64.encode(data)

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 语音广播发起
    override fun speakRecord(data: ByteArray) {
        // Uses the same encoding as speakIM but under SPEAK_RECORD, so one recorded clip goes out
        // in a single message.
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.SPEAK_RECORD.id
        ctrl.speakData = MyBase64.encode(data)

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 取消语音广播
    override fun speakStop() {
        val ctrl = InstructCtrl(Instruct.SPEAK_STOP.id)
        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 音量大小调节
    override fun speakVolume(volume: Int) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.SPEAK_VOLUME.id
        // volume is not clamped; whatever Int is given is published.
        ctrl.speakVolume = volume

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    // region 是否循环播放
    override fun speakLoop(isLoop: Boolean) {
        val ctrl = InstructCtrl()
        ctrl.instructId = Instruct.SPEAK_LOOP.id
        // Converts the flag to an Int: true sends 1 and false sends 0.
        ctrl.speakLoop = if (isLoop) 1 else 0

        YkMqttClient.getInstance().publishInstruct(ctrl)
    }

    override fun flashLight(isFlash: Boolean) {
    }

    override fun reboot() {
    }

    override fun users() {
    }

    override fun pushVideo(isPush: Boolean) {
    }

    override fun receiveControl(isReceive: Boolean) {
    }

    override fun transferControl(uid: Int) {
    }

    override fun changeNet(isLock4G: Boolean) {
    }

    override fun dogMode(mode: Int) {

    }

    override fun dogStand(yaw: Float, pitch: Float, fixedHeight: Float, tempHeight: Float) {
    }

    override fun dogWalk(
        mode: Int,
        vertical: Float,
        horizontal: Float,
        pitch: Float,
        yaw: Float,
        height1: Float,
        height2: Float,
        speed: Int
    ) {
    }

    override fun dogArm(j1: Int, j2: Int, j3: Int, j4: Int, j5: Int, j6: Int, j7: Int) {

    }

    override fun dogArmMode(mode: Int) {

    }

    override fun dogWorkMode(mode: Int) {

    }

}
