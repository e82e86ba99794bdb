/*
 * Binds `FlyDjiZoneInfo` rows for a zone list. Each row gets a shape icon (circle or polygon), a
 * line color, the name and end time, and an enable switch for zones that came from the aircraft.
 * Toggling the switch calls the DJI zone service to enable or disable that zone.
 */
package com.lornetro.common.ui.fly;

import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;
import com.lornetro.common.entity.FlyDjiZoneInfo;
import com.lornetro.common.router.RouterManager;
import com.yz.base.ui.base.BaseAdapter;

public class FlyDjiZoneSettingsAdapter extends BaseAdapter<FlyDjiZoneInfo> {

    public FlyDjiZoneSettingsAdapter() {
        // Starts with a null data list; the fragment supplies rows later through `setNewData`.
        super(R.layout.fly_dji_zone_settings_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, FlyDjiZoneInfo item) {
        // Stores the row's adapter position on the item, so later zone updates can refresh just
        // that row through `notifyItemChanged`.
        item.setPosition(holder.getAdapterPosition());
        holder.setImageResource(R.id.picImv,item.isCircle() ? R.mipmap.fly_icon_circle : R.mipmap.fly_icon_polygon);
        // Blue marks zones where `isLocalSn()` is true and grey marks all others.
        holder.setBackgroundRes(R.id.lineView,item.isLocalSn() ? R.color.blue_00aaff : R.color.gray_666666);
        holder.setText(R.id.nameTv,item.getName());
        holder.setText(R.id.timeTv,item.getEndTime() + StringUtils.getString(R.string.yusky_cut_off));
        SwitchButton switchButton = holder.getView(R.id.switchButton);
        // The switch appears only for zones from the aircraft; other zones cannot be toggled here.
        switchButton.setVisibility(item.isFromUav() ? View.VISIBLE : View.GONE);
        // A new listener is attached on each bind, so a recycled row acts on its current item
        // rather than an earlier one.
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
        // The checked state is set without firing the listener, so binding or rebinding a row
        // never sends enable or disable calls to the aircraft.
        switchButton.setCheckedNoEvent(item.isEnable());
    }
}
