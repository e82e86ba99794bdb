/*
 * Binds each call participant to a grid cell showing their name and a rounded avatar, with a
 * default avatar when loading fails.
 */
package com.lornetro.common.ui.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.Personnel;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAdapter;

public class SessionTalkerAdapter extends BaseAdapter<Personnel> {

    public SessionTalkerAdapter() {
        super(R.layout.session_talker_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Personnel item) {
        // Records the cell's adapter position on the item at every bind.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.session_talker_item_TextView_name, item.getUserName());
        ImageView userIV = helper.getView(R.id.session_talker_item_ImageView_avatar);
        new MyGlideHelper.Builder()
                .setView(userIV).setObject(item.getHeadImg())
                .setErrorRid(R.mipmap.user_icon_avatar_def)
                .setCorner(90).build().into();
    }

}
