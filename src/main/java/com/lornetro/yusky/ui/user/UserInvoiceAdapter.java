/*
 * Renders one saved invoice title per row and handles three row actions: expanding company
 * details, picking the invoice and deleting it. Picking posts an InvoiceSelectedEvent and finishes
 * the host activity. Deleting calls APIPay.delInvoice and, on success, removes the row at the
 * position recorded on the item during binding. When no rows remain, it posts InvoiceRefreshEvent
 * so the list screen reloads.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIPay;
import com.lornetro.yusky.entity.Invoice;
import com.lornetro.yusky.event.InvoiceRefreshEvent;
import com.lornetro.yusky.event.InvoiceSelectedEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class UserInvoiceAdapter extends BaseAdapter<Invoice> {

    public UserInvoiceAdapter() {
        super(R.layout.user_invoice_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Invoice item) {
        // The adapter position is stored on the item so the delete callback can later remove that
        // row by position.
        item.setPosition(helper.getAdapterPosition());
        // A title type of 1 is shown as company/organization; any other value is shown as
        // personal.
        helper.setText(R.id.user_invoice_item_TextView_type, item.getInvoiceTitleType() == 1 ? "企业/单位" : "个人");
        helper.setText(R.id.user_invoice_item_TextView_title, item.getInvoiceTitle());
        helper.setText(R.id.user_invoice_item_TextView_num, item.getTaxpayerIdNum());
        helper.setText(R.id.user_invoice_item_TextView_address, item.getRegisterAddress());
        helper.setText(R.id.user_invoice_item_TextView_phone, item.getRegisterTelephone());
        helper.setText(R.id.user_invoice_item_TextView_bank_name, item.getBankName());
        helper.setText(R.id.user_invoice_item_TextView_bank_account, item.getBankAccount());
        // The separator line and the expand icon appear only for type 1, so personal entries can
        // never expand their details.
        helper.setVisible(R.id.user_invoice_item_View_title_line, item.getInvoiceTitleType() == 1);

        final LinearLayout infoLayout = helper.getView(R.id.user_invoice_item_LinearLayout_info);
        // Details collapse on every bind, so a recycled row never keeps another item's expanded
        // state.
        infoLayout.setVisibility(View.GONE);

        final ImageView openImv = helper.getView(R.id.user_invoice_item_ImageView_open);
        openImv.setImageResource(R.mipmap.user_icon_open);
        openImv.setVisibility(item.getInvoiceTitleType() == 1 ? View.VISIBLE : View.GONE);
        openImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is toggled first, then the icon is chosen from the new state: shown
                // details get the close icon, hidden ones the open icon.
                infoLayout.setVisibility(infoLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                openImv.setImageResource(infoLayout.getVisibility() == View.VISIBLE ? R.mipmap.user_icon_close : R.mipmap.user_icon_open);
            }
        });

        helper.getView(R.id.user_invoice_item_LinearLayout_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish(), and the host context is cast to
                // BaseActivity, so this adapter must be shown inside a BaseActivity.
                MyEventBus.post(new InvoiceSelectedEvent(item));
                ((BaseActivity) mContext).finish();
            }
        });

        helper.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(item);
            }
        });
    }

    /**
     * A row is removed only after the server confirms the delete. On failure the list is left
     * unchanged and the message is shown as a toast.
     */
    private void del(final Invoice item) {
        APIPay.delInvoice(item, new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String s) {
                removeItem(item.getPosition());
                // Once the last row is gone, InvoiceRefreshEvent makes the list screen reload so
                // it can show its empty state.
                if (getData().isEmpty()) {
                    MyEventBus.post(new InvoiceRefreshEvent());
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }
}
