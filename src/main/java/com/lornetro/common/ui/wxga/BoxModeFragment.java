/*
 * Drives the box-mode start screen. It shows the connected aircraft and, when the enter button is
 * pressed, looks up the matching box and opens the box task screen only if that box reports
 * online. A click first has to pass isProductConnected, which needs an SDK product connection and
 * a non-empty CommonApplication.mUavSn. It then issues one API request whose handle is kept in
 * mRequest. Box lookups and DjiDeviceEvent posts both feed updataDevice, which rewrites the device
 * label from the shared aircraft name.
 */
package com.lornetro.common.ui.wxga;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.databinding.WxgaModeFragmentBinding;
import com.lornetro.common.entity.Box;
import com.lornetro.common.event.DjiDeviceEvent;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.ui.main.BaseModeFragment;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoxModeFragment extends BaseModeFragment<WxgaModeFragmentBinding> {

    /**
     * Chooses the lookup used on click: true lists online boxes and takes the first, false asks
     * for the box bound to the current aircraft serial.
     */
    private boolean isTest = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.titleTv.setText(R.string.yusky_box_mode);

        new MyGlideHelper.Builder()
                .setView(binding.bgImv)
                .setObject(R.mipmap.wxga_icon_box_bg)
                .build().into();

        // Draws the label before any box is known, so it has no box serial suffix yet.
        updataDevice(null);
    }

    @Override
    public void onViewClick() {
        binding.intoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the gate fails, the click ends here; the gate has already shown its own
                // toast or dialog.
                if (isProductConnected()) {
                    if (isTest) {
                        mRequest = APIBox.onlineBoxs(new MyResultListener<List<Box>>() {
                            @Override
                            public void onSuccess(List<Box> data) {
                                // A null or empty list does nothing visible; otherwise the first
                                // entry goes into the label and is opened if online.
                                if (!CollectionUtils.isEmpty(data)) {
                                    Box box = data.get(0);
                                    updataDevice(data.get(0));
                                    if (box.isOnLine()) {
                                        RouterManager.intoFlyBoxTaskActivity(box);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorInfo) {
                                MyToastHelper.warning(errorInfo);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    } else {
                        mRequest = APIBox.infoForUavSn(CommonApplication.mUavSn, new MyResultListener<Box>() {
                            @Override
                            public void onSuccess(Box box) {
                                // A null box ends silently. A found box always updates the label,
                                // and an offline one keeps the user on this screen with a warning
                                // instead of navigating.
                                if (box != null) {
                                    updataDevice(box);
                                    if (box.isOnLine()) {
                                        RouterManager.intoFlyBoxTaskActivity(box);
                                    } else {
                                        MyToastHelper.warning("当前云盒不在线");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorInfo) {
                                MyToastHelper.warning(errorInfo);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns false in both failing cases, so even after a successful retry in the dialog the user
     * has to press the button again.
     */
    private boolean isProductConnected() {
        if (!RouterManager.getDjiService().isProductConnected()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_uav_connect_limit));
            return false;
        }

        // The serial is checked separately from the connection because it comes from shared
        // application state that can still be empty while the product reports connected.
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
                            // The dialog is not dismissed here. After 500 ms it closes only if a
                            // serial has appeared; otherwise a warning is shown and Retry can be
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

    /**
     * Picks the registration call that matches whether LDM is enabled.
     */
    private void retryRegisterApp() {
        if (RouterManager.getDjiLDMService().isLDMEnabled()) {
            RouterManager.getDjiService().registerAppForLDM();
        } else {
            RouterManager.getDjiService().registerApp();
        }
    }

    private void updataDevice(Box box) {
        // Builds the label from the aircraft name, shortening names that contain the model string
        // to the abbreviation, and appends the box serial in parentheses when a box is given; for
        // example, name "X" and box serial "B1" give "X(B1)".
        String deviceName = (CommonApplication.mUavName.contains("Mavic 2 enterprise Advanced") ? "M2EA" : CommonApplication.mUavName) + (box != null ? ("(" + box.getBoxSn() + ")") : "");
        // Connection state is inferred from a non-empty aircraft name rather than from the SDK. It
        // selects both the green or red dot and whether the built name or the disconnected text is
        // shown.
        boolean isConnected = !TextUtils.isEmpty(CommonApplication.mUavName);

        binding.deviceTv.setCompoundDrawablesWithIntrinsicBounds(isConnected ? R.mipmap.main_icon_dot_green : R.mipmap.main_icon_dot_red, 0, 0, 0);
        binding.deviceTv.setText((!isConnected ? StringUtils.getString(R.string.yusky_uav_disconnected) : deviceName));
    }

    /**
     * Delivered on the main thread because it touches views. It passes null, so any box serial
     * shown earlier drops out of the label until the next lookup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DjiDeviceEvent event) {
        updataDevice(null);
    }

}
