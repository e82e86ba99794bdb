package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/**
 * Distances are in metres per body direction, and down is height above ground. Unset fields read
 * 0, the same as a real zero reading.
 */
class AvoidanceInfo : BaseEntity() {
    //避障类型，下
    var avoidanceEnableStatusDown: Int = 0
    //避障类型, 水平
    var avoidanceEnableStatusHorizontal: Int = 0
    //避障类型，上
    var avoidanceEnableStatusUp: Int = 0
    //机身方向后与障碍物的最近距离，单位：米
    var back: Float = 0F
    //机身朝后的障碍物健康状态
    var backHealth : Int = 0
    //机身方向下与地面的高度，单位：米
    var down: Float = 0F
    //机身朝向下的障碍物健康状态
    var downHealth : Int = 0
    //机身方向前与障碍物的最近距离，单位：米
    var front: Float = 0F
    //机身朝前的障碍物健康状态
    var frontHealth : Int = 0
    //机身方向左与障碍物的最近距离，单位：米
    var left: Float = 0F
    //机身朝左的障碍物健康状态
    var leftHealth : Int = 0
    //机身方向右与障碍物 的最近距离，单位：米
    var right: Float = 0F
    //机身朝右的障碍物健康状态
    var rightHealth : Int = 0
    //机身方向上与障碍物的最近距离，单位：米
    var up: Float = 0F
    //机身朝上的障碍物健康状态
    var upHealth : Int = 0
}
