/*
 * Binds Order items to list rows showing the package name, creation time, amount with a 元 suffix
 * and an invoice status tag. Only orders with invoice status 1 get a visible checkbox. Toggling
 * that checkbox, directly or by tapping the row, stores the choice on the Order and posts an
 * OrderSelectedEvent, which the order screen uses to recompute the selection.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.Order;
import com.lornetro.yusky.event.OrderSelectedEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class UserOrderAdapter extends BaseAdapter<Order> {
    public UserOrderAdapter() {
        super(R.layout.user_order_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.user_order_item_TextView_name, item.getPackageInfoName());
        helper.setText(R.id.user_order_item_TextView_time, TimeUtils.millis2String(item.getCreateTime()));
        helper.setText(R.id.user_order_item_TextView_money, item.getPaymentMoney() + "元");

        // For status 1 the tag is hidden. Status 2 shows "申请中", and any other status shows "已开票".
        helper.setVisible(R.id.user_order_item_TextView_tag, item.getInvoiceStatus() != 1);
        helper.setText(R.id.user_order_item_TextView_tag, item.getInvoiceStatus() == 2 ? "申请中" : "已开票");

        CheckBox checkBox = helper.getView(R.id.user_order_item_CheckBox);
        // The listener is replaced on every bind, so a recycled CheckBox updates the item it is
        // currently showing.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelected(isChecked);
                MyEventBus.post(new OrderSelectedEvent());
            }
        });
        // INVISIBLE, not GONE, so the row keeps the same layout whether or not the order can be
        // picked.
        checkBox.setVisibility(item.getInvoiceStatus() == 1 ? View.VISIBLE : View.INVISIBLE);

        helper.getView(R.id.user_order_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap toggles the checkbox only for status-1 orders. The toggle fires the
                // change listener above, which sets the flag and posts the event.
                if (item.getInvoiceStatus() == 1) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            }
        });
    }
}
