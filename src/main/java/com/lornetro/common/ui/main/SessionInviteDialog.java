/*
 * Incoming-call prompt that starts a repeating vibration when created and shows the call's channel
 * id as its title. Answer and reject both dismiss the dialog and stop the vibration.
 */
package com.lornetro.common.ui.main;

import android.content.Context;
import android.view.View;

import com.alivc.rtc.AliRtcAuthInfo;
import com.blankj.utilcode.util.VibrateUtils;
import com.lornetro.common.databinding.SessionInviteDialogBinding;
import com.yz.base.ui.base.BaseDialog;

/**
 * 邀请对话框
 */
public class SessionInviteDialog extends BaseDialog<SessionInviteDialogBinding> {

    private AliRtcAuthInfo info;

    public SessionInviteDialog(Context context) {
        super(context);
        setContentView();
        setCancelable(false);
        // With repeat index 1, the pattern keeps looping from its second element until
        // VibrateUtils.cancel.
        VibrateUtils.vibrate(new long[]{100, 1000, 1000}, 1);
    }

    @Override
    public void onViewClick() {
        binding.answerImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                VibrateUtils.cancel();
            }
        });
        binding.rejectImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                VibrateUtils.cancel();
            }
        });
    }

    /**
     * info must be non-null. Concatenating with "" turns channelId into a String for the title.
     */
    public void setAliRtcAuthInfo(AliRtcAuthInfo info) {
        this.info = info;
        binding.titleTv.setText("" + info.channelId);
    }

}
