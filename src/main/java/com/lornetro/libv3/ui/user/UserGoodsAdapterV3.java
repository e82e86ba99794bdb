/*
 * Binds each Goods to a grid cell showing its name, its price and a selected or unselected
 * background, and makes a tap select that item alone. After a tap it redraws all cells and posts
 * the item's description in a GoodsInfoEvent, so the screen's info text follows the selection.
 */
package com.lornetro.libv3.ui.user;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.entity.Goods;
import com.lornetro.common.event.GoodsInfoEvent;
import com.lornetro.libv3.R;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class UserGoodsAdapterV3 extends BaseAdapter<Goods> {

    public UserGoodsAdapterV3() {
        // Starts with no data; the activity supplies the list later through setNewData.
        super(R.layout.user_goods_item_v3, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        holder.setText(R.id.nameTv, item.getGoodsName());
        holder.setText(R.id.moneyTv, "¥" + item.getSellPrice());
        holder.setBackgroundRes(R.id.goodsLayout, item.isSelected() ? R.drawable.pay_selected_solid_bg : R.drawable.pay_select_solid_bg);

        holder.getView(R.id.goodsLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every item first keeps at most one selected. The full redraw also
                // updates the previously selected cell's background.
                for (Goods goods : getData()) {
                    goods.setSelected(false);
                }
                item.setSelected(true);
                notifyDataSetChanged();
                MyEventBus.post(new GoodsInfoEvent(item.getDescription()));
            }
        });
    }
}
