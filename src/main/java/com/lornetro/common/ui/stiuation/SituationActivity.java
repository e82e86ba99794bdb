/*
 * Shows a live situation map: it loads the task list from the server, then draws each known task's
 * aircraft marker, gimbal marker and hidden track from telemetry events, remote-controller markers
 * from RC location events, and named flight points, sub-area polygons and a planned route from
 * further events. All event handlers are EventBus subscribers on the main thread, and each entity
 * object holds its own map objects, so taking one off the map goes through its remove() call. A
 * one-second scheduled job posts to the main thread to recentre on the followed aircraft and to
 * drop controller markers whose last report is over three seconds from the current time. The MQTT
 * topics opened in initView are closed in onDestroy, together with the scheduler.
 */
package com.lornetro.common.ui.stiuation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.databinding.SituationActivityBinding;
import com.lornetro.common.entity.FlightPoint;
import com.lornetro.common.entity.FlightSubArea;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.RCLocation;
import com.lornetro.common.entity.Route;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.Tasks;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.FlightAreaCenterEvent;
import com.lornetro.common.event.FlightAreaRefreshEvent;
import com.lornetro.common.event.FlightAreaShowEvent;
import com.lornetro.common.event.FlightPointCenterEvent;
import com.lornetro.common.event.FlightPointRefreshEvent;
import com.lornetro.common.event.FlightPointShowEvent;
import com.lornetro.common.event.FlyTaskRefreshEvent;
import com.lornetro.common.event.SituationTaskEvent;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.common.ui.base.BaseMapActivity;
import com.lornetro.common.ui.view.RcLocationInfoWindow;
import com.lornetro.common.ui.view.TelemetryInfoWindow;
import com.lornetro.common.utils.MyBitmapUtils;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.api.APIDownload;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.IInfoWindow;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.Point;
import com.yz.base.osmdroid.OMarker;
import com.yz.base.osmdroid.OsmdroidMap;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyThreadPoolUtils;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every marker, polyline and polygon here comes from the inherited addMarker, addPolyline and
 * addPolygon helpers, and redraws are requested through invalidateMapView after each batch of
 * changes.
 */
public class SituationActivity extends BaseMapActivity<SituationActivityBinding> {

    // 作业列表
    private ScheduledExecutorService mThreadPool = Executors.newSingleThreadScheduledExecutor();
    /**
     * Set by the last FOLLOW event, whatever its follow flag; the scheduled job reads the task's
     * own isFollow to decide whether to recentre, so a task with follow turned off stays here but
     * is ignored.
     */
    private Task mTask;
    /**
     * Concurrent maps are used because entries are removed while their entry sets are iterated
     * (the RC prune and the task sweep).
     */
    private Map<Integer, Task> mTasks = new ConcurrentHashMap();
    /**
     * Keyed by user id; the first RCLocation object stored for a user is kept, and later reports
     * only copy their timestamp and position into it.
     */
    private Map<Integer, RCLocation> mRCLocations = new ConcurrentHashMap();
    /**
     * Keyed by point id; a new FlightPoint with an id already present replaces the stored one
     * after the old one's map objects are removed.
     */
    private Map<Integer, FlightPoint> mFlightPoints = new ConcurrentHashMap();
    /**
     * Keyed by sub-area id, with the same replace-on-same-id rule as mFlightPoints.
     */
    private Map<Integer, FlightSubArea> mFlightSubAreas = new ConcurrentHashMap();

    // 航线
    private IPolyline mRoutePolyline;
    /**
     * Holds the start, end and turn markers of the route currently drawn; updateRoute removes and
     * clears them all before drawing a new route.
     */
    private List<IMarker> mRouteMarkers = Collections.synchronizedList(new ArrayList());

    // 飞行数据
    private boolean isFlightPointShow;
    /**
     * Both flags start false, so points and areas stay hidden until a show event arrives; markers
     * and polygons built later take the flag's value at build time.
     */
    private boolean isFlightAreaShow;

    // ---------------------------- 基础接口 ------------------------------------------------------

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected IMap getIMap() {
        // The map implementation is an OsmdroidMap built from the map source in the shared
        // application config, which is why the marker click handlers can cast markers to OMarker
        // to reach the map view.
        return new OsmdroidMap(CommonApplication.config.mapSource);
    }

