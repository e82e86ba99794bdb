/*
 * Edits a waypoint route on the map and stores it as a template. point() appends a waypoint built
 * from the current position and attitude values, and addPoint inserts it into mPoints, gives it a
 * clickable marker and selects it. delPoint removes the selected point, and configPoint opens a
 * dialog over the point list. save() writes the points into the protobuf builder, Base64-encodes
 * them into mTemplate, snapshots the map as a thumbnail, uploads it, then creates or updates the
 * template on the server. Event-bus handlers load a template, select a point, or insert a
 * midpoint.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.MapLayoutBinding;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplateEvent;
import com.lornetro.common.event.TemplatePointAddEvent;
import com.lornetro.common.event.TemplatePointSelectEvent;
import com.lornetro.common.event.TemplateRefreshEvent;
import com.lornetro.common.ui.template.TemplatePointSettingsDialog;
import com.lornetro.common.upload.IUploader;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.Point;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFileUtils;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyBiuMapFragment extends FlyTaskMapFragment<MapLayoutBinding> {

    /**
     * Template being edited. An id of 0 means it is not stored on the server yet, which makes
     * save() create it rather than update it.
     */
    private Template mTemplate;

    /**
     * Holds the route-level fields. save() replaces its points with mPoints before serialising,
     * and a loaded template swaps in its own builder.
     */
    private PlanLineDataPB.PlanLineData.Builder mBuilder;
    /**
     * Kept so delPoint can dismiss the dialog once the last point is gone.
     */
    private TemplatePointSettingsDialog mTemplatePointSettingsDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mTemplate = new Template();

        // Route-level defaults for a new template. A template loaded through TemplateEvent
        // replaces this builder entirely.
        mBuilder = PlanLineDataPB.PlanLineData.newBuilder();
        mBuilder.setFinishedAction(1);
        mBuilder.setAutoSpeed(5);
        mBuilder.setLoseAction(0);
        mBuilder.setHomeHeight(20);
        mBuilder.setIsSaveEnergyMode(0);
    }

    @Override
    public IMarker getMarker(PlanLineDataPB.PointData point) {
        // Tapping the superclass marker now selects its point. Returning true marks the click as
        // handled.
        final IMarker mMarker = super.getMarker(point);
        mMarker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String markerId) {
                setPointSelected(markerId);
                return true;
            }
        });
        mMarker.setClickable(true);
        return mMarker;
    }

    public void save(String name) {
        // Each check warns and returns early, so nothing is encoded, written or uploaded for an
        // empty route, more than 65535 points or a blank name.
        if (mPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }

        if (mPoints.size() > 0xFFFF) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_max_limit));
            return;
        }

        if (TextUtils.isEmpty(name)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
            return;
        }

        // Clearing first keeps repeated saves from appending the same points again. The points are
        // then serialised to protobuf bytes and Base64-encoded into the template. If encoding
        // throws, the trace is printed and the template keeps its previous payload.
        mBuilder.clearPoints();
        mBuilder.addAllPoints(mPoints);
        try {
            mTemplate.setPbBase64(MyBase64.encode(mBuilder.build().toByteArray()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        mTemplate.setTaskName(name);

        LogUtils.d("=====save Template : " + mTemplate.toString());

        // The thumbnail is named after the template id, or after the current millisecond time
        // while the template is unsaved. It is filled with a bitmap of the map layout.
        File litImgFile = new File(MyContants.PicDir.TEMPLATE_LITIMG_DIR + (mTemplate.getId() == 0 ? System.currentTimeMillis() : mTemplate.getId()));
        MyFileUtils.bitmapToFile(ImageUtils.view2Bitmap(getMapLayout()), litImgFile);

        final MyResultListener<Template> listener = new MyResultListener<Template>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Template response) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_save_success));
                // Only a response with a non-zero id replaces mTemplate, so the next save of the
                // same route updates it instead of creating a second one.
                if (response != null && response.getId() != 0) {
                    mTemplate = response;
                }
                MyEventBus.post(new TemplateRefreshEvent());
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.error(message);
            }
        };

        // The template is saved whether or not the thumbnail upload succeeded
        CommonApplication.mUploader.uploadTemplateLitimg(litImgFile, new IUploader.OnUploadListener() {
            @Override
            public void onSuccess(File file, String path) {
                // The uploaded thumbnail path is stored first. Then id 0 selects saveTemplate and
                // anything else selects updateTemplate, and the request is kept in mRequest.
                mTemplate.setLitimg(path);
                if (mTemplate.getId() == 0) {
                    mRequest = APITemplate.saveTemplate(mTemplate, listener);
                } else {
                    mRequest = APITemplate.updateTemplate(mTemplate, listener);
                }
            }

            @Override
            public void onFailure(File file, String message) {
                MyToastHelper.warning(message);
                if (mTemplate.getId() == 0) {
                    mRequest = APITemplate.saveTemplate(mTemplate, listener);
                } else {
                    mRequest = APITemplate.updateTemplate(mTemplate, listener);
                }
            }

            @Override
            public void onProgress(File file, int progress) {

            }
        });
    }

    /**
     * Builds a point from the inherited lat, lng, ult, yaw, gpitch and gyaw values with speed 5,
     * plus two actions of types 6 and 7 that carry gpitch and gyaw as parameters. Passing
     * mPoints.size() appends it at the end.
     */
    public void point() {
        PlanLineDataPB.PointData point = PlanLineDataPB.PointData.newBuilder().
                setLat(lat).setLng(lng)
                .setHeight((float) ult)
                .setHeading((float) yaw)
                .setSpeed(5f)
                .setFlightPathMode(1)
                .setHeadingMode(0)
                .addActions(PlanLineDataPB.PointAction.newBuilder().setType(6).setParam((float) gpitch).build())
                .addActions(PlanLineDataPB.PointAction.newBuilder().setType(7).setParam((float) gyaw).build())
                .build();

        addPoint(point, mPoints.size());
    }

    private void addPoint(PlanLineDataPB.PointData pointData, int index) {
        // The check uses >= so the list never grows past 0xFFFF (65535) entries, which matches the
        // limit in save().
        if (mPoints.size() >= 0xFFFF) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_max_limit));
            return;
        }

        // Inserting at index shifts the later points. The new point gets its marker and becomes
        // selected before updatePoint runs.
        mPoints.add(index, pointData);
        pointData.setMarker(getMarker(pointData));

        setPointSelected(pointData.getMarker().getId());

        updatePoint();
    }

    public void delPoint() {
        PlanLineDataPB.PointData point = getPointSelected();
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

        // The index is read before removal so selection can move to the previous point, wrapping
        // to the last when the first was removed. Deleting A from [A,B,C] selects C; deleting C
        // selects B.
        int index = mPoints.indexOf(point);
        mPoints.remove(point);
        if (!mPoints.isEmpty()) {
            if (index == 0) {
                index = mPoints.size() - 1;
            } else {
                index--;
            }

            setPointSelected(mPoints.get(index).getMarker().getId());
            
        } else {
            // With no points left nothing can be selected, so the settings dialog, which was built
            // over mPoints, is dismissed.
            if (mTemplatePointSettingsDialog != null) {
                mTemplatePointSettingsDialog.dismiss();
            }
        }
        updatePoint();
    }

    public void configPoint() {
        if (mPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }

        // The dialog receives mPoints and mInterests. Each call replaces the field with a new
        // dialog.
        mTemplatePointSettingsDialog = new TemplatePointSettingsDialog.Builder(mActivity)
                .setPoints(mPoints).setInterests(mInterests).build();
        mTemplatePointSettingsDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateEvent event) {
        // Takes the route settings from the loaded plan data, rebuilds the points and markers,
        // then selects the last point. The template must therefore contain at least one point.
        mTemplate = event.template;
        mBuilder = mTemplate.getPlanLineData().toBuilder();
        updatePoints(mTemplate);

        setPointSelected(mPoints.get(mPoints.size() - 1).getMarker().getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointSelectEvent event) {
        // Selects the point chosen elsewhere and centres the map on its coordinates.
        setPointSelected(event.point.getMarker().getId());
        setCenter(new Point(event.point.getLat(), event.point.getLng()), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointAddEvent event) {
        // Inserts the geographic midpoint between the points at position and position + 1, so
        // position + 1 must be a valid index. With [P0,P1,P2] and position 1 the list becomes
        // [P0,P1,M,P2]. M copies height, speed, flight path mode and heading mode from the first
        // point but gets no heading or actions.
        PlanLineDataPB.PointData point = mPoints.get(event.position);
        PlanLineDataPB.PointData point1 = mPoints.get(event.position + 1);
        Point center = MyGSUtils.getCenter(new Point(point.getLat(), point.getLng()), new Point(point1.getLat(), point1.getLng()));
        PlanLineDataPB.PointData p = PlanLineDataPB.PointData.newBuilder().
                setLat(center.getLat()).setLng(center.getLng())
                .setHeight(point.getHeight())
                .setSpeed(point.getSpeed())
                .setFlightPathMode(point.getFlightPathMode())
                .setHeadingMode(point.getHeadingMode())
                .build();
        addPoint(p, event.position + 1);
    }

}
