/*
 * Builds a waypoint list for a flight task from the aircraft's live position and lets the user
 * save it as a template. Two event-bus handlers run on background threads and overwrite the latest
 * position, heading, altitude and gimbal attitude; point() and action() snapshot those fields into
 * a new Point appended to the inherited mPoints list, and all four are synchronized on the
 * fragment so a snapshot never mixes two updates. delPoint removes the selected point and
 * reselects a neighbour, configPoint opens a settings dialog on the live list, and save serialises
 * the points into mTask before creating or updating it through the API.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.api.APITask;
import com.lornetro.yusky.entity.Action;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.event.FlightControllerStateEvent;
import com.lornetro.yusky.event.GimbalStateEvent;
import com.lornetro.yusky.ui.base.BasePointFragment;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.utils.MyGPSUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * biu模式地图fragment
 */
public class FlyBiuMapFragment extends BasePointFragment {

    /**
     * Default cap on the number of waypoints.
     */
    private final static int MAX_POINT_COUNT =99;

    /**
     * Replaced in initView by the account's own limit when that limit is non-zero.
     */
    private int maxPointCount =MAX_POINT_COUNT;

    /**
     * Latest aircraft longitude and latitude as reported by the flight controller; converted with
     * change2Gaode only when a point is captured.
     */
    private double lng;
    private double lat;
    private float roll;
    private float yaw;
    private float pitch;
    /**
     * Latest altitude, or 0 when the controller reports NaN; truncated to an int when stored on a
     * point.
     */
    private float ult;
    /**
     * Heading in whole degrees, wrapped into 0..359 by the flight-controller handler.
     */
    private int ahd;
    /**
     * Kept across saves: an id of 0 means the template has not been created on the server yet.
     */
    private Task mTask;
    /**
     * Last settings dialog opened; dismissed when the final point is deleted.
     */
    private FlyPointSettingsDialog mFlyPointSettingsDialog;

    public FlyBiuMapFragment() {
        super();
        mTask = new Task();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // A zero limit from the account keeps the default of 99.
        if (MyApplication.mAccount!=null && MyApplication.mAccount.getVipTrackPointNum()!=0){
            maxPointCount = MyApplication.mAccount.getVipTrackPointNum();
        }
    }

