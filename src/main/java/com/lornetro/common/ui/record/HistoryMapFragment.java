/*
 * Shows the replayed flight on a map. When the history is loaded, the whole route is drawn as one
 * polyline. On each seek bar position, the map is centred on that point, and two markers are
 * placed there and turned to their headings: one for the aircraft body and one for the gimbal. The
 * aircraft marker carries an info window that shows the current telemetry point.
 */
package com.lornetro.common.ui.record;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.databinding.MapLayoutBinding;
import com.lornetro.common.entity.TelemetryDataPB.TelemetryData;
import com.lornetro.common.event.HistoryEvent;
import com.lornetro.common.event.HistoryTrackEvent;
import com.lornetro.common.ui.base.BaseTrackFragment;
import com.lornetro.common.ui.view.TelemetryInfoWindow;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolyline;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.Point;
import com.yz.base.osmdroid.OMarker;
import com.yz.base.osmdroid.OsmdroidMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryMapFragment extends BaseTrackFragment<MapLayoutBinding> {

    private IMarker mGimbalMarker;
    private IMarker mUavMarker;
    private IPolyline mPolyline;

    @Override
    protected IMap getIMap() {
        // The map tiles come from the source set in the application config.
        return new OsmdroidMap(CommonApplication.config.mapSource);
    }

    @Override
    protected ViewGroup getMapLayout() {
        return binding.mapLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mGimbalMarker = addMarker();
        mGimbalMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_gimbal_yaw));
        // Anchored at the bottom centre of the icon, so the icon stands on the point, while the
        // aircraft icon below is centred on it.
        mGimbalMarker.setAnchor(0.5F, 1.0F);
        mGimbalMarker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String title) {
                return false;
            }
        });
        mUavMarker = addMarker();
        mUavMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_uav));
        mUavMarker.setAnchor(0.5F, 0.5F);
        mUavMarker.setInfoWindowEnable(true);
        mUavMarker.setInfoWindow(new TelemetryInfoWindow(((OMarker) mUavMarker).getMapView()));
        // Returns true after opening the info window, so each tap on the aircraft marker reopens
        // the window.
        mUavMarker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String title) {
                try {
                    mUavMarker.showInfoWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        mUavMarker.showInfoWindow();
        mPolyline = addPolyline();
        mPolyline.setColor(ContextCompat.getColor(mActivity, R.color.red_02_t170));
        mPolyline.setWidth(5);
        zoomTo(17);
    }

    @Override
    public void onViewClick() {

    }

    /**
     * Being sticky, this also receives the last posted track event when the fragment registers.
     * Both markers share the point's position and differ only in rotation.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBus(HistoryTrackEvent event) {
        Point point = new Point(event.data.getLat(), event.data.getLng());
        setCenter(point, false);
        if (mGimbalMarker != null) {
            mGimbalMarker.setPosition(point);
            // Turned by 360 minus the heading. For example, a gimbal yaw of 90 gives a marker
            // angle of 270.
            mGimbalMarker.setRotateAngle(360.0F - event.data.getPtyaw());
        }
        if (mUavMarker != null) {
            mUavMarker.setPosition(point);
            mUavMarker.setRotateAngle(360.0F - event.data.getYaw());
            // The window is refreshed only while it is open, so a closed window keeps its last
            // data.
            if (mUavMarker.getInfoWindow() != null && mUavMarker.isInfoWindowShown()) {
                mUavMarker.getInfoWindow().setData(event.data);
            }
        }
        invalidateMapView();
    }

    /**
     * Replaces the polyline's points each time, so a second history event redraws the route
     * instead of adding to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HistoryEvent event) {
        List<Point> points = new ArrayList<>();
        List<TelemetryData> tracks = event.history.getTracks();
        int size = tracks.size();
        for (int i = 0; i < size; i++) {
            TelemetryData track = tracks.get(i);
            Point point = new Point(track.getLat(), track.getLng());
            // Skip points without a valid position
            if (Math.abs(point.getLat()) > 1.0 && Math.abs(point.getLng()) > 1.0) {
                // Both coordinates must exceed 1 in absolute value. For example, (0.0, 0.0) and
                // (0.5, 113.2) are left out.
                points.add(point);
            }
        }
        mPolyline.setPoints(points);
        invalidateMapView();
    }
}
