/*
 * Lets the user outline a survey area on the map and previews a back-and-forth flight path over
 * it, with the path direction taken from the seek bar angle. The first map click sets the take-off
 * point, and each later click appends a polygon vertex. Any change to the vertices, the angle or
 * the chosen line button ends in updateSnake, which redraws the area outline, the dotted path and
 * one shoot marker per path point. The fields angle and index hold the current seek value and
 * button choice, and every listener here reads them.
 */
package com.lornetro.common.ui.template;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.TemplateSurveySettingsMapFragmentBinding;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.ui.view.SeekView;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.map.Point;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

public class TemplateSnakeMapFragment extends TemplateBaseSurveyMapFragment<TemplateSurveySettingsMapFragmentBinding> {
    /**
     * Shoot markers drawn by the last successful updateSnake; they are removed and the list
     * cleared before each redraw so old markers do not pile up.
     */
    private List<IMarker> markers = new ArrayList<>();
    /**
     * The outline, path line and moving marker are created on the first legal redraw and then
     * reused, with only their points or position changed afterwards.
     */
    private IPolygon mPolygon;
    private IPolyline mPolyline;
    private IMarker mMarker;
    /**
     * Last value reported by the seek view; it stays 0 until the user moves it.
     */
    private int angle;
    /**
     * Chosen line button, 0 to 4; it starts at 0 to match the first button being highlighted in
     * initView.
     */
    private int index;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The line buttons are shown only for template mode 1, but the index is still tracked and
        // passed along in other modes.
        binding.lineIndexControl.getRoot().setVisibility(mTemplate.getMode() == 1 ? View.VISIBLE : View.GONE);
        // Highlights the first button and triggers an initial updateSnake, which draws nothing
        // until at least a legal polygon exists.
        changeLineIndex(binding.lineIndexControl.index1Tv, index);

        binding.seekView.setOnSeekListener(new SeekView.OnSeekListener() {
            @Override
            public void onNum(int num) {
                // Each seek step stores the angle and redraws at once, so the preview follows the
                // drag; onFinish adds nothing.
                angle = num;
                updateSnake(angle, index);
            }

            @Override
            public void onFinish() {

            }
        });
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
                // While no take-off point exists, a click goes to setTakeOffPoint; after that,
                // each click is appended at the end of the vertex list, with no count limit in
                // this class.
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
        // The vertex's map marker is removed before the list entry, so no marker stays on the map
        // for a vertex that no longer exists.
        if (selected.getMarker() != null) {
            selected.getMarker().remove();
        }
        mPolygonPoints.remove(selected);
        updateSurveyLine();
        updateSnake(angle, index);
    }

    /**
     * Resets all five buttons to the black style and then highlights the tapped one, so exactly
     * one button looks selected.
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
        // Storing the index before the redraw lets later redraws from seek, drag or delete reuse
        // it.
        this.index = index;
        updateSnake(angle, index);
    }

    /**
     * The parameter index here is the insert position in the vertex list, not the line button
     * index.
     */
    private void addPolygonPoint(PlanLineDataPB.PointData point, int index) {
        mPolygonPoints.add(index, point);
        // The marker comes from the overridden getMarker, so it already carries the select and
        // drag listeners.
        point.setMarker(getMarker(point));
        point.getMarker().setAnchor(0.5f, 0.5f);
        point.getMarker().setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_polygon_point_normal));
        // this.index is needed because the parameter index shadows the field.
        updateSnake(angle, this.index);
        invalidateMapView();
    }

    /**
     * If the vertices do not form a legal polygon according to MyGSUtils.isLegalPolygon, nothing
     * is removed or redrawn, and the previous drawing stays as it is.
     */
    private void updateSnake(int angle, int index) {
        try {
            List<Point> points = new ArrayList<>();
            for (PlanLineDataPB.PointData point : mPolygonPoints) {
                points.add(new Point(point.getLat(), point.getLng()));
            }
            if (MyGSUtils.isLegalPolygon(points)) {
                for (IMarker m : markers) {
                    m.remove();
                }
                markers.clear();
                if (mPolygon == null) {
                    mPolygon = addPolygon();
                    mPolygon.setFillColor(ColorUtils.getColor(R.color.transparent));
                    mPolygon.setStrokeColor(ColorUtils.getColor(R.color.blue));
                    mPolygon.setStrokeWidth(5);
                }
                mPolygon.setPoints(points);
                // The path is computed from the vertices with fixed arguments plus the current
                // angle; of these arguments, only angle changes between calls.
                List<Point> snake = MyGSUtils.getSwayLine1(points, 5280, 3956, 4.0 / 3.0, 11.83f, 200f, 0.7f, 0.8f, angle, -45, false, 0);
                if (mPolyline == null) {
                    mPolyline = addPolyline();
                    mPolyline.setColor(ColorUtils.getColor(R.color.green));
                    mPolyline.setWidth(8);
                    mPolyline.setDotted(true);
                }
                mPolyline.setPoints(snake);
                if (mMarker == null) {
                    mMarker = addMarker();
                    mMarker.setAnchor(0.5f, 0.5f);
                    mMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_point_normal));
                }
                // mMarker is moved to each path point in turn, so it ends on the last point with
                // that point's heading.
                for (Point point : snake) {
                    mMarker.setRotateAngle(360 - point.getHeading());
                    mMarker.setPosition(point);
                    IMarker marker = addMarker();
                    marker.setAnchor(0.5f, 0.5f);
                    marker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_shoot));
                    // Markers are rotated by 360 minus the point heading; for example, a heading
                    // of 90 gives a rotation of 270.
                    marker.setRotateAngle(360 - point.getHeading());
                    marker.setPosition(point);
                    // Tapping a shoot marker shows that path point's action value as a toast.
                    marker.setOnMarkerClickListener(new OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(String id) {
                            MyToastHelper.info(point.getAction() + "");
                            return true;
                        }
                    });
                    markers.add(marker);
                }
                invalidateMapView();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public IMarker getMarker(PlanLineDataPB.PointData point) {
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
                point.setLat(latLng.getLat());
                point.setLng(latLng.getLng());
                if (point == mTakeOffPoint) {
                    updateTakeOffPoint();
                } else {
                    updateSurveyLine();
                    updateSnake(angle, index);
                }
            }
        });
        marker.setClickable(true);
        marker.setDraggable(true);
        return marker;
    }
}
