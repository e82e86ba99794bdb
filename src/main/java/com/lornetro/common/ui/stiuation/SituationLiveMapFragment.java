/*
 * Draws one task's aircraft on an osmdroid map: a gimbal heading marker, a rotating aircraft
 * marker with a telemetry info window, and a red flight-track polyline. Telemetry messages arrive
 * over EventBus on the main thread and go to updateMarker. It drops messages for other task ids
 * and creates the markers and polyline on the first matching message. Map control events, told
 * apart by an integer type, recentre, show the zone popup, toggle the track, change the map type
 * or zoom. isTrack keeps the track visibility, so a polyline created after a toggle starts in the
 * chosen state.
 */
package com.lornetro.common.ui.stiuation;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.databinding.MapLayoutBinding;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.event.FlyMapControlEvent;
import com.lornetro.common.ui.base.BaseMapFragment;
import com.lornetro.common.ui.view.TelemetryInfoWindow;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolyline;
import com.yz.base.map.MapType;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.Point;
import com.yz.base.osmdroid.OMarker;
import com.yz.base.osmdroid.OsmdroidMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SituationLiveMapFragment extends BaseMapFragment<MapLayoutBinding> {

    /**
     * Null until the first telemetry message for this task. Its icon and anchor are set once at
     * creation.
     */
    private IMarker mGimbalMarker;                     //云台标记
    private IMarker mUavMarker;

    /**
     * Gains at most one point per accepted telemetry message. Nothing here clears it, so it holds
     * the whole track seen while the fragment lives.
     */
    private IPolyline mCurPolyline;               //飞行轨迹

    /**
     * Changed only by control event type 3. It starts false, so the track is hidden until toggled
     * on.
     */
    private boolean isTrack;

    private Task mTask;

    @Override
    protected IMap getIMap() {
        return new OsmdroidMap(CommonApplication.config.mapSource);
    }

    @Override
    protected ViewGroup getMapLayout() {
        return binding.mapLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setMapType(MapType.ROAD);
        location();

        // Until this is set, updateMarker returns early and drops every telemetry message.
        mTask = (Task) mBundle.getSerializable("task");
    }

    @Override
    public void onViewClick() {

    }

    /**
     * Moves both markers to each message's lat/lng, rotates them from the yaw values, refreshes
     * the info window while it is shown, extends the track and recentres the map.
     */
    private void updateMarker(TelemetryDataPB.TelemetryData info) {
        if (mTask == null) {
            return;
        }
        // Only telemetry for the task this screen was opened with is drawn.
        if (info.getTaskId() != mTask.getTaskId()) {
            return;
        }

        // A NaN yaw or ptyaw becomes 0, so the angle sums below stay numeric.
        double yaw = Double.isNaN(info.getYaw()) ? 0 : info.getYaw();
        double ptyaw = Double.isNaN(info.getPtyaw()) ? 0 : info.getPtyaw();

        Point position = new Point(info.getLat(), info.getLng());
        if (mGimbalMarker == null) {                                    //云台
            mGimbalMarker = addMarker();
            mGimbalMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_gimbal_yaw));
            // Anchored at its bottom centre, while the aircraft marker below is anchored at its
            // centre.
            mGimbalMarker.setAnchor(0.5f, 1.0f);
            mGimbalMarker.setOnMarkerClickListener(new OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(String marcerId) {
                    return false;
                }
            });
        }
        mGimbalMarker.setPosition(position);

        int aircraftYaw;
        // Boxes whose serial starts with "M" give ptyaw as an absolute angle. For example, ptyaw
        // -30 becomes 330. Other boxes add the aircraft yaw: ptyaw -90 plus yaw 45 gives -45,
        // which becomes 315.
        if (info.getBoxSn().startsWith("M")){
            //ptyaw 为绝对角度, 负值换算到 0~360
            aircraftYaw = (int) (ptyaw < 0 ? ptyaw + 360 : ptyaw);
        }else {
            //ptyaw 为相对机头的角度, 需叠加 yaw
            aircraftYaw = (int) (ptyaw + yaw);
            if (aircraftYaw < 0) {
                aircraftYaw += 360;
            }
        }

        // The marker is rotated by 360 minus the heading. For example, a heading of 330 gives a
        // rotation of 30.
        mGimbalMarker.setRotateAngle(360 - aircraftYaw);

        if (mUavMarker == null) {
            mUavMarker = addMarker();
            mUavMarker.setAnchor(0.5f, 0.5f);
            mUavMarker.setInfoWindowEnable(true);
            // The cast needs addMarker to return an OMarker, matching the OsmdroidMap built in
            // getIMap.
            mUavMarker.setInfoWindow(new TelemetryInfoWindow(((OMarker)mUavMarker).getMapView()));
            mUavMarker.setOnMarkerClickListener(new OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(String marcerId) {
                    try {
                        mUavMarker.showInfoWindow();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                    return true;
                }
            });
            // Shown once at creation, so the first message's data reaches the window through the
            // check below.
            mUavMarker.showInfoWindow();
        }
        mUavMarker.setPosition(position);
        // The aircraft icon is decoded and set on every message, unlike the gimbal icon, which is
        // set once.
        mUavMarker.setIcon(BitmapFactory.decodeResource(getResources(), com.lornetro.common.R.mipmap.common_icon_uav));

        // The aircraft marker uses yaw alone. For example, yaw -90 becomes 270, which gives a
        // rotation of 90.
        aircraftYaw = (int) (yaw < 0 ? yaw + 360 : yaw);
        mUavMarker.setRotateAngle(360 - aircraftYaw);

        if (mUavMarker.getInfoWindow() != null) {
            // Data is pushed only while the window is shown. A hidden window keeps stale values
            // until it is shown and the next message arrives.
            if (mUavMarker.isInfoWindowShown()) {
                mUavMarker.getInfoWindow().setData(info);
            }
        }


        if (mCurPolyline == null) {
            mCurPolyline = addPolyline();
            mCurPolyline.setColor(ContextCompat.getColor(mActivity, com.lornetro.common.R.color.red_02_t100));
            mCurPolyline.setWidth(5);
            // Takes the current isTrack, so a toggle made before the first message is respected.
            mCurPolyline.setVisible(isTrack);
        }

        // A point is skipped from the track when its lat or lng is within 1 of zero, for example
        // (0, 0) before a fix. The markers still move there.
        if (Math.abs(position.getLat()) > 1 && Math.abs(position.getLng()) > 1) {                //位置不准
            mCurPolyline.addPoint(position);
        }

        invalidateMapView();
        // Recentres on every message with false. The explicit recentre in case 1 passes true.
        setCenter(position, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TelemetryDataPB.TelemetryData info) {
        updateMarker(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyMapControlEvent event) {
        // The type codes are: 1 recentre on the aircraft, 2 zone popup, 3 track visibility, 4 map
        // type, 5 zoom in, 6 zoom out. Any other code is ignored.
        switch (event.type) {
            case 1:
                // Does nothing before the first telemetry message has created the marker.
                if (mUavMarker != null && mUavMarker.getPosition() != null) {
                    setCenter(mUavMarker.getPosition(), true);
                }
                break;
            case 2:
                showPopForControlZone();
                break;
            case 3:
                // Stored before the null check, so a polyline created later picks it up.
                isTrack = event.isShow;
                if (mCurPolyline != null) {
                    mCurPolyline.setVisible(isTrack);
                }
                break;
            case 4:
                popMapType();
                break;
            case 5:
                zoomIn();
                break;
            case 6:
                zoomOut();
                break;
        }
    }
}
