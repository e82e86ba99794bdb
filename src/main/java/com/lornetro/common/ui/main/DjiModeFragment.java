/*
 * Shows the remote-controller mode card with two image buttons: one starts a flight task, the
 * other opens the Biu marking screen. Each click runs a chain of checks and stops at the first
 * failure, which has already informed the user. The order is user role, DJI account login unless
 * LDM is on, aircraft connection and serial, fresh telemetry, then feature or model support.
 * Telemetry freshness depends on the timestamp field, which FlightInfo events update on an async
 * thread. start() asks the server to open a task and passes the returned Task to the flight
 * screen.
 */
package com.lornetro.common.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.ModeFragmentBinding;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.TaskMode;
import com.lornetro.common.event.DjiDeviceEvent;
import com.lornetro.common.router.RouterManager;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DjiModeFragment extends BaseModeFragment<ModeFragmentBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.titleTv.setText(R.string.yusky_rc_mode);
        binding.taskTv.setText(R.string.yusky_flight_task);
        binding.biuTv.setText(R.string.yusky_flight_mark);
        new MyGlideHelper.Builder().setView(binding.taskImv).setObject(R.mipmap.main_icon_dji_task_bg).setCorner(10).build().into();
        new MyGlideHelper.Builder().setView(binding.biuImv).setObject(R.mipmap.main_icon_dji_biu_bg).setCorner(10).build().into();
    }

    @Override
    public void onViewClick() {
        binding.taskImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFlightPermissions()) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_normal_user_limit));
                    return;
                }
                // With LDM off and no account login, the click only starts login; the user must
                // tap again afterwards.
                if (!RouterManager.getDjiLDMService().isLDMEnabled() && !RouterManager.getDjiAccountService().isLogin()) {
                    RouterManager.getDjiAccountService().login(mActivity);
                    return;
                }
                if (!isProductConnected()) {
                    return;
                }
                if (!isTelemetry()) {
                    return;
                }
                // The aircraft's pro-model status is passed as isModel, so the model limit only
                // applies to those aircraft.
                if (!isModelSupport(RouterManager.getDjiService().isProModel())) {
                    return;
                }
                start();
            }
        });
        binding.biuImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFlightPermissions()) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_normal_user_limit));
                    return;
                }
                if (!RouterManager.getDjiLDMService().isLDMEnabled() && !RouterManager.getDjiAccountService().isLogin()) {
                    RouterManager.getDjiAccountService().login(mActivity);
                    return;
                }
                if (!isProductConnected()) {
                    return;
                }
                if (!isTelemetry()) {
                    return;
                }
                // The Biu feature check comes before the model check, so a disabled feature is
                // reported first.
                if (!isBiuSupport()) {
                    return;
                }
                if (!isModelSupport(RouterManager.getDjiService().isProModel())) {
                    return;
                }
                RouterManager.intoFlyDjiBiuActivity();
            }
        });
        initDevice();
    }

    /**
     * Checks the link first, then the serial. When the serial is empty, a retry dialog shows and
     * false is returned even if the retry later succeeds, so the user taps the button again.
     */
    private boolean isProductConnected() {
        if (!RouterManager.getDjiService().isProductConnected()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_uav_connect_limit));
            return false;
        }
        if (TextUtils.isEmpty(CommonApplication.mUavSn)) {
            new MyMsgDialog.Builder(mActivity).setMessgae(StringUtils.getString(R.string.yusky_uav_sn_model_limit)).setLeft(StringUtils.getString(R.string.yusky_cancel)).setRight(StringUtils.getString(R.string.yusky_retry)).setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {

                @Override
                public void left(BaseAlertDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void right(BaseAlertDialog dialog) {
                    retryRegisterApp();
                    // The serial is checked again 500 ms after registering. If it is still empty,
                    // the dialog stays open with a toast so the user can retry; otherwise it
                    // closes.
                    MyMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(CommonApplication.mUavSn)) {
                                MyToastHelper.warning(StringUtils.getString(R.string.yusky_uav_sn_limit));
                                return;
                            }
                            dialog.dismiss();
                        }
                    }, 500);
                }
            }).build().show();
            return false;
        }
        return true;
    }

    /**
     * Uses the same LDM flag as the login check to choose which registration path runs.
     */
    private void retryRegisterApp() {
        if (RouterManager.getDjiLDMService().isLDMEnabled()) {
            RouterManager.getDjiService().registerAppForLDM();
        } else {
            RouterManager.getDjiService().registerApp();
        }
    }

    private void start() {
        // The memory check runs only on MSDK v4; when memory is high, the restart dialog is
        // already showing and the task is not requested.
        if (CommonApplication.isMsdkV4() && isMemoryHeight()) {
            return;
        }
        // One listener serves both the named and unnamed requests, and shows loading for the whole
        // call.
        MyResultListener<Task> listener = new MyResultListener<Task>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Task task) {
                if (task != null) {
                    task.setUserId(CommonCache.getUser().getUserId());
                    task.setUserName(CommonCache.getUser().getUserName());
                    task.setUavName(CommonApplication.mUavName);
                    task.setUavNum(CommonApplication.mUavSn);
                    task.setTaskState(1);
                    // Stores the server time minus the device time; a server clock 1000 ms ahead
                    // gives +1000. A timestamp of 0 or less leaves the difference unset.
                    if (task.getTimeStamp() > 0) {
                        task.setDiffTimestamp(task.getTimeStamp() - System.currentTimeMillis());
                    }
                    RouterManager.intoFlyDjiTaskActivity(task);
                    // Remembers the task's box serial under the aircraft serial, after the flight
                    // screen has been started.
                    CommonCache.setBoxSn(CommonApplication.mUavSn, task.getBoxSn());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                MyToastHelper.warning("任务开始失败 : " + errorMsg);
            }
        };
        // CUSTOM mode first asks for a task name and keeps the dialog open while the name is
        // empty; every other mode sends an empty name.
        TaskMode taskMode = CommonCache.getTaskMode();
        switch (taskMode) {
            case CUSTOM:
                new CustomNameDialog.Builder(mActivity).setTitle(StringUtils.getString(R.string.yusky_task_info)).setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {

                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        String name = ((CustomNameDialog) dialog).getName();
                        if (TextUtils.isEmpty(name)) {
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
                            return;
                        }
                        dialog.dismiss();
                        mRequest = APITask.appStart(CommonApplication.mUavSn, CommonApplication.mUavName, CommonApplication.mLoadTypes, name, listener);
                    }
                }).build().show();
                break;
            default:
                mRequest = APITask.appStart(CommonApplication.mUavSn, CommonApplication.mUavName, CommonApplication.mLoadTypes, "", listener);
                break;
        }
    }

    /**
     * It is volatile because the ASYNC subscriber writes it off the main thread while isTelemetry
     * reads it on the main thread. It starts at 0, so before the first FlightInfo the check fails.
     */
    private volatile long timestamp;

    protected boolean isTelemetry() {
        // Uses the age of the last FlightInfo: received at t and checked at t+800, the difference
        // is 800, which is over 500, so the check fails.
        long diff = Math.abs(timestamp - System.currentTimeMillis());
        if (diff > 500) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_telemetry_limit));
            return false;
        }
        return true;
    }

    private void initDevice() {
        // Connected status here comes only from a non-empty aircraft name, not from
        // isProductConnected.
        boolean connect = !TextUtils.isEmpty(CommonApplication.mUavName);
        binding.deviceTv.setCompoundDrawablesWithIntrinsicBounds(connect ? R.mipmap.main_icon_dot_green :
                R.mipmap.main_icon_dot_red, 0, 0, 0);
        // Any name containing that model string is shortened to M2EA; other names show in full.
        binding.deviceTv.setText(connect ? CommonApplication.mUavName.contains("Mavic 2 enterprise Advanced") ?
                "M2EA" : CommonApplication.mUavName : StringUtils.getString(R.string.yusky_uav_disconnected));
    }

    /**
     * Runs on a background thread, so it only records the time and does not touch views.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(FlightInfo flightInfo) {
        timestamp = System.currentTimeMillis();
    }

    /**
     * Delivered on the main thread because initDevice updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DjiDeviceEvent event) {
        initDevice();
    }
}
