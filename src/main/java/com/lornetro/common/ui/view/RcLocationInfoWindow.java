/*
 * A map info window that shows an RCLocation record as text, with pilot, unit, coordinates and
 * time, each labelled from string resources. The constructor fixes the size of the inherited
 * mInfoTv, and setData fills it.
 */
package com.lornetro.common.ui.view;

import android.widget.RelativeLayout;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.R;
import com.lornetro.common.entity.RCLocation;
import com.lornetro.common.ui.base.BaseInfoWindow;
import com.yz.base.utils.MyMainHandler;

import org.osmdroid.views.MapView;

public class RcLocationInfoWindow extends BaseInfoWindow {

    public RcLocationInfoWindow(MapView mapView) {
        super(mapView);
        // getDimension returns pixels as a float, and the cast truncates it.
        int width = (int) getMapView().getContext().getResources().getDimension(R.dimen.d800);
        int height = (int) getMapView().getContext().getResources().getDimension(R.dimen.d250);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        mInfoTv.setLayoutParams(params);
    }

    @Override
    public void setData(Object data) {
        // Building the text and calling setText run inside a Runnable posted through
        // MyMainHandler, not inline. Data of any other type leaves the text unchanged.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data instanceof RCLocation) {
                    RCLocation rcLocation = (RCLocation) data;
                    StringBuffer sb = new StringBuffer();
                    sb.append(StringUtils.getString(R.string.yusky_pilot) + " : " + rcLocation.getUserName() + "\n");
                    sb.append(StringUtils.getString(R.string.yusky_unit) + " : " + rcLocation.getCompanyName() + "\n");
                    // Longitude and latitude share one line and are printed as absolute values
                    // with six decimals, so the sign is not shown.
                    sb.append(StringUtils.getString(R.string.yusky_lng) + " : " + NumberUtils.format(Math.abs(rcLocation.getLng()), 6, false) + "     ");
                    sb.append(StringUtils.getString(R.string.yusky_lat) + " : " + NumberUtils.format(Math.abs(rcLocation.getLat()), 6, false) + "\n");
                    // Keeps only what follows the first space of the formatted timestamp, which is
                    // the time without the date.
                    sb.append(StringUtils.getString(R.string.yusky_time) + " : " + TimeUtils.millis2String(rcLocation.getTimestamp()).split(" ")[1]);
                    mInfoTv.setText(sb.toString());
                }
            }
        });
    }
}
