/*
 * Reuses the base flight point row binding, then swaps in the white flight point icon and turns
 * the name text white, matching the white styling of the flight area rows.
 */
package com.lornetro.common.ui.fly;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.FlightPoint;
import com.lornetro.common.ui.base.BaseFlightPointAdapter;

public class FlyFlightPointAdapter extends BaseFlightPointAdapter {

    @Override
    protected void convert(BaseViewHolder helper, FlightPoint item) {
        super.convert(helper, item);
        helper.setImageResource(R.id.picImv, R.mipmap.fly_icon_flight_point_white);
        helper.setTextColor(R.id.nameTv, ColorUtils.getColor(R.color.white));
    }

}
