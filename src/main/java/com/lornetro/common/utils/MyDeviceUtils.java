/*
 * Classifies the device by substrings of the model name from DeviceUtils.getModel. The grouped
 * check and isRM330 lowercase the model first, so they ignore case.
 */
package com.lornetro.common.utils;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * 设备工具
 */
public class MyDeviceUtils {

    /**
     * 是否大疆RC设备
     */
    public static boolean isDjiRCDevice() {
        return DeviceUtils.getModel().toLowerCase().contains("pm430")
                || DeviceUtils.getModel().toLowerCase().contains("rm500")
                || DeviceUtils.getModel().toLowerCase().contains("rm330")
                || DeviceUtils.getModel().toLowerCase().contains("djircproenterprise")
                || DeviceUtils.getModel().toLowerCase().contains("djircplus");
    }

    public static boolean isRM330() {
        return DeviceUtils.getModel().toLowerCase().contains("rm330");
    }

    public static boolean isDJIRCProEnterprise() {
        // This and isDJIRCPlus compare case-sensitively against mixed-case text.
        return DeviceUtils.getModel().contains("DJIRCProEnterprise");
    }

    public static boolean isDJIRCPlus() {
        return DeviceUtils.getModel().contains("DJIRCPlus");
    }
}
