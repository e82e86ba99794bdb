/*
 * Drives the remote-controller-mode start screen. Pressing enter runs a chain of gates (flight
 * permission, account login unless LDM is on, product connection with a known serial, fresh
 * telemetry) and then asks the server to start a task. The returned task opens the flight task
 * screen. FlightInfo events arriving on a background thread stamp the volatile timestamp, which
 * isTelemetry compares with the clock on the UI thread. DjiDeviceEvent posts refresh the device
 * label through initDevice.
 */
package com.lornetro.common.ui.wxga;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.WxgaModeFragmentBinding;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.Task;
import com.lornetro.common.event.DjiDeviceEvent;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.ui.main.BaseModeFragment;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RcModeFragment extends BaseModeFragment<WxgaModeFragmentBinding> {
    /**
     * Wall-clock time of the last FlightInfo event. It is volatile because it is written on an
     * EventBus background thread and read on the UI thread. It starts at 0, so the telemetry check
     * fails until the first event arrives.
     */
    private volatile long timestamp;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.titleTv.setText(R.string.yusky_rc_mode);

        new MyGlideHelper.Builder()
                .setView(binding.bgImv)
                .setObject(R.mipmap.wxga_icon_rc_bg)
                .build().into();

        initDevice();
    }

    @Override
    public void onViewClick() {
        binding.intoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gates run in this order and each returns early, so only the first failing
                // one reports to the user.
                if (!isFlightPermissions()) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_normal_user_limit));
                    return;
                }

                // Login is demanded only when LDM is off. The click ends after launching login, so
                // the user must press enter again afterwards.
                if (!RouterManager.getDjiLDMService().isLDMEnabled()) {
                    if (!RouterManager.getDjiAccountService().isLogin()) {
                        RouterManager.getDjiAccountService().login(mActivity);
                        return;
                    }
                }

                // Short-circuits: the telemetry check and its toast run only after the product and
                // serial checks have passed.
                if (!isProductConnected() || !isTelemetry()) {
                    return;
                }

                start();
            }
        });
    }

    /**
     * Returns false whenever the serial dialog is shown, even if a later retry succeeds, so the
     * click has to be repeated.
     */
    private boolean isProductConnected() {
        if (!RouterManager.getDjiService().isProductConnected()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_uav_connect_limit));
            return false;
        }

        if (TextUtils.isEmpty(CommonApplication.mUavSn)) {
            new MyMsgDialog.Builder(mActivity)
                    .setMessgae(StringUtils.getString(R.string.yusky_uav_sn_model_limit))
                    .setLeft(StringUtils.getString(R.string.yusky_cancel))
                    .setRight(StringUtils.getString(R.string.yusky_retry))
                    .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                        @Override
                        public void left(BaseAlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void right(BaseAlertDialog dialog) {
                            // The dialog stays up after retrying. 500 ms later it closes if the
                            // serial has arrived; otherwise a warning is shown and Retry can be
                            // pressed again.
                            retryRegisterApp();
                            // Check again shortly after re-registering whether the serial number arrived
                            MyMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (TextUtils.isEmpty(CommonApplication.mUavSn)) {
                                        MyToastHelper.warning(StringUtils.getString(R.string.yusky_uav_sn_limit));
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }, 500);
                        }
                    })
                    .build().show();
            return false;
        }
        return true;
    }

    private void retryRegisterApp() {
        if (RouterManager.getDjiLDMService().isLDMEnabled()) {
            RouterManager.getDjiService().registerAppForLDM();
        } else {
            RouterManager.getDjiService().registerApp();
        }
    }

    private void start() {
        // Under MSDK v4, the inherited isMemoryHeight check can end the start before any request
        // is made.
        if (CommonApplication.isMsdkV4() && isMemoryHeight()) {
            return;
        }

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
                // Fills in user and aircraft details from the current session and sets the task
                // state to 1 before handing the task on.
                if (task != null) {
                    task.setUserId(CommonCache.getUser().getUserId());
                    task.setUserName(CommonCache.getUser().getUserName());
                    task.setUavName(CommonApplication.mUavName);
                    task.setUavNum(CommonApplication.mUavSn);
                    task.setTaskState(1);
                    // Stores server time minus local time; for example, a server stamp of
                    // 1,000,500 read at local 1,000,000 gives 500. A stamp of 0 or less leaves the
                    // offset unset.
                    if (task.getTimeStamp() > 0) {
                        task.setDiffTimestamp(task.getTimeStamp() - System.currentTimeMillis());
                    }

                    RouterManager.intoFlyDjiTaskActivity(task);
                    // Records the task's box serial under the aircraft serial after navigation has
                    // been requested.
                    CommonCache.setBoxSn(CommonApplication.mUavSn, task.getBoxSn());
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                MyToastHelper.warning("任务开始失败 : " + errorInfo);
            }
        };
        // The loading indicator is shown and hidden by this request's onStart and onFinished
        // callbacks.
        mRequest = APITask.appStart(CommonApplication.mUavSn, CommonApplication.mUavName, CommonApplication.mLoadTypes, "", listener);
    }

    // Telemetry counts as live only if flight info arrived within the last 500 ms
    protected boolean isTelemetry() {
        // With the last event at 10,000 ms and a click at 10,600 ms, the difference is 600, which
        // is over the limit, so the start is refused with a toast.
        if (Math.abs(timestamp - System.currentTimeMillis()) > 500) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_telemetry_limit));
            return false;
        }
        return true;
    }

    private void initDevice() {
        // Connection is inferred from a non-empty aircraft name. Names containing the model string
        // are shortened to its abbreviation for the label.
        boolean isConnected = !TextUtils.isEmpty(CommonApplication.mUavName);

        binding.deviceTv.setCompoundDrawablesWithIntrinsicBounds(isConnected ? R.mipmap.main_icon_dot_green : R.mipmap.main_icon_dot_red, 0, 0, 0);
        binding.deviceTv.setText((isConnected ? (CommonApplication.mUavName.contains("Mavic 2 enterprise Advanced") ? "M2EA" : CommonApplication.mUavName) : StringUtils.getString(R.string.yusky_uav_disconnected)));
    }

    /**
     * ASYNC delivery keeps this off the main thread. Only the arrival time is recorded; the
     * FlightInfo content is not read.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(FlightInfo data) {
        timestamp = System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DjiDeviceEvent event) {
        initDevice();
    }

}
