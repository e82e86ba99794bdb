/*
 * Binds each Order to a list row showing its goods name, creation time, amount and an invoice tag,
 * and lets the user pick orders through a checkbox. A change to the checkbox updates the order's
 * own selected flag and posts an OrderSelectedEvent, so any listener can re-read the selection
 * from the data. Only orders with invoice status 1 show the checkbox and react to taps on the row.
 */
package com.lornetro.common.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.Order;
import com.lornetro.common.event.OrderSelectedEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class UserOrderAdapter extends BaseAdapter<Order> {

    public UserOrderAdapter() {
        super(R.layout.user_order_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Order item) {
        holder.setText(R.id.user_order_item_TextView_name, item.getGoodsName());
        holder.setText(R.id.user_order_item_TextView_time, TimeUtils.millis2String(item.getCreateTime()));
        holder.setText(R.id.user_order_item_TextView_money, item.getOrderMoney() + "元");

        // Status 1 hides the tag. Status 2 shows "申请中", and every other status shows "已开票".
        holder.setVisible(R.id.user_order_item_TextView_tag , item.getInvoiceStatus() != 1);
        holder.setText(R.id.user_order_item_TextView_tag , item.getInvoiceStatus() == 2 ? "申请中" : "已开票");
        final CheckBox checkBox = holder.getView(R.id.user_order_item_CheckBox);
        // Rows are recycled. Without clearing the previous listener, the setChecked call below
        // would fire that listener, change the previous item's flag and post a spurious event.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isSelected());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelected(isChecked);
                MyEventBus.post(new OrderSelectedEvent());
            }
        });
        // Only orders with status 1 can be selected
        checkBox.setVisibility(item.getInvoiceStatus() == 1 ?View.VISIBLE : View.INVISIBLE);
        // A row tap toggles the checkbox, which runs the listener above. The status check matters
        // because an INVISIBLE checkbox can still be toggled in code.
        holder.getView(R.id.user_order_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getInvoiceStatus() == 1){
                    checkBox.setChecked(!checkBox.isChecked());
                }
            }
        });
    }

}
