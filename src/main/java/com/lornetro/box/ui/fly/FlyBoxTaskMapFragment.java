/*
 * Shows the box's vehicle live on a map and loads the box's plan line. On init, and after command
 * 16 succeeds, it requests the line for the box, but only while the host activity is in task mode.
 * The base64 protobuf reply is posted on the bus and comes back to the PlanLine handler on the
 * main thread. That handler either fetches the template by id or builds one from raw points, and
 * posts TemplateToMapEvent for the inherited map code. Telemetry handling matches the dog map.
 * Flight-mode events set isGoHome, which the telemetry handler passes to the home line.
 */
package com.lornetro.box.ui.fly;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lornetro.box.entity.BoxFlightMode;
import com.lornetro.box.event.BoxM1ContorlResultEvent;
import com.lornetro.box.event.BoxUavStateEvent;
import com.lornetro.common.R;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.api.APITask;
import com.lornetro.common.databinding.MapLayoutBinding;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.Point;
import com.lornetro.common.entity.TelemetryData;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.FlyTelemetryGimbalEvent;
import com.lornetro.common.event.FlyTelemetryUavEvent;
import com.lornetro.common.event.TemplateToMapEvent;
import com.lornetro.common.ui.fly.FlyBaseMapFragment;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyBoxTaskMapFragment<T extends MapLayoutBinding> extends FlyBaseMapFragment<MapLayoutBinding> {

    /**
     * Taken from the arguments under "box". When it is null, updateLine does nothing.
     */
    private Box box;

    @Override
    protected ViewGroup getMapLayout() {
        return binding.mapLayout;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        box = (Box) mBundle.getSerializable("box");
        updateLine();
    }

    /**
     * The host activity must be a FlyBoxActivity, because it is cast without a check. No request
     * is made when there is no box or when the activity is not in task mode.
     */
    protected void updateLine() {
        if (box == null) {
            return;
        }
        if (!((FlyBoxActivity) mActivity).isTask()) {
            return;
        }

        mRequest = APIBox.line(box, new MyResultListener<String>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // The reply is decoded from base64 and parsed as a PlanLine. The result is
                    // posted rather than handled here, so it reaches the PlanLine handler on the
                    // main thread. Any decode or parse failure is only printed.
                    MyEventBus.post(TelemetryData.PlanLine.parseFrom(Base64.decode(data, Base64.DEFAULT)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyTelemetryUavEvent event) {
        if (!event.isBox) {
            return;
        }

        // Yaw is moved into 0..360 and NaN readings become 0, as in the dog map. These fields are
        // also what FlyBoxBiuMapFragment.point() reads.
        ahd = (int) (event.yaw < 0 ? event.yaw + 360 : event.yaw);
        lat = event.lat;
        lng = event.lng;
        ult = event.ult;
        lat = Double.isNaN(lat) ? 0 : lat;
        lng = Double.isNaN(lng) ? 0 : lng;
        ult = Double.isNaN(ult) ? 0 : ult;


        // Redraws are limited to one per 1000 ms; the fields above still update on every event.
        if ((System.currentTimeMillis() - timestamp) < 1000) {
            return;
        }
        timestamp = System.currentTimeMillis();
        Point point = new Point(lat, lng);
        point.setNotEx(true);
        point.transform();
        mCurPoints.add(point);

        //后加入的居中
        if (!isFirstCenter) {
            // Only the first drawn point zooms to 15 and centers the map, after an 800 ms delay.
            zoomTo(15);
            MyMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (point != null) {
                        setCenter(point, false);
                    }
                }
            }, 800);
            isFirstCenter = true;
        }

        if (mGimbalMarker == null) {
            mGimbalMarker = addMarker();
            mGimbalMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_gimbal_yaw));
            mGimbalMarker.setAnchor(0.5f, 1f);
            mGimbalMarker.setInfoWindowEnable(false);
        }
        mGimbalMarker.setPosition(point);

        if (mUavMarker == null) {
            mUavMarker = addMarker();
            mUavMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_uav_rotate_green_48));
            mUavMarker.setAnchor(0.5f, 0.5f);
            mUavMarker.setInfoWindowEnable(false);
        }
        mUavMarker.setPosition(point);
        mUavMarker.setRotateAngle(360 - ahd);

        updateCurPolyline();
        // isGoHome is written by the ASYNC state handler below and read here on the main thread.
        updateHomePolyline(point, mHomePoint, isGoHome);
        checkCustomZone(point);
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyTelemetryGimbalEvent event) {
        if (!event.isBox) {
            return;
        }

        gpitch = Double.isNaN(event.gpitch) ? 0 : event.gpitch;
        gyaw = Double.isNaN(event.gyaw) ? 0 : event.gyaw;

        if (mGimbalMarker != null) {
            mGimbalMarker.setRotateAngle((float) (360 - gyaw));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(BoxUavStateEvent event) {
        //判断无人机是否返航
        isGoHome = BoxFlightMode.getBoxFlightMode(event.uavState.getFlightControllerState().getFlightMode()) == BoxFlightMode.GO_HOME;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(BoxM1ContorlResultEvent event) {
        // command 16 succeeded: reload the plan line
        if (event.cmd == 16 && event.state == 1) {
            // Runs on a background thread; updateLine starts the request and shows loading from
            // there.
            updateLine();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TelemetryData.PlanLine event) {
        // A nonzero id means the line belongs to a stored template, which is fetched in full. Its
        // loading callbacks are empty, so no spinner is shown.
        if (event.getId() != 0) {
            mRequest = APITask.template(event.getId(), new MyResultListener<Template>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(Template data) {
                    MyEventBus.post(new TemplateToMapEvent(data));
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(msg);
                }
            });
        } else if (event.getPointsList() != null) {
            // Without an id, a template is built from the raw coordinates only. It has no height,
            // no actions and an id of 0, and the points are not transformed here.
            List<Point> points = new ArrayList<>();
            int size = event.getPointsList().size();
            for (int i = 0; i < size; i++) {
                TelemetryData.Point point = event.getPointsList().get(i);
                Point p = new Point(point.getLat(), point.getLng());
                p.setNotEx(true);
                points.add(p);
            }
            Template template = new Template();
            template.setPlanLine(new Gson().toJson(points));
            MyEventBus.post(new TemplateToMapEvent(template));
        }
    }

    @Override
    public void onViewClick() {
    }


    /**
     * Set after the first drawn point has zoomed and centered the map, so later points leave the
     * view alone.
     */
    private boolean isFirstCenter;
}
