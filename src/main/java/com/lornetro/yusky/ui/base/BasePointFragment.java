/*
 * Draws and maintains three kinds of map overlays on the map supplied by BaseMapFragment: planned
 * points joined by one route polyline, interest points that planned points can link to with dotted
 * lines, and fence points enclosed by one polygon. Each kind lives in its own list, and every
 * Point carries its own marker (and, for planned points, its interest line), so removing,
 * redrawing or hiding works by walking these lists. Marker icons are rendered offscreen from a
 * small view tree into bitmaps. Callers change a list or a selection and then call the matching
 * update method to redraw; updatePoints rebuilds planned and interest overlays from one mixed
 * list.
 */
package com.lornetro.yusky.ui.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ScreenUtils;
import com.lornetro.yusky.R;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.Action;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.map.gaode.GaodeMap;
import com.lornetro.yusky.map.osmdroid.OsmdroidMap;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.utils.MyGPSUtils;
import com.yz.base.utils.MyMainHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePointFragment extends BaseMapFragment {

    /**
     * Container the map view is added into by initView; filled in by
     * BasePointFragment_ViewBinding.
     */
    @BindView(R.id.map_layout_FrameLayout)
    FrameLayout mMapLayout;

    /**
     * Marker for the device's own position, created on the first location fix, so it is null until
     * then.
     */
    public IMarker mLocationMarker;
    // 移动点集合
    public List<Point> mPoints = new ArrayList<>();
    // 移动点路线
    public IPolyline mPolyline;
    // 兴趣点集合
    public List<Point> mInterests = new ArrayList<>();

    // 当前位置的纬度
    public double latLocation;
    // 当前位置的经度
    public double lngLocation;

    // 围栏点集合
    public List<Point> mPolygonPoints = new ArrayList<>();
    /**
     * Fence polygon, created by the first updatePolygon call and reused afterwards; null before
     * that.
     */
    public IPolygon mPolygon;

    @Override
    protected int getContentViewId() {
        return R.layout.map_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // Puts the map view into the bound container first, then sets up the control zones around
        // it.
        addMapView(mActivity, mMapLayout);
        initControlZones();
        // Runs 1000 ms later on the main thread, after initView has returned: it centres on the
        // current location, zooms to level 18 and redraws.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                location();
                zoomTo(18);
                invalidateMapView();
            }
        }, 1000);
    }

    @Override
    protected IMap getIMap() {
        // Map mode id 0 selects the AMap-based GaodeMap and any other id selects OsmdroidMap; a
        // new instance is built on each call.
        if (MyCache.getMapMode().getId() == 0) {
            return new GaodeMap();
        } else {
            return new OsmdroidMap();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Point point = new Point(location.getLatitude(), location.getLongitude());
        // Only the first fix creates the location marker and centres the map on it; later fixes
        // just move the marker without recentring.
        if (mLocationMarker == null) {
            mLocationMarker = addMarker();
            mLocationMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.situation_icon_location_marker));
            setCenter(point, true);
        }
        mLocationMarker.setPosition(point);

        // The marker uses the raw fix, while latLocation and lngLocation hold the coordinates
        // after MyGPSUtils.change2Goodle conversion, read back as ll[0] = latitude and ll[1] =
        // longitude in the same order they went in.
        double[] ll = MyGPSUtils.change2Goodle(new double[]{location.getLatitude(), location.getLongitude()});
        latLocation = ll[0];
        lngLocation = ll[1];
    }

    /**
     * Removes planned and interest markers and each planned point's interest line. Fence
     * points and the polygon are left as they are.
     */
    public void clear() {
        // 清理规划点
        if (!mPoints.isEmpty()) {
            // Each planned point also drops its dotted interest line and its reference to it, so a
            // later updateInterestLine creates a fresh one.
            for (Point point : mPoints) {
                point.getMarker().remove();
                if (point.getPolyline() != null) {
                    point.getPolyline().remove();
                    point.setPolyline(null);
                }
            }
            mPoints.clear();
            // With mPoints now empty, this clears the route's vertices but keeps the polyline
            // object for reuse.
            updatePointLine();
        }

        // 清理兴趣点
        if (!mInterests.isEmpty()) {
            for (Point point : mInterests) {
                // Interest points own only a marker; the lines leading to them belong to planned
                // points and were removed above.
                point.getMarker().remove();
            }
            mInterests.clear();
        }
    }

    ///////////////////////////////  规划点操作  ////////////////////////////////////////////////////
    public IMarker getPointMarker(Point point) {

        // Creates a new marker at the planned point, using the icon from getPointBitmap, centred
        // on the position by anchor (0.5, 0.5); the caller stores it on the point, and nothing
        // here adds the point to mPoints.
        IMarker marker = addMarker();
        marker.setPosition(point);
        marker.setIcon(getPointBitmap(point));
        marker.setAnchor(0.5f, 0.5f);
        return marker;
    }

    public Bitmap getPointBitmap(Point point) {

        // Marker side is the longer screen edge divided by 20, so it does not change with
        // rotation; on a 1080x1920 screen that is 1920 / 20 = 96 px, with 96 / 10 = 9 px image
        // padding.
        int screenSize = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ?
                ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        int markerSize = screenSize / 20;
        // These views are never attached to a window, so each gets explicit bounds through
        // layout() instead of from a parent layout pass.
        RelativeLayout relativeLayout = new RelativeLayout(mActivity);
        relativeLayout.layout(0, 0, markerSize, markerSize);

        ImageView imageView = new ImageView(mActivity);
        imageView.layout(0, 0, markerSize, markerSize);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = markerSize / 10;
        imageView.setPadding(padding, padding, padding, padding);

        TextView textView = new TextView(mActivity);
        textView.layout(0, 0, markerSize, markerSize);

        relativeLayout.addView(imageView);
        relativeLayout.addView(textView);

        // Measures the tree with unconstrained specs; the bounds used for drawing still come from
        // the layout() calls above.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        relativeLayout.measure(w, h);

        // Flags 0 and 1 choose the base image; for any other flag no image is set unless the point
        // is reached.
        int flag = point.getFlag();
        switch (flag) {
            case 0:
                imageView.setImageResource(R.mipmap.fly_icon_point_normal);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.fly_icon_point_action);
                break;
        }
        // Selection adds a background behind the image, so it combines with any flag, while
        // reached replaces the image itself and overrides the flag's image.
        if (point.isSelected()) {
            imageView.setBackgroundResource(R.mipmap.fly_icon_point_selected);
        }
        if (point.isReached()) {
            imageView.setImageResource(R.mipmap.fly_icon_point_reached);
        }

        // The dimension resource is already in pixels, hence COMPLEX_UNIT_PX; the top padding of a
        // third of the marker (32 px of 96) moves the label below centre.
        float textSize = getResources().getDimension(R.dimen.sp10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setPadding(0, markerSize / 3, 0, 0);
        textView.setText(point.getText());

        // The layout's drawing cache becomes the marker bitmap.
        relativeLayout.buildDrawingCache();
        return relativeLayout.getDrawingCache();
    }

    /**
     * Renumbers planned points 1..n in list order, so ids follow the route order after inserts or
     * deletes, then redraws each icon with a centred anchor.
     */
    public void updatePointIcon() {
        int size = mPoints.size();
        for (int i = 0; i < size; i++) {
            Point point = mPoints.get(i);
            point.setId(i + 1);
            point.getMarker().setIcon(getPointBitmap(point));
            point.getMarker().setAnchor(0.5f, 0.5f);

            for (Action action : point.getActions()) {
                // Only the first action of type 5 counts; its parameter p becomes a marker
                // rotation of 360 - p, so 90 gives 270.
                if (action.getType() == 5) {
                    point.getMarker().setRotateAngle(360 - action.getParam());
                    break;
                }
            }

        }
        invalidateMapView();
    }

    /**
     * Rebuilds the route from mPoints in list order; the polyline is created once (width 10) and
     * afterwards only its vertices change, so an empty list leaves an empty but existing line.
     */
    public void updatePointLine() {
        // The copy is typed as the base map Point list because setPoints takes that element type;
        // the entity Point is a subtype of it.
        List<com.yz.base.map.Point> polylines = new ArrayList<>();
        polylines.addAll(mPoints);

        if (mPolyline == null) {
            mPolyline = addPolyline();
            mPolyline.setColor(ContextCompat.getColor(mActivity, R.color.green_t170));
            mPolyline.setWidth(10);
        }
        mPolyline.setPoints(polylines);
        invalidateMapView();
    }

    /**
     * Marks only the planned point whose marker id equals marker_id as selected and clears all
     * others, so with no match every point ends up unselected. Icons are not redrawn here;
     * updatePointIcon must follow for the change to show.
     */
    public void setPointSelected(String marker_id) {
        for (Point point : mPoints) {
            if (point.getMarker().getId().equals(marker_id)) {
                point.setSelected(true);

            } else {
                point.setSelected(false);
            }
        }
    }

    /**
     * Returns the first selected planned point in list order, or null when none is selected.
     */
    public Point getPointSelected() {
        for (Point point : mPoints) {
            if (point.isSelected()) {
                return point;
            }
        }
        return null;
    }
    ///////////////////////////////  规划点操作  结束  ////////////////////////////


    ///////////////////  兴趣点操作  ////////////////////
    public IMarker getInterestMarker(Point point) {

        // Interest markers keep the marker's default anchor, unlike planned and fence markers,
        // which are centred.
        IMarker marker = addMarker();
        marker.setPosition(point);
        marker.setIcon(getInterestBitmap(point));
        return marker;
    }

    /**
     * Renumbers interest points 1..n in list order and redraws their icons; no rotation or anchor
     * change is applied.
     */
    public void updateInterestIcon() {
        int size = mInterests.size();
        for (int i = 0; i < size; i++) {
            Point point = mInterests.get(i);
            point.setId(i + 1);
            point.getMarker().setIcon(getInterestBitmap(point));
        }
        invalidateMapView();
    }

    /**
     * For every planned point linked to an interest point, draws a dotted two-vertex line from the
     * point to its interest, creating the line once per point and reusing it later; planned points
     * without an interest keep whatever line they already had.
     */
    public void updateInterestLine() {
        for (Point point : mPoints) {
            if (point.getInterest() != null) {
                List<com.yz.base.map.Point> polylines = new ArrayList<>();
                polylines.add(point);
                polylines.add(point.getInterest());
                if (point.getPolyline() == null) {
                    IPolyline polyline = addPolyline();
                    polyline.setColor(ContextCompat.getColor(mActivity, R.color.purple_01_t170));
                    polyline.setWidth(10);
                    point.setPolyline(polyline);
                }
                point.getPolyline().setPoints(polylines);
                point.getPolyline().setDotted(true);
                invalidateMapView();
            }
        }
    }

    public Bitmap getInterestBitmap(Point point) {

        int screenSize = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ?
                ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        // Interest icons use a slightly smaller square: the longer edge / 22, e.g. 1920 / 22 = 87
        // px with 8 px padding.
        int markerSize = screenSize / 22;
        RelativeLayout relativeLayout = new RelativeLayout(mActivity);
        relativeLayout.layout(0, 0, markerSize, markerSize);

        ImageView imageView = new ImageView(mActivity);
        imageView.layout(0, 0, markerSize, markerSize);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = markerSize / 10;
        imageView.setPadding(padding, padding, padding, padding);

        TextView textView = new TextView(mActivity);
        textView.layout(0, 0, markerSize, markerSize);

        relativeLayout.addView(imageView);
        relativeLayout.addView(textView);

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        relativeLayout.measure(w, h);

        imageView.setImageResource(R.mipmap.fly_icon_point_interest);
        if (point.isSelected()) {
            imageView.setBackgroundResource(R.mipmap.fly_icon_point_interest_selected);
        }

        // Unlike the other icons, 10 is given in sp, the default unit of setTextSize(float); the
        // label sits lower by a fifth of the marker (17 px of 87).
        float textSize = 10f;
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(textSize);
        textView.setPadding(0, markerSize / 5, 0, 0);
        textView.setText(point.getText());
        relativeLayout.buildDrawingCache();
        return relativeLayout.getDrawingCache();
    }

    public void setInterestSelected(String marker_id) {
        for (Point point : mInterests) {
            if (point.getMarker().getId().equals(marker_id)) {
                point.setSelected(true);

            } else {
                point.setSelected(false);
            }
        }
    }

    public Point getInterestSelected() {
        for (Point point : mInterests) {
            if (point.isSelected()) {
                return point;
            }
        }
        return null;
    }
    ///////////////////  兴趣点操作  结束  ////////////////////

    ///////////////////   围栏点操作  ////////////////////////////////////////////////////
    public IMarker getPolygonPointMarker(Point point) {

        IMarker marker = addMarker();
        marker.setPosition(point);
        marker.setIcon(getPolygonPointBitmap(point));
        marker.setAnchor(0.5f, 0.5f);
        return marker;
    }

    public Bitmap getPolygonPointBitmap(Point point) {

        int screenSize = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ?
                ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        // Fence icons are the smallest, the longer edge / 30, e.g. 1920 / 30 = 64 px with 6 px
        // padding; their label has no top padding and stays centred.
        int markerSize = screenSize / 30;
        RelativeLayout relativeLayout = new RelativeLayout(mActivity);
        relativeLayout.layout(0, 0, markerSize, markerSize);

        ImageView imageView = new ImageView(mActivity);
        imageView.layout(0, 0, markerSize, markerSize);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = markerSize / 10;
        imageView.setPadding(padding, padding, padding, padding);

        TextView textView = new TextView(mActivity);
        textView.layout(0, 0, markerSize, markerSize);

        relativeLayout.addView(imageView);
        relativeLayout.addView(textView);

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        relativeLayout.measure(w, h);

        imageView.setImageResource(R.mipmap.fly_icon_polygon_point_normal);
        if (point.isSelected()) {
            imageView.setBackgroundResource(R.mipmap.fly_icon_polygon_point_selected);
        }

        float textSize = getResources().getDimension(R.dimen.sp10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(point.getText());
        relativeLayout.buildDrawingCache();
        return relativeLayout.getDrawingCache();
    }

    /**
     * Same 1..n renumbering in list order as for planned points, with centred anchors and no
     * rotation.
     */
    public void updatePolygonPointIcon() {
        int size = mPolygonPoints.size();
        for (int i = 0; i < size; i++) {
            Point point = mPolygonPoints.get(i);
            point.setId(i + 1);
            point.getMarker().setIcon(getPolygonPointBitmap(point));
            point.getMarker().setAnchor(0.5f, 0.5f);
        }
        invalidateMapView();
    }

    /**
     * Exclusive selection among fence points by marker id, with the same rules as
     * setPointSelected.
     */
    public void setPolygonPointSelected(String marker_id) {
        for (Point point : mPolygonPoints) {
            if (point.getMarker().getId().equals(marker_id)) {
                point.setSelected(true);

            } else {
                point.setSelected(false);
            }
        }
    }

    public Point getPolygonPointSelected() {
        for (Point point : mPolygonPoints) {
            if (point.isSelected()) {
                return point;
            }
        }
        return null;
    }

    /**
     * Redraws the fence from mPolygonPoints, whose list order sets the edge order; the polygon,
     * its fill and stroke colours and 10 px stroke are set up only on first use.
     */
    public void updatePolygon() {
        List<com.yz.base.map.Point> polygons = new ArrayList<>();
        polygons.addAll(mPolygonPoints);

        if (mPolygon == null) {
            mPolygon = addPolygon();
            mPolygon.setFillColor(ContextCompat.getColor(mActivity, R.color.green_t70));
            mPolygon.setStrokeColor(ContextCompat.getColor(mActivity, R.color.green_t170));
            mPolygon.setStrokeWidth(10);
        }
        mPolygon.setPoints(polygons);

        invalidateMapView();
    }

    ///////////////////  围栏点操作  结束 ////////////////////////////////////////////////////////////

    /**
     * 根据点集合绘制
     *
     * @param points
     */
    public void updatePoints(List<Point> points) {
        // Starts from cleared planned and interest overlays; fence points and the polygon are left
        // alone.
        clear();
        for (Point point : points) {
            // Every flag other than FLAG_INTEREST counts as a planned point, so the input order
            // becomes the route order.
            if (point.getFlag() != Point.FLAG_INTEREST) {
                point.setMarker(getPointMarker(point));
                mPoints.add(point);

            } else {
                point.setMarker(getInterestMarker(point));
                mInterests.add(point);

                // Swaps a planned point's interest reference for this marker-bearing instance when
                // the ids match; only planned points earlier in the input list can be relinked, so
                // interest points need to come after the planned points that refer to them.
                for (Point point_i : mPoints) {
                    if (point_i.getInterest() != null && point_i.getInterest().getId() == point.getId()) {
                        point_i.setInterest(point);
                    }
                }
            }
        }

        // Centres on the last planned point, and redraws icons only once all points are added so
        // the 1..n numbering covers the full list.
        if (!mPoints.isEmpty()) {
            int index = mPoints.size() - 1;
            setCenter(mPoints.get(index), true);
            updatePointIcon();
            updatePointLine();
        }

        // Interest lines are drawn after the links above are resolved, so each line ends at an
        // interest point that has a marker.
        if (!mInterests.isEmpty()) {
            updateInterestIcon();
            updateInterestLine();
        }
    }

    /**
     * 设置移动点是否显示
     *
     * @param visible
     */
    public void setPointsVisible(boolean visible) {
        // Acts only when planned points exist; then the route, every planned marker, each linked
        // interest marker with its dotted line, and all interest markers take the given
        // visibility.
        if (mPoints != null && !mPoints.isEmpty()) {
            mPolyline.setVisible(visible);
            for (Point point : mPoints) {
                point.getMarker().setVisible(visible);
                if (point.getInterest() != null) {
                    point.getInterest().getMarker().setVisible(visible);
                    point.getPolyline().setVisible(visible);
                }
            }

            // This second loop also covers interest points that no planned point links to.
            for (Point point : mInterests) {
                point.getMarker().setVisible(visible);
            }
            invalidateMapView();
        }
    }
}
