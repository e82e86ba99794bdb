/*
 * Flight point adapter that keeps the base point binding and only swaps the row icon.
 */
package com.lornetro.common.ui.stiuation;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.FlightPoint;
import com.lornetro.common.ui.base.BaseFlightPointAdapter;

/**
 * 地点标注adapter
 */
public class SituationFlightPointAdapter extends BaseFlightPointAdapter {

    @Override
    protected void convert(BaseViewHolder holder, FlightPoint item) {
        super.convert(holder, item);

        // Set after super.convert so this icon replaces the one from the base binding.
        holder.setImageResource(R.id.picImv,R.mipmap.fly_icon_label);
    }

}
