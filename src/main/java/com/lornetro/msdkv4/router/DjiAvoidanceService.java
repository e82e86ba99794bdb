/*
 * Registered with ARouter under /msdkv4/DjiAvoidanceService; its only work is handing an avoidance
 * listener to the MyDjiAvoidanceManager singleton, and init() does nothing.
 */
package com.lornetro.msdkv4.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.lornetro.common.router.IDjiAvoidanceService;
import com.lornetro.msdkv4.dji.MyDjiAvoidanceManager;

@Route(path = "/msdkv4/DjiAvoidanceService")
public class DjiAvoidanceService implements IDjiAvoidanceService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void setOnAvoidanceListener(OnAvoidanceListener onAvoidanceListener) {
        // The listener is stored by the shared manager, so every caller of this service affects
        // the same registration.
        MyDjiAvoidanceManager.getInstance().setOnAvoidanceListener(onAvoidanceListener);
    }
}
