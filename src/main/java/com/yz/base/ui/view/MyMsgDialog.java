/*
 * Puts a single text view into the alert dialog's frame through getFrameLayoutView. The Builder
 * sets the message after construct.
 */
package com.yz.base.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.yz.base.databinding.CommonMsgItemBinding;
import com.yz.base.ui.base.BaseAlertDialog;

/**
 * An alert dialog that shows one message.
 */
public class MyMsgDialog extends BaseAlertDialog {
    private CommonMsgItemBinding msgBinding;

    private MyMsgDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View getFrameLayoutView() {
        // msgBinding is assigned only here, so setMessgae works only after this method has run.
        // build calls setMessgae after construct.
        msgBinding = CommonMsgItemBinding.inflate(LayoutInflater.from(getContext()), null, false);
        return msgBinding.getRoot();
    }

    /**
     * Replaces the text on each call.
     */
    public void setMessgae(String message) {
        msgBinding.commonMsgItemTextView.setText(message);
    }

    public static class Builder extends BaseAlertDialog.Builder {
        private String message;

        public Builder(Context context) {
            super(context);
        }

        public Builder setMessgae(String message) {
            this.message = message;
            return this;
        }

        @Override
        public MyMsgDialog build() {
            MyMsgDialog dialog = new MyMsgDialog(context);
            construct(dialog);
            // The message is applied to the dialog built above, after construct.
            dialog.setMessgae(message);
            return dialog;
        }
    }
}
