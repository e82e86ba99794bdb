package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/**
 * Every field defaults to zero or false.
 */
class HardwareCmd : BaseEntity() {
    var xp //油门 均速 垂直高度 /2
            = 0
    var yp //方向角度 均速 前后
            = 0
    var yawp //方向角度 均速 转向
            = 0
    var zp //爬升-下降 均速 左右
            = 0
    /**
     * Starts at 0, outside the listed codes 0x01 to 0x03.
     */
    var leftDial //< 左旋钮 0x01=左旋钮左转 0x02=左旋钮复位 0x03=左旋钮右转
            = 0
    var rightDial //< 右旋钮 0x01=右旋钮左转 0x02=右旋钮复位 0x03=右旋钮右转
            = 0
    var isGoHome //< 返航（摇杆掉线时，默认为0 未返航）
            = false
    var isShoot //< 拍照（默认为0 未拍照）
            = false
    var isRecord //< 录像（默认为0 未录像）
            = false
}
