/*
 * Dialog showing a notice's content at three fifths of the screen's width and height, with
 * cancelable set to false. Ticking its checkbox stores a hide flag for that notice id in
 * CommonCache, and the close icon dismisses it.
 */
package com.lornetro.common.ui.user;

import android.content.Context;

import com.blankj.utilcode.util.ScreenUtils;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.UserNoticeDialogBinding;
import com.lornetro.common.entity.Notice;
import com.yz.base.ui.base.BaseDialog;

public class UserNoticeDialog extends BaseDialog<UserNoticeDialogBinding> {

    public UserNoticeDialog(Context context, Notice notice) {
        super(context);

        // Multiplying before dividing keeps integer precision. A 1080-pixel width gives 1080 * 3 /
        // 5 = 648.
        setContentView(ScreenUtils.getScreenWidth() * 3 / 5, ScreenUtils.getScreenHeight() * 3 / 5);
        setCancelable(false);

        binding.contentTv.setText(notice.getContent());
        // The flag is saved on every toggle, so unticking stores false again for the same notice
        // id.
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> CommonCache.setNoticeHide(notice.getId(), isChecked));
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(view -> dismiss());
    }
}
