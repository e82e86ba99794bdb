/*
 * Adapts the IInstructer command interface onto one BaseBoxTcpClient that may be null, so every
 * forwarded call does nothing when the client is null. Commands shared by all boxes go straight to
 * the client. Flight, mission and return-home commands run only when the client is a
 * UavBoxTcpClient, and dog commands only when it is a DogBoxTcpClient; a client of another type
 * silently ignores them. Templates take an extra step: the file is downloaded first, and its bytes
 * are sent only after the download succeeds. The class keeps no state beyond the client reference
 * given at construction.
 */
package com.lornetro.box.netty

import com.lornetro.common.entity.BitrateMode
import com.lornetro.common.entity.Box
import com.lornetro.common.entity.Template
import com.lornetro.common.instructer.IInstructer
import com.yz.base.api.APIDownload
import com.yz.base.http.MyResultListener
import com.yz.base.map.Point
import com.yz.base.utils.MyToastHelper

class BoxTcpInstructer(val client: BaseBoxTcpClient?) : IInstructer {

    /**
     * A null box stops here, so the client's init never receives null.
     */
    override fun init(box: Box?) {
        if (box == null) return
        client?.init(box)
    }

    /**
     * The box is only checked for null and is not passed on, because the client's destroy takes no
     * argument.
     */
    override fun destroy(box: Box?) {
        if (box == null) return
        client?.destroy()
    }

    override fun flightControlStart() {
        // Start and stop share one client call and differ only in the flag, as speakIMStart and
        // speakIMStop do below.
        client?.flightControlOpen(true)
    }

    override fun flightControlStop() {
        client?.flightControlOpen(false)
    }

    /**
     * period is narrowed with toShort(), so values outside -32768..32767 wrap around; for example,
     * 40000 arrives as -25536.
     */
    override fun flightControl(x: Float, y: Float, z: Float, yaw: Float, period: Int) {
        (client as? UavBoxTcpClient)?.flightControl(x, y, z, yaw, period.toShort())
    }

    override fun takeOff() {
        (client as? UavBoxTcpClient)?.takeOff()
    }

    override fun land() {
        (client as? UavBoxTcpClient)?.land()
    }

    override fun cancelLand() {
        (client as? UavBoxTcpClient)?.cancelLand()
    }

    override fun forceLand() {
        (client as? UavBoxTcpClient)?.forceLand()
    }

    override fun goHome() {
        (client as? UavBoxTcpClient)?.goHome()
    }

    override fun cancelGoHome() {
        (client as? UavBoxTcpClient)?.cancelGoHome()
    }

    override fun template(template: Template) {
        // The download runs asynchronously. On failure, only a warning toast with the message is
        // shown and nothing reaches the client.
        APIDownload.download(template.pb, object : MyResultListener<ByteArray>() {
            override fun onStart() {

            }

            override fun onFailure(msg: String) {
                MyToastHelper.warning(msg)
            }

            // The type check happens when the download finishes, so if the client is not a
            // UavBoxTcpClient the downloaded bytes are discarded.
            override fun onSuccess(result: ByteArray) {
                (client as? UavBoxTcpClient)?.template(result)
            }

            override fun onFinished() {

            }
        })
    }

    /**
     * The client always receives 0 here; callers have no way to pass another value.
     */
    override fun missionStart() {
        (client as? UavBoxTcpClient)?.missionStart(0)
    }

    override fun missionPause() {
        (client as? UavBoxTcpClient)?.missionPause()
    }

    override fun missionResume() {
        (client as? UavBoxTcpClient)?.missionResume()
    }

    override fun missionStop() {
        (client as? UavBoxTcpClient)?.missionStop()
    }

    override fun goHomeHeight(height: Int) {
        (client as? UavBoxTcpClient)?.goHomeHeight(height)
    }

    /**
     * Forwards to the client's setGoHomePoint under a different name.
     */
    override fun goHomePoint(point: Point) {
        (client as? UavBoxTcpClient)?.setGoHomePoint(point)
    }

    override fun assignPoint(point: Point) {
        // Unlike the flight commands, point assignment goes to any client type.
        client?.assignPoint(point)
    }

    override fun cancelAssignPoint() {
        client?.cancelAssignPoint()
    }

    /**
     * 云台向上运动
     */
    override fun gimbalTop() {
        // Each directional gimbal step, plus stop and back, passes the same literal 200 to the
        // client; the zoom steps below use it too.
        client?.gimbalTop(200)
    }

    override fun gimbalBottom() {
        client?.gimbalBottom(200)
    }

    override fun gimbalLeft() {
        client?.gimbalLeft(200)
    }

    override fun gimbalRight() {
        client?.gimbalRight(200)
    }

    override fun gimbalLeftTop() {
        client?.gimbalLeftTop(200)
    }

    override fun gimbalLeftBottom() {
        client?.gimbalLeftBottom(200)
    }

    override fun gimbalRightTop() {
        client?.gimbalRightTop(200)
    }

    override fun gimbalRightBottom() {
        client?.gimbalRightBottom(200)
    }

    override fun gimbalBack() {
        client?.gimbalBack(200)
    }

