/*
 * Serves as the base map screen for editing a flight template: it loads the Template from the
 * fragment arguments, lets callers change its settings, and saves it together with the point lists
 * held by the base track fragment. callbackDate computes the point count, distance and estimated
 * time and hands them to the OnCallbackListener on the main thread; save reuses the count and
 * distance from its last run. save validates the template, serializes the points into the plan
 * line, snapshots the map as a thumbnail, uploads it, and then creates or updates the template.
 * Telemetry events move the UAV and gimbal markers on the map.
 */
package com.lornetro.common.ui.user;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.Action;
import com.lornetro.common.entity.Point;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.FlyTelemetryGimbalEvent;
import com.lornetro.common.event.FlyTelemetryUavEvent;
import com.lornetro.common.event.TemplateEvent;
import com.lornetro.common.event.TemplatePlanLineEvent;
import com.lornetro.common.event.TemplateRefreshEvent;
import com.lornetro.common.ui.base.BaseTrackFragment;
import com.lornetro.common.utils.MyFileUtils;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.IMarker;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyGPSUtils;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class UserTemplateBaseMapFragment<T extends ViewBinding> extends BaseTrackFragment<T> {

    /**
     * Read from the "Template" argument in initView; the setters below and save modify this same
     * object, which is later posted to subscribers.
     */
    public Template mTemplate;

    private OnCallbackListener mListener;

    /**
     * Both markers are created on the first throttled UAV telemetry event and share its position.
     */
    private IMarker mUavMarker,mGimbalMarker;

    /**
     * Last converted UAV position; it stays null until telemetry arrives, and in that case
     * locationForUav only zooms.
     */
    private Point point;

    /**
     * Time of the last marker update, in milliseconds, used for the one-second throttle.
     */
    private long timestamp;

    private double lat,lng;

    private int aircraftHeading;

    private double gimbalYaw;

    public void setOnCallbackListener(OnCallbackListener listener) {
        mListener = listener;
    }


    /**
     * Results of the last callbackDate run; save writes count and km into the template, so both
     * stay 0 if callbackDate never ran.
     */
    private double sec=0,km=0;private int speed=0,count=0;




    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTemplate = (Template) mBundle.getSerializable("Template");
    }

    /**
     * Zooms right away and centers on the UAV 500 ms later on the main handler; if no telemetry
     * has arrived, nothing is centered.
     */
    public void locationForUav() {
        zoomTo(15);
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (point != null) {
                    setCenter(point,false);
                }
            }
        },500);
    }

    public void setName(String name) {
        mTemplate.setTaskName(name);
    }

    public void setGoHomeHeight(int height) {
        mTemplate.setGoHomeHeight(height);
    }

    public void setAutoSpeed(int speed) {
        mTemplate.setAutoSpeed(speed);
    }

    public void setEndAction(int endAction) {
        mTemplate.setEndAction(endAction);
    }

    public void setLostAction(int lostAction) {
        mTemplate.setLostAction(lostAction);
    }

    public void setEco(int eco) {
        mTemplate.setEco(eco);
    }

    /**
     * Runs only after a successful save: marks the template as a resumed mission, posts it in a
     * TemplateEvent and closes the activity. A failed or rejected save leaves the screen open.
     */
    public void breakMission() {
        save(new MyCallback() {
            @Override
            public void onSuccess(Object value) {
                mTemplate.setBreakResume(true);
                MyEventBus.post(new TemplateEvent(mTemplate));
                mActivity.finish();
            }

            @Override
            public void onFailure(String errorMesg) {

            }
        });
    }

    /**
     * Works like breakMission but clears the resume flag before posting the template.
     */
    public void startMission() {
        save(new MyCallback() {
            @Override
            public void onSuccess(Object value) {
                mTemplate.setBreakResume(false);
                MyEventBus.post(new TemplateEvent(mTemplate));
                mActivity.finish();
            }

            @Override
            public void onFailure(String errorMesg) {

            }
        });
    }

    public void save(MyCallback callback) {
        // Validation failures show a warning and return without calling the callback, so callers
        // get no onFailure for them.
        if(TextUtils.isEmpty(mTemplate.getTaskName())) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
            return;
        }

        final List<Point> itin = new ArrayList<>();
        // Mode 0 saves waypoints followed by interest points; modes 1 and 2 save polygon corners
        // followed by survey points. Only the waypoint or survey list is checked for emptiness and
        // for the 65535 limit.
        switch (mTemplate.getMode()) {
            case 0:
                if(mPoints.isEmpty()) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
                    return;
                }
                if(mPoints.size() > 65535){
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_limit));
                    return;
                }
                itin.addAll(mPoints);
                itin.addAll(mInterests);
                break;
            case 1:
            case 2:
                if(mSurveyPoints.isEmpty()) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
                    return;
                }

                if(mSurveyPoints.size() > 65535){
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_limit));
                    return;
                }
                itin.addAll(mPolygonPoints);
                itin.addAll(mSurveyPoints);
                break;
        }

        // The same JSON goes to subscribers and into the template before any request is sent.
        final String planLine = new Gson().toJson(itin);
        MyEventBus.post(new TemplatePlanLineEvent(planLine));
        mTemplate.setPlanLine(planLine);
        mTemplate.setTrackCount(count);
        mTemplate.setTrackMileage((int) km);

        MyLogger.d("=====mTemplate : "+mTemplate.toString());

        // The thumbnail file is named after the template id, which is 0 for a template not yet
        // saved.
        final File litimgTemp = new File(MyContants.PicDir.LITIMG_DIR + mTemplate.getId());

        // Snapshot of the map view used as the template thumbnail
        MyFileUtils.bitmapToFile(ImageUtils.view2Bitmap(getMapLayout()), litimgTemp);

        // Shared by the create and update requests: it drives the loading dialog, posts a refresh
        // event on success and forwards the outcome to the callback, passing a null value on
        // success.
        MyResultListener listener = new MyResultListener<Template>(){

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Template t) {

                MyToastHelper.success(StringUtils.getString(R.string.yusky_save_success));

                MyEventBus.post(new TemplateRefreshEvent());

                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String errorMesg) {
                MyToastHelper.error(errorMesg);
                if (callback != null) {
                    callback.onFailure(errorMesg);
                }
            }

        };


        // The template is saved even if the thumbnail upload fails
        mRequest = APITask.uploadTemplateLitimg(litimgTemp, new MyResultListener<Template>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(Template t) {

                // The server's thumbnail reference is stored on the template before the template
                // itself is sent.
                mTemplate.setLitimg(t.getLitimg());

                // Id 0 means the template has no server record yet, so it is created; any other id
                // updates the existing record. mRequest is replaced by this second request.
                if (mTemplate.getId() == 0) {
                    mRequest = APITask.saveTemplate(mTemplate, listener);
                } else {
                    mRequest = APITask.updateTemplate(mTemplate,listener);
                }

            }

            @Override
            public void onFailure(String errorMesg) {

                // On upload failure the warning is shown and the template is still saved, keeping
                // whatever litimg it already had.
                MyToastHelper.warning(errorMesg);

                if (mTemplate.getId() == 0) {
                    mRequest = APITask.saveTemplate(mTemplate, listener);
                } else {
                    mRequest = APITask.updateTemplate(mTemplate, listener);
                }

            }
        });

    }


    public boolean isEmpty() {

        // Mode 0 checks waypoints and any other mode checks survey points; polygon corners and
        // interest points are not counted.
        List<Point> points = mTemplate.getMode() == 0 ? mPoints : mSurveyPoints;

        return points.isEmpty();
    }


    /**
     * Distance sums the first point's height and the distances between consecutive points. Time is
     * 2 per point, plus the first type-1 action param, plus distance divided by average speed
     * (skipped when all speeds are 0).
     * Example: 3 points, speeds 5, 5 and 6, first height 50, hops 100 and 200, no actions: km =
     * 350, average speed = 16/3, sec = 6 + 65.625 = 71.625. With count of 1 or less,
     * sec and km stay 0.
     */
    public void callbackDate() {
        // All totals are reset so that repeated calls do not accumulate.
        sec=0;

        km=0;

        speed=0;

        count = mTemplate.getMode() == 0 ? mPoints.size() : mSurveyPoints.size();

        if (count > 1) {

            // Distance starts with the first point's height before the horizontal hops are added.
            km += mTemplate.getMode() == 0 ? mPoints.get(0).getHigh() : mSurveyPoints.get(0).getHigh();

            for (int i=0;i<count;i++) {

                Point curPt = mTemplate.getMode() == 0 ? mPoints.get(i) : mSurveyPoints.get(i);

                // The last point has no next hop, but it still adds its time, its action and its
                // speed.
                if (i < count-1) {

                    Point nexPt = mTemplate.getMode() == 0 ? mPoints.get(i+1) : mSurveyPoints.get(i+1);


                    km += MyGPSUtils.distance(curPt.getLng(),curPt.getLat(), nexPt.getLng(), nexPt.getLat());

                }

                sec += 2;

                // Only the first action of type 1 adds its parameter to the time
                List<Action> actions = curPt.getActions();
                if (actions != null) {
                    for (Action action : actions) {
                        if (action.getType() == 1) {
                            sec += action.getParam();break;
                        }
                    }
                }

                speed += curPt.getSpeed();
            }

            if (speed > 0) {
                // Casting before dividing keeps the average fractional: a speed sum of 16 over 3
                // points gives 5.333, not 5.
                sec += km/((double) speed/count);
            }

        }

        // Results reach the listener on the main thread, with sec truncated to whole seconds:
        // 71.625 becomes 71.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mListener != null){
                    mListener.onCallback((long) sec, km, count);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyTelemetryUavEvent event) {
        // Negative yaw is wrapped by adding 360 and then truncated: -90.7 gives 269.
        aircraftHeading = (int) (event.yaw < 0 ? event.yaw+360 : event.yaw);

        // NaN coordinates become 0. These fields update on every event, while the markers move at
        // most once per second.
        lat = Double.isNaN(event.lat) ? 0 : event.lat;
        lng = Double.isNaN(event.lng) ? 0 : event.lng;

        // Update the markers at most once per second
        long time = System.currentTimeMillis();
        if (time - timestamp < 1000) {
            return;
        }
        timestamp = time;

        point = new Point(lat,lng);
        point.setNotEx(true);
        point.transform();

        // Created on the first accepted event; the gimbal marker is anchored at its bottom center
        // and the UAV marker at its center.
        if (mGimbalMarker == null) {
            mGimbalMarker = addMarker();
            mGimbalMarker.setIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.fly_icon_gimbal_yaw));
            mGimbalMarker.setAnchor(0.5f, 1.0f);
        }
        mGimbalMarker.setPosition(point);

        if (mUavMarker == null) {
            mUavMarker = addMarker();
            mUavMarker.setIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.common_icon_uav_rotate_green_48));
            mUavMarker.setAnchor(0.5f, 0.5f);
        }
        mUavMarker.setPosition(point);

        // Rotation is 360 minus the heading: a heading of 270 gives 90.
        mUavMarker.setRotateAngle(360-aircraftHeading);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyTelemetryGimbalEvent event) {
        // Gimbal events that arrive before the first accepted UAV event are dropped because the
        // marker does not exist yet. Yaw is not wrapped: -30 rotates by 390.
        if (mGimbalMarker != null) {
            gimbalYaw = (Double.isNaN(event.gyaw) ? 0 : event.gyaw);
            mGimbalMarker.setRotateAngle((float) (360-gimbalYaw));
        }
    }


    /**
     * Receives the estimated seconds, the distance in the same units as the template mileage
     * (which the adapter divides by 1000 to show km) and the point count.
     */
    public interface OnCallbackListener{
        void onCallback(long sec, double km, int size);
    }


}
