/*
 * Shows a prompt that the user can close only with its close or confirm button. The message
 * depends on whether the base function is enabled. On confirm, it opens the device list screen,
 * the user verification screen, or both, for whichever verification is still missing. Set both
 * flags through the setters before the dialog is confirmed. Both default to false, so an
 * unconfigured dialog opens both screens.
 */
package com.lornetro.common.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.databinding.AdDialogBinding;
import com.lornetro.common.ui.device.DeviceListActivity;
import com.lornetro.common.ui.user.UserAuthManageActivity;
import com.yz.base.ui.base.BaseDialog;

public class AdDialog extends BaseDialog<AdDialogBinding> {

    /**
     * True when user verification is complete; when false, confirm opens UserAuthManageActivity.
     */
    private boolean isRealAuth;
    /**
     * True when device verification is complete; when false, confirm opens DeviceListActivity.
     */
    private boolean isUavAuth;

    public AdDialog(Context context) {
        super(context);
        setContentView();
        // Without cancel, the back key and outside taps leave the dialog open, so only the two
        // buttons below can dismiss it.
        setCancelable(false);
        if (!CommonApplication.mFunction.isBaseEnabled()) {
            binding.contentTv.setText("可免费获赠一个月娱乐版VIP！");
        } else {
            binding.contentTv.setText("可参加示例抽奖活动赢取大奖！");
        }
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.okImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, then each missing verification starts its own
                // portrait activity in this order: device list, then user verification.
                dismiss();
                if (!isUavAuth) {
                    startActivity(new Intent(mContext, DeviceListActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
                if (!isRealAuth) {
                    startActivity(new Intent(mContext, UserAuthManageActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
            }
        });
    }

    public void setRealAuth(boolean realAuth) {
        isRealAuth = realAuth;
    }

    public void setUavAuth(boolean uavAuth) {
        isUavAuth = uavAuth;
    }
}
