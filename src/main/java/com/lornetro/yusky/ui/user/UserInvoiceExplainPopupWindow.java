/*
 * Popup that shows the invoice explanation layout at the height of its content. The apply screen's
 * info button opens it, passing its window's decor view.
 */
package com.lornetro.yusky.ui.user;

import android.content.Context;
import android.view.ViewGroup;

import com.lornetro.yusky.R;
import com.yz.base.ui.base.BasePopupWindow;

public class UserInvoiceExplainPopupWindow extends BasePopupWindow {
    public UserInvoiceExplainPopupWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getConentView() {
        return R.layout.user_invoice_explain_popup;
    }
}
