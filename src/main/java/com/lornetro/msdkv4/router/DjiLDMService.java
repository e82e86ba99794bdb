/*
 * Exposes switching the DJI LDM feature on and off and reading its state, through ARouter under
 * /msdkv4/DjiLDMService, backed by the MyDjiLDMManager singleton. init() keeps no state.
 */
package com.lornetro.msdkv4.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.lornetro.common.router.IDjiLDMService;
import com.lornetro.msdkv4.dji.MyDjiLDMManager;
import com.yz.base.utils.MyCallback;

@Route(path = "/msdkv4/DjiLDMService")
public class DjiLDMService implements IDjiLDMService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void enableLDM(Context context, MyCallback callback) {
        // Only enabling needs a context, which is passed per call. isLDMEnabled() reads the same
        // singleton afterwards.
        MyDjiLDMManager.getInstance().enableLDM(context, callback);
    }

    @Override
    public void disableLDM(MyCallback callback) {
        MyDjiLDMManager.getInstance().disableLDM(callback);
    }

    @Override
    public boolean isLDMEnabled() {
        return MyDjiLDMManager.getInstance().isLDMEnabled();
    }

}
