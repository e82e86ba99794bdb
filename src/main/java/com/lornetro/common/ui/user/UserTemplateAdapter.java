/*
 * Binds each saved Template to a list row that shows its mode icon, name and mileage, opens the
 * edit screen when the row is tapped and deletes the template when the delete icon is tapped.
 * convert stores each row's adapter position on its item so that del can remove that row once the
 * server confirms the deletion. When the list becomes empty, a refresh event is posted.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.blankj.utilcode.util.NumberUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplateRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

public class UserTemplateAdapter extends BaseAdapter<Template> {

    public UserTemplateAdapter() {
        super(R.layout.user_template_item,null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Template item) {
        // removeItem uses the position stored here after a successful delete.
        item.setPosition(holder.getAdapterPosition());

        // Mode 0 gets the track icon; every other mode gets the polygon icon.
        holder.setImageResource(R.id.user_template_item_ImageView_type,item.getMode() == 0 ?
                R.mipmap.fly_icon_track_black :
                R.mipmap.user_icon_polygon);

        holder.setText(R.id.user_template_item_TextView_name, item.getTaskName());
        // Mileage is divided by 1000 and shown with three decimals and no grouping: 12345 becomes
        // 12.345km.
        holder.setText(R.id.user_template_item_TextView_km, NumberUtils.format(item.getTrackMileage()/1000f,3,false)+"km");

        holder.getView(R.id.user_template_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole Template goes along as an extra, together with a portrait orientation
                // request.
                startActivity(new Intent(mContext, UserTemplateEditActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("Template", item));
            }
        });
        holder.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                del(item);
            }
        });
    }

    private void del(Template item){

        APITask.delTemplate(item.getId(), new MyResultListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String value) {

                // The row is removed only after the server confirms the deletion; on failure the
                // list is unchanged and the message is shown as a warning.
                removeItem(item.getPosition());

                // Once the last row is gone, subscribers are told to reload the template list.
                if (getData().isEmpty()) {
                    MyEventBus.post(new TemplateRefreshEvent());
                }
            }

            @Override
            public void onFailure(String errorMesg) {
                MyToastHelper.warning(errorMesg);
            }

        });
    }


}
