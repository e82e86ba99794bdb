/*
 * Lets the user build a survey area on the map: each tap adds a corner point as a clickable,
 * draggable marker, and the delete button removes the selected corner. Every add, delete or drag
 * ends in updatePolygon. Once the point count equals getMaxPolygonPointCount, updatePolygon
 * rejects crossing edges, computes the four-corner area for a centred label, and generates a
 * dotted survey route whose first and last points tag corners with start and end text. With fewer
 * points the label and route are hidden. A TemplateEvent's plan-line JSON is parsed on a single
 * worker thread and handed back to the main thread to rebuild the points.
 */
package com.lornetro.yusky.ui.fly;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.event.TemplateEvent;
import com.lornetro.yusky.utils.MyGSUtils;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolyline;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.utils.MyFormatUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyPolygonSettingsMapFragment extends FlyBaseSettingsMapFragment {
    /**
     * Single worker thread, so plan-line JSON is parsed off the main thread and events are handled
     * one at a time in arrival order.
     */
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();

    /**
     * Spacing and direction flags are passed unchanged to MyGSUtils.getSurveyLine each time the
     * route is rebuilt.
     */
    private int interval = 20;
    private boolean isTopBottom = false;
    private boolean isMirror = false;

    /**
     * The area label and route line are created on first use and afterwards only moved, restyled
     * or hidden, never added again.
     */
    private IMarker mAreaMarker;
    private IPolyline mSurveyPolyline;

    @OnClick({R.id.fly_polygon_settings_map_fragment_ImageView_config,
            R.id.fly_polygon_settings_map_fragment_ImageView_del,
            R.id.map_control_ImageView_map,
            R.id.map_control_ImageView_zoom_up,
            R.id.map_control_ImageView_zoom_down,
    })
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.fly_polygon_settings_map_fragment_ImageView_config:
                config();
                break;
            case R.id.fly_polygon_settings_map_fragment_ImageView_del:
                del();
                break;
            case R.id.map_control_ImageView_map:
                showPopForMap();
                break;
            case R.id.map_control_ImageView_zoom_up:
                zoomIn();
                break;
            case R.id.map_control_ImageView_zoom_down:
                zoomOut();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fly_polygon_settings_map_fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Registered after super.initView so the base setup has run before tap handling starts.
        initMapEvents();

    }

    private void initMapEvents() {
        //        地图点击添加
        setOnMapClickListener(new OnMapClickListener() {
            @Override
            public boolean onMapClick(double lat, double lng) {
                // Inserting at index size appends the tapped point after the current last corner.
                addPolygonPoint(new Point(lat, lng), mPolygonPoints.size());
                return true;
            }
        });

    }

    private void config() {
        if (mPolygonPoints.isEmpty()) {
            MyToastHelper.warning("区域点为空");
            return;
        }
    }

    /**
     * 删除当前点
     */
    private void del() {
        Point polygonPointSelected = getPolygonPointSelected();
        if (polygonPointSelected == null) {
            MyToastHelper.warning("区域点为空");
            return;
        }
        // Picks the neighbour to select next. When the id equals the list size the point is
        // treated as the last and position is id - 2, otherwise id - 1. With four points and id 4,
        // position 2 is the new last index after removal; with id 2, position 1 now holds the
        // point that followed it.
        int position;
        if (polygonPointSelected.getId() == mPolygonPoints.size()) {
            position = polygonPointSelected.getId() - 2;
        } else {
            position = polygonPointSelected.getId() - 1;
        }

        // The marker and its polyline are taken off the map before the point leaves the list,
        // since nothing here refers to them afterwards.
        if (polygonPointSelected.getMarker() != null) {
            polygonPointSelected.getMarker().remove();
        }
        if (polygonPointSelected.getPolyline() != null) {
            polygonPointSelected.getPolyline().remove();
        }
        mPolygonPoints.remove(polygonPointSelected);
        // With a single point of id 1, position becomes -1; this check keeps it from being used
        // because the list is then empty.
        if (!mPolygonPoints.isEmpty()) {
            setPolygonPointSelected(mPolygonPoints.get(position).getMarker().getId());
        }
        updatePolygonPointIcon();
        updatePolygon();
    }

    private void addPolygonPoint(Point point, int position) {
        // The limit is checked before insertion, so this method never grows the list past
        // getMaxPolygonPointCount.
        if (mPolygonPoints.size() >= getMaxPolygonPointCount()) {
            MyToastHelper.warning("已达最大区域点数");
            return;
        }
        mPolygonPoints.add(position, point);
        // The marker must be set before selection, which finds the point by its marker id.
        point.setMarker(getPolygonPointMarker(point));
        setPolygonPointSelected(point.getMarker().getId());
        updatePolygonPointIcon();
        updatePolygon();
    }

    @Override
    public IMarker getPolygonPointMarker(final Point point) {
        IMarker polygonPointMarker = super.getPolygonPointMarker(point);
        polygonPointMarker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String markerId) {
                setPolygonPointSelected(markerId);
                updatePolygonPointIcon();
                return true;
            }
        });
        polygonPointMarker.setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(double lat, double lng) {
                // The drag writes into the same Point object held in mPolygonPoints, so the list
                // entry is updated in place before the polygon is recomputed.
                point.setLat(lat);
                point.setLng(lng);
                setPolygonPointSelected(point.getMarker().getId());
                updatePolygonPointIcon();
                updatePolygon();
            }
        });
        polygonPointMarker.setClickable(true);
        polygonPointMarker.setDraggable(true);
        return polygonPointMarker;
    }

    @Override
    public void updatePolygon() {
        super.updatePolygon();
        // Only a full polygon gets an area and a route. Indices 0 to 3 are read, so this branch
        // relies on the maximum being at least four.
        if (mPolygonPoints.size() == getMaxPolygonPointCount()) {
            Point point1 = mPolygonPoints.get(0);
            Point point2 = mPolygonPoints.get(1);
            Point point3 = mPolygonPoints.get(2);
            Point point4 = mPolygonPoints.get(3);
            // Edges 1-2 and 3-4, then 2-3 and 1-4, are opposite sides of the quadrilateral. If
            // either pair crosses, the shape is self-intersecting, so the label and route are
            // hidden and no area is computed.
            if (MyGSUtils.getCrossPoint(point1, point2, point3, point4) != null ||
                    MyGSUtils.getCrossPoint(point2, point3, point1, point4) != null) {
                hideMark();
                MyToastHelper.warning("不规则区域");
                return;
            }
            // The area is split along diagonal 1-3 into triangles 1-2-3 and 1-4-3. If corner 2
            // lies inside 1-4-3, or corner 4 inside 1-2-3, the shape is concave there and that
            // corner's triangle is subtracted. With areas 3 and 5 and corner 2 inside, the result
            // is -3 + 5 = 2.
            List<Point> polygon1 = new ArrayList<>();
            polygon1.add(point1);
            polygon1.add(point4);
            polygon1.add(point3);
            boolean include = MyGSUtils.isContains(polygon1, point2);
            List<Point> polygon2 = new ArrayList<>();
            polygon2.add(point1);
            polygon2.add(point2);
            polygon2.add(point3);
            boolean include1 = MyGSUtils.isContains(polygon2, point4);
            double area1 = MyGSUtils.getAreaForTrigon(point1, point2, point3);
            double area2 = MyGSUtils.getAreaForTrigon(point1, point4, point3);
            // The sum is rounded to two decimals by the format pattern before it is drawn into the
            // label.
            double areaForMu = MyFormatUtils.doubleAfter((include ? -area1 : area1) + (include1 ? -area2 : area2), "######0.00");
            updateAreaMarker(MyGSUtils.getGravityForPolygon(mPolygonPoints), areaForMu);
            updateSurveyLine(mPolygonPoints);
        } else {
            hideMark();
        }
    }

    private void hideMark() {
        // Hides rather than removes, so updateAreaMarker and updateSurveyLine can reuse the same
        // objects.
        if (mAreaMarker != null) {
            mAreaMarker.setVisible(false);
        }
        if (mSurveyPolyline != null) {
            mSurveyPolyline.setVisible(false);
        }
        // A null route clears every corner's start and end text.
        updateSurveyPointIcon(null);
    }

    @Override
    public void updatePoints(List<Point> points) {
        super.updatePoints(points);
//        设置选中点
        if (!mPolygonPoints.isEmpty()) {
            // The last point is selected, the same way a point added by a tap becomes selected.
            int position = mPolygonPoints.size() - 1;
            setPolygonPointSelected(mPolygonPoints.get(position).getMarker().getId());
        }
    }

    /**
     * 更新区域编辑marker
     */
    private void updateAreaMarker(Point point2d, double area) {
        if (mAreaMarker == null) {
            mAreaMarker = addMarker();
            // Anchor 0.5, 0.5 centres the label image on the polygon's centre point.
            mAreaMarker.setAnchor(0.5f, 0.5f);
        }
        mAreaMarker.setPosition(point2d);
        mAreaMarker.setIcon(getAreaBitmap(area));
        mAreaMarker.setVisible(true);
    }

    public Bitmap getAreaBitmap(double area) {
        float textSize = getResources().getDimension(R.dimen.sp15);
        TextView tv = new TextView(mActivity);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.YELLOW);
        tv.getPaint().setFakeBoldText(true);
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setText(area + "km²");
        tv.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the TextView take its natural text size, which the layout call
        // then applies so the drawing cache has real bounds.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tv.measure(width, height);
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        // The bitmap is taken from the cache before destroyDrawingCache releases it.
        Bitmap bmp = Bitmap.createBitmap(tv.getDrawingCache());
        tv.destroyDrawingCache();
        return bmp;
    }

    private void updateSurveyLine(List<Point> polygonPoints) {
        // mPoints is replaced by the generated route; it is then copied into a list of the map
        // library's Point type, which setPoints takes.
        mPoints = MyGSUtils.getSurveyLine(polygonPoints, interval, isTopBottom, isMirror);
        List<com.yz.base.map.Point> pointList = new ArrayList<>();
        pointList.addAll(mPoints);
        // Created once as a red dotted line of width 10; later calls only update its points and
        // visibility.
        if (mSurveyPolyline == null) {
            mSurveyPolyline = addPolyline();
            mSurveyPolyline.setColor(ContextCompat.getColor(mActivity, R.color.red_02_t170));
            mSurveyPolyline.setWidth(10);
            mSurveyPolyline.setDotted(true);
        }
        mSurveyPolyline.setPoints(pointList);
        mSurveyPolyline.setVisible(true);
        updateSurveyPointIcon(mPoints);
    }

    private void updateSurveyPointIcon(List<Point> points) {
        // Every corner's text is cleared first, so stale start or end tags do not survive a route
        // change.
        for (Point point : mPolygonPoints) {
            point.setText("");
        }
        if (points != null) {
            for (Point point : mPolygonPoints) {
                // A corner equal to the route's first point gets 起 and one equal to its last gets
                // 终; if both match the same corner, 终 wins because it is set second.
                if (MyGSUtils.equal(point, points.get(0))) {
                    point.setText("起");
                }
                if (MyGSUtils.equal(point, points.get(points.size() - 1))) {
                    point.setText("终");
                }
            }
        }
        updatePolygonPointIcon();
        callbackDate();
    }

    /**
     * EventBus回调消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateEvent event) {
        // Delivered on the main thread. The parse moves to the worker, and the result is posted
        // back because updatePoints changes map markers.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A null or empty plan line leaves the current points untouched.
                if (!TextUtils.isEmpty(event.task.getPlanLine())) {
                    // TypeToken keeps the List<Point> element type, which a plain class literal
                    // would lose.
                    Type listType = new TypeToken<List<Point>>() {
                    }.getType();
                    final List<Point> points = new Gson().fromJson(event.task.getPlanLine(), listType);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            updatePoints(points);
                        }
                    });
                }
            }
        });
    }

}
