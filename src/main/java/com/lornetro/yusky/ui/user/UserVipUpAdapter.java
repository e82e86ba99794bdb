/*
 * Lists VIP plans as selectable price cards with single selection. Each bind shows the discounted
 * price, and when there is a discount also the struck-through original price and a discount tag.
 * Tapping a card selects only that plan, refreshes the list and posts its description for the
 * activity's info text.
 */
package com.lornetro.yusky.ui.user;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.GoodsInfo;
import com.lornetro.yusky.event.GoodsInfoEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class UserVipUpAdapter extends BaseAdapter<GoodsInfo> {

    public UserVipUpAdapter() {
        // The list starts with no data; items are supplied later through the base adapter.
        super(R.layout.user_vip_up_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsInfo item) {
        helper.setText(R.id.user_vip_up_item_TextView_name, item.getName());
        helper.setText(R.id.user_vip_up_item_TextView_money, "¥" + item.getDiscountMoney());
        helper.setText(R.id.user_vip_up_item_TextView_old_money, "¥" + item.getPrice());
        helper.setText(R.id.user_vip_up_item_RTextView_tag, "限时" + item.getDiscount() + "折");
        // A discount of 0 hides both the old price and the tag, so only the current price shows.
        helper.setVisible(R.id.user_vip_up_item_TextView_old_money, item.getDiscount() != 0);
        helper.setVisible(R.id.user_vip_up_item_RTextView_tag, item.getDiscount() != 0);
        helper.setBackgroundRes(R.id.user_vip_up_item_LinearLayout, item.isSelected() ? R.drawable.pay_selected_solid_bg : R.drawable.pay_select_solid_bg);
        TextView oldMoney = helper.getView(R.id.user_vip_up_item_TextView_old_money);
        // OR-ing in the flag keeps the view's existing paint flags while adding the
        // strike-through.
        oldMoney.setPaintFlags(oldMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.getView(R.id.user_vip_up_item_LinearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every item before selecting the tapped one keeps exactly one plan
                // selected; the full refresh redraws all card backgrounds.
                for (GoodsInfo goodsInfo : getData()) {
                    goodsInfo.setSelected(false);
                }
                item.setSelected(true);
                notifyDataSetChanged();
                MyEventBus.post(new GoodsInfoEvent(item.getDescription()));
            }
        });
    }
}
