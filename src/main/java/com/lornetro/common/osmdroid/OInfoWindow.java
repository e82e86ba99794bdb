/*
 * Map popup that shows one aircraft's DjiData as formatted text and, when that data is marked
 * live, offers a link to SituationLiveActivity. setData keeps the latest DjiData in mData and
 * rebuilds the text through MyMainHandler. The click listener reads mData at click time, so it
 * opens the live view for whatever data was set most recently.
 */
package com.lornetro.common.osmdroid;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.R;
import com.lornetro.common.entity.YkDataProto;
import com.lornetro.common.ui.stiuation.SituationLiveActivity;
import com.yz.base.map.IInfoWindow;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.utils.MyMainHandler;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow;

public class OInfoWindow extends BasicInfoWindow implements IInfoWindow {
    private TextView mLiveTv;
    private TextView mInfoTv;

    private YkDataProto.DjiData mData;

    public OInfoWindow(MapView mapView) {
        super(R.layout.situation_infowindow, mapView);
        // Both views come from the situation_infowindow layout that the superclass constructor
        // inflates; getView is usable here because super has already run.
        mLiveTv = getView().findViewById(R.id.situation_infowindow_TextView_live);
        mInfoTv = getView().findViewById(R.id.situation_infowindow_TextView_info);
        mLiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) view.getContext()).startActivity(new Intent(view.getContext(), SituationLiveActivity.class)
                        .putExtra("dji_data", mData)
                        .putExtra("orientation", Configuration.ORIENTATION_PORTRAIT));//竖屏
            }
        });
    }

    @Override
    public void setData(Object data) {
        // Work is posted through MyMainHandler, so the view updates run there rather than on the
        // caller's thread. Data that is not a DjiData is ignored and the view stays unchanged.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data instanceof YkDataProto.DjiData) {
                    mData = (YkDataProto.DjiData) data;
                    StringBuffer infoBuf = new StringBuffer();
                    // Longitude and latitude are shown as absolute values to six decimals without
                    // grouping, so the sign is dropped: -122.4194 displays as 122.419400. Speed,
                    // height and altitude get two decimals. The time keeps only what follows the
                    // first space of the formatted timestamp, the clock part.
                    infoBuf.append(StringUtils.getString(R.string.yusky_task) + " : " + mData.getTaskName() + "\n")
                            .append(StringUtils.getString(R.string.yusky_pilot) + " : " + mData.getUserName() + "\n")
                            .append(StringUtils.getString(R.string.yusky_model) + " : " + mData.getUavName() + "\n")
                            .append(StringUtils.getString(R.string.yusky_lng) + " : " + NumberUtils.format(Math.abs(mData.getLng()), 6, false) + "     ")
                            .append(StringUtils.getString(R.string.yusky_lat) + " : " + NumberUtils.format(Math.abs(mData.getLat()), 6, false) + "\n")
                            .append(StringUtils.getString(R.string.yusky_speed) + " : " + NumberUtils.format(mData.getVelocity(), 2, false) + "m/s       ")
                            .append(StringUtils.getString(R.string.yusky_height) + " : " + NumberUtils.format(mData.getUltrasonic(), 2, false) + "m\n")
                            .append(StringUtils.getString(R.string.yusky_altitude) + " : " + NumberUtils.format(mData.getAltitude(), 2, false) + "m         ")
                            .append(StringUtils.getString(R.string.yusky_yaw) + " : " + mData.getYaw() + "\n")
                            .append(StringUtils.getString(R.string.yusky_battery) + " : " + mData.getBattery() + "%              ")
                            .append(StringUtils.getString(R.string.yusky_time) + " : " + TimeUtils.millis2String(mData.getTimestamp()).split(" ")[1]);
                    mInfoTv.setText(infoBuf.toString());

                    // Only an isLive of exactly 1 shows the link. INVISIBLE rather than GONE keeps
                    // the link's space in the layout.
                    mLiveTv.setVisibility(mData.getIsLive() == 1 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

}
