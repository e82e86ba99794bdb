/*
 * Lets the user draw a survey polygon of up to four vertices by clicking the map, after a first
 * click that sets the take-off point. Each vertex marker can be selected and dragged, and del
 * removes the selected one. The five line buttons, shown only in template mode 1, pass the chosen
 * index straight to updateSurvey. Vertex changes recompute the route through updateSurveyLine.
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
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.map.Point;
import com.yz.base.utils.MyToastHelper;

public class TemplateSurveyMapFragment extends TemplateBaseSurveyMapFragment<TemplateSurveySettingsMapFragmentBinding> {


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The buttons are hidden outside mode 1, but the next line still runs, so updateSurvey(0)
        // is always called once during setup.
        binding.lineIndexControl.getRoot().setVisibility(mTemplate.getMode() == 1 ? View.VISIBLE : View.GONE);
        changeLineIndex(binding.lineIndexControl.index1Tv, 0);
        // This mode has no angle control, so the seek view is hidden.
        binding.seekView.setVisibility(View.GONE);
    }

    @Override
    public void onViewClick() {
        super.onViewClick();

        // The five buttons map to indexes 0 to 4 in order.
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
        setOnMapClickListener(new OnMapClickListener() {
            @Override
            public boolean onMapClick(double lat, double lng) {
                PlanLineDataPB.PointData point = PlanLineDataPB.PointData.newBuilder()
                        .setLat(lat).setLng(lng)
                        .setHeight(mTemplate.getHeight())
                        .setSpeed(mTemplate.getSpeed())
                        .build();
                // The first click becomes the take-off point; after that, each click is appended
                // at the end of the vertex list.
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
        // Deletion needs a non-empty list and a selected vertex; otherwise a warning toast is
        // shown and nothing changes.
        if (mPolygonPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }
        PlanLineDataPB.PointData selected = getPolygonSelected();
        if (selected == null) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_unselected));
            return;
        }
        // The marker is removed before the list entry, so no marker stays on the map for a deleted
        // vertex.
        if (selected.getMarker() != null) {
            selected.getMarker().remove();
        }
        mPolygonPoints.remove(selected);
        updateSurveyLine();
    }

    /**
     * Resets all five buttons to the black style and highlights the tapped one. Unlike the snake
     * variant, no field stores the index; it is only passed to updateSurvey.
     */
    private void changeLineIndex(TextView tv, int index) {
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


        tv.setBackgroundResource(R.drawable.fly_btn_white_bg);
        tv.setTextColor(ColorUtils.getColor(R.color.gray_1D1D1D));

        updateSurvey(index);
    }

    private void addPolygonPoint(PlanLineDataPB.PointData point, int index) {
        // Once four vertices exist, a fifth click only shows a warning and adds nothing.
        if (mPolygonPoints.size() >= 4) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_max_limit));
            return;
        }
        mPolygonPoints.add(index, point);
        // The marker is built by the override below, so every vertex can be selected and dragged.
        point.setMarker(getMarker(point));
        updateSurveyLine();
    }


    @Override
    public IMarker getMarker(PlanLineDataPB.PointData point) {
        IMarker marker = super.getMarker(point);
        // Tapping a marker selects the vertex with that marker id and refreshes the icons, which
        // is what del later reads through getPolygonSelected.
        marker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String id) {
                setPolygonSelected(id);
                updatePolygonIcon();
                return true;
            }
        });
        // When a drag ends, the new position is written back into the PointData. The take-off
        // point then goes through updateTakeOffPoint, while a vertex recomputes the survey line.
        marker.setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(Point latLng) {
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
