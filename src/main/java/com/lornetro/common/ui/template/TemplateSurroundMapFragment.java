/*
 * Builds a rectangular area around a clicked centre for a surround template, with no line buttons
 * and no seek bar. After the take-off click, the next click places four corners at the diagonals
 * of the click point. Dragging a corner moves its two neighbours so the edges stay on lines of
 * equal latitude or longitude. Deleting clears the whole area from the protobuf builder, writes
 * the encoded builder back into the template and reloads the points from it.
 */
package com.lornetro.common.ui.template;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.TemplateSurveySettingsMapFragmentBinding;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.map.Point;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyToastHelper;

import java.io.UnsupportedEncodingException;

public class TemplateSurroundMapFragment extends TemplateBaseSurveyMapFragment<TemplateSurveySettingsMapFragmentBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // This mode uses neither the line index buttons nor the angle, so both are hidden.
        binding.lineIndexControl.getRoot().setVisibility(View.GONE);

        binding.seekView.setVisibility(View.GONE);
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
                // The first click is the take-off point; later clicks try to place the square.
                if (mTakeOffPoint == null) {
                    setTakeOffPoint(point);
                } else {
                    addPolygonPoint(point);
                }
                return true;
            }
        });
    }

    @Override
    protected void del() {
        if (mPolygonPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }
        // Clears the whole area rather than one selected vertex. The points and the surround area
        // are cleared in mBuilder, the builder is serialized and Base64-encoded into pbBase64, and
        // then updatePoints redraws from the template.
        mBuilder.clearPoints();
        mBuilder.getSurroundModelBuilder().clearArea();
        try {
            mTemplate.setPbBase64(MyBase64.encode(mBuilder.build().toByteArray()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        updatePoints(mTemplate);
    }

    private void addPolygonPoint(PlanLineDataPB.PointData point) {
        // With four or more points already present, a click only shows a warning; because each
        // accepted click adds four corners, a second square is refused.
        if (mPolygonPoints.size() >= 4) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_max_limit));
            return;
        }
        // Square around the clicked point, corners at the diagonal directions
        double cornerDistance = Math.sqrt(5000d);
        Point center = new Point(point.getLat(), point.getLng());
        Point point1 = MyGSUtils.getPointByAngle(center, cornerDistance, 315);
        Point point2 = MyGSUtils.getPointByAngle(center, cornerDistance, 45);
        Point point3 = MyGSUtils.getPointByAngle(center, cornerDistance, 135);
        Point point4 = MyGSUtils.getPointByAngle(center, cornerDistance, 225);
        // The clones keep the clicked point's height and speed; only the position changes.
        PlanLineDataPB.PointData data1 = point.clone();
        data1.setLat(point1.getLat());
        data1.setLng(point1.getLng());
        PlanLineDataPB.PointData data2 = point.clone();
        data2.setLat(point2.getLat());
        data2.setLng(point2.getLng());
        PlanLineDataPB.PointData data3 = point.clone();
        data3.setLat(point3.getLat());
        data3.setLng(point3.getLng());
        PlanLineDataPB.PointData data4 = point.clone();
        data4.setLat(point4.getLat());
        data4.setLng(point4.getLng());

        // The list order goes around the square, so each corner shares latitude with one list
        // neighbour and longitude with the other; the drag switch depends on this.
        mPolygonPoints.add(data1);
        mPolygonPoints.add(data2);
        mPolygonPoints.add(data3);
        mPolygonPoints.add(data4);
        updateSurveyLine();
    }


    @Override
    public IMarker getMarker(PlanLineDataPB.PointData point) {
        IMarker marker = super.getMarker(point);
        // Dragging a corner updates its neighbours. For example, dragging corner 0 copies its new
        // latitude to corner 1 and its new longitude to corner 3, leaving corner 2 in place so the
        // shape stays a lat/lng rectangle.
        marker.setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(Point latLng) {
                double lat = latLng.getLat();
                double lng = latLng.getLng();
                point.setLat(lat);
                point.setLng(lng);
                if (point == mTakeOffPoint) {
                    updateTakeOffPoint();
                } else {
                    // Move the neighbouring corners so the area stays a rectangle
                    int position = point.getPosition();
                    // Positions other than 0 to 3 fall through the switch, and only the dragged
                    // point itself moves.
                    switch (position) {
                        case 0:
                            mPolygonPoints.get(1).setLat(lat);
                            mPolygonPoints.get(3).setLng(lng);
                            break;
                        case 1:
                            mPolygonPoints.get(2).setLng(lng);
                            mPolygonPoints.get(0).setLat(lat);
                            break;
                        case 2:
                            mPolygonPoints.get(3).setLat(lat);
                            mPolygonPoints.get(1).setLng(lng);
                            break;
                        case 3:
                            mPolygonPoints.get(0).setLng(lng);
                            mPolygonPoints.get(2).setLat(lat);
                            break;
                    }

                    updateSurveyLine();
                }
            }
        });
        // The markers are not clickable, so no single corner can be selected; this matches del
        // clearing the whole area.
        marker.setClickable(false);
        marker.setDraggable(true);
        return marker;
    }
}
