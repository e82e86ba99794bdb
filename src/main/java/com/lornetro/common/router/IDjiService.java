/*
 * Core SDK entry point from the router: install takes the Application, registration and initMsdk
 * set the SDK up, and two queries report the connection and the model.
 */
package com.lornetro.common.router;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yz.base.utils.MyCallback;

public interface IDjiService extends IProvider {

    void install(Application application);

    void registerApp();

    void registerAppForLDM();

    // 初始化SDK
    void initMsdk(MyCallback callback);

    boolean isProductConnected();

    boolean isProModel();
}
