/*
 * Holds an int src, a title and a settings flag.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class FlySettings(var src:Int,var title: String, var isSettings: Boolean):
    BaseEntity() {}
