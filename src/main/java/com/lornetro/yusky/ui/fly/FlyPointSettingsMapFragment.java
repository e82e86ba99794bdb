/*
 * Lets the user build a flight plan on a map. A map tap adds either a waypoint or a point of
 * interest, depending on a mode that the change button toggles. Markers can be selected and
 * dragged, and buttons open settings dialogs or delete the selected point. Waypoints live in
 * mPoints and interests in mInterests, which are lists shared with the base class and handed to
 * the dialogs, and each edit redraws icons and connecting lines. A picked KML file becomes a Task
 * posted as a TemplateEvent, whose subscriber decodes the JSON plan line on a worker thread and
 * applies the points on the main thread.
 */
package com.lornetro.yusky.ui.fly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SDCardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.event.FlyInterestSelectEvent;
import com.lornetro.yusky.event.FlyPointAddEvent;
import com.lornetro.yusky.event.FlyPointSelectEvent;
import com.lornetro.yusky.event.FlyPointUpdateEvent;
import com.lornetro.yusky.event.TemplateEvent;
import com.lornetro.yusky.kml.KmlPoint;
import com.lornetro.yusky.kml.KmlReader;
import com.lornetro.yusky.kml.Placemark;
import com.lornetro.yusky.utils.MyLatLngUtils;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyGPSUtils;
import com.yz.base.utils.MyMainHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParserException;

public class FlyPointSettingsMapFragment extends FlyBaseSettingsMapFragment {

    /**
     * Request code passed to the file picker and checked in onActivityResult to recognise the
     * picker's result.
     */
    public static final int REQUESTCODE_FROM_ACTIVITY = 1000;

    /**
     * Editing mode. When false, map taps, config and delete act on waypoints; when true, they act
     * on points of interest. Only change() flips it.
     */
    private boolean isInterest;

    /**
     * Kept so that deleting the last point can dismiss an open dialog. configPoint and
     * configInterest build a fresh dialog on each open and overwrite these references.
     */
    private FlyPointSettingsDialog mFlyPointSettingsDialog;
    private FlyInterestSettingsDialog mFlyInterestSettingsDialog;
    /**
     * Built once on first use and then reused, so it keeps the mPoints list reference it was given
     * at that time.
     */
    private FlyUnifySettingsDialog mFlyUnifySettingsDialog;

    /**
     * A single worker thread, so plan lines from successive TemplateEvents are decoded one at a
     * time in arrival order.
     */
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();

    @BindView(R.id.fly_point_settings_map_fragment_ImageView_config)
    ImageView mConfigImv;

    @BindView(R.id.fly_point_settings_map_fragment_ImageView_del)
    ImageView mDelImv;

