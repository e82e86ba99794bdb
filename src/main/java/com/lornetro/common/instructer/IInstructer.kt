/*
 * Declares every command a controller of a remote device can issue, from flight, mission and
 * gimbal moves to camera, voice and four-legged robot actions. All methods return Unit, so a
 * caller learns nothing about success from the call itself. init and destroy are the only members
 * that take a Box; the command methods name no target, leaving each implementation to decide where
 * they go.
 */
package com.lornetro.common.instructer

import com.lornetro.common.entity.BitrateMode
import com.lornetro.common.entity.Box
import com.lornetro.common.entity.Template
import com.yz.base.map.Point

interface IInstructer {
    fun init(box: Box?)
    fun destroy(box: Box?)
    fun flightControlStart()
    fun flightControlStop()
    /**
     * The MQTT implementation sends x, y, z, yaw and period unchanged as fbSpeed, lrSpeed,
     * udSpeed, yawAngle and executionTime.
     */
    fun flightControl(x: Float, y: Float, z: Float, yaw: Float, period: Int)
    fun takeOff()
    fun land()
    fun cancelLand()
    fun forceLand()
    fun goHome()
    fun cancelGoHome()
    fun template(template: Template)
    fun missionStart()
    fun missionPause()
    fun missionResume()
    fun missionStop()
    fun goHomeHeight(height: Int)
    fun goHomePoint(point: Point)
    fun assignPoint(point: Point)
    fun cancelAssignPoint()
    fun braking()
    fun cancelBraking()
    fun gimbalTop()
    fun gimbalBottom()
    fun gimbalLeft()
    fun gimbalRight()
    fun gimbalLeftTop()
    fun gimbalLeftBottom()
    fun gimbalRightTop()
    fun gimbalRightBottom()
    fun gimbalBack()
    fun gimbalStop()
    /**
     * gimbalAbs carries target angles, while gimbalSpeed carries rates held for runTime; both use
     * the same three Double axes.
     */
    fun gimbalAbs(pitch: Double, roll: Double, yaw: Double)
    fun gimbalSpeed(pitch: Double, roll: Double, yaw: Double, runTime: Int)
    fun gimbalFocal(x: Float, y: Float)
    fun laserTarget()
    fun gimbalFocalLaser(x: Float, y: Float)
    fun zoomIn()
    fun zoomOut()
    fun zoomStop()
    fun zoomBack()
    fun zoomAbs(abs: Int)
    fun cameraMode(mode: Int)
    fun shoot()
    fun recordStart()
    fun recordStop()
    fun resolution(mode: BitrateMode)
    fun cameraSource(source: Int)
    fun cameraIndex(index: Int)
    fun focal(x: Float, y: Float)
    fun autoShoot(interval: Int)
    fun speakIMStart()
    fun speakIMStop()
    /**
     * Both speak methods take raw bytes; the MQTT implementation encodes them with MyBase64 before
     * sending.
     */
    fun speakIM(data: ByteArray)
    fun speakRecord(data: ByteArray)
    fun speakStop()
    fun speakVolume(volume: Int)
    fun speakLoop(isLoop: Boolean)
    fun flashLight(isFlash: Boolean)
    fun reboot()
    fun users()
    fun pushVideo(isPush: Boolean)
    fun receiveControl(isReceive: Boolean)
    fun transferControl(uid: Int)
    fun changeNet(isLock4G: Boolean)

    /**
     * 四足特有的能力
     */
    fun dogMode(mode: Int)
    fun dogStand(yaw: Float, pitch: Float, fixedHeight: Float, tempHeight: Float)
    fun dogWalk(
        mode: Int,
        vertical: Float,
        horizontal: Float,
        pitch: Float,
        yaw: Float,
        height1: Float,
        height2: Float,
        speed: Int
    )

    fun dogArm(j1: Int, j2: Int, j3: Int, j4: Int, j5: Int, j6: Int, j7: Int)
    fun dogArmMode(mode: Int)
    fun dogWorkMode(mode: Int)
}