    @Override
    protected void onDestroy() {
        // Both MQTT topics subscribed in initView are released here, before the scheduler stops
        // and before super.onDestroy runs.
        YkMqttClient.getInstance().subscribeUavState(false);
        YkMqttClient.getInstance().subscribeRC(false);
        MyThreadPoolUtils.shutdown(mThreadPool);
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The map view is attached first because initRoutePolyline, a few lines down, already
        // creates a polyline on the map.
        addMapView(this, binding.mapLayout.mapLayout);
        initTitle();
        initTaskFragment();
        initFlightPointFragment();
        initFlightAreaFragment();
        initRoutePolyline();

        // The scheduler starts before the first task request; its first run is one second later.
        initThreadPool();
        // The request is asynchronous; until its response fills mTasks, telemetry and task events
        // for any task are dropped.
        updateTasks();

        // 地图控件
        location();
        // 注册UavState主题
        YkMqttClient.getInstance().subscribeUavState(true);
        // 注册遥控器主题
        YkMqttClient.getInstance().subscribeRC(true);

        // 参数
        int padding = (int) getResources().getDimension(R.dimen.d25);
        // The same padding, taken from a dimension resource, is applied to all three map control
        // buttons.
        binding.flyMapControl.locationImv.setPadding(padding, padding, padding, padding);
        binding.flyMapControl.zoneImv.setPadding(padding, padding, padding, padding);
        binding.flyMapControl.trackImv.setPadding(padding, padding, padding, padding);
        binding.flyMapControl.trackImv.setVisibility(View.INVISIBLE);

        // The flight point and sub-area drawer buttons appear only when the config reports a WXGA
        // screen; otherwise they take no layout space.
        binding.flightPointImv.setVisibility(CommonApplication.config.isWXGA() ? View.VISIBLE : View.GONE);
        binding.flightAreaImv.setVisibility(CommonApplication.config.isWXGA() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClick() {
        // 定位
        binding.flyMapControl.locationImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                location();
            }
        });
        // 锁定范围
        binding.flyMapControl.zoneImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForControlZone();
            }
        });
        // 地图
        binding.mapControl.mapTypeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMapType();
            }
        });
        binding.mapControl.zoomUpImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomIn();
            }
        });
        binding.mapControl.zoomDownImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomOut();
            }
        });
        // 作业列表
        binding.taskImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three drawer buttons share one end drawer: each shows its own panel, hides
                // the other two, then opens the drawer.
                binding.taskLayout.setVisibility(View.VISIBLE);
                binding.flightPointLayout.setVisibility(View.GONE);
                binding.flightAreaLayout.setVisibility(View.GONE);
                binding.drawerLayout.openDrawer(Gravity.END);
            }
        });
        // 航点
        binding.flightPointImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.taskLayout.setVisibility(View.GONE);
                binding.flightPointLayout.setVisibility(View.VISIBLE);
                binding.flightAreaLayout.setVisibility(View.GONE);
                binding.drawerLayout.openDrawer(Gravity.END);
            }
        });
        // 子分区
        binding.flightAreaImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.taskLayout.setVisibility(View.GONE);
                binding.flightPointLayout.setVisibility(View.GONE);
                binding.flightAreaLayout.setVisibility(View.VISIBLE);
                binding.drawerLayout.openDrawer(Gravity.END);
            }
        });
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_main_situation));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SituationActivity.this.finish();
            }
        });
    }

    private void initTaskFragment() {
        // Each panel fragment is placed into its container with its simple class name as the tag.
        SituationTaskFragment fragment = new SituationTaskFragment();
        replace(R.id.taskLayout, fragment, SituationTaskFragment.class.getSimpleName());
    }

    private void initFlightPointFragment() {
        SituationFlightPointFragment fragment = new SituationFlightPointFragment();
        replace(R.id.flightPointLayout, fragment, SituationFlightPointFragment.class.getSimpleName());
    }

    private void initFlightAreaFragment() {
        SituationFlightAreaFragment fragment = new SituationFlightAreaFragment();
        replace(R.id.flightAreaLayout, fragment, SituationFlightAreaFragment.class.getSimpleName());
    }

    private void initRoutePolyline() {
        // Created once and reused by every updateRoute call, which swaps its points and toggles
        // its visibility instead of making new polylines.
        mRoutePolyline = addPolyline();
        mRoutePolyline.setColor(ContextCompat.getColor(this, R.color.green));
        mRoutePolyline.setWidth(12);
        mRoutePolyline.setDotted(true);
    }

    private void initThreadPool() {
        // Initial delay and period are both one second, so the first check runs one second after
        // initView.
        mThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // This fires once a second on mThreadPool's single thread and posts its work to
                // the main thread, where the markers are changed. The map recenters on the
                // followed task's aircraft only while follow is on and the aircraft has a position.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTask != null && mTask.isFollow() && mTask.getUavMarker() != null && mTask.getUavMarker().getPosition() != null) {
                            setCenter(mTask.getUavMarker().getPosition(), true);
                        }
                        if (!mRCLocations.isEmpty()) {
                            for (Map.Entry<Integer, RCLocation> entry : mRCLocations.entrySet()) {
                                RCLocation location = entry.getValue();
                                // The age is taken as an absolute difference, so a timestamp more
                                // than three seconds ahead of the device clock is dropped as well.
                                // Example: timestamp 10000 with now 13500 gives 3500 > 3000 and
                                // the marker goes; with now 12900 it gives 2900 and the marker
                                // stays.
                                if (Math.abs(location.getTimestamp() - System.currentTimeMillis()) > 3000) {
                                    // The marker is taken off the map before the entry is dropped,
                                    // since once the entry is gone nothing here still refers to
                                    // that RCLocation.
                                    location.remove();
                                    mRCLocations.remove(entry.getKey());
                                }
                            }
                        }
                    }
                });
            }
        }, 1L, 1L, TimeUnit.SECONDS);
    }

    // ---------------------------- 接口 ------------------------------------------------------

    private void updateTasks() {
        // The returned request is kept in the inherited mRequest field.
        mRequest = APITask.tasks(new MyResultListener<Tasks>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Tasks object) {
                // A null response leaves mTasks and all task map objects untouched.
                if (object == null) {
                    return;
                }
                // Mark and sweep. Every known task is first set to state 0. Known tasks that
                // appear in the response are set to 1, and unknown ones are inserted set to 1.
                // Any entry still at 0 is then removed together with its map objects.
                for (Map.Entry<Integer, Task> entry : mTasks.entrySet()) {
                    Task task = entry.getValue();
                    task.setTaskState(0);
                }
                for (Task task : object.getRecords()) {
                    if (mTasks.containsKey(task.getTaskId())) {
                        // The stored Task object is kept instead of the fresh record, so its
                        // markers, track and template shapes survive a refresh. Example: known ids
                        // {5, 7} and response {7, 9}: 5 goes to 0, 7 to 1, 9 is inserted at 1, and
                        // the sweep removes 5. If an id repeats in the response, the first record
                        // is inserted and the repeat only marks it.
                        mTasks.get(task.getTaskId()).setTaskState(1);
                    } else {
                        task.setTaskState(1);
                        mTasks.put(task.getTaskId(), task);
                    }
                }
                for (Map.Entry<Integer, Task> entry : mTasks.entrySet()) {
                    Task task = entry.getValue();
                    if (task.getTaskState() == 0) {
                        // The task's map objects are removed before its entry, so nothing is left
                        // drawn for a task no longer listed.
                        task.remove();
                        mTasks.remove(entry.getKey());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void updateTelemetry(TelemetryDataPB.TelemetryData telemetryData) {
        // Telemetry arriving while the activity is not in the foreground is discarded, not
        // buffered, so the track skips those positions.
        if (!isForeground()) {
            return;
        }

        // The telemetry task id is cast to int to match the map keys; reports for a task not yet
        // fetched by updateTasks are ignored.
        if (mTasks.containsKey((int) telemetryData.getTaskId())) {
            // 位置
            Point uavPosition = new Point(telemetryData.getLat(), telemetryData.getLng());
            // 任务
            Task task = mTasks.get((int) telemetryData.getTaskId());
            // Task name and pilot are copied into the telemetry object so the aircraft info window
            // can show them when it receives this object.
            telemetryData.setTaskName(task.getTaskName());
            telemetryData.setPilot(task.getUserName());
            // 飞机航向
            double uavYaw = Double.isNaN(telemetryData.getYaw()) ? 0 : telemetryData.getYaw();
            double ptYaw = Double.isNaN(telemetryData.getPtyaw()) ? 0 : telemetryData.getPtyaw();
            // 云台点
            if (task.getGimbalMarker() == null) {
                // Created on the first report for the task and reused afterwards; the
                // bottom-centre anchor puts the icon's base at the aircraft position, and its
                // click listener returns false.
                IMarker gimbalMarker = addMarker();
                gimbalMarker.setAnchor(0.5f, 1.0f);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_gimbal_yaw);
                gimbalMarker.setIcon(bitmap);
                gimbalMarker.setInfoWindowEnable(false);
                gimbalMarker.setOnMarkerClickListener(new OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(String id) {
                        return false;
                    }
                });
                task.setGimbalMarker(gimbalMarker);
            }
            IMarker gimbalMarker = task.getGimbalMarker();
            gimbalMarker.setPosition(uavPosition);
            int angle;
            // For a box serial starting with "M" the gimbal yaw is used on its own, e.g. ptYaw -30
            // gives 330. Otherwise aircraft and gimbal yaw are added, e.g. 100 + (-150) = -50,
            // which becomes 310; only one 360 is added, and the int cast drops fractions.
            if (telemetryData.getBoxSn().startsWith("M")) {
                angle = (int) (ptYaw < 0D ? (ptYaw + 360D) : ptYaw);
            } else {
                angle = (int) (uavYaw + ptYaw);
                if (angle < 0) {
                    angle = angle + 360;
                }
            }
            // The marker receives 360 minus the heading, e.g. heading 310 gives 50.
            gimbalMarker.setRotateAngle(360 - angle);
            // 无人机点
            if (task.getUavMarker() == null) {
                // Created on the first report for the task; centred anchor, a telemetry info
                // window on the marker's map view, and a click handler that opens the window and
                // returns true.
                IMarker uavMarker = addMarker();
                uavMarker.setAnchor(0.5f, 0.5f);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_uav);
                uavMarker.setIcon(bitmap);
                uavMarker.setInfoWindowEnable(true);
                uavMarker.setInfoWindow(new TelemetryInfoWindow(((OMarker) uavMarker).getMapView()));
                uavMarker.setOnMarkerClickListener(new OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(String id) {
                        try {
                            uavMarker.showInfoWindow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                task.setUavMarker(uavMarker);
            }
            IMarker uavMarker = task.getUavMarker();
            uavMarker.setPosition(uavPosition);
            // A negative yaw is shifted into 0..360 first, e.g. -90 becomes 270, so the marker
            // receives 90.
            uavMarker.setRotateAngle(360 - (int) (uavYaw < 0D ? (uavYaw + 360D) : uavYaw));
            IInfoWindow infoWindow = uavMarker.getInfoWindow();
            // The info window is refreshed only while it is open, so a closed window shows the
            // latest data only after the next report once opened.
            if (infoWindow != null && uavMarker.isInfoWindowShown()) {
                infoWindow.setData(telemetryData);
            }
            // 轨迹
            if (task.getTrackPolyline() == null) {
                // The track is created hidden and grows from every valid report; only a TRACK
                // event makes it visible.
                IPolyline trackPolyline = addPolyline();
                trackPolyline.setColor(ContextCompat.getColor(this, R.color.red_02_t170));
                trackPolyline.setWidth(8);
                trackPolyline.setVisible(false);
                task.setTrackPolyline(trackPolyline);
            }
            IPolyline trackPolyline = task.getTrackPolyline();
            // A position is added to the track only when both coordinates are beyond 1 either
            // way, so a (0, 0) report from a missing fix never joins the line. The markers above
            // still move to any position.
            if (Math.abs(uavPosition.getLat()) > 1 && Math.abs(uavPosition.getLng()) > 1) {
                trackPolyline.addPoint(uavPosition);
            }
            invalidateMapView();
        }
    }

    private void updateRCLocation(RCLocation rcLocation) {
        if (!isForeground()) {
            return;
        }
        // On a user's first report the incoming object gets a marker, if it lacks one, with an
        // info window and a click handler like the aircraft marker, and is stored.
        if (!mRCLocations.containsKey(rcLocation.getUserId())) {
            if (rcLocation.getMarker() == null) {
                IMarker marker = addMarker();
                marker.setAnchor(0.5f, 0.5f);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_rc);
                marker.setIcon(bitmap);
                marker.setInfoWindowEnable(true);
                marker.setInfoWindow(new RcLocationInfoWindow(((OMarker) marker).getMapView()));
                marker.setOnMarkerClickListener(new OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(String id) {
                        try {
                            marker.showInfoWindow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                rcLocation.setMarker(marker);
            }
            mRCLocations.put(rcLocation.getUserId(), rcLocation);
        }
        // From here on the stored object is updated; refreshing its timestamp is what keeps it
        // past the three-second prune in the scheduled job.
        RCLocation location = mRCLocations.get(rcLocation.getUserId());
        location.setTimestamp(rcLocation.getTimestamp());
        IMarker marker = location.getMarker();
        marker.setPosition(new Point(rcLocation.getLat(), rcLocation.getLng()));
        IInfoWindow infoWindow = marker.getInfoWindow();
        if (infoWindow != null && marker.isInfoWindowShown()) {
            // As with the aircraft, the controller info window only receives new data while it is
            // shown.
            infoWindow.setData(rcLocation);
        }
        invalidateMapView();
    }

    private void initFlightPointMarker(FlightPoint flightPoint) {
        // The icon is a twenty-fifth of the screen width by integer division, e.g. 1200 px gives
        // 48 px.
        int iconSize = ScreenUtils.getScreenWidth() / 25;
        int iconResId = R.mipmap.fly_icon_label;
        int textSize = (int) getResources().getDimension(R.dimen.sp13);
        int bgResId = R.mipmap.fly_icon_label_bg;
        IMarker marker = addMarker();
        // The anchor at 0.9 of the height puts the lower part of the label bitmap on the point's
        // coordinate.
        marker.setAnchor(0.5f, 0.9f);
        Bitmap bitmap = MyBitmapUtils.getLinearLayoutBitmap(this, iconSize, iconSize, iconResId, flightPoint.getPointName(), textSize, bgResId);
        marker.setIcon(bitmap);
        marker.setPosition(new Point(flightPoint.getLat(), flightPoint.getLng()));
        marker.setVisible(isFlightPointShow);
        flightPoint.setMarker(marker);
    }

    private void initFlightAreaPolygon(FlightSubArea flightSubArea) {
        int textSize = (int) getResources().getDimension(R.dimen.sp13);
        IPolygon polygon = addPolygon();
        // Fill and stroke both come from the sub-area's colour string, parsed by
        // ColorUtils.string2Int.
        polygon.setFillColor(ColorUtils.string2Int(flightSubArea.getColor()));
        polygon.setStrokeColor(ColorUtils.string2Int(flightSubArea.getColor()));
        polygon.setStrokeWidth(5);
        polygon.setPoints(flightSubArea.getPoints());
        polygon.setVisible(isFlightAreaShow);
        flightSubArea.setPolygon(polygon);
        IMarker marker = addMarker();
        Bitmap bitmap = MyBitmapUtils.getTextBitmap(this, textSize, R.color.white, flightSubArea.getName());
        marker.setIcon(bitmap);
        // The name label is placed at the point MyGSUtils.getGravityForPolygon returns for the
        // same outline, and follows the same show flag as the polygon.
        marker.setPosition(MyGSUtils.getGravityForPolygon(flightSubArea.getPoints()));
        marker.setVisible(isFlightAreaShow);
        flightSubArea.setMarker(marker);
    }

    // ---------------------------- 业务 ------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SituationTaskEvent event) {
        // Events for tasks not yet in mTasks are dropped. LOCATION centres on the aircraft, TRACK
        // shows or hides the track, TEMPLATE reloads the planned route and area, and FOLLOW sets
        // the followed task.
        if (!mTasks.containsKey(event.task.getTaskId())) {
            return;
        }
        // The stored task owns the map objects, while the event's task carries the requested flags
        // read below (isTrack, isTemplate, isFollow).
        Task task = mTasks.get(event.task.getTaskId());
        switch (event.action) {
            case SituationTaskEvent.LOCATION:
                if (task.getUavMarker() != null && task.getUavMarker().getPosition() != null) {
                    setCenter(task.getUavMarker().getPosition(), true);
                }
                break;
            case SituationTaskEvent.TRACK:
                if (task.getTrackPolyline() != null) {
                    // Only the visibility changes; points keep being added to a hidden track, so
                    // showing it again shows the full path so far.
                    task.getTrackPolyline().setVisible(event.task.isTrack());
                }
                break;
            case SituationTaskEvent.TEMPLATE:
                // The template polygon and polyline are made once per task and cleared on every
                // TEMPLATE event, so a request to hide them leaves them empty and a request to
                // show them refills them after the download.
                if (task.getTemplatePolygon() == null) {
                    IPolygon templatePolygon = addPolygon();
                    templatePolygon.setStrokeWidth(8);
                    templatePolygon.setStrokeColor(ContextCompat.getColor(this, R.color.green_t170));
                    templatePolygon.setFillColor(ContextCompat.getColor(this, R.color.green_t170));
                    task.setTemplatePolygon(templatePolygon);
                }
                if (task.getTemplatePolyline() == null) {
                    IPolyline templatePolyline = addPolyline();
                    templatePolyline.setColor(ContextCompat.getColor(this, R.color.blue_01_t170));
                    templatePolyline.setWidth(8);
                    templatePolyline.setDotted(true);
                    task.setTemplatePolyline(templatePolyline);
                }
                task.getTemplatePolygon().clear();
                task.getTemplatePolyline().clear();
                invalidateMapView();
                if (event.task.isTemplate()) {
                    APITask.getTaskPlanline(task.getTaskId(), new MyResultListener<List<Template>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<Template> object) {
                            if (!CollectionUtils.isEmpty(object)) {
                                // Only the last template in the returned list is downloaded and
                                // drawn.
                                Template template = object.get(object.size() - 1);
                                APIDownload.download(template.getPb(), new MyResultListener<byte[]>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(byte[] object) {
                                        try {
                                            // The downloaded bytes are stored as Base64 on the
                                            // template before its route and polygon points are
                                            // read; any exception here skips the drawing and
                                            // leaves both shapes cleared.
                                            template.setPbBase64(MyBase64.encode(object));
                                            // 航线
                                            IPolyline polyline = task.getTemplatePolyline();
                                            for (PlanLineDataPB.PointData data : template.getPoints()) {
                                                polyline.addPoint(new Point(data.getLat(), data.getLng()));
                                            }
                                            // 面
                                            IPolygon polygon = task.getTemplatePolygon();
                                            for (PlanLineDataPB.PointData data : template.getPolygonPoints()) {
                                                polygon.addPoint(new Point(data.getLat(), data.getLng()));
                                            }
                                            invalidateMapView();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        // Download failures only show a warning toast; the shapes
                                        // stay empty.
                                        MyToastHelper.warning(msg);
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            MyToastHelper.warning(msg);
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
                break;
            case SituationTaskEvent.FOLLOW:
                // The followed task is replaced even when the event turns follow off; the
                // previously followed task's own follow flag is not changed here. This case runs
                // on into default, which only breaks.
                mTask = task;
                task.setFollow(event.task.isFollow());
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyTaskRefreshEvent event) {
        // Reruns the whole mark-and-sweep against a fresh server list.
        updateTasks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TelemetryDataPB.TelemetryData telemetryData) {
        updateTelemetry(telemetryData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightPoint flightPoint) {
        // The old object's map objects are removed first so a point sent again is not drawn twice.
        if (mFlightPoints.containsKey(flightPoint.getId())) {
            mFlightPoints.get(flightPoint.getId()).remove();
        }
        initFlightPointMarker(flightPoint);
        mFlightPoints.put(flightPoint.getId(), flightPoint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightPointCenterEvent event) {
        // Centring needs both a stored point with that id and points currently shown.
        if (mFlightPoints.containsKey(event.flightPoint.getId()) && isFlightPointShow) {
            setCenter(mFlightPoints.get(event.flightPoint.getId()).getMarker().getPosition(), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightPointShowEvent event) {
        // The flag is stored before the loop so points built later by initFlightPointMarker get
        // the same visibility.
        this.isFlightPointShow = event.isShow;
        for (Map.Entry<Integer, FlightPoint> entry : mFlightPoints.entrySet()) {
            FlightPoint flightPoint = entry.getValue();
            flightPoint.setVisible(isFlightPointShow);
        }
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightPointRefreshEvent event) {
        // Only the map objects are removed; entries stay in mFlightPoints, and a later FlightPoint
        // with the same id still goes through the replace path.
        for (Map.Entry<Integer, FlightPoint> entry : mFlightPoints.entrySet()) {
            FlightPoint flightPoint = entry.getValue();
            flightPoint.remove();
        }
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightSubArea flightSubArea) {
        if (mFlightSubAreas.containsKey(flightSubArea.getId())) {
            mFlightSubAreas.get(flightSubArea.getId()).remove();
        }
        initFlightAreaPolygon(flightSubArea);
        mFlightSubAreas.put(flightSubArea.getId(), flightSubArea);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightAreaCenterEvent event) {
        // As with flight points, centring needs a stored sub-area and areas currently shown; it
        // centres on the name label's position.
        if (mFlightSubAreas.containsKey(event.flightSubArea.getId()) && isFlightAreaShow) {
            setCenter(mFlightSubAreas.get(event.flightSubArea.getId()).getMarker().getPosition(), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightAreaShowEvent event) {
        this.isFlightAreaShow = event.isShow;
        for (Map.Entry<Integer, FlightSubArea> entry : mFlightSubAreas.entrySet()) {
            FlightSubArea flightSubArea = entry.getValue();
            flightSubArea.setVisible(isFlightAreaShow);
        }
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightAreaRefreshEvent event) {
        // Map objects of every sub-area are removed while their entries stay in mFlightSubAreas.
        for (Map.Entry<Integer, FlightSubArea> entry : mFlightSubAreas.entrySet()) {
            FlightSubArea flightSubArea = entry.getValue();
            flightSubArea.remove();
        }
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RCLocation rcLocation) {
        updateRCLocation(rcLocation);
    }

    // ---------------------------- 航线 --------------------------------------------------------

    private void updateRoute(Route route) {
        // 数据
        for (IMarker marker : mRouteMarkers) {
            // Previous route markers come off the map and the polyline is hidden before drawing,
            // so a route with a null or empty path leaves nothing drawn.
            marker.remove();
        }
        mRouteMarkers.clear();
        mRoutePolyline.setVisible(false);
        List<Point> routePoints = route.getRoutePath();
        if (!CollectionUtils.isEmpty(routePoints)) {
            mRoutePolyline.setPoints(routePoints);
            mRoutePolyline.setVisible(true);
            // The first point gets the start icon and the last the end icon; points in between get
            // a marker only when isSign is true. Example with four points: index 0 start, index 3
            // end, indexes 1 and 2 only if signed. A single-point route gets just the start icon.
            for (int i = 0, size = routePoints.size(); i < size; i++) {
                Point point = routePoints.get(i);
                IMarker marker = null;
                if (i == 0) {
                    marker = addMarker();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_start);
                    marker.setIcon(bitmap);
                } else if (i == size - 1) {
                    marker = addMarker();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_end);
                    marker.setIcon(bitmap);
                } else {
                    if (point.isSign()) {
                        // The icon turns by the bearing from the previous point, passed as 360
                        // minus that bearing, with a centred anchor.
                        double angle = MyGSUtils.bearing(routePoints.get(i - 1), point);
                        marker = addMarker();
                        marker.setRotateAngle(360 - (int) angle);
                        marker.setAnchor(0.5F, 0.5F);
                        int sign = point.getSign();
                        // Signs -98, -8 and 8 use the round icon, -3 to -1 the left icon, 1 to 3
                        // the right icon, and any other value, such as 0, the straight icon.
                        if (sign == -98 || sign == -8 || sign == 8) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_round);
                            marker.setIcon(bitmap);
                        } else if (sign == -3 || sign == -2 || sign == -1) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_left);
                            marker.setIcon(bitmap);
                        } else if (sign == 1 || sign == 2 || sign == 3) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_right);
                            marker.setIcon(bitmap);
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_straight);
                            marker.setIcon(bitmap);
                        }
                    }
                }
                // Unsigned middle points leave marker null and get no marker; the polyline still
                // passes through them.
                if (marker != null) {
                    marker.setPosition(point);
                    mRouteMarkers.add(marker);
                }
            }
        }
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Route route) {
        updateRoute(route);
    }
}