    public void save() {
        if (mPoints.isEmpty()) {
            MyToastHelper.warning("航点不能为空");
            return;
        }
        List<Point> temp = new ArrayList<>();
        temp.addAll(mPoints);
        // The plan line holds the whole waypoint list as JSON, rewritten on every save.
        mTask.setPlanLine(new Gson().toJson(temp));
        FlyTemplateSaveDialog.Builder builder = new FlyTemplateSaveDialog.Builder(mActivity);
        FlyTemplateSaveDialog alertDialog = builder.setTask(mTask)
                .setRight("保存")
                .setTitle("保存模板")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        // Checked before dismissing, so an empty name leaves the dialog open for
                        // correction; the name is read from mTask, the object handed to the
                        // dialog.
                        if (TextUtils.isEmpty(mTask.getTaskName())) {
                            MyToastHelper.warning("模板名称不能为空");
                            return;
                        }
                        dialog.dismiss();
                        MyResultListener<Task> myResultListener = new MyResultListener<Task>() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onFinished() {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(Task data) {
                                // Storing the server id makes the next save take the update branch
                                // instead of creating another template.
                                if (data != null && data.getId() != 0) {
                                    mTask.setId(data.getId());
                                }
                                MyToastHelper.success("保存成功");
                            }

                            @Override
                            public void onFailure(String error) {
                                MyToastHelper.error(error);
                            }
                        };
                        if (mTask.getId() == 0) {
                            //没有id代表是新模板,保存；否则更新
                            APITask.saveTemplate(mTask, myResultListener);
                        } else {
                            APITask.updateTemplate(mTask, myResultListener);
                        }
                    }
                })
                .build();
        alertDialog.show();
    }


    public synchronized void action() {
        // The {lat, lng} order is kept in the result, so index 0 and 1 are passed to Point in the
        // same order.
        double[] latLng = MyGPSUtils.change2Gaode(new double[]{lat, lng});
        Point point = new Point(latLng[0], latLng[1]);
        point.setFlag(Point.FLAG_ACTION);
        point.setHigh((int) ult);
        List<Action> actions = new ArrayList<>();
        // Action codes 5 and 6 carry the current heading ahd and the gimbal pitch; code 1 carries
        // a fixed 5.
        Action actionYaw = new Action(5, ahd);
        Action actionPitch = new Action(6, (int) pitch);
        Action actionStay = new Action(1, 5);
        actions.add(actionYaw);
        actions.add(actionPitch);
        actions.add(actionStay);
        point.setActions(actions);
        // New points always go at the end of the list.
        addPoint(point, mPoints.size());
    }

    public synchronized void point() {
        double[] latLng = MyGPSUtils.change2Gaode(new double[]{lat, lng});
        Point point = new Point(latLng[0], latLng[1]);
        point.setFlag(Point.FLAG_NORMAL);
        point.setHigh((int) ult);
        addPoint(point, mPoints.size());
    }

    private void addPoint(Point point, int position) {
        // With the default cap, the 100th point is rejected with a warning and nothing changes.
        if (mPoints.size()>=maxPointCount){
            MyToastHelper.warning( "已达最大航点数");
            return;
        }
        mPoints.add(position, point);
        // The marker is built after insertion, then selected, and the icons and connecting line
        // are redrawn for the whole list.
        point.setMarker(getPointMarker(point));
        setPointSelected(point.getMarker().getId());
        updatePointIcon();
        updatePointLine();
    }

    public void delPoint() {
        Point point = getPointSelected();

        if (point == null) {
            MyToastHelper.warning("航点为空");
            return;
        }
        // Picks the point to select after removal, reading getId() as a 1-based position: with 5
        // points, deleting id 2 gives index 1 (the old third point), deleting id 5 gives index 3
        // (the new last). With one point the result is -1, but the list is then empty and it is
        // never used.
        int position = point.getId() == mPoints.size() ? point.getId() - 2 : point.getId() - 1;
        // Map overlays are removed before the point leaves the list, otherwise they would stay
        // drawn with no owner.
        if (point.getMarker() != null) {
            point.getMarker().remove();
        }
        if (point.getPolyline() != null) {
            point.getPolyline().remove();
        }
        mPoints.remove(point);
        if (!mPoints.isEmpty()) {
            setPointSelected(mPoints.get(position).getMarker().getId());
        }else {
            // The dialog is null if configPoint was never called.
            if (mFlyPointSettingsDialog!=null){
                mFlyPointSettingsDialog.dismiss();
            }
        }
        updatePointIcon();
        updatePointLine();
    }


    public void configPoint() {
        if (mPoints.isEmpty()) {
            MyToastHelper.warning( "航点为空");
            return;
        }
        FlyPointSettingsDialog.Builder builder = new FlyPointSettingsDialog.Builder(mActivity);
        // The dialog receives the live mPoints list, so edits there change the points directly.
        mFlyPointSettingsDialog = builder.setPoints(mPoints)
                .setInterests(mInterests)
                .build();
        mFlyPointSettingsDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public synchronized void onEventBus(GimbalStateEvent event) {
        // Pitch is stored negated; action() later passes it, truncated, as the pitch action's
        // value.
        pitch = -event.state.getAttitudeInDegrees().getPitch();
        roll = event.state.getAttitudeInDegrees().getRoll();
        yaw = event.state.getAttitudeInDegrees().getYaw();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public synchronized void onEventBus(FlightControllerStateEvent event) {
        double tempAhd = event.state.getAttitude().yaw;
        // Negative yaw is wrapped, so -90.4 becomes 269.6 and is truncated to 269.
        if (tempAhd < 0) {
           tempAhd+=360;
        }
        ahd = (int)tempAhd;
        double latitude = event.state.getAircraftLocation().getLatitude();
        double longitude = event.state.getAircraftLocation().getLongitude();
        float altitude = event.state.getAircraftLocation().getAltitude();
        // NaN coordinates fall back to the inherited latLocation and lngLocation values.
        lat = Double.isNaN(latitude) ? latLocation : latitude;
        lng = Double.isNaN(longitude) ? lngLocation : longitude;
        ult = Float.isNaN(altitude) ? 0 : altitude;
    }


}
