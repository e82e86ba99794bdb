/*
 * Shows one telemetry record as a block of labelled text lines in an osmdroid map info window. The
 * constructor fixes the size of the inherited text view from two dimension resources. setData does
 * all its work inside a Runnable passed to MyMainHandler.post. The Runnable formats the record's
 * fields into labelled text and replaces the view's text with it. Any other kind of data is
 * ignored.
 */
package com.lornetro.common.ui.view;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.R;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.ui.base.BaseInfoWindow;
import com.yz.base.utils.MyMainHandler;

import org.osmdroid.views.MapView;

public class TelemetryInfoWindow extends BaseInfoWindow {
    public TelemetryInfoWindow(MapView mapView) {
        super(mapView);
        // getDimension returns pixels as a float, and the cast truncates the fraction.
        int width = (int) getMapView().getContext().getResources().getDimension(R.dimen.d800);
        int height = (int) getMapView().getContext().getResources().getDimension(R.dimen.d470);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        mInfoTv.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(Object data) {

        // data is captured by the anonymous Runnable, which Java allows because the parameter is
        // never reassigned.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // null or any other type fails this test, so the window keeps whatever text it
                // showed before.
                if (data instanceof TelemetryDataPB.TelemetryData) {
                    TelemetryDataPB.TelemetryData telemetryData = (TelemetryDataPB.TelemetryData) data;

                    // Labels come from string resources. Paired values share a line, separated by
                    // runs of spaces. An empty UAV model shows a fixed placeholder. Longitude and
                    // latitude are shown as absolute values with six fraction digits, so -33.8688
                    // appears as 33.868800 and the sign is lost. TimeUtils.millis2String uses a
                    // date-space-time default pattern, so index 1 of the split keeps only the time
                    // of day.
                    StringBuffer stringBuffer = new StringBuffer()
                            .append(StringUtils.getString(R.string.yusky_task) + " : " + telemetryData.getTaskName() + "\n")
                            .append(StringUtils.getString(R.string.yusky_aircraft) + " : " + telemetryData.getBoxName() + "\n")
                            .append(StringUtils.getString(R.string.yusky_pilot) + " : " + telemetryData.getPilot() + "\n")
                            .append(StringUtils.getString(R.string.yusky_model) + " : " +
                                    (TextUtils.isEmpty(telemetryData.getUavModel()) ? "unkown" : telemetryData.getUavModel()) + "\n")
                            .append(StringUtils.getString(R.string.yusky_lng) + " : " + NumberUtils.format(Math.abs(telemetryData.getLng()), 6, false) + "     ")
                            .append(StringUtils.getString(R.string.yusky_lat) + " : " + NumberUtils.format(Math.abs(telemetryData.getLat()), 6, false) + "\n")
                            .append(StringUtils.getString(R.string.yusky_speed) + " : " + NumberUtils.format(telemetryData.getVelocity(), 2, false) + "m/s       ")
                            .append(StringUtils.getString(R.string.yusky_height) + " : " + NumberUtils.format(telemetryData.getUltrasonic(), 2, false) + "m\n")
                            .append(StringUtils.getString(R.string.yusky_altitude) + " : " + NumberUtils.format(telemetryData.getAltitude(), 2, false) + "m          ")
                            .append(StringUtils.getString(R.string.yusky_yaw) + " : " + telemetryData.getYaw() + "\n")
                            .append(StringUtils.getString(R.string.yusky_battery) + " : " + telemetryData.getBatteryPower() + "%              ")
                            .append(StringUtils.getString(R.string.yusky_time) + " : " + TimeUtils.millis2String(telemetryData.getTimestamp()).split(" ")[1]);

                    // setText replaces the whole previous text rather than appending to it.
                    mInfoTv.setText(stringBuffer.toString());
                }
            }
        });

    }

}
