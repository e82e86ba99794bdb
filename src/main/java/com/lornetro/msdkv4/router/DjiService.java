/*
 * Routes SDK setup calls through ARouter under /msdkv4/DjiService: Helper.install with the
 * Application, initMsdk, both registration variants and two product checks. Apart from install,
 * every method forwards to the MyDjiManager singleton, and init() keeps no state.
 */
package com.lornetro.msdkv4.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Application;
import android.content.Context;

import com.secneo.sdk.Helper;
import com.lornetro.common.router.IDjiService;
import com.lornetro.msdkv4.dji.MyDjiManager;
import com.yz.base.utils.MyCallback;

@Route(path = "/msdkv4/DjiService")
public class DjiService implements IDjiService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void install(Application application) {
        // The only call here that goes to Helper rather than to MyDjiManager; it needs the
        // Application itself, not just a Context.
        Helper.install(application);
    }

    @Override
    public void initMsdk(MyCallback callback) {
        // Initialisation reports back only through the callback. The two register methods take no
        // callback, so their results are not visible through this service.
        MyDjiManager.getInstance().initMsdk(callback);
    }

    @Override
    public void registerApp() {
        MyDjiManager.getInstance().registerApp();
    }

    @Override
    public void registerAppForLDM() {
        MyDjiManager.getInstance().registerAppForLDM();
    }

    @Override
    public boolean isProductConnected() {
        // Both checks read the manager's current state at call time; nothing is cached here.
        return MyDjiManager.getInstance().isProductConnected();
    }

    @Override
    public boolean isProModel() {
        return MyDjiManager.getInstance().isProModel();
    }

}
