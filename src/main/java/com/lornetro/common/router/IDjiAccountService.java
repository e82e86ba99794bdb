/*
 * Declares the DJI account service that callers get through the router. login and getAccountName
 * return nothing, so their results arrive through the listener registered with
 * setOnAccountListener.
 */
package com.lornetro.common.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDjiAccountService extends IProvider {

    void setOnAccountListener(OnAccountListener listener);

    //登录DJI账号
    void login(Context context);

    //退出大疆账号
    void logout();

    //账号是否登录
    boolean isLogin();

    //获取账号名称
    void getAccountName();

    interface OnAccountListener {
        void onLogin();

        void onAccountName(String accountName);

        void onLogout();
    }

}
