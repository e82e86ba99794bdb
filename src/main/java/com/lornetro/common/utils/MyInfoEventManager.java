package com.lornetro.common.utils;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.config.Config;
import com.lornetro.common.event.InfoEvent;
import com.yz.base.utils.MyEventBus;

/**
 * 信息事件管理者
 */
public class MyInfoEventManager {

    public static void post(InfoEvent event) {
        int type = event.type;
        // Types YUV, SEI, MQTT and QR are posted only in the DEBUG config. All other types are always
        // posted.
        boolean isTemp = (type == InfoEvent.YUV || type == InfoEvent.SEI || type == InfoEvent.MQTT || type == InfoEvent.QR) && CommonApplication.config != Config.DEBUG;
        if (!isTemp) {
            MyEventBus.post(event);
        }
    }
}
