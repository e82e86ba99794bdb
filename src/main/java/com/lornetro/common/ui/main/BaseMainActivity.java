/*
 * Abstract base for the main screen, which runs the app's start-up work from initView. That work
 * creates storage directories and prunes logs, registers the WeChat API, caches four control zone
 * sets, fetches the notice and auth status, starts location updates and the MQTT client,
 * initializes the session after microphone permission, and initializes the Dji SDK. Fetched
 * results are posted on the event bus, and the subscriber methods at the end turn them into
 * dialogs, cache writes or MQTT publishes. Shared state lives in CommonApplication static fields
 * and CommonCache. onDestroy releases what initView started. The app exits only after two back
 * presses within 2000 ms.
 */
package com.lornetro.common.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.api.APIDevice;
import com.lornetro.common.api.APIStaiution;
import com.lornetro.common.api.APIUpdate;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.AuthInfo;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.ControlZones;
import com.lornetro.common.entity.HardwareCmd;
import com.lornetro.common.entity.Notice;
import com.lornetro.common.entity.RCLocation;
import com.lornetro.common.entity.RcGpsInfo;
import com.lornetro.common.entity.User;
import com.lornetro.common.event.DjiConnectEvent;
import com.lornetro.common.event.DjiDeviceEvent;
import com.lornetro.common.event.LogoutEvent;
import com.lornetro.common.event.SessionEvent;
import com.lornetro.common.event.SessionInviteEvent;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.ui.login.LoginActivity;
import com.lornetro.common.ui.session.SessionDialog;
import com.lornetro.common.ui.session.SessionInviteDialog;
import com.lornetro.common.ui.user.UserNoticeDialog;
import com.lornetro.common.ui.user.UserProApplyActivity;
import com.lornetro.common.utils.MyActionRecord;
import com.lornetro.common.utils.MyFlightRecord;
import com.lornetro.common.utils.WxShareUtils;
import com.yz.base.http.MyResultListener;
import com.yz.base.permission.MyPermission;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.LocationUtils;
import com.yz.base.utils.MyActivityManager;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.osmdroid.config.Configuration;

/**
 * Subclasses supply the view binding type and the layout. All start-up, teardown and event
 * handling shown here is inherited unchanged unless overridden.
 */
public abstract class BaseMainActivity<T extends ViewBinding> extends BaseActivity<T> {

    /**
     * Set by the first back press and cleared 2000 ms later; a back press while it is true ends
     * the process.
     */
    private boolean isExit = false;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Several of these steps are asynchronous, so their results arrive in no fixed order.
        // initDir does its work only after storage permission is granted, and the action and
        // flight records are initialized inside that callback.
        initDir();
        initWXAPI();
        initControlZones();
        updateNotice();
        updateAd();
        registerLocation();
        // Set up here because each RcGpsInfo event later publishes through this client.
        YkMqttClient.getInstance().init();

