/*
 * Binds each custom zone row, choosing its icon from mode and type, showing its name and wiring
 * two clicks: the row opens the editor with the zone, and the delete icon removes it on the
 * server. Each item records its adapter position when bound, and del later removes the row at that
 * stored position once the server confirms. When the list becomes empty, a CustomZoneRefreshEvent
 * is posted so the activity reloads from page 1.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.entity.CustomZone;
import com.lornetro.common.event.CustomZoneRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

public class UserCustomZoneAdapter extends BaseAdapter<CustomZone> {

    public UserCustomZoneAdapter() {
        super(R.layout.user_custom_zone_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomZone item) {
        // del removes the row at this stored position instead of searching for the item.
        item.setPosition(helper.getAdapterPosition());

        int type;
        // Mode 1 selects line icons and any other mode selects zone icons, while type 1 is red and
        // any other type is green; for example, mode 2 with type 0 gives the green zone icon.
        if (item.getMode() == 1) {
            type = item.getType() == 1 ? R.mipmap.user_icon_line_red : R.mipmap.user_icon_line_green;
        } else {
            type = item.getType() == 1 ? R.mipmap.user_icon_zone_red : R.mipmap.user_icon_zone_green;
        }
        helper.setImageResource(R.id.user_custom_zone_item_ImageView_type, type);

        helper.setText(R.id.user_custom_zone_item_TextView_name, item.getName());

        helper.getView(R.id.user_custom_zone_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole zone under "custom_zone" so the editor receives the selected
                // record.
                startActivity(new Intent(mContext, UserCustomZoneEditActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("custom_zone", item)
                );
            }
        });
        helper.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(item);
            }
        });
    }

    private void del(final CustomZone item) {
        // The row is removed only after the server reports success; on failure it stays and the
        // message is shown.
        APIUser.delCustomZone(item.getId(), new MyResultListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                removeItem(item.getPosition());
                // After the last row is gone, the event makes the activity refresh from page 1 and
                // show its empty state if nothing comes back.
                if (getData().isEmpty()) {
                    MyEventBus.post(new CustomZoneRefreshEvent());
                }
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
