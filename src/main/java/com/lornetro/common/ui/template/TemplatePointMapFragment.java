/*
 * Edits a waypoint template on a map: the first map click places the takeoff point, later clicks
 * append waypoints or, after change() switches to interest mode, add interest points. Waypoints
 * are kept in mPoints and interest points in mInterests, both held by TemplateBaseMapFragment, and
 * each add, delete or drag redraws through updatePoint, updateInterest or updateTakeOffPoint.
 * Every waypoint redraw is followed by callbackDate. In fly mode map clicks stay off and the
 * mission control bar is shown until a TemplateEditEvent turns editing on. Main-thread EventBus
 * events from the settings dialogs select points, insert midpoints, or trigger redraws.
 */
package com.lornetro.common.ui.template;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.TemplatePointSettingsMapFragmentBinding;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplateEditEvent;
import com.lornetro.common.event.TemplateInterestSelectEvent;
import com.lornetro.common.event.TemplatePointAddEvent;
import com.lornetro.common.event.TemplatePointSelectEvent;
import com.lornetro.common.event.TemplatePointUpdateEvent;
import com.lornetro.common.event.TemplateUpdateEvent;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.map.Point;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplatePointMapFragment extends TemplateBaseMapFragment<TemplatePointSettingsMapFragmentBinding> {
    /**
     * When true, map clicks, config and delete act on interest points instead of waypoints;
     * toggled only by change().
     */
    private boolean isInterest;//正在编辑兴趣点

    @Override
    protected ViewGroup getMapLayout() {
        return binding.mapLayout.mapLayout;
    }

    @Override
    public void setSpeed(int speed) {

    }

    @Override
    public void setHeight(int height) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initPoints();
        // Fly mode shows the mission control bar and hides the editing buttons; the drone-location
        // button shows only when the template has a location.
        binding.templateControl.getRoot().setVisibility(mTemplate.isFlyMode() ? View.VISIBLE : View.GONE);
        binding.settingsLayout.setVisibility(mTemplate.isFlyMode() ? View.GONE : View.VISIBLE);
        binding.mapLocation.uavLocationImv.setVisibility(mTemplate.getLocation() == null ? View.GONE : View.VISIBLE);
        // Outside fly mode map clicks add points at once; in fly mode they are wired later by the
        // TemplateEditEvent handler.
        if (!mTemplate.isFlyMode()) {
            initMapEvents();
        }
    }

    @Override
    public void onViewClick() {
        binding.changeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });
        binding.configImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                config();
            }
        });
        binding.delImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del();
            }
        });
        binding.zoneImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForControlZone();
            }
        });
        binding.mapLocation.uavLocationImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationForUav();
            }
        });
        binding.mapLocation.phoneLocationImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                location();
            }
        });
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
        binding.templateControl.templateControlStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMission();
            }
        });
    }

    /**
     * Runs the base redraw first, then callbackDate, so every waypoint change also reaches
     * callbackDate.
     */
    @Override
    public void updatePoint() {
        super.updatePoint();
        callbackDate();
    }

    @Override
    public void updatePoints(Template template) {
        super.updatePoints(template);
        callbackDate();
    }

    private void initMapEvents() {
        setOnMapClickListener(new OnMapClickListener() {
            @Override
            public boolean onMapClick(double latitude, double longitude) {
                // A clicked point starts with height 100, speed 5, flight path mode 1 and heading
                // mode 0; it becomes the takeoff point while none exists, otherwise it goes to the
                // end of mPoints or to the interest list.
                PlanLineDataPB.PointData pointData = PlanLineDataPB.PointData.newBuilder().setLat(latitude).setLng(longitude).setHeight(100).setSpeed(5).setFlightPathMode(1).setHeadingMode(0).build();
                if (mTakeOffPoint == null) {//新增 起飞点
                    setTakeOffPoint(pointData);
                } else {
                    if (!isInterest) {//新增 拐点
                        addPoint(pointData, mPoints.size());
                    } else {//新增兴趣点
                        addInterest(pointData);
                    }
                }
                return true;
            }
        });
    }

    private void initPoints() {
        // Saved points are drawn; with none the map centres on the phone's location; either way it
        // then zooms to level 17.
        if (!CollectionUtils.isEmpty(mTemplate.getPoints())) {
            updatePoints(mTemplate);
        } else {
            location();
        }
        zoomTo(17);
    }

    private void change() {
        // Icons turn purple in interest mode and blue in waypoint mode, so the user can see which
        // list config and delete will affect.
        isInterest = !isInterest;
        binding.configImv.setImageResource(isInterest ? R.mipmap.fly_icon_config_purple : R.mipmap.fly_icon_config_blue);
        binding.delImv.setImageResource(isInterest ? R.mipmap.fly_icon_del_purple : R.mipmap.fly_icon_del_blue);
    }

    private void config() {
        if (!isInterest) {//设置航点集合
            configPoint();
        } else {//设置兴趣点
            configInterest();
        }
    }

    private void del() {
        if (!isInterest) {//删除航点
            delPoint();
        } else {//删除兴趣点
            delInterest();
        }
    }

    //增加航点
    private void addPoint(PlanLineDataPB.PointData point, int index) {
        // Caps waypoints at 0xFFFF (65535). The new point is inserted at index, so callers can
        // append or place it between two points; selection runs after updatePoint and uses the
        // point's marker id.
        if (mPoints.size() >= 0xFFFF) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_max_limit));
            return;
        }
        mPoints.add(index, point);
        updatePoint();
        setPointSelected(point.getMarker().getId());
    }

    //删除航点
    private void delPoint() {
        if (mPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }
        PlanLineDataPB.PointData selected = getPointSelected();
        if (selected == null) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_unselected));
            return;
        }
        // The marker and polyline are removed from the map explicitly before the point leaves
        // mPoints.
        if (selected.getMarker() != null) {
            selected.getMarker().remove();//移去Marker
        }
        if (selected.getPolyline() != null) {
            selected.getPolyline().remove();//移去Polyline
        }
        int index = mPoints.indexOf(selected);
        mPoints.remove(selected);//移去绘制线坐标点
        if (!mPoints.isEmpty()) {
            // Selection moves to the previous waypoint, wrapping to the last when the first is
            // deleted; e.g. deleting A from [A, B, C] leaves [B, C] and selects C, deleting C from
            // [A, B, C] selects B.
            int position = index == 0 ? mPoints.size() - 1 : index - 1;
            setPointSelected(mPoints.get(position).getMarker().getId());//选中前一航点，首点删除时选中最后航点
        }
        updatePoint();//更新线路
    }

    // 设置航点集合
    private void configPoint() {
        // The settings dialog is given both lists; with no waypoints it is not opened and a toast
        // is shown.
        if (mPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }
        TemplatePointSettingsDialog dialog = new TemplatePointSettingsDialog.Builder(mActivity)
                .setPoints(mPoints)
                .setInterests(mInterests).build();
        dialog.show();
    }

    @Override
    public IMarker getMarker(PlanLineDataPB.PointData point) {
        // The click handler passes the id to both selectors because a marker built here may belong
        // to a waypoint or an interest point.
        IMarker marker = super.getMarker(point);
        marker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String id) {
                setInterestSelected(id);
                setPointSelected(id);
                return true;
            }
        });
        marker.setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(Point latLng) {
                // The drag writes the new coordinates into the point itself; the takeoff point has
                // its own redraw, any other point redraws both the interest and waypoint layers
                // since it may belong to either list.
                point.setLat(latLng.getLat());
                point.setLng(latLng.getLng());
                if (point == mTakeOffPoint) {//更新起飞点
                    updateTakeOffPoint();
                } else {
                    setInterestSelected(point.getMarker().getId());//更新兴趣点
                    updateInterest();
                    setPointSelected(point.getMarker().getId());//更新线路
                    updatePoint();
                }
            }
        });
        marker.setClickable(true);
        marker.setDraggable(true);
        return marker;
    }

    //增加兴趣点
    private void addInterest(PlanLineDataPB.PointData point) {
        if (mInterests.size() >= 0xFFFF) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_interest_limit));
            return;
        }
        // Interest indexes start at 1 and each new one is the last entry's index plus one; e.g.
        // after indexes 1, 2 and 4 the next is 5, so numbers freed by deletion are not reused.
        if (mInterests.isEmpty()) {
            point.setInterestIndex(1);
        } else {
            point.setInterestIndex(mInterests.get(mInterests.size() - 1).getInterestIndex() + 1);
        }
        mInterests.add(point);
        updateInterest();
        setInterestSelected(point.getMarker().getId());
    }

    //删除兴趣点
    private void delInterest() {
        if (mInterests.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_interest_null));
            return;
        }
        PlanLineDataPB.PointData selected = getInterestSelected();
        if (selected == null) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_interest_unselected));
            return;
        }
        if (selected.getMarker() != null) {
            selected.getMarker().remove();//移去Marker
        }
        // Every waypoint aimed at the deleted interest point has its interestIndex reset to 0 and
        // its polyline removed.
        for (PlanLineDataPB.PointData pointData : mPoints) {
            if (pointData.getInterestIndex() == selected.getInterestIndex()) {
                pointData.setInterestIndex(0);
                if (pointData.getPolyline() != null) {
                    pointData.getPolyline().remove();//移去航线
                }
            }
        }

        int index = mInterests.indexOf(selected);
        mInterests.remove(selected);//移去兴趣点集合
        if (!mInterests.isEmpty()) {
            // Same selection rule as for waypoints: previous entry, or the last one when the first
            // was deleted.
            int position = index == 0 ? mInterests.size() - 1 : index - 1;
            setInterestSelected(mInterests.get(position).getMarker().getId());
        }
        updateInterest();
    }

    // 设置兴趣点
    private void configInterest() {
        if (mInterests.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_interest_null));
            return;
        }
        new TemplateInterestSettingsDialog.Builder(mActivity)
                .setPoints(mInterests).build().show();
    }

    /**
     * A point change made elsewhere is passed on through callbackDate without redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointUpdateEvent event) {
        callbackDate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointSelectEvent event) {
        // Selects the waypoint and moves the map centre onto it.
        setPointSelected(event.point.getMarker().getId());
        setCenter(new Point(event.point.getLat(), event.point.getLng()), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointAddEvent event) {
        // Inserts a waypoint halfway between the points at event.position and event.position + 1,
        // copying height, speed and modes from the first; event.position + 1 must be a valid index
        // in mPoints. E.g. position 2 adds the new point at index 3.
        PlanLineDataPB.PointData point = mPoints.get(event.position);
        PlanLineDataPB.PointData nextPoint = mPoints.get(event.position + 1);
        Point position = MyGSUtils.getCenter(new Point(point.getLat(), point.getLng()), new Point(nextPoint.getLat(), nextPoint.getLng()));
        PlanLineDataPB.PointData pointData = PlanLineDataPB.PointData.newBuilder()
                .setLat(position.getLat())
                .setLng(position.getLng())
                .setHeight(point.getHeight())
                .setSpeed(point.getSpeed())
                .setFlightPathMode(point.getFlightPathMode())
                .setHeadingMode(point.getHeadingMode())
                .build();
        addPoint(pointData, event.position + 1);
    }

    /**
     * Redraws the waypoint line after another screen changes the template.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateUpdateEvent event) {
        updatePoint();
    }

    /**
     * Selects the interest point chosen in the interest settings dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateInterestSelectEvent event) {
        setInterestSelected(event.point.getMarker().getId());
    }

    /**
     * After the base handling, shows the editing buttons and turns on map clicks so the template
     * can be edited.
     */
    @Override
    public void onEventBus(TemplateEditEvent event) {
        super.onEventBus(event);
        binding.settingsLayout.setVisibility(View.VISIBLE);
        initMapEvents();
    }
}