        // The session is initialized only when microphone permission is granted and
        // CommonApplication.mSession exists; on denial only a warning toast is shown.
        MyPermission.microphone(this, new MyCallback() {
            @Override
            public void onSuccess(Object o) {
                if (CommonApplication.mSession != null) {
                    CommonApplication.mSession.init();
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_permission_mic));
            }
        });

        initMsdk();
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors initView. Session destroy is wrapped so that an exception there is
        // printed and super.onDestroy still runs.
        MyActionRecord.getInstance().destroy();
        YkMqttClient.getInstance().destroy();
        unregisterLocation();
        try {
            if (CommonApplication.mSession != null) {
                CommonApplication.mSession.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the double-press exit, so a single press never finishes the activity.
        exit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyActionRecord.getInstance().write("MainActivity onResume");
    }

    /**
     * After the SDK initializes, app registration depends on the private network setting. When it
     * is on, LDM is enabled and registerAppForLDM is called, falling back to plain registerApp if
     * enabling fails. Otherwise LDM is disabled and registerApp is called whether disabling
     * succeeds or fails. If SDK init fails, neither registration runs.
     */
    private void initMsdk() {
        RouterManager.getDjiService().initMsdk(new MyCallback() {
            @Override
            public void onSuccess(Object o) {
                if (CommonApplication.config.otherConfig.isPrivateNet()) {
                    RouterManager.getDjiLDMService().enableLDM(BaseMainActivity.this, new MyCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            LogUtils.d("=====enableLDM onSuccess");
                            RouterManager.getDjiService().registerAppForLDM();
                        }

                        @Override
                        public void onFailure(String msg) {
                            LogUtils.w("=====enableLDM onFailure : " + msg);
                            RouterManager.getDjiService().registerApp();
                        }
                    });
                } else {
                    RouterManager.getDjiLDMService().disableLDM(new MyCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            LogUtils.d("=====disableLDM onSuccess");
                            RouterManager.getDjiService().registerApp();
                        }

                        @Override
                        public void onFailure(String msg) {
                            LogUtils.w("=====disableLDM onFailure : " + msg);
                            RouterManager.getDjiService().registerApp();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * The app id depends on isMsdkV4. The created API is stored in the static WxShareUtils.mIWXAPI
     * for the sharing code, and is then registered with the same id.
     */
    private void initWXAPI() {
        String id;
        if (CommonApplication.isMsdkV4()) {
            id = "YOUR_WECHAT_APP_ID_V4";
        } else {
            id = "YOUR_WECHAT_APP_ID";
        }
        WxShareUtils.mIWXAPI = WXAPIFactory.createWXAPI(this, id, true);
        WxShareUtils.mIWXAPI.registerApp(id);
    }

    private void registerLocation() {
        MyPermission.location(this, new MyCallback() {
            @Override
            public void onSuccess(Object o) {
                // Even after the permission callback reports success, the listener is not
                // registered unless fine location is actually held.
                if (ActivityCompat.checkSelfPermission(BaseMainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // The first argument is 5 * 1000 = 5000, and the second is 5.
                LocationUtils.register(5 * 1000, 5, new LocationUtils.OnLocationChangeListener() {
                    @Override
                    public void onLocation(Location location) {
                        // Each fix updates the shared mPoint and is reposted as RcGpsInfo. The
                        // ASYNC subscriber below copies it into mRcPoint and publishes it over
                        // MQTT.
                        CommonApplication.mPoint.setLat(location.getLatitude());
                        CommonApplication.mPoint.setLng(location.getLongitude());
                        RcGpsInfo rcGpsInfo = new RcGpsInfo();
                        rcGpsInfo.setLat(location.getLatitude());
                        rcGpsInfo.setLng(location.getLongitude());
                        MyEventBus.post(rcGpsInfo);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_permission_location));
            }
        });
    }

    private void unregisterLocation() {
        LocationUtils.unregister();
    }

    /**
     * Four independent requests fetch zone types 1 to 4, and each result is cached under its own
     * key: 1 as notfly, 2 as danger, 3 as restrict and 4 as clearancel. A null result or a failure
     * skips the cache write, so any value cached earlier under that key stays.
     */
    private void initControlZones() {
        APIStaiution.controlZones(1, new MyResultListener<ControlZones>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(ControlZones controlZones) {
                if (controlZones == null) {
                    return;
                }
                CommonCache.setControlZones("notfly", controlZones);
            }

            @Override
            public void onFailure(String msg) {
            }
        });

        APIStaiution.controlZones(2, new MyResultListener<ControlZones>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(ControlZones controlZones) {
                if (controlZones == null) {
                    return;
                }
                CommonCache.setControlZones("danger", controlZones);
            }

            @Override
            public void onFailure(String msg) {
            }
        });

        APIStaiution.controlZones(3, new MyResultListener<ControlZones>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(ControlZones controlZones) {
                if (controlZones == null) {
                    return;
                }
                CommonCache.setControlZones("restrict", controlZones);
            }

            @Override
            public void onFailure(String msg) {
            }
        });

        APIStaiution.controlZones(4, new MyResultListener<ControlZones>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(ControlZones controlZones) {
                if (controlZones == null) {
                    return;
                }
                CommonCache.setControlZones("clearancel", controlZones);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Runs only when the ad setting is on. The status is posted rather than shown here, and
     * onEventBus(AuthInfo) decides whether AdDialog appears. mRequest is also assigned by
     * updateNotice, which initView calls first, so with both settings on it ends up holding this
     * request.
     */
    private void updateAd() {
        if (!CommonApplication.config.otherConfig.isAD()) {
            return;
        }

        mRequest = APIUser.authStates(new MyResultListener<AuthInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(AuthInfo authInfo) {
                if (authInfo == null) {
                    return;
                }
                MyEventBus.post(authInfo);
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    /**
     * Runs only when the notice setting is on. A non-null notice is posted, and onEventBus(Notice)
     * decides whether it is displayed; failures show the message as a toast.
     */
    private void updateNotice() {
        if (!CommonApplication.config.otherConfig.isNotice()) {
            return;
        }

        mRequest = APIUpdate.updateNotice(new MyResultListener<Notice>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(Notice notice) {
                if (notice == null) {
                    return;
                }
                MyEventBus.post(notice);
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    /**
     * Once storage permission is granted, this creates each missing app directory and points
     * osmdroid's base path and tile cache at its own directory. It then prunes the box and GB28181
     * log directories to seven files each, and finally initializes the action and flight records,
     * after their directories exist. On denial only a toast is shown.
     */
    private void initDir() {
        MyPermission.storage(this, new MyCallback() {
            @Override
            public void onSuccess(Object o) {
                File rootDir = new File(MyContants.RootDir.DIR);
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }

                File osmdroidDir = new File(MyContants.OsmdroidDir.DIR);
                if (!osmdroidDir.exists()) {
                    osmdroidDir.mkdirs();
                }
                // The osmdroid base path and tile cache both use the directory created just above,
                // so that directory must exist before these calls.
                Configuration.getInstance().setOsmdroidBasePath(osmdroidDir);
                Configuration.getInstance().setOsmdroidTileCache(osmdroidDir);

                File litImgTemplateDir = new File(MyContants.PicDir.TEMPLATE_LITIMG_DIR);
                if (!litImgTemplateDir.exists()) {
                    litImgTemplateDir.mkdirs();
                }

                File litImgCustomzoneDir = new File(MyContants.PicDir.CUSTOMZONE_LITIMG_DIR);
                if (!litImgCustomzoneDir.exists()) {
                    litImgCustomzoneDir.mkdirs();
                }

                File crashDir = new File(MyContants.CrashDir.DIR);
                if (!crashDir.exists()) {
                    crashDir.mkdirs();
                }

                File logBoxDir = new File(MyContants.LogDir.BOX_DIR);
                if (!logBoxDir.exists()) {
                    logBoxDir.mkdirs();
                }

                File logGb28181Dir = new File(MyContants.LogDir.GB28181_DIR);
                if (!logGb28181Dir.exists()) {
                    logGb28181Dir.mkdirs();
                }

                File logActionDir = new File(MyContants.LogDir.ACTION_DIR);
                if (!logActionDir.exists()) {
                    logActionDir.mkdirs();
                }

                File logFlightRecordDir = new File(MyContants.LogDir.FLIGHT_RECORD_DIR);
                if (!logFlightRecordDir.exists()) {
                    logFlightRecordDir.mkdirs();
                }

                File speakerDir = new File(MyContants.SpeakerDir.DIR);
                if (!speakerDir.exists()) {
                    speakerDir.mkdirs();
                }

                File djiDirUpload = new File(MyContants.DjiDir.UPLOAD_DIR);
                if (!djiDirUpload.exists()) {
                    djiDirUpload.mkdirs();
                }

                File djiDirThu = new File(MyContants.DjiDir.THU_DIR);
                if (!djiDirThu.exists()) {
                    djiDirThu.mkdirs();
                }

                File djiDirOri = new File(MyContants.DjiDir.ORI_DIR);
                if (!djiDirOri.exists()) {
                    djiDirOri.mkdirs();
                }

                File djiDirLab = new File(MyContants.DjiDir.LAB_DIR);
                if (!djiDirLab.exists()) {
                    djiDirLab.mkdirs();
                }

                File djiDirTmp = new File(MyContants.DjiDir.TMP_DIR);
                if (!djiDirTmp.exists()) {
                    djiDirTmp.mkdirs();
                }

                File configDir = new File(MyContants.ConfigDir.DIR);
                if (!configDir.exists()) {
                    configDir.mkdirs();
                }

                //日志文件只保留7个
                int boxLogCount = logBoxDir.list().length;
                // Deletes from the end of the listing down to index 7, keeping indices 0 to 6.
                // With 10 files, entries 9, 8 and 7 are deleted and seven remain. The listing is
                // sorted newest first, so the seven newest files survive.
                if (boxLogCount > 7) {
                    File[] files = logBoxDir.listFiles();
                    sortNewestFirst(files);
                    for (int i = boxLogCount - 1; i >= 0; i--) {
                        if (i == 6) {
                            break;
                        }
                        FileUtils.delete(files[i]);
                    }
                }

                // Same pruning as for the box logs. With 9 files, indices 8 and 7 (the two oldest
                // after sorting) are deleted, and the seven newest remain.
                int gb28181LogCount = logGb28181Dir.list().length;
                if (gb28181LogCount > 7) {
                    File[] files = logGb28181Dir.listFiles();
                    sortNewestFirst(files);
                    for (int i = gb28181LogCount - 1; i >= 0; i--) {
                        if (i == 6) {
                            break;
                        }
                        FileUtils.delete(files[i]);
                    }
                }

                //记录操作
                MyActionRecord.getInstance().init();

                //飞行记录
                MyFlightRecord.getInstance().init();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_permission_storage));
            }
        });
    }

    /**
     * Sorts in place, comparing b before a, so larger lastModified values come first. For example,
     * times 100, 300 and 200 end up ordered 300, 200, 100. Long.compare returns the sign directly,
     * with no subtraction cast to int.
     */
    private static void sortNewestFirst(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    /**
     * The first press sets isExit, shows the hint toast and schedules a reset on the main handler
     * after 2000 ms. A second press before that reset finishes every activity tracked by
     * MyActivityManager and calls System.exit(0).
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            MyToastHelper.info(StringUtils.getString(R.string.yusky_exit_app));
            MyMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            MyActivityManager.getInstance().finishAllActivity();
            System.exit(0);
        }
    }

    /*********************************************************** Event ******************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Notice notice) {
        // Shown only when the notice is flagged visible and its id has not been marked hidden in
        // the cache. MAIN mode is needed because this opens a dialog.
        if (notice.isShow() && !CommonCache.getNoticeHide(notice.getId())) {
            new UserNoticeDialog(this, notice).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AuthInfo authInfo) {
        // A value of 1 means a verification is done. If both are 1, no dialog appears. Otherwise
        // each flag is passed on, so confirming opens only the missing screens. For example,
        // certification 1 and uav certification 0 opens only the device list.
        if (authInfo.isCertification() == 1 && authInfo.isUavCertification() == 1) {
            return;
        }

        AdDialog dialog = new AdDialog(this);
        dialog.setRealAuth(authInfo.isCertification() == 1);
        dialog.setUavAuth(authInfo.isUavCertification() == 1);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LogoutEvent logoutEvent) {
        // Only a forced logout shows the warning toast; in both cases the user is cleared and the
        // login screen is opened.
        if (logoutEvent.isForce) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_force_logout));
        }
        // The cached user is removed before the login screen opens. This activity is not finished
        // here.
        CommonCache.delUser();
        startActivity(new Intent(this, LoginActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));

        MyActionRecord.getInstance().write("LogoutEvent isForce : " + logoutEvent.isForce);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SessionEvent sessionEvent) {
        // When sessions are disabled, there are two outcomes, and the handler stops after either.
        // If isApplyPro is set, a dialog is shown over the current activity, and its right button
        // opens UserProApplyActivity. If not, a toast is shown.
        if (!CommonApplication.mFunction.isSessionEnabled()) {
            if (CommonApplication.config.otherConfig.isApplyPro()) {
                new MyMsgDialog.Builder(MyActivityManager.getInstance().curActivity())
                        .setMessgae(StringUtils.getString(R.string.yusky_function_limit))
                        .setRight(StringUtils.getString(R.string.yusky_apply_experience))
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                            @Override
                            public void left(BaseAlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void right(BaseAlertDialog dialog) {
                                dialog.dismiss();

                                startActivity(new Intent(MyActivityManager.getInstance().curActivity(), UserProApplyActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                            }
                        }).build().show();
            } else {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_function_limit));
            }
            return;
        }

        // The microphone request and SessionDialog both use whichever activity is current, which
        // may not be this one. With no current activity the event is dropped.
        if (MyActivityManager.getInstance().curActivity() != null) {
            MyPermission.microphone(MyActivityManager.getInstance().curActivity(), new MyCallback() {
                @Override
                public void onSuccess(Object o) {
                    new SessionDialog(MyActivityManager.getInstance().curActivity()).show();
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_permission_mic));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SessionInviteEvent sessionInviteEvent) {
        // The invite dialog opens over the current activity and carries the event's info; with no
        // current activity the invite is dropped.
        if (MyActivityManager.getInstance().curActivity() != null) {
            SessionInviteDialog dialog = new SessionInviteDialog(MyActivityManager.getInstance().curActivity());
            dialog.setAliRtcAuthInfo(sessionInviteEvent.info);
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DjiDeviceEvent djiDeviceEvent) {
        // Does nothing for an empty uavNum. Otherwise two independent requests start. The first
        // looks up the box serial for the event's uavNum. The second registers the device using
        // the shared mUavName and mUavSn, not the event's value.
        if (!TextUtils.isEmpty(djiDeviceEvent.uavNum)) {
            APIBox.infoForUavSn(djiDeviceEvent.uavNum, new MyResultListener<Box>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(Box box) {
                    if (box != null) {
                        LogUtils.d("=====infoForUavSn : " + box.getBoxSn());
                        // Only a non-null box overwrites mBoxSn. Each later RC location publish
                        // sends the value stored here.
                        CommonApplication.mBoxSn = box.getBoxSn();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.w("=====infoForUavSn : " + msg);
                }
            });

            APIDevice.addDevice(CommonApplication.mUavName, CommonApplication.mUavSn, new MyResultListener<String>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(String s) {
                    LogUtils.d("=====addDevice");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.w("=====addDevice : " + msg);
                }
            });
        }
    }

    /**
     * Only logs the connection state, on a background thread rather than the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(DjiConnectEvent djiConnectEvent) {
        MyActionRecord.getInstance().write("DjiConnectEvent : " + djiConnectEvent.isConnected);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(HardwareCmd hardwareCmd) {
        // Each hardware command is written to the action record through its toString output.
        MyActionRecord.getInstance().write("HardwareCmd : " + hardwareCmd.toString());
    }

    /**
     * ASYNC mode runs this on a separate thread from the poster. mRcPoint is always updated.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(RcGpsInfo rcGpsInfo) {
        CommonApplication.mRcPoint.setLat(rcGpsInfo.getLat());
        CommonApplication.mRcPoint.setLng(rcGpsInfo.getLng());

        User user = CommonCache.getUser();
        // A location is published only when a user is cached. It combines the user and company
        // fields, the fix, the satellite count from getStar, and whatever mUavSn and mBoxSn were
        // last assigned.
        if (user != null) {
            RCLocation rcLocation = new RCLocation();
            rcLocation.setUserId(user.getUserId());
            rcLocation.setUserName(user.getUserName());
            rcLocation.setCompanyId(user.getCompanyId());
            rcLocation.setCompanyName(user.getCompanyName());
            rcLocation.setLat(rcGpsInfo.getLat());
            rcLocation.setLng(rcGpsInfo.getLng());
            rcLocation.setStar(rcGpsInfo.getStar());
            rcLocation.setUavSn(CommonApplication.mUavSn);
            rcLocation.setBoxSn(CommonApplication.mBoxSn);
            YkMqttClient.getInstance().publishRcLocation(rcLocation);
        }
    }
}
