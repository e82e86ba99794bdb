/*
 * Lets other modules set the gimbal mode and rotation through ARouter under
 * /msdkv4/DjiGimbalService by forwarding to the MyDjiGimbalManager singleton; init() does nothing.
 */
package com.lornetro.msdkv4.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.lornetro.common.router.IDjiGimbalService;
import com.lornetro.msdkv4.dji.MyDjiGimbalManager;
import com.yz.base.utils.MyCallback;

@Route(path = "/msdkv4/DjiGimbalService")
public class DjiGimbalService implements IDjiGimbalService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void setMode(int mode, MyCallback callback) {
        // The mode number is not checked here; its meaning and the result in the callback come
        // from the manager.
        MyDjiGimbalManager.getInstance().setMode(mode, callback);
    }

    @Override
    public void setRotate(double pitch, double roll, double yaw, boolean isSpeedMode, MyCallback callback) {
        // The angles and the speed-mode flag are passed as they arrive.
        MyDjiGimbalManager.getInstance().setRotate(pitch, roll, yaw, isSpeedMode, callback);
    }

}
