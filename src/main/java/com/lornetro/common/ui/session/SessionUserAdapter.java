/*
 * Binds each ChannelUser row with name, online state, an invite button and avatar; the state text
 * and its color both follow whether isOnline() equals 1, and the avatar falls back to the default
 * image on load error.
 */
package com.lornetro.common.ui.session;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.ChannelUser;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyToastHelper;

public class SessionUserAdapter extends BaseAdapter<ChannelUser> {

    public SessionUserAdapter() {
        super(R.layout.session_user_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelUser item) {
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.session_user_item_TextView_name, item.getUserName());
        // Any isOnline value other than 1 counts as offline for both the label and the gray color.
        helper.setText(R.id.session_user_item_TextView_state, StringUtils.getString(item.isOnline() == 1 ? R.string.yusky_online : R.string.yusky_offline));
        helper.setTextColor(R.id.session_user_item_TextView_state, ColorUtils.getColor(item.isOnline() == 1 ? R.color.green : R.color.gray_333333));
        // A new listener is set on every bind, replacing the one left on a recycled view, and
        // captures this bind's item; only isOnline() == 0 gets the warning toast, so a value of 2
        // shows offline yet does nothing on tap.
        helper.getView(R.id.session_user_item_Button_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isOnline() == 0) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_invite_limit));
                }
            }
        });

        ImageView avatarImv = helper.getView(R.id.session_user_item_ImageView_avatar);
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
