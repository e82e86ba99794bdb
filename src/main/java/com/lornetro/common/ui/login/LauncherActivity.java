/*
 * Start-up screen that runs three steps in order: an optional privacy-consent dialog, an optional
 * update check, then the hand-off to LoginActivity. showPrivacyDialog leads to init once consent
 * is given or not needed, and init ends in intoLogin on every path, whether the update check
 * succeeds, fails or lacks storage permission. intoLogin may first log in silently using phone and
 * password query parameters from the launching intent's data, but only when they match the cached
 * user's phone. Every path through intoLogin starts LoginActivity in portrait and finishes this
 * activity.
 */
package com.lornetro.common.ui.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.LauncherActivityBinding;
import com.lornetro.common.entity.Update;
import com.lornetro.common.entity.User;
import com.lornetro.common.ui.user.UserProtocolDialog;
import com.lornetro.common.update.IUpdater;
import com.lornetro.common.update.UpdateMode;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.permission.MyPermission;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyUpdateDialog;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyToastHelper;

import java.io.File;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity<LauncherActivityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the orientation request is made ahead of the base class
        // setup.
        setRequestedOrientation(false);
        super.onCreate(savedInstanceState);
    }

    /**
     * A new intent delivered to this existing instance restarts the whole consent, update and
     * login sequence.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showPrivacyDialog();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showPrivacyDialog();
    }

    /**
     * 展示隐私弹窗
     */
    private void showPrivacyDialog() {
        //开启隐私协议，并且没有隐藏 才展示
        if (CommonApplication.config.otherConfig.isProtocol() && !CommonCache.getProtocolHide()) {
            // Shown only when the protocol feature is on and the user has not yet agreed; refusing
            // finishes the activity without storing anything, so the dialog returns on the next
            // launch.
            UserProtocolDialog userProtocolDialog = new UserProtocolDialog.Builder(LauncherActivity.this)
                    .setTitle(StringUtils.getString(R.string.yusky_privacy))
                    .setLeft(StringUtils.getString(R.string.yusky_refuse))
                    .setRight(StringUtils.getString(R.string.yusky_agree))
                    .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                        @Override
                        public void left(BaseAlertDialog baseAlertDialog) {
                            baseAlertDialog.dismiss();
                            //拒绝则退出，下次启动再次显示
                            finish();
                        }

                        @Override
                        public void right(BaseAlertDialog baseAlertDialog) {
                            // Agreement is persisted before init runs, so later launches go
                            // straight to init.
                            baseAlertDialog.dismiss();
                            //不再显示
                            CommonCache.setProtocolHide(true);
                            init();
                        }
                    })
                    .build();
            userProtocolDialog.show();
        } else {
            init();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // With update mode NULL the check is skipped entirely; otherwise storage permission is
        // requested first, and the downloaded file goes under MyContants.RootDir.DIR.
        if (CommonApplication.config.updateMode != UpdateMode.NULL) {
            MyPermission.storage(LauncherActivity.this, new MyCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The channel string sent with the version code is "APP-BOX" for the box
                    // build, otherwise "V4" for the V4 SDK, otherwise "V5".
                    CommonApplication.config.updateMode.getUpdater().upload(AppUtils.getAppVersionCode(), CommonApplication.isYuskyBox() ? "APP-BOX" : CommonApplication.isMsdkV4() ? "V4" : "V5", new IUpdater.OnUpdateListener() {

                        @Override
                        public void onSuccess(Update update) {
                            // The update dialog appears only for a strictly newer version:
                            // installed code 12 against server version 13 shows it, while 13
                            // against 13 goes straight to login.
                            if (update != null && AppUtils.getAppVersionCode() < update.getVersion()) {
                                //确保下载目录存在
                                File file = new File(MyContants.RootDir.DIR);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }

                                // The force flag from the server is passed to the dialog along
                                // with the description and download URL.
                                MyUpdateDialog updateDialog = new MyUpdateDialog.Builder(LauncherActivity.this)
                                        .setContent(update.getDescr())
                                        .setUrl(update.getDowUrl())
                                        .setForce(update.isForce())
                                        .setTitle(StringUtils.getString(R.string.yusky_check_update))
                                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                                            // Declining dismisses the dialog and continues to
                                            // login.
                                            @Override
                                            public void left(BaseAlertDialog baseAlertDialog) {
                                                baseAlertDialog.dismiss();
                                                intoLogin();
                                            }

                                            // Accepting starts the download and leaves the dialog
                                            // open; this branch does not call intoLogin.
                                            @Override
                                            public void right(BaseAlertDialog dialog) {
                                                ((MyUpdateDialog) dialog).download();
                                            }
                                        }).build();
                                updateDialog.show();
                            } else {
                                intoLogin();
                            }
                        }

                        // A failed update check is only logged so start-up is never blocked by it.
                        @Override
                        public void onFailure(String msg) {
                            LogUtils.w(msg);
                            intoLogin();
                        }
                    });

                }

                // Without storage permission the user is warned and start-up continues without the
                // update check.
                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_permission_storage));
                    intoLogin();
                }
            });
        } else {
            intoLogin();
        }
    }

    /**
     * 进入登录界面
     */
    private void intoLogin() {
        // getQueryParameter returns null when a parameter is missing, which the TextUtils.isEmpty
        // checks below treat like an empty value.
        Uri uri = getIntent().getData();
        String phone = "";
        String password = "";
        if (uri != null) {
            phone = uri.getQueryParameter("phone");
        }
        if (uri != null) {
            password = uri.getQueryParameter("password");
        }

        User user = CommonCache.getUser();

        // Auto-login needs both parameters and a cached user whose phone equals the supplied one,
        // so the link cannot log into a different account than the one cached.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && user != null
                && phone.equals(user.getPhoneNumber())) {
            // Success or failure both end in LoginActivity; only success replaces the cached user
            // and sets request headers.
            APIUser.login(phone, password, new MyResultListener<User>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(User data) {
                    MyToastHelper.success(StringUtils.getString(com.lornetro.common.R.string.yusky_login_success));
                    //保存账户
                    CommonCache.setUser(data);

                    // The user id, company id and token are put into the shared request headers as
                    // strings so later API calls carry the session.
                    if (data != null) {
                        //添加token等信息到请求头
                        APIBase.headersBuilder
                                .set("u-uid", "" + data.getUserId())
                                .set("u-cid", "" + data.getCompanyId())
                                .set("u-token", "" + data.getToken());
                    }

                    //进入登录界面
                    startActivity(new Intent(LauncherActivity.this, LoginActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(msg);
                    startActivity(new Intent(LauncherActivity.this, LoginActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                    finish();
                }
            });
        } else {
            // No usable link data or no matching cached user: go directly to the login screen.
            startActivity(new Intent(this, LoginActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            finish();
        }
    }

    /**
     * No loading dialog is supplied for this screen.
     */
    @Override
    public BaseDialog initLoading() {
        return null;
    }

    /**
     * Back is ignored, so this screen is left only by refusing consent or reaching the login
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onViewClick() {

    }
}
