/*
 * Edits a flight template on a map: initView reads a Template from the fragment arguments, copies
 * its plan line protobuf into a mutable builder, and places a hangar or aircraft marker. Setters
 * called by the surrounding screen write either to the Template or into the builder, and
 * mode-specific values go to the normal or surround sub-builder depending on the template mode.
 * save validates, copies the inherited point lists into the builder, Base64-encodes it onto the
 * template, snapshots the map to a file, uploads it and then saves or updates through APITemplate.
 * startMission either saves first, once a TemplateEditEvent has set the edit flag, or goes
 * straight to sendTemplate, which adds hangar data, re-encodes, posts a TemplateEvent and finishes
 * the activity. callbackDate recomputes track statistics and reports them to the registered
 * listener.
 */
package com.lornetro.common.ui.template;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.Hangar;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplateEditEvent;
import com.lornetro.common.event.TemplateEvent;
import com.lornetro.common.event.TemplateRefreshEvent;
import com.lornetro.common.ui.base.BaseTrackFragment;
import com.lornetro.common.upload.IUploader;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.IMarker;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFileUtils;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must implement setHeight and setSpeed; the point lists, take-off point, request
 * handle and map helpers used below are inherited rather than declared here.
 */
public abstract class TemplateBaseMapFragment<T extends ViewBinding> extends BaseTrackFragment<T> {

    /**
     * Set once in initView and then mutated in place by every setter, so later calls all see the
     * same object.
     */
    protected Template mTemplate;
    /**
     * Setters change only this builder; the template's pbBase64 reflects those changes only after
     * save or sendTemplate builds and encodes it.
     */
    protected PlanLineDataPB.PlanLineData.Builder mBuilder;
    /**
     * Stays null when the template has no location, because initMarkerForUav returns before
     * creating it.
     */
    private IMarker mUavMarker;

    private OnCallbackListener mListener;

    /**
     * False until onEventBus receives a TemplateEditEvent, and it decides whether startMission
     * saves before sending.
     */
    private boolean isEdit;

    public void setOnCallbackListener(OnCallbackListener listener) {
        mListener = listener;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The arguments must hold a Template with plan line data under "template", since the
        // builder is derived from it on the next line.
        mTemplate = (Template) mBundle.getSerializable("template");
        mBuilder = mTemplate.getPlanLineData().toBuilder();
        // Must run after mTemplate is assigned, because the marker's icon and position both come
        // from it.
        initMarkerForUav();
    }

    /**
     * 显示无人机当前所在位置
     */
    private void initMarkerForUav() {
        if (mTemplate == null || mTemplate.getLocation() == null) {
            return;
        }
        mUavMarker = addMarker();
        mUavMarker.setAnchor(0.5f, 0.5f);
        // A template linked to a hangar shows the hangar icon; any other template shows the
        // aircraft icon.
        mUavMarker.setIcon(BitmapFactory.decodeResource(getResources(),
                mTemplate.getHangar() != null ? R.mipmap.template_icon_hangar : R.mipmap.common_icon_uav));
        mUavMarker.setPosition(mTemplate.getLocation());
    }

