/*
 * Implements point-by-point editing of a survey area on the map. The first map tap places the
 * take-off point, and each later tap appends a corner, up to four. Each new point takes the
 * template's current height and speed. Every corner change, whether added, dragged or deleted,
 * goes through updateSurveyLine in the base class, and adding a corner also draws a circle
 * spanning the two farthest corners. In mode 1, a row of five buttons picks a value from 0 to 4
 * for updateSurvey.
 */
package com.lornetro.common.ui.template;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.TemplateSurveySettingsMapFragmentBinding;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.map.ICircle;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.map.Point;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

public class TemplateGeodeticMapFragment extends TemplateBaseSurveyMapFragment<TemplateSurveySettingsMapFragmentBinding> {
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The index row is shown only in mode 1, but changeLineIndex runs in every mode, so
        // updateSurvey(0) is called at start regardless.
        binding.lineIndexControl.getRoot().setVisibility(mTemplate.getMode() == 1 ? View.VISIBLE : View.GONE);

        changeLineIndex(binding.lineIndexControl.index1Tv, 0);
    }

    @Override
    public void onViewClick() {
        super.onViewClick();

        // Buttons one to five pass the values 0 to 4.
        binding.lineIndexControl.index1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLineIndex((TextView) view, 0);
            }
        });
        binding.lineIndexControl.index2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLineIndex((TextView) view, 1);
            }
        });
        binding.lineIndexControl.index3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLineIndex((TextView) view, 2);
            }
        });
        binding.lineIndexControl.index4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLineIndex((TextView) view, 3);
            }
        });
        binding.lineIndexControl.index5Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLineIndex((TextView) view, 4);
            }
        });
    }

    @Override
    protected void initMapEvents() {
        super.setOnMapClickListener(new OnMapClickListener() {
            @Override
            public boolean onMapClick(double lat, double lng) {
                PlanLineDataPB.PointData point = PlanLineDataPB.PointData.newBuilder()
                        .setLat(lat)
                        .setLng(lng)
                        .setHeight(mTemplate.getHeight())
                        .setSpeed(mTemplate.getSpeed())
                        .build();
                // Until a take-off point exists, the tap becomes it; after that, each tap is
                // appended at the end of the corner list.
                if (mTakeOffPoint == null) {
                    setTakeOffPoint(point);
                } else {
                    addPolygonPoint(point, mPolygonPoints.size());
                }

                return true;
            }
        });
    }

    @Override
    protected void del() {
        // Only a selected corner can be deleted. Its marker leaves the map before the point leaves
        // the list, and the rebuilt line is cleared once fewer than four corners remain.
        if (mPolygonPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }

        PlanLineDataPB.PointData point = this.getPolygonSelected();
        if (point == null) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_unselected));
            return;
        }

        if (point.getMarker() != null) {
            point.getMarker().remove();
        }
        mPolygonPoints.remove(point);

        updateSurveyLine();
    }

    private void changeLineIndex(TextView view, int value) {
        // Every button is reset to the unselected style before the tapped one is highlighted, so
        // exactly one appears selected.
        binding.lineIndexControl.index1Tv.setBackgroundResource(R.drawable.fly_btn_black_bg);
        binding.lineIndexControl.index1Tv.setTextColor(ColorUtils.getColor(R.color.white));
        binding.lineIndexControl.index2Tv.setBackgroundResource(R.drawable.fly_btn_black_bg);
        binding.lineIndexControl.index2Tv.setTextColor(ColorUtils.getColor(R.color.white));
        binding.lineIndexControl.index3Tv.setBackgroundResource(R.drawable.fly_btn_black_bg);
        binding.lineIndexControl.index3Tv.setTextColor(ColorUtils.getColor(R.color.white));
        binding.lineIndexControl.index4Tv.setBackgroundResource(R.drawable.fly_btn_black_bg);
        binding.lineIndexControl.index4Tv.setTextColor(ColorUtils.getColor(R.color.white));
        binding.lineIndexControl.index5Tv.setBackgroundResource(R.drawable.fly_btn_black_bg);
        binding.lineIndexControl.index5Tv.setTextColor(ColorUtils.getColor(R.color.white));

        view.setBackgroundResource(R.drawable.fly_btn_white_bg);
        view.setTextColor(ColorUtils.getColor(R.color.gray_1D1D1D));

        updateSurvey(value);
    }

    private void addPolygonPoint(PlanLineDataPB.PointData point, int index) {
        // Four corners is the limit; a fifth tap only shows a warning and changes nothing.
        if (mPolygonPoints.size() >= 4) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_max_limit));
            return;
        }

        mPolygonPoints.add(index, point);
        point.setMarker(getMarker(point));

        // The line is rebuilt before the circle is drawn; with four corners, this starts the
        // server request.
        updateSurveyLine();

        List<Point> circlePoints = new ArrayList<>();
        for (PlanLineDataPB.PointData p : mPolygonPoints) {
            circlePoints.add(new Point(p.getLat(), p.getLng()));
        }

        // circle through the two points farthest apart
        int length = circlePoints.size();
        // radius holds the largest pairwise distance, which is the diameter. Every ordered pair is
        // compared, including each point with itself, which gives 0 and never wins. With a single
        // corner no pair exceeds 0, so center stays null and no circle is drawn.
        double radius = 0;
        Point center = null;
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < length; j++) {
                double distance = MyGSUtils.getDistance(circlePoints.get(i), circlePoints.get(j));
                if (distance > radius) {
                    radius = distance;
                    center = MyGSUtils.getCenter(circlePoints.get(i), circlePoints.get(j));
                }
            }
        }

        if (center != null) {
            ICircle circle = addCircle();
            // Halving the diameter gives the radius: corners 300 apart give a circle of radius
            // 150, centred midway between them.
            circle.setCircle(center, radius / 2);
            circle.setFillColor(ColorUtils.getColor(R.color.transparent));
            circle.setStrokeColor(ColorUtils.getColor(R.color.blue));
            circle.setStrokeWidth(5);
        }
    }

    @Override
    public IMarker getMarker(final PlanLineDataPB.PointData point) {
        // Every marker becomes clickable and draggable; a tap selects its corner and refreshes the
        // corner icons.
        IMarker marker = super.getMarker(point);
        marker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String id) {
                setPolygonSelected(id);
                updatePolygonIcon();

                return true;
            }
        });
        marker.setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(Point latLng) {
                // The dragged point is updated in place. Dragging the take-off marker refreshes
                // only the take-off point, and any other marker rebuilds the survey line.
                point.setLat(latLng.getLat());
                point.setLng(latLng.getLng());

                if (point == mTakeOffPoint) {
                    updateTakeOffPoint();
                } else {
                    updateSurveyLine();
                }
            }
        });
        marker.setClickable(true);
        marker.setDraggable(true);
        return marker;
    }

}
