/*
 * Exposes DJI account login, logout, account-name lookup and an account listener to other modules
 * through ARouter under /msdkv4/DjiAccountService, forwarding each call to the MyDjiAccountManager
 * singleton. init() keeps no state, and the context is passed per call to login().
 */
package com.lornetro.msdkv4.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.lornetro.common.router.IDjiAccountService;
import com.lornetro.msdkv4.dji.MyDjiAccountManager;

@Route(path = "/msdkv4/DjiAccountService")
public class DjiAccountService implements IDjiAccountService {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isLogin() {
        return MyDjiAccountManager.getInstance().isLogin();
    }

    @Override
    public void login(Context context) {
        MyDjiAccountManager.getInstance().login(context);
    }

    @Override
    public void logout() {
        MyDjiAccountManager.getInstance().logout();
    }

    @Override
    public void getAccountName() {
        // Returns nothing, so any account name reaching the caller does not come back from this
        // method.
        MyDjiAccountManager.getInstance().getAccountName();
    }

    @Override
    public void setOnAccountListener(OnAccountListener onAccountListener) {
        MyDjiAccountManager.getInstance().setOnAccountListener(onAccountListener);
    }

}
