/*
 * Shows a map on which the user builds a survey polygon of up to four corner points for a
 * template. Map taps add points, marker taps select one, drags move one, and the delete and config
 * buttons act on the current list. After every change the code calls updateSurvey,
 * updatePolygonIcon and updatePolygon in that order, so the survey, the marker icons and the
 * outline are rebuilt from the inherited mPolygonPoints. The settings dialog edits the same
 * template and point objects in place. When it closes it posts a TemplatePointUpdateEvent, which
 * onEventBus turns into the same redraw. save checks the points, overlap, height and speed before
 * handing off to the base class.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.UserTemplatePolygonSettingsMapFragmentBinding;
import com.lornetro.common.entity.Point;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplatePointUpdateEvent;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserTemplatePolygonMapFragment extends UserTemplateBaseMapFragment<UserTemplatePolygonSettingsMapFragmentBinding> {

    @Override
    protected ViewGroup getMapLayout() {
        return binding.mapLayout.mapLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base setup runs first because the lines below read mTemplate and set listeners on
        // the inherited map.
        super.initView(savedInstanceState);
        initMapEvents();
        initPoints();
        // The start/break control panel appears only in fly mode. Inside it, the break button
        // appears only when the template has a break.
        binding.templateControl.getRoot().setVisibility(mTemplate.isFlyMode() ? View.VISIBLE : View.GONE);
        binding.templateControl.templateControlBreakBtn.setVisibility(mTemplate.isHasBreak() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClick() {
        binding.configImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                config();
            }
        });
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
                showPopForMap();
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
        binding.templateControl.templateControlBreakBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                breakMission();
            }
        });
        binding.templateControl.templateControlStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMission();
            }
        });
    }

    private void initMapEvents() {
        setOnMapClickListener(new OnMapClickListener() {
            @Override
            public boolean onMapClick(double lat, double lng) {
                Point point = new Point(lat, lng);
                point.setNotEx(MyContants.HOST.mapMode.isNotEx());
                // Passing the current size as the position appends the tapped point after the last
                // corner.
                addPolygonPoint(point, mPolygonPoints.size());
                return true;
            }
        });
    }

    /**
     * A template with no stored plan line has no points to draw, so only location() runs.
     * Otherwise the stored points are redrawn and callbackDate is sent.
     */
    private void initPoints() {
        if (TextUtils.isEmpty(mTemplate.getPlanLine())) {
            location();
        } else {
            updatePoints(mTemplate);
            callbackDate();
        }
    }

    @Override
    public void updateSurvey(Template template) {
        super.updateSurvey(template);
        // callbackDate runs again here so every survey rebuild, whether from taps, drags, deletes
        // or the dialog, is reported. The break button is then re-evaluated, since the template's
        // break state may have changed.
        callbackDate();
        binding.templateControl.templateControlBreakBtn.setVisibility(mTemplate.isHasBreak() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void save(MyCallback myCallback) {
        // Each check shows a warning and returns before super.save, so nothing is saved until all
        // of them pass. Only the first survey point's height and speed are checked. If there are
        // no survey points, those two checks are skipped.
        if (mPolygonPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }
        if (mTemplate.getOverlap() == 0) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_overlapping_null));
            return;
        }
        if (!mSurveyPoints.isEmpty()) {
            if (mSurveyPoints.get(0).getHigh() == 0) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_height_null));
                return;
            }
            if (mSurveyPoints.get(0).getSpeed() == 0) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_speed_null));
                return;
            }
        }
        super.save(myCallback);
    }

    private void config() {
        // The dialog reads the first point's height and speed in show(), so it must not open with
        // an empty list.
        if (mPolygonPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }
        new UserTemplatePolygonSettingsDialog.Builder(mActivity)
                .setTemplate(mTemplate)
                .setPolygonPoints(mPolygonPoints)
                .build()
                .show();
    }

    private void del() {
        if (mPolygonPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }
        Point selectPoint = getPolygonSelected();
        if (selectPoint == null) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_unselected));
            return;
        }
        // The marker and its polyline are taken off the map before the point leaves the list,
        // because afterwards nothing holds them.
        if (selectPoint.getMarker() != null) {
            selectPoint.getMarker().remove();
        }
        if (selectPoint.getPolyline() != null) {
            selectPoint.getPolyline().remove();
        }
        // The index is taken before removal so the selection can move to a neighbour.
        int index = mPolygonPoints.indexOf(selectPoint);
        mPolygonPoints.remove(selectPoint);

        if (!mPolygonPoints.isEmpty()) {
            // Deleting the first point wraps the selection to the new last point. Deleting any
            // other point selects the one before it. Example: removing index 0 of three leaves two
            // points and selects index 1. Removing index 2 selects index 1.
            if (index == 0) {
                index = mPolygonPoints.size() - 1;
            } else {
                index--;
            }
            setPolygonSelected(mPolygonPoints.get(index).getMarker().getId());
        }

        updateSurvey(mTemplate);
        updatePolygonIcon();
        updatePolygon();
    }

    private void addPolygonPoint(Point point, int position) {
        // At most four corners are allowed. A fifth tap is rejected with a warning, and the list
        // is left unchanged.
        if (mPolygonPoints.size() >= 4) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_limit));
            return;
        }
        mPolygonPoints.add(position, point);

        // The marker is created after the point is in the list and is stored on the point. Flag 4
        // is set before selection and redraw.
        point.setMarker(getMarker(point));
        point.setFlag(4);
        setPolygonSelected(point.getMarker().getId());
        updateSurvey(mTemplate);
        updatePolygonIcon();
        updatePolygon();
    }

    @Override
    public IMarker getMarker(Point imarkerPoint) {
        IMarker marker = super.getMarker(imarkerPoint);
        // Tapping a marker selects it by marker id and only refreshes the icons. The survey and
        // outline stay as they are, because no coordinates changed.
        marker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String s) {
                setPolygonSelected(s);
                updatePolygonIcon();
                return true;
            }
        });
        marker.setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(double lat, double lng) {
                // The drag listener holds this same Point, so the new coordinates land in the
                // object that is already in mPolygonPoints. The map mode's notEx flag is reapplied
                // because the coordinates now come from the current map.
                imarkerPoint.setNotEx(MyContants.HOST.mapMode.isNotEx());
                imarkerPoint.setLat(lat);
                imarkerPoint.setLng(lng);
                setPolygonSelected(imarkerPoint.getMarker().getId());
                updateSurvey(mTemplate);
                updatePolygonIcon();
                updatePolygon();
            }
        });
        marker.setClickable(true);
        marker.setDraggable(true);
        return marker;
    }

    /**
     * Posted by the settings dialog when it closes. MAIN mode delivers it on the main
     * thread. Overlap 0 blocks the redraw, just as it
     * blocks saving.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointUpdateEvent templatePointUpdateEvent) {
        // A zero overlap stops the redraw here, the same check save makes.
        if (mTemplate.getOverlap() == 0) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_overlapping_null));
            return;
        }
        updateSurvey(mTemplate);
        updatePolygonIcon();
        updatePolygon();
    }
}
