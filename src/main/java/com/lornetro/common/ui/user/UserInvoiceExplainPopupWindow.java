/*
 * Shows a popup explaining invoices, opened from the info text in UserInvoiceApplyActivity. Its
 * Builder creates the window and hands it to the base construct step before returning it. The
 * height wraps the popup's content.
 */
package com.lornetro.common.ui.user;

import android.content.Context;
import android.view.ViewGroup;

import com.lornetro.common.databinding.UserInvoiceExplainPopupBinding;
import com.yz.base.ui.base.BasePopupWindow;

public class UserInvoiceExplainPopupWindow extends BasePopupWindow<UserInvoiceExplainPopupBinding> {

    @Override
    public void initView() {
        super.initView();
        // Only the height is set here; the width is left as the base class sets it.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewClick() {

    }

    public static class Builder extends BasePopupWindow.Builder {
        public Builder(Context context) {
            super(context);
        }

        private void construct(UserInvoiceExplainPopupWindow popupWindow) {
            super.construct(popupWindow);
        }

        @Override
        public UserInvoiceExplainPopupWindow build() {
            UserInvoiceExplainPopupWindow popupWindow = new UserInvoiceExplainPopupWindow();
            construct(popupWindow);
            return popupWindow;
        }
    }
}
