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
        // Types 1, 2, 8 and 9 are posted only in the DEBUG config. All other types are always
        // posted.
        boolean isTemp = (type == 1 || type == 2 || type == 8 || type == 9) && CommonApplication.config != Config.DEBUG;
        if (!isTemp) {
            MyEventBus.post(event);
        }
    }
}
