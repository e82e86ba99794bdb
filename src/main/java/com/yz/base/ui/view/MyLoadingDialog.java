package com.yz.base.ui.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yz.base.databinding.CommonDialogLoadingBinding;
import com.yz.base.ui.base.BaseDialog;

/**
 * The "please wait" dialog that screens show while a request runs. A tap outside does not close
 * it; the back key does.
 */
public class MyLoadingDialog extends BaseDialog<CommonDialogLoadingBinding> {

    public MyLoadingDialog(@NonNull Context context) {
        super(context);
        setContentView();
        setCanceledOnTouchOutside(false);
    }
}
