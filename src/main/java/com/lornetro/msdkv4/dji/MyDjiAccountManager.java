/*
 * Exposes the SDK's UserAccountManager through the IDjiAccountService interface as a single shared
 * instance. Login first asks for location permission and only then starts the SDK login. Logout
 * and the account-name query post their results to the main thread before calling the listener.
 * Errors show as warning toasts. All outcomes go to the one OnAccountListener set last, so a null
 * listener means results are dropped and only toasts remain.
 */
package com.lornetro.msdkv4.dji;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.router.IDjiAccountService;
import com.lornetro.msdkv4.R;
import com.yz.base.permission.MyPermission;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import dji.common.error.DJIError;
import dji.common.useraccount.UserAccountState;
import dji.common.util.CommonCallbacks;
import dji.sdk.useraccount.UserAccountManager;

public class MyDjiAccountManager implements IDjiAccountService {

    /**
     * Holds a single slot: each call to setOnAccountListener replaces the previous listener, and
     * passing null silences the callbacks.
     */
    private IDjiAccountService.OnAccountListener onAccountListener;

    private MyDjiAccountManager() {

    }

    /**
     * The holder class is initialised only when getInstance first reads it, so the instance is
     * created lazily, and JVM class initialisation ensures it is created once.
     */
    private static class SingletonHolder {
        private static MyDjiAccountManager instance = new MyDjiAccountManager();
    }

    public static MyDjiAccountManager getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void setOnAccountListener(IDjiAccountService.OnAccountListener onAccountListener) {
        this.onAccountListener = onAccountListener;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isLogin() {
        boolean isLogin = false;
        try {
            // Both AUTHORIZED and NOT_AUTHORIZED count as logged in. Any other state, or an
            // exception thrown while reading the state, leaves the result false.
            if (UserAccountManager.getInstance().getUserAccountState() == UserAccountState.AUTHORIZED || UserAccountManager.getInstance().getUserAccountState() == UserAccountState.NOT_AUTHORIZED) {
                isLogin = true;
            } else {
                isLogin = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLogin;
    }

    @Override
    public void login(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException. If permission is
        // denied, only the location-permission toast is shown and the listener is not called.
        MyPermission.location((Activity) context, new MyCallback() {
            @Override
            public void onSuccess(Object obj) {
                UserAccountManager.getInstance().logIntoDJIUserAccount(context, new CommonCallbacks.CompletionCallbackWith<UserAccountState>() {
                    @Override
                    public void onSuccess(UserAccountState state) {
                        // onLogin is invoked directly inside the SDK callback, without the
                        // main-handler post that logout and getAccountName use.
                        if (onAccountListener != null) {
                            onAccountListener.onLogin();
                        }
                    }

                    @Override
                    public void onFailure(DJIError error) {
                        MyToastHelper.warning(error.getDescription());
                    }
                });
            }

            @Override
            public void onFailure(String obj) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_permission_location));
            }
        });
    }

    @Override
    public void logout() {
        UserAccountManager.getInstance().logoutOfDJIUserAccount(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onAccountListener != null) {
                            // The error toast sits inside the listener check, so a logout failure
                            // with no listener set produces no feedback at all.
                            if (djiError == null) {
                                onAccountListener.onLogout();
                            } else {
                                MyToastHelper.warning(djiError.getDescription());
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getAccountName() {
        // The method returns nothing; the name arrives later through onAccountName on the main
        // thread. A failure only shows a toast and never reaches the listener.
        UserAccountManager.getInstance().getLoggedInDJIUserAccountName(new CommonCallbacks.CompletionCallbackWith<String>() {
            @Override
            public void onSuccess(String accountName) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onAccountListener != null) {
                            onAccountListener.onAccountName(accountName);
                        }
                    }
                });
            }

            @Override
            public void onFailure(DJIError error) {
                MyToastHelper.warning(error.getDescription());
            }
        });
    }
}
