/*
 * Supplies one custom info-window view for AMap markers, inflated on first request and reused for
 * every marker afterwards. setData fills that view from a DjiDatas.Data record and remembers it,
 * and the view's live button opens SituationLiveActivity with the most recently set record.
 * Because the text views exist only after the first getInfoWindow call, setData has no effect
 * until then.
 */
package com.lornetro.yusky.map.gaode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.DjiDatas;
import com.lornetro.yusky.ui.stiuation.SituationLiveActivity;
import com.yz.base.map.IInfoWindow;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.utils.MyFormatUtils;

public class SituationInfoWindowAdapter implements AMap.InfoWindowAdapter, IInfoWindow {
    private  Context mContext;

    public SituationInfoWindowAdapter(Context context){
        mContext = context;
    }

    /**
     * Last record given to setData; read by the live button when it is clicked, not when the view
     * is built.
     */
    private DjiDatas.Data mData;

    private View infoWindow;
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


    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated once; later calls return the same view whatever marker is passed.
        if(infoWindow == null){
            infoWindow = LayoutInflater.from(mContext).inflate(R.layout.situation_infowindow,null);
            liveImv = infoWindow.findViewById(R.id.situation_infowindow_ImageView_live);
            taskTv = infoWindow.findViewById(R.id.situation_infowindow_TextView_task);
            flyerTv = infoWindow.findViewById(R.id.situation_infowindow_TextView_flyer);
            uavTv = infoWindow.findViewById(R.id.situation_infowindow_TextView_uav);
            lngTv = infoWindow.findViewById(R.id.situation_infowindow_TextView_lng);
            latTv = infoWindow.findViewById(R.id.situation_infowindow_TextView_lat);
            velocityTv = infoWindow.findViewById(R.id.situation_infowindow_TextView_velocity);
            hightTv = infoWindow.findViewById(R.id.situation_infowindow_TextView_hight);
            altitudeTv = infoWindow.findViewById(R.id.situation_infowindow_TextView_altitude);
            timeTv = infoWindow.findViewById(R.id.situation_infowindow_TextView_time);

            liveImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) view.getContext()).startActivity(new Intent(view.getContext(), SituationLiveActivity.class)
                            .putExtra("dji_data",mData).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
            });
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole window to getInfoWindow.
        return null;
    }

    @Override
    public void setData(Object data) {
        // Ignores input before the view is inflated and any object that is not a DjiDatas.Data,
        // leaving the previous record and text in place.
        if(taskTv!=null && data instanceof DjiDatas.Data){
            mData = (DjiDatas.Data) data;
            taskTv.setText("任务 : " + mData.getTaskName());
            flyerTv.setText("飞手 : " + mData.getUserName());
            uavTv.setText("机型 : " + mData.getUavName());
            // Coordinates are formatted with a six-decimal pattern; speed and heights below use
            // two decimals.
            lngTv.setText("经度 : " + MyFormatUtils.doubleAfter(mData.getLng(),"######0.000000"));
            latTv.setText("纬度 : " + MyFormatUtils.doubleAfter(mData.getLat(),"######0.000000"));
            velocityTv.setText("速度 : " + MyFormatUtils.doubleAfter(mData.getVelocity(),"######0.00") + "m/s");
            hightTv.setText("高度 : " + MyFormatUtils.doubleAfter(mData.getUltrasonic(),"######0.00") + "m");
            altitudeTv.setText("海拔 : " + MyFormatUtils.doubleAfter(mData.getAltitude(),"######0.00") + "m");
            String timestamp = TimeUtils.millis2String(mData.getTimestamp());
            // Keeps only the text after the first space of the formatted timestamp, so the date
            // part is dropped and just the clock time is shown.
            timeTv.setText("时间 : "+ timestamp.split(" ")[1]);
            // The live button is shown only when the record's live flag equals 1, otherwise
            // removed from layout.
            liveImv.setVisibility(mData.getIsLive()==1?View.VISIBLE:View.GONE);
        }
    }
}