    @OnClick({R.id.fly_point_settings_map_fragment_TextView_kml,
            R.id.fly_point_settings_map_fragment_ImageView_unify_config,
            R.id.fly_point_settings_map_fragment_ImageView_change,
            R.id.fly_point_settings_map_fragment_ImageView_config,
            R.id.fly_point_settings_map_fragment_ImageView_del,
            R.id.map_control_ImageView_map, R.id.map_control_ImageView_zoom_up, R.id.map_control_ImageView_zoom_down})
    void onViewClick(View view) {
        // Dispatches on the clicked view's id. The three map-control buttons go to inherited map
        // operations; the rest go to this class's handlers.
        switch (view.getId()) {
            case R.id.fly_point_settings_map_fragment_TextView_kml:
                kml();
                break;
            case R.id.fly_point_settings_map_fragment_ImageView_unify_config:
                configUnify();
                break;
            case R.id.fly_point_settings_map_fragment_ImageView_change:
                change();
                break;
            case R.id.fly_point_settings_map_fragment_ImageView_config:
                config();
                break;
            case R.id.fly_point_settings_map_fragment_ImageView_del:
                del();
                break;
            case R.id.map_control_ImageView_map:
                showPopForMap();
                break;
            case R.id.map_control_ImageView_zoom_up:
                zoomIn();
                break;
            case R.id.map_control_ImageView_zoom_down:
                zoomOut();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fly_point_settings_map_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        initMapEvents();
    }

    private void initMapEvents() {
        setOnMapClickListener(new OnMapClickListener() {
            @Override
            public boolean onMapClick(double latitude, double longitude) {
                // Passing mPoints.size() as the index appends the new waypoint after the current
                // last one. Returning true reports the tap as handled.
                if (!isInterest) {
                    addPoint(new Point(latitude, longitude), mPoints.size());
                } else {
                    addInterest(new Point(latitude, longitude));
                }
                return true;
            }
        });
    }

    private void change() {
        // Flipping the mode also recolours the config and delete buttons, purple for interests and
        // blue for waypoints, so the user can see which list they act on.
        isInterest = !isInterest;
        mConfigImv.setImageResource(isInterest ? R.mipmap.fly_icon_config_purple : R.mipmap.fly_icon_config_blue);
        mDelImv.setImageResource(isInterest ? R.mipmap.fly_icon_del_purple : R.mipmap.fly_icon_del_blue);
    }


    private void config() {
        if (!isInterest) {
            configPoint();
        } else {
            configInterest();
        }
    }

    private void del() {
        if (!isInterest) {
            delPoint();
        } else {
            delInterest();
        }
    }

    private void addPoint(Point point, int index) {
        // The limit is checked before inserting, so a full list leaves mPoints and the map
        // unchanged and only shows a warning toast.
        if (mPoints.size() >= getMaxPointCount()) {
            MyToastHelper.warning("已达最大航点数");
            return;
        }
        mPoints.add(index, point);
        // The marker is created after insertion and the new point becomes the selection. Icons and
        // the route line are then redrawn to match the new order.
        point.setMarker(getPointMarker(point));
        setPointSelected(point.getMarker().getId());
        updatePointIcon();
        updatePointLine();
    }

    private void delPoint() {
        if (getPointSelected() == null) {
            MyToastHelper.warning("航点为空");
            return;
        }
        // Chooses which point to select after removal, reading getId() as a 1-based position. With
        // three points, removing id 3 (the last) gives index 1, the new last point. Removing id 2
        // also gives index 1, the point that slides into the removed slot.
        int index;
        Point point = getPointSelected();
        if (point.getId() == mPoints.size()) {
            index = point.getId() - 2;
        } else {
            index = point.getId() - 1;
        }
        // Map objects are removed before the point leaves the list, because afterwards nothing
        // here still references them.
        if (point.getMarker() != null) {
            point.getMarker().remove();
        }
        if (point.getPolyline() != null) {
            point.getPolyline().remove();
        }
        mPoints.remove(point);
        // If points remain, mPoints.get(index) is selected. If none remain, an open waypoint
        // dialog is dismissed because it has nothing left to edit.
        if (!mPoints.isEmpty()) {
            setPointSelected(mPoints.get(index).getMarker().getId());
        } else {
            if (mFlyPointSettingsDialog != null) {
                mFlyPointSettingsDialog.dismiss();
            }
        }
        updatePointIcon();
        updatePointLine();
    }

    private void configUnify() {
        if (mPoints.isEmpty()) {
            MyToastHelper.warning("航点为空");
            return;
        }
        // Unlike the waypoint and interest dialogs, this one is not rebuilt on later opens.
        if (mFlyUnifySettingsDialog == null) {
            mFlyUnifySettingsDialog = new FlyUnifySettingsDialog.Builder(mActivity)
                    .setPoints(mPoints).build();
        }
        mFlyUnifySettingsDialog.show();
    }

    private void configPoint() {
        if (mPoints.isEmpty()) {
            MyToastHelper.warning("航点为空");
            return;
        }
        // Rebuilt on every open with the current waypoint and interest lists.
        mFlyPointSettingsDialog = new FlyPointSettingsDialog.Builder(mActivity)
                .setPoints(mPoints).setInterests(mInterests).build();
        mFlyPointSettingsDialog.show();
    }

    @Override
    public IMarker getPointMarker(Point point) {
        IMarker marker = super.getPointMarker(point);
        // Tapping a waypoint marker changes only the selection and icons; the route line is left
        // as it is.
        marker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String markerId) {
                setPointSelected(markerId);
                updatePointIcon();
                return true;
            }
        });
        marker.setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(double latitude, double longitude) {
                point.setLat(latitude);
                point.setLng(longitude);
                setPointSelected(point.getMarker().getId());
                updatePointIcon();
                updatePointLine();
            }
        });
        // Waypoint markers are explicitly made clickable and draggable, which the click and drag
        // handlers above need in order to fire.
        marker.setClickable(true);
        marker.setDraggable(true);
        return marker;
    }

    @Override
    public void updatePointLine() {
        // Every route redraw also calls callbackDate, including redraws from adding, deleting,
        // dragging and FlyPointUpdateEvent.
        super.updatePointLine();
        callbackDate();
    }

    private void addInterest(Point point) {
        // Interests share the waypoint limit from getMaxPointCount. They are always appended and
        // flagged FLAG_INTEREST before their marker is created.
        if (mInterests.size() >= getMaxPointCount()) {
            MyToastHelper.warning("已达最大兴趣点数");
            return;
        }
        mInterests.add(point);
        point.setFlag(Point.FLAG_INTEREST);
        point.setMarker(getInterestMarker(point));
        setInterestSelected(point.getMarker().getId());
        updateInterestIcon();
    }

    private void delInterest() {
        if (getInterestSelected() == null) {
            MyToastHelper.warning("兴趣点为空");
            return;
        }
        // Before the selected interest is removed, every waypoint linked to it by id loses its
        // polyline and its interest reference.
        for (Point mPoint : mPoints) {
            if (mPoint.getInterest() != null) {
                if (mPoint.getInterest().getId() == getInterestSelected().getId()) {
                    mPoint.getPolyline().remove();
                    mPoint.setPolyline(null);
                    mPoint.setInterest(null);
                }
            }
        }
        // Uses the same selection arithmetic as delPoint. Removing the last interest selects the
        // one before it; removing any other selects the one that takes its place.
        int index;
        Point point = getInterestSelected();
        if (point.getId() == mInterests.size()) {
            index = point.getId() - 2;
        } else {
            index = point.getId() - 1;
        }
        point.getMarker().remove();
        mInterests.remove(point);
        if (!mInterests.isEmpty()) {
            setInterestSelected(mInterests.get(index).getMarker().getId());
        } else {
            if (mFlyInterestSettingsDialog != null) {
                mFlyInterestSettingsDialog.dismiss();
            }
        }
        updateInterestIcon();
        updateInterestLine();
    }

    private void configInterest() {
        if (mInterests.isEmpty()) {
            MyToastHelper.warning("兴趣点为空");
            return;
        }
        // Rebuilt on every open with the current interest list.
        mFlyInterestSettingsDialog = new FlyInterestSettingsDialog.Builder(mActivity)
                .setPoints(mInterests).build();
        mFlyInterestSettingsDialog.show();
    }

    @Override
    public IMarker getInterestMarker(Point point) {
        IMarker marker = super.getInterestMarker(point);
        // Interest markers get click and drag handlers, but unlike waypoint markers there is no
        // setClickable or setDraggable call here.
        marker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String markerId) {
                setInterestSelected(markerId);
                updateInterestIcon();
                return true;
            }
        });
        marker.setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(double latitude, double longitude) {
                // Dragging an interest moves it and redraws the interest lines, so waypoints aimed
                // at it follow its new position.
                point.setLat(latitude);
                point.setLng(longitude);
                setInterestSelected(point.getMarker().getId());
                updateInterestIcon();
                updateInterestLine();
            }
        });
        return marker;
    }

    @Override
    public void updatePoints(List<Point> points) {
        // After the base class loads the new lists, the last waypoint and the last interest are
        // selected, so delete and config have a target straight away.
        super.updatePoints(points);
        if (!mPoints.isEmpty()) {
            setPointSelected(mPoints.get(mPoints.size() - 1).getMarker().getId());
        }
        if (!mInterests.isEmpty()) {
            setInterestSelected(mInterests.get(mInterests.size() - 1).getMarker().getId());
        }
    }


    private void kml() {
        // Opens a single-selection file picker that starts at the SD card path, with a 500 * 1024
        // byte size setting. The chosen path comes back through onActivityResult.
        new LFilePicker()
                .withSupportFragment(this)
                .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
                .withStartPath(SDCardUtils.getSDCardPathByEnvironment())
                .withIsGreater(false)
                .withMutilyMode(false)
                .withFileSize(500 * 1024L)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
                // The picker returns its choices under "paths"; only the first one is read.
                List<String> list = data.getStringArrayListExtra("paths");
                if (list != null && !list.isEmpty()) {
                    String path = list.get(0);
                    File file = new File(path);
                    KmlReader reader = new KmlReader(new KmlReader.Callback() {
                        @Override
                        public void onDocumentParsed(List<Placemark> placemarks) {
                            // Only the first placemark is used; any later placemarks in the file
                            // are ignored.
                            if (placemarks != null && !placemarks.isEmpty()) {
                                Placemark placemark = placemarks.get(0);
                                List<KmlPoint> kmlPoints = placemark.getKmlPoints();
                                List<Point> points = new ArrayList<>();
                                if (kmlPoints != null) {
                                    for (KmlPoint kmlPoint : kmlPoints) {
                                        // Each coordinate pair is converted with change2Gaode and
                                        // written back into the KmlPoint. The height is cast to
                                        // int, so a height of 12.7 becomes 12.
                                        double[] doubles = MyGPSUtils.change2Gaode(new double[]{kmlPoint.getLatitude(), kmlPoint.getLongitude()});
                                        kmlPoint.setLatitude(doubles[0]);
                                        kmlPoint.setLongitude(doubles[1]);
                                        points.add(new Point(kmlPoint.getLatitude(), kmlPoint.getLongitude(), (int) kmlPoint.getHeight()));
                                    }
                                }
                                // The check covers the whole file: with a limit of N, a file of N
                                // + 1 points is rejected with a warning and nothing is loaded,
                                // rather than being cut short.
                                if (points.size() <= getMaxPointCount()) {
                                    Task task = new Task();
                                    task.setTaskName(placemark.getName());
                                    task.setType(1);
                                    // The points travel as JSON in planLine, the form the
                                    // TemplateEvent subscriber below decodes, so a KML import
                                    // follows the same path as any other posted TemplateEvent.
                                    task.setPlanLine(new Gson().toJson(points));
                                    MyEventBus.post(new TemplateEvent(task));
                                } else {
                                    MyToastHelper.warning("航点数不能大于" + getMaxPointCount());
                                }
                            }
                        }
                    });
                    // Parse failures, including a missing file, are only printed. The user sees no
                    // message and the map stays as it was.
                    try {
                        reader.read(new FileInputStream(file));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final TemplateEvent event) {
        // Decoding the plan line runs on mThreadPool, not on the main thread that delivered the
        // event. The points are then applied to the map back on the main thread.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A null or empty planLine does nothing, and the current points stay on the map.
                if (!TextUtils.isEmpty(event.task.getPlanLine())) {
                    Type type = new TypeToken<List<Point>>() {
                    }.getType();
                    final List<Point> points = new Gson().fromJson(event.task.getPlanLine(), type);
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updatePoints(points);
                        }
                    });
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyPointSelectEvent event) {
        // Selection requests arriving from the dialogs identify the point by its marker id.
        setPointSelected(event.point.getMarker().getId());
        updatePointIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyPointAddEvent event) {
        // The event point's id serves both to fetch the neighbour and as the insertion index, so
        // the new point goes in front of mPoints.get(position). It sits at the midpoint of the two
        // positions and takes the neighbour's height. addPoint still enforces the point limit.
        int position = event.point.getId();
        Point point = mPoints.get(position);
        double[] ds = MyLatLngUtils.getCenter(event.point.getLat(), event.point.getLng(),
                point.getLat(), point.getLng());
        Point p = new Point(ds[0], ds[1]);
        p.setFlag(Point.FLAG_NORMAL);
        p.setHigh(point.getHigh());
        addPoint(p, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyPointUpdateEvent event) {
        // Redraws waypoint icons, the route and the interest lines after point data changed
        // elsewhere.
        updatePointIcon();
        updatePointLine();
        updateInterestLine();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyInterestSelectEvent event) {
        // Selects the interest named by the event through its marker id and redraws the interest
        // icons.
        setInterestSelected(event.point.getMarker().getId());
        updateInterestIcon();
    }
}
