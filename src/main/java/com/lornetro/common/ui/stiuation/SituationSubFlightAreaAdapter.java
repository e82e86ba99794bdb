/*
 * Lists flight sub-areas, each row showing a fixed icon and the area name. Each bind records the
 * row's adapter position in the item. Tapping a row posts a FlightAreaCenterEvent carrying that
 * item on the event bus for a subscriber to handle.
 */
package com.lornetro.common.ui.stiuation;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.entity.FlightSubArea;
import com.lornetro.common.event.FlightAreaCenterEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class SituationSubFlightAreaAdapter extends BaseAdapter<FlightSubArea> {

    public SituationSubFlightAreaAdapter() {
        super(com.lornetro.common.R.layout.situation_flight_area_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FlightSubArea item) {
        // Updated on every bind, so the stored position follows the row's current place in the
        // list.
        item.setPosition(helper.getAdapterPosition());

        helper.setImageResource(com.lornetro.common.R.id.picImv, com.lornetro.common.R.mipmap.fly_icon_flight_area);
        helper.setText(com.lornetro.common.R.id.nameTv, item.getName());

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new FlightAreaCenterEvent(item));
            }
        });
    }
}
