/*
 * Provides shared gate checks for the mode fragments on the home screen. Each protected method
 * tests one condition and returns true when the caller may go on: app memory use, the cached
 * user's role, or a feature flag in CommonApplication.mFunction. When a check fails, the method
 * tells the user itself with a toast or a MyMsgDialog, so callers only have to return on false.
 * The flags are read at call time, so a check reflects whatever values MainActivity last stored
 * from the server.
 */
package com.lornetro.common.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Debug;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.ui.user.UserProApplyActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyToastHelper;

/**
 * 模式基类
 */
public abstract class BaseModeFragment<T extends ViewBinding> extends BaseFragment<T> {

    /**
     * Returns true when memory is too high, so callers stop on true, unlike the other checks.
     * getTotalPss reports kilobytes, and dividing by 1000 gives about megabytes: 350000 KB becomes
     * 350, which is above 320, so the dialog shows and the method returns true. The dialog does
     * not block, so the return happens before the user chooses.
     */
    protected boolean isMemoryHeight() {
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memInfo);
        int total = memInfo.getTotalPss() / 1000;
        LogUtils.d("=====Memory App : " + total);
        if (total > 320) {
            new MyMsgDialog.Builder(mActivity).setMessgae("当前APP运行内存过高，建议重启APP").setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {

                @Override
                public void left(BaseAlertDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void right(BaseAlertDialog dialog) {
                    dialog.dismiss();
                    // The true argument makes the relaunch also kill the current process.
                    AppUtils.relaunchApp(true);
                }
            }).build().show();
            return true;
        }
        return false;
    }

    /**
     * Only system users and pilots may fly; every other role is refused by the click handlers that
     * call this.
     */
    protected boolean isFlightPermissions() {
        return CommonCache.getUser().isSys() || CommonCache.getUser().isPilot();
    }

    /**
     * The limit only bites when the caller passes true and the model feature is off. For example,
     * isModel false returns true whatever the flag holds. With apply-pro configured, the right
     * button opens the apply screen in portrait; otherwise only a toast shows.
     */
    protected boolean isModelSupport(boolean isModel) {
        if (!CommonApplication.mFunction.isModelEnabled() && isModel) {
            if (CommonApplication.config.otherConfig.isApplyPro()) {
                new MyMsgDialog.Builder(mActivity).setMessgae(StringUtils.getString(R.string.yusky_uav_model_limit))
                        .setRight(StringUtils.getString(R.string.yusky_apply_experience))
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {

                            @Override
                            public void left(BaseAlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void right(BaseAlertDialog dialog) {
                                dialog.dismiss();
                                startActivity(new Intent(mActivity, UserProApplyActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                            }
                        }).build().show();
            } else {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_uav_model_limit));
            }
            return false;
        }
        return true;
    }

    /**
     * Follows the same flow as isModelSupport but depends only on the Biu flag, with its own limit
     * message.
     */
    protected boolean isBiuSupport() {
        if (!CommonApplication.mFunction.isBiuEnabled()) {
            if (CommonApplication.config.otherConfig.isApplyPro()) {
                new MyMsgDialog.Builder(mActivity).setMessgae(StringUtils.getString(R.string.yusky_function_limit))
                        .setRight(StringUtils.getString(R.string.yusky_apply_experience))
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {

                            @Override
                            public void left(BaseAlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void right(BaseAlertDialog dialog) {
                                dialog.dismiss();
                                startActivity(new Intent(mActivity, UserProApplyActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                            }
                        }).build().show();
            } else {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_function_limit));
            }
            return false;
        }
        return true;
    }

    /**
     * Unlike the model and Biu checks, this offers no apply dialog; a disabled box feature only
     * gives a toast.
     */
    protected boolean isBox() {
        if (!CommonApplication.mFunction.isBoxEnabled()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_box_limit));
            return false;
        }
        return true;
    }

}
