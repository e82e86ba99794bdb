/*
 * Startup activity that runs a fixed chain before handing off to LoginActivity: optional privacy
 * consent, storage permission with directory setup, optional update check, SDK initialisation
 * through RouterManager.getDjiService(), and finally login. The startup continues to initMsdk
 * after a refused permission, a failed update check, no newer version, or the update dialog's left
 * button. The SDK init listener then calls intoLogin, while refusing the privacy dialog finishes
 * the activity instead. Alongside this chain, init fires four control-zone requests whose results
 * are cached by kind. intoLogin may log in automatically from launch URI parameters, and in every
 * case starts LoginActivity and finishes this one.
 */
package com.lornetro.common.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIStaiution;
import com.lornetro.common.api.APIUpdate;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.api.APIYusky;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.LauncherActivityBinding;
import com.lornetro.common.entity.ControlZones;
import com.lornetro.common.entity.Update;
import com.lornetro.common.entity.User;
import com.lornetro.common.router.IDjiService;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.ui.user.UserProtocolDialog;
import com.yz.base.http.MyResultListener;
import com.yz.base.permission.MyPermission;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyUpdateDialog;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import org.osmdroid.config.Configuration;

public class LauncherActivity extends BaseActivity<LauncherActivityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, ahead of any setup the base class performs there.
        setRequestedOrientation(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running activity restarts the chain from the consent
        // step.
        showPrivacyDialog();
    }


    @Override
    public BaseDialog initLoading() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showPrivacyDialog();
    }

    /**
     * The empty body swallows the back key, so during startup the only way out offered here is
     * refusing the privacy dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onViewClick() {

    }

    @Override
    protected void onDestroy() {
        // Detaches the listener registered in initMsdk so the service no longer holds a callback
        // into this activity.
        RouterManager.getDjiService().setOnInitListener(null);
        super.onDestroy();
    }

    private void showPrivacyDialog() {
        // The dialog appears only when the host requires a protocol and the user has not agreed
        // yet; agreeing stores setProtocolHide(true), so later launches go straight to init.
        if (MyContants.HOST.isProtocol && !CommonCache.getProtocolHide()) {
            new UserProtocolDialog.Builder(this)
                    .setTitle(StringUtils.getString(R.string.yusky_privacy))
                    .setLeft(StringUtils.getString(R.string.yusky_refuse))
                    .setRight(StringUtils.getString(R.string.yusky_agree))
                    .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                        @Override
                        public void left(BaseAlertDialog dialog) {
                            dialog.dismiss();
                            // Refusal ends startup here: the activity finishes without init, so no
                            // permission request, SDK setup or login follows.
                            finish();
                        }

                        @Override
                        public void right(BaseAlertDialog dialog) {
                            dialog.dismiss();
                            CommonCache.setProtocolHide(true);
                            // Consent is persisted before init runs, so a restart during init does
                            // not ask again.
                            init();
                        }
                    }).build().show();
        } else {
            init();
        }
    }

    /**
     * Both branches request storage permission first. The update check is sent only after
     * permission is granted, and every failure path still reaches initMsdk. initControlZones is
     * called right away without waiting for the permission result.
     */
    private void init() {
        if (MyContants.HOST.isUpdate) {
            MyResultListener<Update> listener = new MyResultListener<Update>() {

                @Override
                public void onSuccess(Update update) {
                    // Prompts only when the server reports a higher version code than the
                    // installed one, for example 12 installed against 13 from the server. An equal
                    // or lower version, or a null update, goes straight on to initMsdk.
                    if (update != null && AppUtils.getAppVersionCode() < update.getVersion()) {
                        new MyUpdateDialog.Builder(LauncherActivity.this)
                                .setContent(update.getDescr())
                                .setUrl(update.getDowUrl())
                                .setForce(update.isForce())
                                .setTitle(StringUtils.getString(R.string.yusky_check_update))
                                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                                    @Override
                                    public void left(BaseAlertDialog dialog) {
                                        dialog.dismiss();
                                        // The left button dismisses the dialog and continues
                                        // startup, while the right button only calls download, so
                                        // startup does not continue from that button.
                                        initMsdk();
                                    }

                                    @Override
                                    public void right(BaseAlertDialog dialog) {
                                        ((MyUpdateDialog) dialog).download();
                                    }
                                }).build().show();
                    } else {
                        initMsdk();
                    }
                }

                @Override
                public void onFailure(String error) {
                    MyLogger.w(error);
                    initMsdk();
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onStart() {
                }
            };
            MyPermission.storage(this, new MyCallback() {
                @Override
                public void onSuccess(Object data) {
                    initDir();
                    // The update endpoint depends on which branch CommonApplication.isMsdkV4
                    // reports.
                    if (CommonApplication.isMsdkV4()) {
                        APIUpdate.updateApp(listener);
                    } else {
                        APIUpdate.updateAppV5(listener);
                    }
                }

                @Override
                public void onFailure(String error) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_check_update_failure));
                    initMsdk();
                }
            });
        } else {
            MyPermission.storage(this, new MyCallback() {
                @Override
                public void onSuccess(Object data) {
                    initDir();
                    initMsdk();
                }

                @Override
                public void onFailure(String error) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_permission_storage));
                    initMsdk();
                }
            });
        }
        initControlZones();
    }

    /**
     * Creates each working directory if it is missing and points the osmdroid base path and tile
     * cache at the same folder. It is only called from the storage permission success callbacks,
     * so the folders are made after permission is granted.
     */
    private void initDir() {
        File osmdroidDir = new File(MyContants.OsmdroidDir.DIR);
        if (!osmdroidDir.exists()) {
            osmdroidDir.mkdirs();
        }
        // Both osmdroid paths are set after mkdirs, so they refer to a folder that exists.
        Configuration.getInstance().setOsmdroidBasePath(osmdroidDir);
        Configuration.getInstance().setOsmdroidTileCache(osmdroidDir);

        File picDir = new File(MyContants.PicDir.LITIMG_DIR);
        if (!picDir.exists()) {
            picDir.mkdirs();
        }

        File crashDir = new File(MyContants.CrashDir.DIR);
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }

        File boxDir = new File(MyContants.LogDir.BOX_DIR);
        if (!boxDir.exists()) {
            boxDir.mkdirs();
        }

        File gb28181Dir = new File(MyContants.LogDir.GB28181_DIR);
        if (!gb28181Dir.exists()) {
            gb28181Dir.mkdirs();
        }

        File speakerDir = new File(MyContants.SpeakerDir.DIR);
        if (!speakerDir.exists()) {
            speakerDir.mkdirs();
        }

        File thuDir = new File(MyContants.DjiDir.THU_DIR);
        if (!thuDir.exists()) {
            thuDir.mkdirs();
        }

        File preDir = new File(MyContants.DjiDir.PRE_DIR);
        if (!preDir.exists()) {
            preDir.mkdirs();
        }

        File oriDir = new File(MyContants.DjiDir.ORI_DIR);
        if (!oriDir.exists()) {
            oriDir.mkdirs();
        }

        File labDir = new File(MyContants.DjiDir.LAB_DIR);
        if (!labDir.exists()) {
            labDir.mkdirs();
        }

        File tmpDir = new File(MyContants.DjiDir.TMP_DIR);
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }

        // Keep at most 7 box logs (oldest removed first) and clear files from the DJI cache dirs
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass re-lists the folder and deletes the single least recently modified
                // file, repeating until 7 or fewer remain; for example, 10 files take 3 passes.
                while (boxDir.list().length > 7) {
                    File[][] fs = {boxDir.listFiles()};
                    Arrays.sort(fs[0], new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            // Returns the sign of the long difference directly instead of casting
                            // it to int, which could overflow for distant timestamps. After
                            // sorting, fs[0][0] is the oldest file.
                            long diff = o1.lastModified() - o2.lastModified();
                            if (diff > 0)
                                return 1;
                            else if (diff == 0)
                                return 0;
                            else
                                return -1;
                        }

                        @Override
                        public boolean equals(Object object) {
                            return true;
                        }
                    });
                    FileUtils.delete(fs[0][0].getAbsolutePath());
                }
                // Only names containing a dot are deleted from THU_DIR, PRE_DIR and ORI_DIR, so
                // entries without one stay. The directory constant is joined directly to the name,
                // so each constant must end with a path separator. LAB_DIR and TMP_DIR are created
                // but not cleaned here.
                for (String s : thuDir.list()) {
                    if (s.contains(".")) {
                        FileUtils.delete(MyContants.DjiDir.THU_DIR + s);
                    }
                }
                for (String s : preDir.list()) {
                    if (s.contains(".")) {
                        FileUtils.delete(MyContants.DjiDir.PRE_DIR + s);
                    }
                }
                for (String s : oriDir.list()) {
                    if (s.contains(".")) {
                        FileUtils.delete(MyContants.DjiDir.ORI_DIR + s);
                    }
                }
            }
        }).start();
    }

    /**
     * Sends four independent requests for kinds 1 to 4 and caches each response under its own key:
     * notfly, danger, restrict and clearancel. Failures are silent, and a null response leaves
     * that key's earlier cache entry unchanged.
     */
    private void initControlZones() {
        APIStaiution.controlZones(1, new MyResultListener<ControlZones>() {

            @Override
            public void onSuccess(ControlZones response) {
                if (response == null) {
                    return;
                }
                CommonCache.setControlZones("notfly", response);
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onStart() {
            }
        });
        APIStaiution.controlZones(2, new MyResultListener<ControlZones>() {

            @Override
            public void onSuccess(ControlZones response) {
                if (response == null) {
                    return;
                }
                CommonCache.setControlZones("danger", response);
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onStart() {
            }
        });
        APIStaiution.controlZones(3, new MyResultListener<ControlZones>() {

            @Override
            public void onSuccess(ControlZones response) {
                if (response == null) {
                    return;
                }
                CommonCache.setControlZones("restrict", response);
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onStart() {
            }
        });
        APIStaiution.controlZones(4, new MyResultListener<ControlZones>() {

            @Override
            public void onSuccess(ControlZones response) {
                if (response == null) {
                    return;
                }
                CommonCache.setControlZones("clearancel", response);
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void initMsdk() {
        // The listener is registered before initMsdk is called, so success reported during that
        // call still reaches intoLogin. Only success is handled; if initialisation never reports
        // success, this screen stays up.
        RouterManager.getDjiService().setOnInitListener(new IDjiService.OnInitListener() {
            @Override
            public void onSuccess() {
                intoLogin();
            }
        });
        RouterManager.getDjiService().initMsdk();
    }

    /**
     * Auto-login is tried only when the launch URI carries non-empty phone and password query
     * parameters and the phone equals the cached user's number. Otherwise, and after either login
     * result, LoginActivity opens in portrait and this activity finishes.
     */
    private void intoLogin() {
        Uri uri = getIntent().getData();
        // A missing URI yields "", and a missing parameter yields null; TextUtils.isEmpty rejects
        // both below.
        String phoneNumber = uri != null ? uri.getQueryParameter("phone") : "";
        String password = uri != null ? uri.getQueryParameter("password") : "";
        User user = CommonCache.getUser();
        // The user null check comes before getPhoneNumber, so an empty cache simply falls through
        // to the plain login screen.
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password) && user != null && phoneNumber.equals(user.getPhoneNumber())) {
            APIUser.login(phoneNumber, password, new MyResultListener<User>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(User response) {
                    MyToastHelper.success(StringUtils.getString(R.string.yusky_login_success));
                    // setUser runs even for a null response, while the headers are set only when a
                    // user came back.
                    CommonCache.setUser(response);
                    if (response != null) {
                        // Puts the user id, company id and token on APIYusky's shared header
                        // builder as text, using the empty-string prefix to convert each value.
                        APIYusky.headersBuilder.set("u-uid", "" + response.getUserId())
                                .set("u-cid", "" + response.getCompanyId())
                                .set("u-token", "" + response.getToken());
                    }
                    startActivity(new Intent(LauncherActivity.this, LoginActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    MyToastHelper.warning(error);
                    startActivity(new Intent(LauncherActivity.this, LoginActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                    finish();
                }
            });
        } else {
            startActivity(new Intent(this, LoginActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            finish();
        }
    }

}