    protected void locationForUav() {
        zoomTo(17);
        // Centering is posted separately from the zoom, and the runnable re-checks the template
        // and location when it actually runs.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTemplate == null || mTemplate.getLocation() == null) {
                    return;
                }
                setCenter(mTemplate.getLocation(), true);
            }
        }, 666);
    }

    /**
     * Template-level setters write straight to mTemplate and are silently ignored before initView
     * has set it.
     */
    public void setNum(int num) {
        if (mTemplate == null) {
            return;
        }
        mTemplate.setTaskId(num);
    }

    public void setDes(String des) {
        if (mTemplate == null) {
            return;
        }
        mTemplate.setDescription(des);
    }

    public void setType(int type) {
        if (mTemplate == null) {
            return;
        }
        mTemplate.setTaskTypeId(type);
    }

    public void setHangarId(String hangarId) {
        if (mTemplate == null) {
            return;
        }
        mTemplate.setHangarId(hangarId);
    }

    public void setPlanlineFlights(List<Template.PlanlineFlight> planlineFlights) {
        if (mTemplate == null) {
            return;
        }
        mTemplate.setPlanlineFlights(planlineFlights);
    }

    public void setName(String name) {
        if (mTemplate == null) {
            return;
        }
        mTemplate.setTaskName(name);
    }

    /**
     * Unlike the other setters there is no null guard here; the point is stored in the inherited
     * field before updateTakeOffPoint is called.
     */
    public void setTakeOffPoint(PlanLineDataPB.PointData takeOff) {
        mTakeOffPoint = takeOff;
        updateTakeOffPoint();
    }

    public void setLandHangar(Hangar landHangar) {
        if (mTemplate == null) {
            return;
        }
        mTemplate.setLandHangar(landHangar);
    }

    /**
     * Left to subclasses; nothing in this class calls setHeight or setSpeed itself.
     */
    public abstract void setHeight(int height);

    public abstract void setSpeed(int speed);

    /**
     * Builder-level setters need both fields present and touch only mBuilder.
     */
    public void setGoHomeHeight(int goHomeHeight) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        mBuilder.setHomeHeight(goHomeHeight);
    }

    public void setAutoSpeed(int autoSpeed) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        mBuilder.setAutoSpeed(autoSpeed);
    }

    /**
     * Overlap, flight path mode, direction and mirror apply only in modes 1 and 2, which share the
     * normal-model sub-builder; in any other mode the switch matches nothing, so
     * setHorizontalOverlap(70) in mode 3 changes nothing.
     */
    public void setHorizontalOverlap(int horizontalOverlap) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        switch (mTemplate.getMode()) {
            case 1:
            case 2:
                mBuilder.getNormalModelBuilder().setHOverlap(horizontalOverlap);
                break;
        }
    }

    public void setVerticalOverlap(int verticalOverlap) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        switch (mTemplate.getMode()) {
            case 1:
            case 2:
                mBuilder.getNormalModelBuilder().setVOverlap(verticalOverlap);
                break;
        }
    }

    public void setSurveyHeight(int surveyHeight) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        // Modes 1 and 2 write the normal model and modes 3 and 4 the surround model; in mode 0 the
        // value is dropped, so setSurveyHeight(120) is a no-op there.
        switch (mTemplate.getMode()) {
            case 1:
            case 2:
                mBuilder.getNormalModelBuilder().setHeight(surveyHeight);
                break;
            case 3: // 环绕模式
            case 4: // 环绕建模
                mBuilder.getSurroundModelBuilder().setHeight(surveyHeight);
                break;
        }
    }

    public void setFlightPathMode(int flightPathMode) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        switch (mTemplate.getMode()) {
            case 1:
            case 2:
                mBuilder.getNormalModelBuilder().setFlightPathMode(flightPathMode);
                break;
        }
    }

    public void setDirection(int direction) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        switch (mTemplate.getMode()) {
            case 1:
            case 2:
                mBuilder.getNormalModelBuilder().setDirection(direction);
                break;
        }
    }

    public void setMirror(int mirror) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        switch (mTemplate.getMode()) {
            case 1:
            case 2:
                mBuilder.getNormalModelBuilder().setMirror(mirror);
                break;
        }
    }

    public void setEndAction(int endAction) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        mBuilder.setFinishedAction(endAction);
    }

    public void setLostAction(int lostAction) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        mBuilder.setLoseAction(lostAction);
    }

    public void setEco(int eco) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        mBuilder.setIsSaveEnergyMode(eco);
    }

    public void setPayload(int payload) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        // Mode 3 has no case, so only mode 4 stores a camera on the surround sub-builder; save
        // later rejects mode 4 while this id is zero or negative.
        switch (mTemplate.getMode()) {
            case 1:
            case 2:
                mBuilder.getNormalModelBuilder().setCameraId(payload);
                break;
            case 4: // 环绕建模
                mBuilder.getSurroundModelBuilder().setCameraId(payload);
                break;
        }
    }

    public void setRealModeling(boolean modeling) {
        if (mTemplate == null || mBuilder == null) {
            return;
        }
        // The flag is stored as 1 or 0 and only in mode 4; every other mode ignores it.
        if (mTemplate.getMode() == 4) {
            // 环绕建模
            mBuilder.getSurroundModelBuilder().setIsModeling(modeling ? 1 : 0);
        }
    }

    public void startMission() {
        // A template that starts from a hangar must also name a landing hangar, otherwise the
        // mission is refused with a warning before anything is saved or sent.
        if (mTemplate.getHangar() != null && mTemplate.getLandHangar() == null) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_land_hangar_null));
            return;
        }
        // In edit mode the template is persisted first and sent only from the success callback,
        // with the returned template supplying the id; on failure only a warning is shown and
        // nothing is sent.
        if (isEdit) {
            save(new MyCallback<Template>() {

                @Override
                public void onSuccess(Template template) {
                    sendTemplate(template);
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(msg);
                }
            });
        } else {
            sendTemplate(null);
        }
    }

    private void sendTemplate(Template template) {
        // A null argument keeps the existing id, which is what the non-edit path relies on.
        if (template != null) {
            mTemplate.setId(template.getId());
        }
        mBuilder.setTemplateId(mTemplate.getId());
        // Hangar ids and coordinates, with the alternate latitude and longitude taken from each
        // hangar's second position, are written only when both take-off and landing hangars are
        // set.
        if (mTemplate.getHangar() != null && mTemplate.getLandHangar() != null) {
            mBuilder.getTakePointBuilder()
                    .setHangarId(mTemplate.getHangar().getHangarId())
                    .setHangarLat(mTemplate.getHangar().getHangarLat())
                    .setHangarLng(mTemplate.getHangar().getHangarLng())
                    .setAlternateLat(mTemplate.getHangar().getSecondLat())
                    .setAlternateLng(mTemplate.getHangar().getSecondLng());

            mBuilder.getLandPointBuilder()
                    .setHangarId(mTemplate.getLandHangar().getHangarId())
                    .setHangarLat(mTemplate.getLandHangar().getHangarLat())
                    .setHangarLng(mTemplate.getLandHangar().getHangarLng())
                    .setAlternateLat(mTemplate.getLandHangar().getSecondLat())
                    .setAlternateLng(mTemplate.getLandHangar().getSecondLng());
        }
        try {
            // Encoding happens after the id and hangar fields are set so pbBase64 carries them; if
            // it throws, the event below still goes out with the previous pbBase64.
            mTemplate.setPbBase64(MyBase64.encode(mBuilder.build().toByteArray()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Receivers get this same mTemplate instance, and the hosting activity finishes right
        // after posting.
        MyEventBus.post(new TemplateEvent(mTemplate));
        mActivity.finish();
    }

    public void save(MyCallback<Template> listener) {
        // Checks run in order (take-off point, name, then point counts for the mode) and stop at
        // the first failure with a toast, without calling the listener.
        if (mTakeOffPoint == null) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_takeoff_null));
            return;
        }
        if (TextUtils.isEmpty(mTemplate.getTaskName())) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
            return;
        }
        switch (mTemplate.getMode()) {
            case 0: // 航点飞行
                // Waypoint mode needs between 2 and 65535 points; a single point passes the empty
                // check and fails the minimum check.
                if (mPoints.isEmpty()) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
                    return;
                }
                if (mPoints.size() < 2) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_min_limit));
                    return;
                }
                if (mPoints.size() > 65535) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_max_limit));
                    return;
                }
                // Points and interests are cleared before addAll, so each save replaces the
                // builder's lists rather than appending to them.
                mBuilder.clearPoints();
                mBuilder.addAllPoints(mPoints);
                mBuilder.clearInterests();
                mBuilder.addAllInterests(mInterests);
                break;
            case 1:
            case 2:
            case 3: // 环绕模式
            case 4: // 环绕建模
                // Area modes need at least one and at most 65535 survey points; there is no lower
                // limit of 2 as in mode 0.
                if (mSurveyPoints.isEmpty()) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
                    return;
                }
                if (mSurveyPoints.size() > 65535) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_max_limit));
                    return;
                }
                // Surround modeling needs a payload set through setPayload; the default camera id
                // of zero fails this check.
                if (mTemplate.getMode() == 4) {
                    int cameraId = mBuilder.getSurroundModelBuilder().getCameraId();
                    if (cameraId <= 0) {
                        MyToastHelper.warning(StringUtils.getString(R.string.yusky_payload_null));
                        return;
                    }
                }
                mBuilder.clearPoints();
                mBuilder.addAllPoints(mSurveyPoints);
                // Survey points become the top-level points, while the polygon outline goes to the
                // sub-builder matching the mode.
                switch (mTemplate.getMode()) {
                    case 1:
                    case 2:
                        mBuilder.getNormalModelBuilder().clearArea();
                        mBuilder.getNormalModelBuilder().addAllArea(mPolygonPoints);
                        break;
                    case 3: // 环绕模式
                    case 4: // 环绕建模
                        mBuilder.getSurroundModelBuilder().clearArea();
                        mBuilder.getSurroundModelBuilder().addAllArea(mPolygonPoints);
                        break;
                }
                break;
        }
        // Set after the mode branch; the check at the top guarantees the take-off point is
        // present.
        mBuilder.setTakeOffPoint(mTakeOffPoint);
        try {
            mTemplate.setPbBase64(MyBase64.encode(mBuilder.build().toByteArray()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Flattens every action of every point into one list in point order, so two points with 3
        // and 1 actions give 4 entries; each action's speak info is stored as its point name.
        List<Template.PointAction> pointActions = new ArrayList<>();
        for (PlanLineDataPB.PointData pointData : mBuilder.getPointsList()) {
            for (PlanLineDataPB.PointAction pointAciton : pointData.getActionsList()) {
                Template.PointAction action = new Template.PointAction();
                action.setType(pointAciton.getType());
                action.setParam(pointAciton.getParam());
                action.setWaitTime(pointAciton.getWaitTime());
                action.setPointName(pointAciton.getSpeakInfo());
                pointActions.add(action);
            }
        }
        mTemplate.setPointActions(pointActions);
        LogUtils.d("=====save Template : " + mTemplate.toString());
        // The thumbnail is named by template id, or by the current time in milliseconds when the
        // id is 0; id 42 writes to TEMPLATE_LITIMG_DIR + "42".
        File targetFile = new File(MyContants.PicDir.TEMPLATE_LITIMG_DIR + (mTemplate.getId() == 0 ? System.currentTimeMillis() : mTemplate.getId()));
        // The current map layout is rendered to a bitmap and written to that file before the
        // upload starts.
        MyFileUtils.bitmapToFile(ImageUtils.view2Bitmap(getMapLayout()), targetFile);
        // Shared by the save and update calls below: it wraps the request in the loading
        // indicator, forwards the outcome to the caller's callback, and on success also posts a
        // TemplateRefreshEvent.
        MyResultListener<Template> resultListener = new MyResultListener<Template>() {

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
                if (listener != null) {
                    listener.onSuccess(template);
                }
                MyEventBus.post(new TemplateRefreshEvent());
            }

            @Override
            public void onFailure(String msg) {
                if (listener != null) {
                    listener.onFailure(msg);
                }
            }
        };
        // Upload success and failure both continue to the API request; on failure a warning is
        // shown and the template is sent without a new litimg url.
        CommonApplication.mUploader.uploadTemplateLitimg(targetFile, new IUploader.OnUploadListener() {
            @Override
            public void onProgress(File file, int progress) {

            }

            @Override
            public void onSuccess(File file, String url) {
                mTemplate.setLitimg(url);
                // Id 0 selects saveTemplate and any other id updateTemplate, with the request
                // handle kept in the inherited mRequest.
                if (mTemplate.getId() == 0) {
                    mRequest = APITemplate.saveTemplate(mTemplate, resultListener);
                } else {
                    mRequest = APITemplate.updateTemplate(mTemplate, resultListener);
                }
            }

            @Override
            public void onFailure(File file, String msg) {
                MyToastHelper.warning(msg);
                if (mTemplate.getId() == 0) {
                    mRequest = APITemplate.saveTemplate(mTemplate, resultListener);
                } else {
                    mRequest = APITemplate.updateTemplate(mTemplate, resultListener);
                }
            }
        });
    }

    public void callbackDate() {
        // Track statistics are recomputed only when a take-off point exists, from mPoints in mode
        // 0 and from the survey points in every other mode; otherwise the listener receives
        // whatever values the template already holds.
        if (mTakeOffPoint != null) {
            mTemplate.initTrackInfo(mTakeOffPoint, mTemplate.getMode() == 0 ? mPoints : mSurveyPoints);
        }
        // The report is posted through MyMainHandler and skipped when no listener has been set.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onCallback(mTemplate.getTrackDuration(), mTemplate.getTrackMileage(), mTemplate.getTrackCount(), mTemplate.getGsd());
                }
            }
        });
    }

    /**
     * The subscription runs on the main thread, and nothing in this class ever resets isEdit to
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateEditEvent event) {
        isEdit = true;
    }

    /**
     * Receives the template's track duration, mileage, point count and gsd as computed in
     * callbackDate.
     */
    public interface OnCallbackListener {
        void onCallback(long duration, double mileage, int point, float gsd);
    }
}
