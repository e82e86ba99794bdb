/*
 * Lets the user build a waypoint template on the map from the aircraft's live position and gimbal
 * angles, then save it to the server. The parent fragment's event handlers keep telemetry fields
 * such as lat, lng, ult, ahd, gpitch and gyaw current, and point() copies them into a new point.
 * Points live in the ordered mPoints list, and each add or delete moves the selection and redraws
 * the icons and connecting lines. Event bus handlers let the settings dialog select points or
 * insert midpoints.
 */
package com.lornetro.msdkv4.ui.fly;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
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
import com.lornetro.msdkv4.R;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyDjiBiuMapFragment extends FlyDjiTaskMapFragment<MapLayoutBinding> {

    private UserTemplatePointSettingsDialog mUserTemplatePointSettingsDialog;

    /**
     * Wraps the parent's marker with a click handler that selects the point and refreshes the
     * icons; returning true marks the click as handled.
     */
    @Override
    public IMarker getMarker(Point point) {
        IMarker marker = super.getMarker(point);
        marker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String id) {
                // points with flag 2 cannot be selected
                if (point.getFlag() != 2){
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
     * Checks that there are points and a name, then stores the name and a JSON copy of the current
     * point list in mTemplate and sends it. An id of 0 means the template has not been saved yet,
     * so it is created; otherwise it is updated. The pending request is kept in mRequest.
     */
    public void save(String text){
        if (mPoints.isEmpty()){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }

        if (TextUtils.isEmpty(text)){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
            return;
        }

        List<Point> taskPoints = new ArrayList<>();
        taskPoints.addAll(mPoints);
        mTemplate.setTaskName(text);
        mTemplate.setPlanLine(new Gson().toJson(taskPoints));

        MyResultListener<Template> listener = new MyResultListener<Template>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Template template) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_save_success));
                // Tells other views to reload their templates now that the server holds the new
                // version.
                MyEventBus.post(new TemplateRefreshEvent());
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.error(msg);
            }
        };

        if(mTemplate.getId() == 0) {
            mRequest = APITask.saveTemplate(mTemplate, listener);
        }else{
            mRequest = APITask.updateTemplate(mTemplate, listener);
        }
    }

    /**
     * Appends a point at the aircraft's last reported position, with height truncated to a whole
     * number and heading ahd, so it reflects whatever the telemetry handler stored most recently.
     */
    public void point(){
        Point newPoint = new Point(lat, lng);
        newPoint.setNotEx(true);
        newPoint.setFlag(0);
        newPoint.setHigh((int)ult);
        newPoint.setHeading(ahd);

        // action 6 carries the gimbal pitch, action 7 the gimbal yaw
        List<Action> actions = new ArrayList<>();
        Action action1 = new Action(6, (int)gpitch);
        actions.add(action1);
        Action action2 = new Action(7, (int)gyaw);
        actions.add(action2);
        newPoint.setActions(actions);
        newPoint.transform();

        addPoint(newPoint, mPoints.size());
    }

    /**
     * Inserts at the given index, capped at 65535 points. The marker must be attached before
     * selection, because selection works by marker id.
     */
    private void addPoint(Point point, int index){
        if(mPoints.size() >= 65535){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_limit));
            return;
        }

        mPoints.add(index, point);
        point.setMarker(getMarker(point));
        setPointSelected(point.getMarker().getId());
        updatePointIcon();
        updatePointLine();
    }

    /**
     * Removes the selected point's marker and line from the map, then drops the point from the
     * list. Selection moves to the previous point, or wraps to the last one when the first was
     * removed: deleting index 0 from A,B,C leaves B,C and selects C, while deleting index 2
     * selects B. When no points are left, the settings dialog is closed.
     */
    public void delPoint(){
        Point delPoint = getPointSelected();
        if (delPoint == null){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }

        if (delPoint.getMarker() != null)
            delPoint.getMarker().remove();
        if (delPoint.getPolyline() != null)
            delPoint.getPolyline().remove();

        int index = mPoints.indexOf(delPoint);
        mPoints.remove(delPoint);

        if(mPoints.isEmpty()) {
            if (mUserTemplatePointSettingsDialog != null) {
                mUserTemplatePointSettingsDialog.dismiss();
            }
        }else{
            if(index == 0){
                index = mPoints.size() - 1;
            }else{
                index--;
            }
            setPointSelected(mPoints.get(index).getMarker().getId());
        }

        updatePointIcon();
        updatePointLine();
    }

    /**
     * Opens the settings dialog over the live mPoints list and interests, and keeps the dialog so
     * delPoint can close it.
     */
    public void configPoint(){
        if(mPoints.isEmpty()){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }

        mUserTemplatePointSettingsDialog = new UserTemplatePointSettingsDialog.Builder(mActivity).setPoints(mPoints).setInterests(mInterests).build();
        mUserTemplatePointSettingsDialog.show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(TemplateToMapEvent event){
        super.onEventBus(event);
        setPointSelected(mPoints.get(mPoints.size()-1).getMarker().getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointSelectEvent event){
        setPointSelected(event.point.getMarker().getId());
        updatePointIcon();
        setCenter(event.point, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointAddEvent event){
        int id = event.point.getId();
        Point lastPoint = mPoints.get(id);
        double[] result = MyLatLngUtils.getCenter(event.point.getLat(), event.point.getLng(), lastPoint.getLat(), lastPoint.getLng());

        Point newPoint = new Point(result[0], result[1]);
        newPoint.setNotEx(MyContants.HOST.mapMode.isNotEx());
        newPoint.setFlag(0);
        newPoint.setHigh(lastPoint.getHigh());
        newPoint.transform();

        addPoint(newPoint, id);
    }
}
