/*
 * Binds each Invoice to a row showing its title type, title, taxpayer number, address, phone and
 * bank details. Company invoices (title type 1) get a divider and an expand toggle for the detail
 * block, which starts collapsed on every bind. Tapping a row posts InvoiceSelectedEvent and closes
 * the host activity, returning the choice to whichever screen listens for it. Deleting calls
 * APIOrder.delInvoice, removes the row at the position stored on the item, and posts
 * InvoiceRefreshEvent once the list is empty so the activity reloads and shows its empty state.
 */
package com.lornetro.common.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.api.APIOrder;
import com.lornetro.common.entity.Invoice;
import com.lornetro.common.event.InvoiceRefreshEvent;
import com.lornetro.common.event.InvoiceSelectedEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

public class UserInvoiceAdapter extends BaseAdapter<Invoice> {

    public UserInvoiceAdapter() {
        super(R.layout.user_invoice_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Invoice item) {
        // Records the row's position on the item so the delete callback can later remove the row
        // from the item alone.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.user_invoice_item_TextView_type, item.getInvoiceTitleType() == 1 ? "企业/单位" : "个人");
        helper.setText(R.id.user_invoice_item_TextView_title, item.getInvoiceTitle());
        helper.setText(R.id.user_invoice_item_TextView_num, item.getTaxpayerIdNum());
        helper.setText(R.id.user_invoice_item_TextView_address, item.getRegisterAddress());
        helper.setText(R.id.user_invoice_item_TextView_phone, item.getRegisterTelephone());
        helper.setText(R.id.user_invoice_item_TextView_bank_name, item.getBankName());
        helper.setText(R.id.user_invoice_item_TextView_bank_account, item.getBankAccount());
        helper.setVisible(R.id.user_invoice_item_View_title_line, item.getInvoiceTitleType() == 1);
        LinearLayout infoLayout = helper.getView(R.id.user_invoice_item_LinearLayout_info);
        // Collapses the details on each bind, because a recycled view may still be expanded from
        // another row.
        infoLayout.setVisibility(View.GONE);
        ImageView openImv = helper.getView(R.id.user_invoice_item_ImageView_open);
        openImv.setImageResource(R.mipmap.user_icon_open);
        // Only company invoices (type 1) can be expanded; personal ones hide the toggle.
        openImv.setVisibility(item.getInvoiceTitleType() == 1 ? View.VISIBLE : View.GONE);
        openImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is flipped first, and the icon is then chosen from the new state, so
                // an expanded block shows the close icon.
                infoLayout.setVisibility(infoLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                openImv.setImageResource(infoLayout.getVisibility() == View.VISIBLE ? R.mipmap.user_icon_close : R.mipmap.user_icon_open);
            }
        });
        helper.getView(R.id.user_invoice_item_LinearLayout_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the chosen invoice to subscribers and then finishes the host, which must
                // be a BaseActivity for the cast to succeed.
                MyEventBus.post(new InvoiceSelectedEvent(item));
                ((BaseActivity) mContext).finish();
            }
        });
        helper.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                del(item);
            }
        });
    }

    private void del(Invoice item) {
        APIOrder.delInvoice(item,new MyResultListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String s) {
                // Removes the row by the position stored at bind time.
                removeItem(item.getPosition());
                // When the last invoice is gone, the activity is asked to reload so its empty view
                // appears.
                if (getData().isEmpty()) {
                    MyEventBus.post(new InvoiceRefreshEvent());
                }
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }
        });
    }
}
