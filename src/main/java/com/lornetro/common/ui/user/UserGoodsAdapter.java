/*
 * Draws each goods tile with its name, price and a selected or unselected background, and keeps
 * exactly one tile selected. Tapping a tile moves the selection to it and posts its description as
 * a GoodsInfoEvent.
 */
package com.lornetro.common.ui.user;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.Goods;
import com.lornetro.common.event.GoodsInfoEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class UserGoodsAdapter extends BaseAdapter<Goods> {
    public UserGoodsAdapter() {
        super(R.layout.user_goods_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goods item) {
        helper.setText(R.id.nameTv, item.getGoodsName());
        helper.setText(R.id.moneyTv, "¥" + item.getSellPrice());
        helper.setBackgroundRes(R.id.goodsLayout, item.isSelected() ? R.drawable.pay_selected_solid_bg : R.drawable.pay_select_solid_bg);
        helper.getView(R.id.goodsLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every item first, so at most one stays selected after the tap.
                for(Goods goods : getData()){
                    goods.setSelected(false);
                }
                item.setSelected(true);
                // Redraws all rows so the backgrounds of both the old and the new selection are
                // updated.
                notifyDataSetChanged();
                MyEventBus.post(new GoodsInfoEvent(item.getDescription()));
            }
        });
    }

}
