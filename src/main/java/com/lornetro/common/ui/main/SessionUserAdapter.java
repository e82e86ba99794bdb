/*
 * Binds each colleague to a list row with name, avatar and an online or offline label. The label
 * is green when online and dark gray when offline. Each row's invite button is wired at bind time.
 */
package com.lornetro.common.ui.main;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.Personnel;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyToastHelper;

public class SessionUserAdapter extends BaseAdapter<Personnel> {

    public SessionUserAdapter() {
        super(R.layout.session_user_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Personnel item) {
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.session_user_item_TextView_name, item.getUserName());
        // The label text and its color both follow isOnline, so they always agree.
        helper.setText(R.id.session_user_item_TextView_state, StringUtils.getString(item.isOnline() ? R.string.yusky_online : R.string.yusky_offline));
        helper.setTextColor(R.id.session_user_item_TextView_state, ColorUtils.getColor(item.isOnline() ? R.color.green : R.color.gray_333333));
        // A new listener replaces the old one on each bind, so a recycled row acts for its current
        // item. The click only reacts when the person is offline, warning that they cannot be
        // invited.
        helper.getView(R.id.session_user_item_Button_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isOnline()) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_invite_limit));
                }
            }
        });
        ImageView userIV = helper.getView(R.id.session_user_item_ImageView_avatar);
        // A corner radius of 90 rounds the avatar. The default avatar resource is shown when
        // loading fails.
        new MyGlideHelper.Builder()
                .setView(userIV).setObject(item.getHeadImg())
                .setErrorRid(R.mipmap.user_icon_avatar_def)
                .setCorner(90).build().into();
    }

}
