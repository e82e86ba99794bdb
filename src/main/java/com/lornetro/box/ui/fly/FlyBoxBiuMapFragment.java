/*
 * Lets the user build and edit a waypoint template on top of the box task map. point() captures
 * the last telemetry values into a new waypoint, addPoint inserts it into the shared point list
 * and selects it, and delPoint removes the selected one and moves the selection. configPoint opens
 * a settings dialog over the same list. save uploads the list as JSON, creating or updating the
 * template. Bus events load a template, select a point chosen elsewhere, or insert a midpoint.
 * After each change, the marker icons and the connecting line are refreshed.
 */
package com.lornetro.box.ui.fly;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.MapLayoutBinding;
import com.lornetro.common.entity.Action;
import com.lornetro.common.entity.Point;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplatePointAddEvent;
import com.lornetro.common.event.TemplatePointSelectEvent;
import com.lornetro.common.event.TemplateRefreshEvent;
import com.lornetro.common.event.TemplateToMapEvent;
import com.lornetro.common.ui.user.UserTemplatePointSettingsDialog;
import com.lornetro.common.utils.MyLatLngUtils;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyBoxBiuMapFragment extends FlyBoxTaskMapFragment<MapLayoutBinding> {
    @Override
    public IMarker getMarker(Point point) {
        // Wraps the inherited marker with a click listener that selects it. Returning true
        // consumes the click.
        IMarker marker = super.getMarker(point);
        marker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String id) {
                // Points whose flag is 2 cannot be selected by clicking them.
                if (point.getFlag() != 2) {
                    setPointSelected(id);
                    updatePointIcon();
                }
                return true;
            }
        });
        marker.setClickable(true);
        return marker;
    }

    /**
     * Checks run in this order: an empty point list warns first, then an empty or null name. The
     * list is copied and written into the template as a JSON plan line.
     */
    public void save(String name) {
        if (mPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }

        if (TextUtils.isEmpty(name)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
            return;
        }

        List<Point> points = new ArrayList<>();
        points.addAll(mPoints);
        mTemplate.setTaskName(name);
        mTemplate.setPlanLine(new Gson().toJson(points));
        MyResultListener<Template> myResultListener = new MyResultListener<Template>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Template data) {
                // On success a TemplateRefreshEvent tells other listeners to reload their
                // templates.
                MyToastHelper.success(StringUtils.getString(R.string.yusky_save_success));
                MyEventBus.post(new TemplateRefreshEvent());
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.error(msg);
            }
        };
        // An id of 0 means the template has not been stored yet, so it is created; otherwise it is
        // updated in place.
        if (mTemplate.getId() == 0) {
            mRequest = APITask.saveTemplate(mTemplate, myResultListener);
        } else {
            mRequest = APITask.updateTemplate(mTemplate, myResultListener);
        }
    }


    /**
     * Uses the latest stored telemetry even between throttled map redraws. Altitude and heading
     * are truncated to int, and the gimbal pitch and yaw go into two actions with codes 6 and 7.
     * The point is appended at index mPoints.size(), so it becomes the last point.
     */
    public void point() {
        Point point = new Point(lat, lng);
        point.setNotEx(true);
        point.setFlag(0);
        point.setHigh((int) ult);
        point.setHeading((int) ahd);
        List<Action> actions = new ArrayList<>();
        Action action1 = new Action(6, (int) gpitch);
        Action action2 = new Action(7, (int) gyaw);
        actions.add(action1);
        actions.add(action2);
        point.setActions(actions);
        point.transform();
        addPoint(point, mPoints.size());
    }


    private void addPoint(Point point, int id) {
        // Points are refused once the list holds 65535, and no marker is created for them.
        if (mPoints.size() >= 65535) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_limit));
            return;
        }

        // id is the insert index and must lie between 0 and the list size. Inserting at 2 in a
        // list of 4 shifts the old points 2 and 3 to 3 and 4.
        mPoints.add(id, point);
        point.setMarker(getMarker(point));

        setPointSelected(point.getMarker().getId());
        updatePointIcon();

        updatePointLine();
    }

    /**
     * Removes the selected point's marker and line segment from the map, then drops it from the
     * list and moves the selection.
     */
    public void delPoint() {

        Point point = getPointSelected();
        if (point == null) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }


        if (point.getMarker() != null) {
            point.getMarker().remove();
        }
        if (point.getPolyline() != null) {
            point.getPolyline().remove();
        }
        // The index must be read before the removal. With three points, deleting index 2 selects
        // the new index 1; deleting index 0 selects the last remaining point.
        int pos = mPoints.indexOf(point);
        mPoints.remove(point);
        if (!mPoints.isEmpty()) {
            //如果删除的是第一个点,选中倒数第一
            if (pos == 0) {
                pos = mPoints.size() - 1;
            } else {
                pos = pos - 1;
            }
            Point point1 = mPoints.get(pos);
            setPointSelected(point1.getMarker().getId());
        } else {
            // When the last point is gone, the open settings dialog is closed so it does not keep
            // editing an empty list.
            if (mUserTemplatePointSettingsDialog != null) {
                mUserTemplatePointSettingsDialog.dismiss();
            }
        }
        updatePointIcon();
        updatePointLine();
    }


    /**
     * Kept so that delPoint can dismiss the dialog; configPoint replaces it with a new dialog on
     * each call.
     */
    private UserTemplatePointSettingsDialog mUserTemplatePointSettingsDialog;

    public void configPoint() {
        if (mPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }

        // The dialog receives the live point list and the inherited interest list.
        mUserTemplatePointSettingsDialog = new UserTemplatePointSettingsDialog.Builder(mActivity)
                .setPoints(mPoints)
                .setInterests(mInterests)
                .build();
        mUserTemplatePointSettingsDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(TemplateToMapEvent event) {
        super.onEventBus(event);
        // After the inherited handler has loaded the template's points, the last point in the list
        // is selected.
        setPointSelected(mPoints.get(mPoints.size() - 1).getMarker().getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointSelectEvent event) {
        // A point chosen elsewhere is selected and highlighted, and the map centers on it.
        setPointSelected(event.point.getMarker().getId());
        updatePointIcon();
        setCenter(event.point, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointAddEvent event) {
        // The event point's id is the index of an existing point. The new point lies at the
        // geographic center between the event point and that point, and takes its height.
        int id = event.point.getId();
        Point point = mPoints.get(id);
        double[] latLng = MyLatLngUtils.getCenter(event.point.getLat(), event.point.getLng(), point.getLat(), point.getLng());
        Point p = new Point(latLng[0], latLng[1]);
        p.setNotEx(MyContants.HOST.mapMode.isNotEx());
        p.setFlag(0);
        p.setHigh((int) point.getHigh());
        p.transform();
        // Inserting at the same index puts the midpoint in front of the point: for an id of 2, the
        // midpoint becomes index 2 and the old point moves to 3.
        addPoint(p, id);
    }
}
