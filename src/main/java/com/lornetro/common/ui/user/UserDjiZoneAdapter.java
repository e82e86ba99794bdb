/*
 * Renders each zone entry as a list row (shape icon, a line coloured by whether the zone is local,
 * the name with a star for custom zones, and a start-end time) and toggles zones through the zone
 * service. The row's switch hands the bound item to that service's enable or disable call.
 */
package com.lornetro.common.ui.user;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;
import com.lornetro.common.entity.DjiZoneInfo;
import com.lornetro.common.router.RouterManager;
import com.yz.base.ui.base.BaseAdapter;

public class UserDjiZoneAdapter extends BaseAdapter<DjiZoneInfo> {

    public UserDjiZoneAdapter() {
        super(R.layout.user_dji_zone_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DjiZoneInfo item) {
        // Writes the row's current adapter position into the item on every bind, so the item
        // carries the position it was last drawn at.
        item.setPosition(helper.getAdapterPosition());
        helper.setImageResource(R.id.picImv, item.isCircle() ? R.mipmap.fly_icon_circle : R.mipmap.fly_icon_polygon);
        helper.setBackgroundRes(R.id.lineView, item.isLocalSn() ? R.color.blue_00aaff : R.color.gray_999999);
        helper.setText(R.id.nameTv, item.getName() + (item.isCustom() ? "*" : ""));
        helper.setText(R.id.timeTv, item.getStartTime() + " - " + item.getEndTime() );
        SwitchButton switchButton = helper.getView(R.id.switchButton);
        // Recycled rows are rebound to other items, so the listener is replaced on each bind; it
        // captures this item, and toggling acts only on the zone now shown.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    RouterManager.getDjiZoneService().enableZone(item);
                } else {
                    RouterManager.getDjiZoneService().disabledZone(item);
                }
            }
        });
        // Set the initial state without triggering the listener
        switchButton.setCheckedNoEvent(item.isEnable());
    }

}
