/*
 * Adapter that shows flight sub-areas as rows, each with a white area icon and the area's name in
 * white. Each bind stores the row's adapter position in the item, and tapping the row posts a
 * FlightAreaCenterEvent that carries the item.
 */
package com.lornetro.common.ui.fly;

import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.FlightSubArea;
import com.lornetro.common.event.FlightAreaCenterEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class FlySubFlightAreaAdapter extends BaseAdapter<FlightSubArea> {

    public FlySubFlightAreaAdapter( ) {
        // Starts with no data; the list is supplied later.
        super(R.layout.situation_flight_area_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlightSubArea item) {
        // The position is written on every bind, so the item holds the position of its latest
        // bind.
        item.setPosition(helper.getAdapterPosition());
        helper.setImageResource(R.id.picImv, R.mipmap.fly_icon_flight_area_white);
        helper.setText(R.id.nameTv, item.getName());
        helper.setTextColor(R.id.nameTv, ColorUtils.getColor(R.color.white));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the same item object that convert updated, including its stored position.
                MyEventBus.post(new FlightAreaCenterEvent(item));
            }
        });
    }
}