    /**
     * 停止云台移动
     */
    override fun gimbalStop() {
        client?.gimbalStop(200)
    }

    /**
     * 绝对角度
     */
    override fun gimbalAbs(pitch: Double, roll: Double, yaw: Double) {
        // The Double angles are narrowed to Float, so precision beyond roughly seven significant
        // digits is lost before sending.
        client?.gimbalAbs(pitch.toFloat(), roll.toFloat(), yaw.toFloat())
    }

    /**
     * 云台速度
     */
    override fun gimbalSpeed(pitch: Double, roll: Double, yaw: Double, runTime: Int) {
        // runTime is passed through unchanged alongside the narrowed speeds.
        client?.gimbalSpeed(pitch.toFloat(), roll.toFloat(), yaw.toFloat(), runTime)
    }

    /**
     * 激光校准
     */
    override fun gimbalFocalLaser(x: Float, y: Float) {
        // Sends the same client call as focal(x, y) further down.
        client?.focal(x, y)
    }

    override fun zoomIn() {
        client?.zoomIn(200)
    }

    override fun zoomOut() {
        client?.zoomOut(200)
    }

    override fun zoomStop() {
        client?.zoomStop(200)
    }

    override fun zoomBack() {
        client?.zoomBack(200)
    }

    override fun zoomAbs(abs: Int) {
        // The zoom value is forwarded as given, with no range check here.
        client?.zoomAbs(abs)
    }

    override fun cameraMode(mode: Int) {
        client?.cameraMode(mode)
    }

    override fun shoot() {
        client?.shoot()
    }

    override fun recordStart() {
        client?.recordStart()
    }

    override fun recordStop() {
        client?.recordStop()
    }

    override fun braking() {

    }

    override fun cancelBraking() {

    }

    override fun resolution(mode: BitrateMode) {
    }

    override fun cameraSource(source: Int) {
        // Only sources 0 to 3 reach the client, each as the same number; any other value, such as
        // 4 or -1, is dropped without a call.
        when (source) {
            0 -> {
                client?.cameraSource(0)
            }

            1 -> {
                client?.cameraSource(1)
            }

            2 -> {
                client?.cameraSource(2)
            }

            3 -> {
                client?.cameraSource(3)
            }
        }
    }

    override fun cameraIndex(index: Int) {
        client?.cameraIndex(index)
    }

    override fun gimbalFocal(x: Float, y: Float) {

    }

    override fun focal(x: Float, y: Float) {
        client?.focal(x, y)
    }

    override fun laserTarget() {

    }

    override fun autoShoot(interval: Int) {
        // interval is forwarded unchanged; no check is made here for zero or negative values.
        client?.autoShoot(interval)
    }

    override fun flashLight(isFlash: Boolean) {
        client?.flashLight(isFlash)
    }

    override fun transferControl(uid: Int) {
        // The uid goes straight to the client; this class does not look up users or validate the
        // id.
        client?.transferControl(uid)
    }

    override fun receiveControl(isReceive: Boolean) {
        client?.receiveControl(isReceive)
    }

    override fun changeNet(isLock4G: Boolean) {
        client?.changeNet(isLock4G)
    }

    override fun pushVideo(isPush: Boolean) {
        client?.pushVideo(isPush)
    }

    override fun users() {
        client?.users()
    }

    override fun reboot() {
        client?.reboot()
    }

    override fun speakIMStart() {
        client?.speakIMOpen(true)
    }

    override fun speakIMStop() {
        client?.speakIMOpen(false)
    }

    override fun speakIM(data: ByteArray) {
        // Audio bytes are handed over as the same array; this class neither buffers nor splits
        // them.
        client?.speakIM(data)
    }

    override fun speakRecord(data: ByteArray) {
        client?.speakRecord(data)
    }

    override fun speakStop() {
        client?.speakStop()
    }

    override fun speakVolume(volume: Int) {
        client?.speakVolume(volume)
    }

    override fun speakLoop(isLoop: Boolean) {
        client?.speakLoop(isLoop)
    }

    override fun dogMode(mode: Int) {
        (client as? DogBoxTcpClient)?.dogMode(mode)
    }

    override fun dogStand(yaw: Float, pitch: Float, fixedHeight: Float, tempHeight: Float) {
        (client as? DogBoxTcpClient)?.dogStand(yaw, pitch, fixedHeight, tempHeight)
    }

    override fun dogWalk(mode: Int, vertical: Float, horizontal: Float, pitch: Float, yaw: Float, height1: Float, height2: Float, speed: Int) {
        (client as? DogBoxTcpClient)?.dogWalk(mode, vertical, horizontal, pitch, yaw, height1, height2, speed)
    }

    override fun dogWorkMode(mode: Int) {
        (client as? DogBoxTcpClient)?.dogWorkMode(mode)
    }

    override fun dogArmMode(mode: Int) {
        (client as? DogBoxTcpClient)?.dogArmMode(mode)
    }

    override fun dogArm(j1: Int, j2: Int, j3: Int, j4: Int, j5: Int, j6: Int, j7: Int) {
        (client as? DogBoxTcpClient)?.dogArm(j1, j2, j3, j4, j5, j6, j7)
    }
}
