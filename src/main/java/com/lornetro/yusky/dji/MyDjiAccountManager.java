/*
 * Wraps the DJI SDK's UserAccountManager in a lazily created singleton for checking, starting and
 * ending a DJI account session and for reading the account name. Each asynchronous method forwards
 * the SDK's result, or any exception thrown while making the call, to a MyDjiCallback by posting a
 * Runnable through MyMainHandler. The listener is therefore reached the same way on success, on
 * SDK failure and on a thrown exception. A null listener is accepted, because the check happens
 * inside the posted Runnable.
 */
package com.lornetro.yusky.dji;

import android.app.Activity;

import com.yz.base.utils.MyMainHandler;

import dji.common.error.DJIError;
import dji.common.useraccount.UserAccountState;
import dji.common.util.CommonCallbacks;
import dji.sdk.useraccount.UserAccountManager;

/**
 * 大疆账号管理类
 */
public class MyDjiAccountManager {

    // 单例
    private static class SingletonHolder {
        /**
         * The holder idiom delays creation until getInstance first loads SingletonHolder, and JVM
         * class initialization makes that creation happen once even across threads.
         */
        private static MyDjiAccountManager instance = new MyDjiAccountManager();
    }
    private MyDjiAccountManager() {}
    public static MyDjiAccountManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 登录是否成功
     * @return 登录状态
     */
    public boolean isLogin() {
        boolean isLogin = false;
        try {
            // Both AUTHORIZED and NOT_AUTHORIZED count as logged in, so this reports whether a
            // session exists, not whether it is authorized. Any other state, or an exception from
            // the SDK, yields false. The state is fetched twice, so the two checks can see
            // different states if it changes in between.
            if (UserAccountManager.getInstance().getUserAccountState() == UserAccountState.AUTHORIZED || UserAccountManager.getInstance().getUserAccountState() == UserAccountState.NOT_AUTHORIZED) {
                isLogin = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLogin;
    }

    /**
     * 登录
     * @param activity use activity context
     * @param listener 登录监听
     */
    public void login(Activity activity, MyDjiCallback listener) {
        try {
            UserAccountManager.getInstance().logIntoDJIUserAccount(activity, new CommonCallbacks.CompletionCallbackWith<UserAccountState>() {
                @Override
                public void onSuccess(UserAccountState userAccountState) {
                    // The returned UserAccountState is dropped and the listener receives null;
                    // callers that need the state can query isLogin afterwards.
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(null);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final DJIError djiError) {
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailure(djiError.getDescription());
                            }
                        }
                    });
                }
            });
        } catch (final Exception e) {
            // An exception thrown while starting the call becomes onFailure with the exception
            // message, which may be null, instead of reaching the caller.
            e.printStackTrace();
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 注销
     * @param listener 注销监听
     */
    public void logout(MyDjiCallback listener) {
        try {
            UserAccountManager.getInstance().logoutOfDJIUserAccount(new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(final DJIError djiError) {
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // The SDK signals success with a null error, so only a non-null
                                // DJIError is reported as a failure, using its description.
                                if (djiError == null) {
                                    listener.onSuccess(null);
                                } else {
                                    listener.onFailure(djiError.getDescription());
                                }
                            }
                        }
                    });
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 获取当前账号
     * @param listener 账号监听
     */
    public void getAccountName(MyDjiCallback<String> listener) {
        try {
            UserAccountManager.getInstance().getLoggedInDJIUserAccountName(new CommonCallbacks.CompletionCallbackWith<String>() {
                @Override
                public void onSuccess(final String s) {
                    // The account name from the SDK is passed to the listener unchanged.
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(s);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final DJIError djiError) {
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailure(djiError.getDescription());
                            }
                        }
                    });
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure(e.getMessage());
                    }
                }
            });
        }
    }

}
