/*
 * Shows a past task on a map: the planned route parsed from the task's JSON, a red polyline of the
 * recorded track, and an aircraft marker that moves and turns with each playback point. initView
 * hands the plan parsing to a single-thread executor, which onDestroyView shuts down. Two sticky
 * EventBus handlers do the drawing: HistoryEvent builds the track line on a background thread, and
 * each HistoryTrackEvent moves the marker on the main thread. The marker is created on the first
 * track event, which also centres the map on that point.
 */
package com.lornetro.yusky.ui.record;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetro.yusky.R;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.DjiDatas;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.event.HistoryEvent;
import com.lornetro.yusky.event.HistoryTrackEvent;
import com.lornetro.yusky.map.gaode.GaodeMap;
import com.lornetro.yusky.map.osmdroid.OsmdroidMap;
import com.lornetro.yusky.ui.base.BasePointFragment;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolyline;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryMapFragment extends BasePointFragment {

    /**
     * 线程池
     */
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    /**
     * Created by the first HistoryTrackEvent and reused by every later one, so the map holds one
     * aircraft marker.
     */
    private IMarker mMarker;

    @Override
    public void onDestroyView() {
        if (!mThreadPool.isShutdown()) {
            // shutdownNow drops a parse that is still queued and interrupts one that is running.
            mThreadPool.shutdownNow();
        }

        super.onDestroyView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.map_layout;
    }

    @Override
    protected IMap getIMap() {
        // Map mode id 0 selects the Gaode map; any other id selects osmdroid.
        return (MyCache.getMapMode().getId() == 0) ? new GaodeMap() : new OsmdroidMap();
    }

    @Override
    public void initView(View v, Bundle bundle) {
        super.initView(v, bundle);
        initPoints();
    }

    private void initPoints() {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Reads the Task stored under "task", the same key RecordAdapter uses when it
                // opens HistoryActivity.
                Task task = (Task) mBundle.getSerializable("task");

                // A null or empty plan string skips parsing, but the points are still hidden
                // below.
                if (!TextUtils.isEmpty(task.getPlanLine())) {
                    List<Point> pointList;
                    // The anonymous TypeToken subclass keeps the generic List<Point> type so that
                    // Gson builds Point objects rather than maps.
                    Type type = new TypeToken<List<Point>>() {
                    }.getType();
                    pointList = new Gson().fromJson(task.getPlanLine(), type);
                    updatePoints(pointList);
                }

                setPointsVisible(false);
            }
        });
    }

    /*****************************************事件总线******************************************/

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBus(HistoryTrackEvent e) {
        Point point = e.data.getPoint();

        // Set up on the first event only: icon, centre anchor so rotation turns about the middle,
        // and one initial centring of the map.
        if (mMarker == null) {
            mMarker = addMarker();
            mMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_uav_rotate_green));
            mMarker.setAnchor(0.5f, 0.5f);
            setCenter(point, false);
        }

        // Maps yaw into 0–360 and then reverses its sense for the marker: yaw -90 becomes 270,
        // then 90; yaw 30 becomes 330.
        float yaw = e.data.getYaw();
        yaw = yaw < 0 ? yaw + 360f : yaw;
        yaw = 360.f - yaw;

        mMarker.setPosition(point);
        mMarker.setRotateAngle(yaw);
        // The record is flagged as not live before the info window shows it.
        e.data.setIsLive_(0);
        mMarker.setInfoWindowEnable(true);
        mMarker.getInfoWindow(mActivity).setData(e.data);
        invalidateMapView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(HistoryEvent e) {
        List<DjiDatas.Data> pointList = e.history.getTracks();
        List<com.yz.base.map.Point> list = new ArrayList<>();

        // Each track record gives one vertex, in list order.
        for (DjiDatas.Data data : pointList) {
            list.add(data.getPoint());
        }

        // Every delivered HistoryEvent adds a new polyline; earlier ones are not removed.
        IPolyline polyline = addPolyline();
        polyline.setPoints(list);
        polyline.setColor(ContextCompat.getColor(mActivity, R.color.red_02_t170));
        polyline.setWidth(10);
        invalidateMapView();
    }
}
