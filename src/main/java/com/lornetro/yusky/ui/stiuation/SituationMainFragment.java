/*
 * Shows live drone positions on a map. Each updateMarker call takes a batch of records, counts
 * flying and non-flying drones into the red and green counters, and creates, moves, recolours and
 * rotates one marker per task id. Markers live in a static map keyed by task id, which is shared
 * across instances and cleared when the view is destroyed. After each pass, markers whose task id
 * is missing from the latest batch are removed. Map control clicks go through onViewClick to the
 * base fragment's zoom, locate and popup helpers.
 */
package com.lornetro.yusky.ui.stiuation;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.DjiDatas;
import com.lornetro.yusky.entity.Point;
import com.yz.base.map.IInfoWindow;
import com.yz.base.map.IMarker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SituationMainFragment extends SituationBaseMapFragment {
    /**
     * Keyed by task id. Being static, it outlives a single fragment instance until onDestroyView
     * clears it.
     */
    private static ConcurrentHashMap<Integer, IMarker> mMarkerMap = new ConcurrentHashMap<>();//飞机集合

    @BindView(R.id.map_layout_FrameLayout)
    FrameLayout mMapLayout;

    @BindView(R.id.situation_main_fragment_TextView_red)
    TextView mRedTv;//飞行中无人机

    @BindView(R.id.situation_main_fragment_TextView_green)
    TextView mGreenTv;//未飞行无人机


    @Override
    public int getContentViewId() {
        return R.layout.situation_main_fragment;
    }

    @Override
    public void onDestroyView() {
        // Dropping the entries here means a later view starts empty and creates its markers again
        // on the first update.
        mMarkerMap.clear();
        super.onDestroyView();
    }

    @Override
    protected ViewGroup getMapLayout() {
        return mMapLayout;
    }


    @OnClick({R.id.map_control_ImageView_map, R.id.map_control_ImageView_zoom_down,
            R.id.map_control_ImageView_zoom_up, R.id.map_location_zoom_ImageView_location,
            R.id.map_location_zoom_ImageView_zone})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.map_control_ImageView_map: //切换地图
                showPopForMap();
                break;
            case R.id.map_control_ImageView_zoom_down:
                zoomOut();
                break;
            case R.id.map_control_ImageView_zoom_up:
                zoomIn();
                break;
            case R.id.map_location_zoom_ImageView_location:
                location();
                break;

            case R.id.map_location_zoom_ImageView_zone: //禁飞区
                showPopForControlZone();
                break;

        }
    }


    @Override
    protected void updateMarker(DjiDatas.DataList data) {
        // First step of a mark-and-sweep: every known marker is flagged absent, the loop below
        // flags those still in this batch, and the last loop removes the rest.
        for (Map.Entry<Integer, IMarker> entry : mMarkerMap.entrySet()) {
            entry.getValue().setExist(false);
        }

        // Counters start at 0 so an empty batch shows zeros. Inside the loop each counter is
        // rewritten whenever its count changes, so after the loop each shows the final tally.
        mRedTv.setText(0 + "");
        mGreenTv.setText(0 + "");
        int red = 0;
        int gree = 0;
        for (DjiDatas.Data record : data.getDataListList()) {
            // An isLive of 1 counts as flying (red counter, orange icon). Any other value counts
            // as not flying (green counter, green icon).
            if (record.getIsLive() == 1) {
                red++;
                mRedTv.setText(red + "");
            } else {
                gree++;
                mGreenTv.setText(gree + "");
            }

            Point point = record.getPoint();
            // The first sighting of a task id creates its marker. Later batches reuse that same
            // marker.
            if (!mMarkerMap.containsKey(record.getTaskId())) {
                IMarker marker = addMarker();
                mMarkerMap.put(record.getTaskId(), marker);
            }
            IMarker marker = mMarkerMap.get(record.getTaskId());

            marker.setPosition(point);
            marker.setExist(true);
            marker.setIcon(BitmapFactory.decodeResource(getResources(), record.getIsLive() == 1 ? R.mipmap.common_icon_uav_rotate_oragne : R.mipmap.common_icon_uav_rotate_green));
            marker.setAnchor(0.5f, 0.5f);

            float yaw = record.getYaw();
            // Negative yaw is shifted into 0..360 before the marker is rotated by 360 minus yaw.
            // For example, yaw -90 becomes 270 and gives a rotate angle of 90, while yaw 30 gives
            // 330.
            if (yaw < 0) {
                yaw = 360 + yaw;
            }
            marker.setRotateAngle(360 - yaw);

            marker.setInfoWindowEnable(true);

            IInfoWindow windows = marker.getInfoWindow(mActivity);
            // Info window contents are refreshed only while the window is shown, so a closed
            // window gets no data.
            if (windows != null && marker.isInfoWindowShown()) {
                windows.setData(record);
            }
        }


        // ConcurrentHashMap iterators tolerate removal during iteration, so stale entries can be
        // removed inside this loop. Each removed marker also has remove() called on it.
        for (Map.Entry<Integer, IMarker> entry : mMarkerMap.entrySet()) {
            if (!entry.getValue().isExist()) {
                IMarker remove = mMarkerMap.remove(entry.getKey());
                remove.remove();
            }
        }
    }
}
