/*
 * Binds each User row in the box user list: the name and its colour, a pilot icon, and a transfer
 * button that posts a BoxTransferContorlEvent carrying that row's user to whichever subscriber
 * handles it.
 */
package com.lornetro.box.ui.fly;

import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.box.R;
import com.lornetro.box.event.BoxTransferContorlEvent;
import com.lornetro.common.entity.User;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class FlyBoxUserAdapter extends BaseAdapter<User> {

    public FlyBoxUserAdapter() {
        super(R.layout.fly_box_user_item,null);
    }

    @Override
    protected void convert(BaseViewHolder holder, User item) {
        holder.setText(R.id.fly_box_user_item_TextView_name,item.getN());
        // A c value of 1 makes both the text and the icon green; any other value, for example 0,
        // shows white.
        holder.setTextColor(R.id.fly_box_user_item_TextView_name, ColorUtils.getColor(item.getC() == 1 ? R.color.green : R.color.white));
        holder.setImageResource(R.id.fly_box_user_item_ImageView_type,item.getC() == 1 ? R.mipmap.box_icon_pilot_green : R.mipmap.box_icon_pilot_white);
        // The listener is replaced on every bind, so a recycled row always posts the user it
        // currently shows.
        holder.getView(R.id.fly_box_user_item_ImageView_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new BoxTransferContorlEvent(item));
            }
        });
    }
}
