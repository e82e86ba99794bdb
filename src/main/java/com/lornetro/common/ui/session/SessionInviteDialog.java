/*
 * Shows a non-cancelable incoming-call dialog that vibrates in a loop from construction until the
 * answer or reject image is tapped; both taps dismiss the dialog and stop the vibration.
 * setAliRtcAuthInfo stores the call's auth info and shows its channel id as the title.
 */
package com.lornetro.common.ui.session;

import android.content.Context;
import android.view.View;

import com.alivc.rtc.AliRtcAuthInfo;
import com.blankj.utilcode.util.VibrateUtils;
import com.lornetro.common.databinding.SessionInviteDialogBinding;
import com.yz.base.ui.base.BaseDialog;

public class SessionInviteDialog extends BaseDialog<SessionInviteDialogBinding> {

    private AliRtcAuthInfo info;

    public SessionInviteDialog(Context context) {
        super(context);
        setContentView();
        setCancelable(false);

        // The pattern waits 100 ms, vibrates 1000 ms, then pauses 1000 ms; repeat index 1 loops
        // the on/off pair until VibrateUtils.cancel.
        VibrateUtils.vibrate(new long[]{100, 1000, 1000}, 1);
    }

    @Override
    public void onViewClick() {
        binding.answerImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                VibrateUtils.cancel();
            }
        });

        binding.rejectImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                VibrateUtils.cancel();
            }
        });
    }

    public void setAliRtcAuthInfo(AliRtcAuthInfo info) {
        this.info = info;
        binding.titleTv.setText("" + info.channelId);
    }
}
