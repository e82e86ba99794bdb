/*
 * Binds CustomZone rows with an icon chosen by mode and type, a name, and an enable switch.
 * Flipping a switch stores the state in mMap under the zone id, updates the item, and posts a
 * CustomZoneEvent. When a row is bound again, any state stored in mMap overrides the item's own
 * enable flag, so a user's choice takes precedence over the item's value.
 */
package com.lornetro.common.ui.fly;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;
import com.lornetro.common.entity.CustomZone;
import com.lornetro.common.event.CustomZoneEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

import java.util.HashMap;
import java.util.Map;

public class FlyCustomZoneSettingsAdapter extends BaseAdapter<CustomZone> {

    /**
     * Switch states set by the user, keyed by zone id; they take precedence over the item's enable
     * value when a row is bound.
     */
    private Map<Integer, Boolean> mMap = new HashMap<>();

    public FlyCustomZoneSettingsAdapter() {
        super(R.layout.fly_custon_zone_settings_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomZone item) {
        item.setPosition(helper.getAdapterPosition());
        if (mMap.containsKey(item.getId()) && mMap.get(item.getId()) != null) {
            item.setEnable(mMap.get(item.getId()));
        }
        int res;
        // Mode 1 uses the line icons and any other mode uses the zone icons; type 1 is red and any
        // other type is green.
        if (item.getMode() == 1) {
            res = item.getType() == 1 ? R.mipmap.user_icon_line_red : R.mipmap.user_icon_line_green;
        } else {
            res = item.getType() == 1 ? R.mipmap.user_icon_zone_red : R.mipmap.user_icon_zone_green;
        }
        helper.setImageResource(R.id.fly_settings_custon_zone_item_ImageView_type, res);
        helper.setText(R.id.fly_settings_custon_zone_item_TextView_name, item.getName());
        SwitchButton switchButton = helper.getView(R.id.fly_settings_custon_zone_item_SwitchButton);
        // The listener is replaced on each bind so that a recycled switch reports to the current
        // item. setCheckedNoEvent then restores the state without posting an event.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMap.put(item.getId(), isChecked);
                item.setEnable(isChecked);
                MyEventBus.post(new CustomZoneEvent(item));
            }
        });
        switchButton.setCheckedNoEvent(item.isEnable());
    }
}
