/*
 * Shows a map info window that describes one drone data record. The constructor inflates the
 * layout through the base class and caches each view. setData fills those views from a
 * DjiDatas.Data and keeps the record, so the live button's click handler can pass that same record
 * to SituationLiveActivity.
 */
package com.lornetro.yusky.map.osmdroid;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.DjiDatas;
import com.lornetro.yusky.ui.stiuation.SituationLiveActivity;
import com.yz.base.map.IInfoWindow;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.utils.MyFormatUtils;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow;

public class SituationInfoWindow extends BasicInfoWindow implements IInfoWindow {

    private ImageView liveImv;
    private TextView taskTv;
    private TextView flyerTv;
    private TextView uavTv;
    private TextView lngTv;
    private TextView latTv;
    private TextView velocityTv;
    private TextView hightTv;
    private TextView altitudeTv;
    private TextView timeTv;

    /**
     * Holds the last record accepted by setData. The live button sends it as the "dji_data" extra,
     * so it always matches whichever marker filled the window most recently.
     */
    private DjiDatas.Data mData;

    public SituationInfoWindow(MapView mapView) {
        super(R.layout.situation_infowindow, mapView);
        liveImv = getView().findViewById(R.id.situation_infowindow_ImageView_live);
        taskTv = getView().findViewById(R.id.situation_infowindow_TextView_task);
        flyerTv = getView().findViewById(R.id.situation_infowindow_TextView_flyer);
        uavTv = getView().findViewById(R.id.situation_infowindow_TextView_uav);
        lngTv = getView().findViewById(R.id.situation_infowindow_TextView_lng);
        latTv = getView().findViewById(R.id.situation_infowindow_TextView_lat);
        velocityTv = getView().findViewById(R.id.situation_infowindow_TextView_velocity);
        hightTv = getView().findViewById(R.id.situation_infowindow_TextView_hight);
        altitudeTv = getView().findViewById(R.id.situation_infowindow_TextView_altitude);
        timeTv = getView().findViewById(R.id.situation_infowindow_TextView_time);
        // The record is read when the button is clicked, not when the listener is built. The
        // "orientation" extra asks the live screen to open in portrait.
        liveImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)view.getContext()).startActivity(new Intent(view.getContext(),SituationLiveActivity.class)
                        .putExtra("dji_data",mData)
                        .putExtra("orientation", Configuration.ORIENTATION_PORTRAIT));
            }
        });
    }

    @Override
    public void setData(Object data) {
        // Input that is not a DjiDatas.Data is ignored, and the earlier text and record stay in
        // place.
        if (taskTv != null && data instanceof DjiDatas.Data) {
            mData=(DjiDatas.Data)data;
            taskTv.setText("任务 : " + mData.getTaskName());
            flyerTv.setText("飞手 : " + mData.getUserName());
            uavTv.setText("机型 : " + mData.getUavName());
            // Coordinates use a pattern with six fraction digits. Speed and both heights below use
            // two fraction digits and get a unit suffix.
            lngTv.setText("经度 : " + MyFormatUtils.doubleAfter(mData.getLng(), "######0.000000"));
            latTv.setText("纬度 : " + MyFormatUtils.doubleAfter(mData.getLat(), "######0.000000"));
            velocityTv.setText("速度 : " + MyFormatUtils.doubleAfter(mData.getVelocity(), "######0.00") + "m/s");
            hightTv.setText("高度 : " + MyFormatUtils.doubleAfter(mData.getUltrasonic(), "######0.00") + "m");
            altitudeTv.setText("海拔 : " + MyFormatUtils.doubleAfter(mData.getAltitude(), "######0.00") + "m");
            // Only the token after the first space of the formatted timestamp is shown. With a
            // date-then-time format, that leaves just the clock time.
            timeTv.setText("时间 : " + TimeUtils.millis2String(mData.getTimestamp()).split(" ")[1]);
            // The live button appears only when getIsLive() is exactly 1. Any other value removes
            // it from the layout with GONE.
            liveImv.setVisibility(mData.getIsLive() == 1 ? View.VISIBLE : View.GONE);
        }
    }

}
