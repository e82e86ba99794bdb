/*
 * Shows one notice's content in a dialog made non-cancelable, with a close icon that dismisses it.
 * Ticking or unticking the check box immediately stores a hide flag for that notice's id in
 * MyCache; closing writes nothing further.
 */
package com.lornetro.yusky.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetro.yusky.R;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.Notice;
import com.yz.base.ui.base.BaseDialog;

public class UserNoticeDialog extends BaseDialog {
    public UserNoticeDialog(Context context, Notice notice) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.user_notice_dialog, null);
        // Width is the d1000 dimension converted to pixels, with the int cast dropping any
        // fraction; height wraps the content.
        setContentView(view, (int) mContext.getResources().getDimension(R.dimen.d1000), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);

        TextView contentTv = view.findViewById(R.id.user_notice_dialog_TextView_content);
        contentTv.setText(notice.getContent());
        CheckBox checkBox = view.findViewById(R.id.user_notice_dialog_CheckBox);
        // notice is dereferenced here and inside the listener, so it must be non-null. Each change
        // writes the current checked state, so unticking stores false again.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyCache.setNoticeHide(notice.getId(), isChecked);
            }
        });
        ImageView closeImv = view.findViewById(R.id.common_dialog_ImageView_close);
        closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
