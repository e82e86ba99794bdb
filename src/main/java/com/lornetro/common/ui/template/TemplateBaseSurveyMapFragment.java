/*
 * Drives the map screen for editing a survey template. It wires the map and template buttons and
 * keeps the template's height and speed in step with the polygon corners. Subclasses supply the
 * map gestures and the delete action. Edits flow through updateSurveyLine, which writes the plan
 * builder as Base64 into the template. With exactly four corners it also asks the server for the
 * computed line, then redraws through updatePoints. save stops with a warning while overlap,
 * height or speed is zero.
 */
package com.lornetro.common.ui.template;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.databinding.TemplateSurveySettingsMapFragmentBinding;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplateEditEvent;
import com.lornetro.common.event.TemplateUpdateEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyToastHelper;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class TemplateBaseSurveyMapFragment<T extends TemplateSurveySettingsMapFragmentBinding> extends TemplateBaseMapFragment<T> {
    /**
     * Hook for the subclass to install map gestures; it is invoked from initView only outside fly
     * mode, and again when a TemplateEditEvent switches the screen into editing.
     */
    protected abstract void initMapEvents();

    /**
     * Hook for the delete button; the subclass decides which point is removed and how the line is
     * rebuilt afterwards.
     */
    protected abstract void del();

    @Override
    protected ViewGroup getMapLayout() {
        return binding.mapLayout.mapLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initPoints();

        // Fly mode shows the start-mission controls and hides delete; editing mode does the
        // reverse.
        binding.templateControl.getRoot().setVisibility(mTemplate.isFlyMode() ? View.VISIBLE : View.GONE);
        binding.delImv.setVisibility(mTemplate.isFlyMode() ? View.GONE : View.VISIBLE);
        // The aircraft-location button is offered only when the template carries a location.
        binding.mapLocation.uavLocationImv.setVisibility(mTemplate.getLocation() == null ? View.GONE : View.VISIBLE);

        if (!mTemplate.isFlyMode()) {
            initMapEvents();
        }
    }

    @Override
    public void onViewClick() {
        binding.delImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                del();
            }
        });

        binding.zoneImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopForControlZone();
            }
        });

        binding.mapLocation.uavLocationImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationForUav();
            }
        });

        binding.mapLocation.phoneLocationImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                location();
            }
        });

        binding.mapControl.mapTypeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popMapType();
            }
        });

        binding.mapControl.zoomUpImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomIn();
            }
        });

        binding.mapControl.zoomDownImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomOut();
            }
        });

        binding.templateControl.templateControlStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMission();
            }
        });
    }

    @Override
    public void setHeight(int height) {
        // Returns quietly before a template exists; otherwise the value goes to the template and
        // is copied onto every polygon corner, so the next plan build uses it.
        if(mTemplate == null)
            return;
        mTemplate.setHeight(height);

        for (PlanLineDataPB.PointData point : mPolygonPoints) {
            point.setHeight(height);
        }
    }

    @Override
    public void setSpeed(int speed) {
        // Same pattern as setHeight: the template first, then each polygon corner.
        if(mTemplate == null)
            return;
        mTemplate.setSpeed(speed);

        for (PlanLineDataPB.PointData point : mPolygonPoints) {
            point.setSpeed(speed);
        }
    }

    private void initPoints() {
        // A template with stored points is drawn from them; an empty one centres on the phone's
        // location instead. Either way the map then zooms to level 17.
        if (!CollectionUtils.isEmpty(mTemplate.getPoints())) {
            updatePoints(mTemplate);
        } else {
            location();
        }

        zoomTo(17);
    }

    @Override
    public void updatePoints(Template template) {
        super.updatePoints(template);
        // callbackDate runs after the base redraw on every path that calls updatePoints, including
        // each survey-line rebuild.
        callbackDate();
    }

    @Override
    public void setPayload(int payload) {
        super.setPayload(payload);

        // Only mode 4 rebuilds the line here; the null guard skips calls made before the template
        // or builder is ready.
        if (mTemplate != null && mBuilder != null) {
            if (mTemplate.getMode() == 4) {
                updateSurveyLine();
            }
        }
    }

    protected void updateSurveyLine() {
        // Copies the current corners into the model the mode uses: modes 1 and 2 share the normal
        // model and mode 4 uses the surround model. Other modes leave the area unchanged.
        switch (mTemplate.getMode()) {
            case 1:
            case 2:
                mBuilder.getNormalModelBuilder()
                        .clearArea()
                        .addAllArea(mPolygonPoints);
                break;
            case 4:
                mBuilder.getSurroundModelBuilder()
                        .clearArea()
                        .addAllArea(mPolygonPoints);
                break;
        }

        // Without a take-off point, the builder keeps whatever take-off point it already had.
        if (mTakeOffPoint != null) {
            mBuilder.setTakeOffPoint(mTakeOffPoint);
        }

        // Encoding first means the template carries the current corners even when no request
        // follows or the request fails.
        try {
            mTemplate.setPbBase64(
                    MyBase64.encode(mBuilder.build().toByteArray())
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // the survey line is only requested once all four corners are placed
        if (mPolygonPoints == null || mPolygonPoints.size() != 4) {
            // With any count other than four, the builder's points are cleared and re-encoded, so
            // a line from an earlier four-corner shape is not kept. For example, deleting one of
            // four corners leaves three, and the line is cleared.
            mBuilder.clearPoints();
            try {
                mTemplate.setPbBase64(
                        MyBase64.encode(mBuilder.build().toByteArray())
                );
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            updatePoints(mTemplate);

            return;
        }

        // The request handle is kept in mRequest, and the loading indicator covers the whole call
        // through onStart and onFinished.
        mRequest = APITemplate.getSurveyLine(mTemplate, new MyResultListener<Template>() {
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
                // Only the computed statistics and the plan payload are taken from the reply. The
                // builder is then recreated from that payload, so later edits start from the
                // server's line.
                try {
                    mTemplate.setTrackCount(template.getTrackCount());
                    mTemplate.setTrackDuration(template.getTrackDuration());
                    mTemplate.setTrackMileage(template.getTrackMileage());
                    mTemplate.setActionCount(template.getActionCount());
                    mTemplate.setArea(template.getArea());
                    mTemplate.setGsd(template.getGsd());
                    mTemplate.setPbBase64(template.getPbBase64());

                    PlanLineDataPB.PlanLineData planLineData = mTemplate.getPlanLineData();
                    mBuilder = planLineData.toBuilder();
                    updatePoints(mTemplate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // The server's error text is shown unchanged.
                MyToastHelper.warning(error);
            }
        });
    }

    @Override
    public void save(MyCallback<Template> callback) {
        // Overlap checks apply only to modes 1 and 2; a zero in either direction stops the save
        // with a warning.
        switch (mTemplate.getMode()) {
            case 1:
            case 2:
                if (mBuilder.getNormalModel().getHOverlap() == 0) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_horizontal_overlap_null));
                    return;
                }
                if (mBuilder.getNormalModel().getVOverlap() == 0) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_vertical_overlap_null));
                    return;
                }
                break;
        }

        // Only the first survey point is checked. With no survey points, both checks are skipped
        // and the save goes ahead.
        if (!mSurveyPoints.isEmpty()) {
            if (mSurveyPoints.get(0).getHeight() == 0) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_height_null));
                return;
            }
            if (mSurveyPoints.get(0).getSpeed() == 0) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_speed_null));
                return;
            }
        }

        super.save(callback);
    }

    /**
     * Delivered on the main thread. Every TemplateUpdateEvent rebuilds the survey line once the
     * builder exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateUpdateEvent event) {
        // updateSurveyLine dereferences the builder, so events that arrive before it is created
        // are ignored.
        if (mBuilder == null) {
            return;
        }
        updateSurveyLine();
    }

    @Override
    public void onEventBus(TemplateEditEvent event) {
        super.onEventBus(event);

        // Entering edit mode restores the delete button that fly mode hid, and it attaches the map
        // gestures that initView skipped.
        binding.delImv.setVisibility(View.VISIBLE);
        initMapEvents();
    }

}
