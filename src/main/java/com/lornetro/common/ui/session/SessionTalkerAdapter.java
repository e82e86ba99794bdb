/*
 * Binds each ChannelUser in the talker grid to a cell showing its name and avatar, loading the
 * head image with the default avatar as the error fallback.
 */
package com.lornetro.common.ui.session;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.ChannelUser;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAdapter;

public class SessionTalkerAdapter extends BaseAdapter<ChannelUser> {

    public SessionTalkerAdapter() {
        super(R.layout.session_talker_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelUser item) {
        // Stores the row's adapter position on the item at each bind, so the item carries its
        // place as of its last bind.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.session_talker_item_TextView_name, item.getUserName());

        ImageView avatarImv = helper.getView(R.id.session_talker_item_ImageView_avatar);
        new MyGlideHelper
                .Builder()
                .setView(avatarImv)
                .setObject(item.getHeadImg())
                .setErrorRid(R.mipmap.user_icon_avatar_def)
                .setCorner(90)
                .build()
                .into();
    }

}
