/*
 * Draws a flight-plan Template onto an osmdroid map and keeps the map overlays in step with the
 * point lists held in the public fields. updatePoints is the entry point. It clears every overlay
 * and list, then fills the lists according to which model the plan data carries, redraws them,
 * draws the take-off overlays and recenters the map after a delay. Each PointData holds its own
 * marker and, for waypoints, its own interest line. The update methods reuse an overlay when one
 * exists and create it only when it is null, while the clear methods remove overlays and null or
 * empty them. The setXSelected methods match a tapped marker id to a point in the matching list,
 * and getXSelected returns the first selected point.
 */
package com.lornetro.common.ui.base;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.utils.MyBitmapUtils;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.Point;
import com.yz.base.osmdroid.OsmdroidMap;
import com.yz.base.utils.MyMainHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclasses supply the ViewBinding type. Drawing goes through the inherited addMarker,
 * addPolyline and addPolygon, followed by invalidateMapView.
 */
public abstract class BaseTrackFragment<T extends ViewBinding> extends BaseMapFragment<T> {
    /**
     * Waypoints in flight order. A waypoint's list position plus one is its label, and the first
     * entry is both the take-off line target and the recenter target.
     */
    public List<PlanLineDataPB.PointData> mPoints = Collections.synchronizedList(new ArrayList<>());
    /**
     * Interest points, each paired with waypoints that carry the same interest index.
     */
    public List<PlanLineDataPB.PointData> mInterests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Polygon vertices, labelled 1..n by list position.
     */
    public List<PlanLineDataPB.PointData> mPolygonPoints = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled from template.getPoints in both the normal and the surround model. When non-empty,
     * its first entry overrides mPoints as the take-off distance target.
     */
    public List<PlanLineDataPB.PointData> mSurveyPoints = Collections.synchronizedList(new ArrayList<>());
    /**
     * When null, every take-off update method returns early. Its marker is stored on the point
     * itself.
     */
    public PlanLineDataPB.PointData mTakeOffPoint;
    /**
     * Groups of survey points. updateSurvey draws one group, chosen by index.
     */
    public List<List<PlanLineDataPB.PointData>> mLines = Collections.synchronizedList(new ArrayList<>());
    /**
     * Midpoints of consecutive waypoints, each owning a distance label marker. updateDistanceIcon
     * rebuilds this list from scratch.
     */
    public List<Point> mDistances = Collections.synchronizedList(new ArrayList<>());
    public IPolyline mPolyline;//航点线
    public IMarker mTakeOffDistanceMarker;//起飞点距离
    public IPolyline mTakeOffDistancePolyline;//起飞点到航点线
    public IMarker mAreaMarker;//区域的面积
    public IPolygon mPolygon;//区域
    /**
     * Shared by updateSurvey and updateSurroundPolyline, so whichever runs last decides its
     * points. clearSurvey and clearSurround both empty it.
     */
    public IPolyline mSurveyPolyline;//区域飞行某组线


    @Override
    protected IMap getIMap() {
        // Builds a new map each call, using the map source from the application config.
        return new OsmdroidMap(CommonApplication.config.mapSource);
    }


    /**
     * Returns a fresh centre-anchored marker at the point without storing it. Callers must
     * setMarker it on the point so later updates reuse it instead of adding duplicates.
     */
    public IMarker getMarker(PlanLineDataPB.PointData point) {
        IMarker iMarker = addMarker();
        iMarker.setPosition(new Point(point.getLat(), point.getLng()));
        iMarker.setAnchor(0.5f, 0.5f);
        return iMarker;
    }

    public void updateTakeOffPoint() {
        // The line goes first and the distance label last. Each step reads mPoints and
        // mSurveyPoints independently.
        updateTakeOffPointLine();//起飞点线
        updateTakeOffPointIcon();//起飞点Marker
        updateTakeOffDistancePointIcon();//起飞点距离Marker
    }

    private void updateTakeOffPointIcon() {
        if (mTakeOffPoint == null) return;
        // Icon size is the longer screen side divided by 25; for example, a 2400x1080 screen gives
        // a 96 px square icon.
        int max = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        int size = max / 25;
        // The icon is created only once. Later calls change neither the icon nor its position, so
        // a moved take-off point needs clearTakeOffPoint before it is redrawn.
        if (mTakeOffPoint.getMarker() == null) {
            IMarker iMarker = getMarker(mTakeOffPoint);
            // The vertical anchor of 0.9 puts the lower part of the icon on the coordinate.
            iMarker.setAnchor(0.5F, 0.9F);
            iMarker.setIcon(MyBitmapUtils.getRelativeLayoutBitmap(mActivity, size, size, R.mipmap.fly_icon_point_takeoff));
            mTakeOffPoint.setMarker(iMarker);
        }
        invalidateMapView();
    }

    private void updateTakeOffPointLine() {
        if (mTakeOffPoint == null) return;
        List<Point> points = new ArrayList<>();
        Point tPoint = new Point(mTakeOffPoint.getLat(), mTakeOffPoint.getLng());
        // When both lists are non-empty, the list becomes take-off, first waypoint, take-off,
        // first survey point, and it is drawn as one polyline that goes out and back.
        if (!CollectionUtils.isEmpty(mPoints)) {
            Point aPoint = new Point(mPoints.get(0).getLat(), mPoints.get(0).getLng());
            points.add(tPoint);
            points.add(aPoint);
        }
        if (!CollectionUtils.isEmpty(mSurveyPoints)) {
            Point sPoint = new Point(mSurveyPoints.get(0).getLat(), mSurveyPoints.get(0).getLng());
            points.add(tPoint);
            points.add(sPoint);
        }
        // With no target, the old line is removed and nulled so that no stale segment remains.
        if (points.isEmpty()) {
            if (mTakeOffDistancePolyline != null) {
                mTakeOffDistancePolyline.remove();
                mTakeOffDistancePolyline = null;
            }
            return;
        }
        if (mTakeOffDistancePolyline == null) {
            mTakeOffDistancePolyline = addPolyline();
            mTakeOffDistancePolyline.setColor(ContextCompat.getColor(mActivity, R.color.yellow_01_t170));
            mTakeOffDistancePolyline.setDotted(true);
            mTakeOffDistancePolyline.setWidth(5);
        }
        mTakeOffDistancePolyline.setPoints(points);
        invalidateMapView();

    }

    private void updateTakeOffDistancePointIcon() {
        if (mTakeOffPoint == null) return;
        Point dPoint = null;
        int distance = 0;
        Point tPoint = new Point(mTakeOffPoint.getLat(), mTakeOffPoint.getLng());
        if (!CollectionUtils.isEmpty(mPoints)) {
            Point aPoint = new Point(mPoints.get(0).getLat(), mPoints.get(0).getLng());
            dPoint = MyGSUtils.getCenter(tPoint, aPoint);
            distance = (int) MyGSUtils.getDistance(tPoint, aPoint);
        }
        // This check comes after the waypoint check, so a survey point replaces the waypoint
        // midpoint and distance when both exist.
        if (!CollectionUtils.isEmpty(mSurveyPoints)) {
            Point sPoint = new Point(mSurveyPoints.get(0).getLat(), mSurveyPoints.get(0).getLng());
            dPoint = MyGSUtils.getCenter(tPoint, sPoint);
            distance = (int) MyGSUtils.getDistance(tPoint, sPoint);
        }
        if (dPoint == null) {
            if (mTakeOffDistanceMarker != null) {
                mTakeOffDistanceMarker.remove();
                mTakeOffDistanceMarker = null;
            }
            return;
        }
        if (mTakeOffDistanceMarker == null) {
            mTakeOffDistanceMarker = addMarker();
            mTakeOffDistanceMarker.setAnchor(0.5F, 0.5F);
        }
        // The cast truncates the distance to whole metres. Above 1000 it is shown in km with 3
        // decimals, so 1534 gives 1.534km, while exactly 1000 stays as 1000m.
        mTakeOffDistanceMarker.setIcon(MyBitmapUtils.getTextBitmap(mActivity, getResources().getDimension(R.dimen.sp10), R.color.yellow_01,
                (distance > 1000 ? NumberUtils.format((double) distance * 0.001, 3, false) + "km" : distance + "m")));
        mTakeOffDistanceMarker.setPosition(dPoint);
        invalidateMapView();

    }

    /**
     * Removes the marker that lives on the point, then nulls the line and the label so the next
     * update recreates them.
     */
    private void clearTakeOffPoint() {
        if (mTakeOffPoint != null && mTakeOffPoint.getMarker() != null) {
            mTakeOffPoint.getMarker().remove();
        }
        mTakeOffPoint = null;
        if (mTakeOffDistancePolyline != null) {
            mTakeOffDistancePolyline.remove();
            mTakeOffDistancePolyline = null;
        }
        if (mTakeOffDistanceMarker != null) {
            mTakeOffDistanceMarker.remove();
            mTakeOffDistanceMarker = null;
        }
        invalidateMapView();
    }

    public void updatePoint() {
        // Take-off runs last so that its line and label use the waypoint list just drawn.
        updatePointLine();//航点线
        updatePointIcon();//航点Marker
        updateDistanceIcon();//相邻航点距离Marker
        updateInterestLine();//关注线
        updateTakeOffPoint();
    }

    private void clearPoint() {
        // Removes each waypoint's marker and interest line before emptying the list. mPolyline is
        // kept with no points, and updatePointLine reuses it.
        if (!CollectionUtils.isEmpty(mPoints)) {
            for (PlanLineDataPB.PointData point : mPoints) {
                if (point.getMarker() != null) point.getMarker().remove();
                if (point.getPolyline() != null) point.getPolyline().remove();
            }
            mPoints.clear();
        }
        if (mPolyline != null) mPolyline.setPoints(null);
        invalidateMapView();
    }

    /**
     * Redraws only when there was something to remove.
     */
    private void clearDistance() {
        if (!CollectionUtils.isEmpty(mDistances)) {
            for (Point point : mDistances) {
                if (point.getMarker() != null) point.getMarker().remove();
            }
            mDistances.clear();
            invalidateMapView();
        }
    }

    private void updatePointIcon() {
        // Every waypoint's icon is rebuilt each call, so renumbering after a reorder and changes
        // in selection both show up.
        int max = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        int size = max / 25;
        float textSize = getResources().getDimension(R.dimen.sp10);
        int offsetY = (int) getResources().getDimension(R.dimen.d20);
        for (int i = 0, len = mPoints.size(); i < len; i++) {
            PlanLineDataPB.PointData point = mPoints.get(i);
            // The label comes from the position, not from stored data, so inserting a waypoint
            // shifts every later number.
            point.setText((i + 1) + "");
            int mipmap = R.mipmap.fly_icon_point_normal;
            if (point.isSelected()) mipmap = R.mipmap.fly_icon_point_selected;
            IMarker iMarker = point.getMarker();
            if (iMarker == null) {
                iMarker = getMarker(point);
                iMarker.setAnchor(0.5f, 0.6f);
                point.setMarker(iMarker);
            }
            iMarker.setIcon(MyBitmapUtils.getRelativeLayoutBitmap(mActivity, size, size, mipmap, point.getText(), textSize, offsetY));
            // The marker is rotated by 360 minus the heading; for example, a heading of 90 gives
            // 270.
            iMarker.setRotateAngle(360.0F - point.getHeading());

        }
        invalidateMapView();
    }

    private void updateDistanceIcon() {
        // All labels are dropped first, then one label is added per consecutive pair, so n
        // waypoints give n-1 labels at the segment midpoints.
        clearDistance();
        if (mPoints.size() > 1) {
            for (int i = 1, len = mPoints.size(); i < len; i++) {
                PlanLineDataPB.PointData point1 = mPoints.get(i - 1);
                PlanLineDataPB.PointData point2 = mPoints.get(i);
                Point p1 = new Point(point1.getLat(), point1.getLng());
                Point p2 = new Point(point2.getLat(), point2.getLng());
                Point p = MyGSUtils.getCenter(p1, p2);
                IMarker iMarker = addMarker();
                int distance = (int) MyGSUtils.getDistance(p1, p2);
                // Uses the same truncation and km/m format as the take-off distance label.
                iMarker.setIcon(MyBitmapUtils.getTextBitmap(mActivity, getResources().getDimension(R.dimen.sp10), R.color.yellow_01, distance > 1000 ? NumberUtils.format((double) distance * 0.001, 3, false) + "km" : distance + "m"));
                iMarker.setPosition(p);
                iMarker.setAnchor(0.5f, 0.5f);
                p.setMarker(iMarker);
                mDistances.add(p);
            }
            invalidateMapView();
        }
    }

    /**
     * Joins all waypoints in list order. With an empty list, the line is still created and given
     * no points.
     */
    private void updatePointLine() {
        List<Point> points = new ArrayList<>();
        for (PlanLineDataPB.PointData point : mPoints) {
            points.add(new Point(point.getLat(), point.getLng()));
        }
        if (mPolyline == null) {
            mPolyline = addPolyline();
            mPolyline.setColor(ContextCompat.getColor(mActivity, R.color.yellow_01_t170));
            mPolyline.setDotted(true);
            mPolyline.setWidth(5);
        }
        mPolyline.setPoints(points);
        invalidateMapView();
    }

    /**
     * Selects only the waypoint whose marker id matches and clears every other one. Each waypoint
     * needs a marker first, since getMarker is dereferenced, so call this after updatePointIcon.
     */
    public void setPointSelected(String markerId) {
        for (PlanLineDataPB.PointData point : mPoints) {
            if (point.getMarker().getId().equals(markerId)) {
                point.setSelected(true);
            } else {
                point.setSelected(false);
            }
        }
        updatePointIcon();
    }

    /**
     * Returns the first selected waypoint, or null when none is selected.
     */
    public PlanLineDataPB.PointData getPointSelected() {
        for (PlanLineDataPB.PointData point : mPoints) {
            if (point.isSelected()) {
                return point;
            }
        }
        return null;
    }

    /**
     * Desc 关注点
     */

    public void updateInterest() {
        // Lines are drawn before icons. Each line is stored on its waypoint, not on the interest.
        updateInterestLine();
        updateInterestIcon();

    }

    /**
     * Removes only the interest markers. The connecting lines belong to waypoints and are removed
     * in clearPoint.
     */
    private void clearInterest() {
        if (!CollectionUtils.isEmpty(mInterests)) {
            for (PlanLineDataPB.PointData point : mInterests) {
                if (point.getMarker() != null) point.getMarker().remove();
            }
            mInterests.clear();
            invalidateMapView();
        }
    }

    private void updateInterestIcon() {
        int max = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        int size = max / 25;
        for (PlanLineDataPB.PointData point : mInterests) {
            // The label shows the interest index, not the list position.
            point.setText(point.getInterestIndex() + "");
            int mipmap = point.isSelected() ? R.mipmap.fly_icon_point_interest_selected : R.mipmap.fly_icon_point_interest;
            IMarker iMarker = point.getMarker();
            if (iMarker == null) {
                iMarker = getMarker(point);
                point.setMarker(iMarker);
            }
            iMarker.setIcon(MyBitmapUtils.getRelativeLayoutBitmap(mActivity, size, size, mipmap, point.getText()));
            point.setMarker(iMarker);
        }
        invalidateMapView();
    }

    /**
     * For each waypoint with a non-zero interest index, draws a two-point line to the interest
     * with the same index. Index 0 means the waypoint is linked to no interest, so any line it has
     * is removed. When mInterests is empty, nothing is changed.
     */
    private void updateInterestLine() {
        if (!CollectionUtils.isEmpty(mInterests)) {
            for (PlanLineDataPB.PointData point : mPoints) {
                if (point.getInterestIndex() != 0) {
                    for (PlanLineDataPB.PointData interest : mInterests) {
                        if (interest.getInterestIndex() == point.getInterestIndex()) {
                            List<Point> points = new ArrayList<>();
                            points.add(new Point(point.getLat(), point.getLng()));
                            points.add(new Point(interest.getLat(), interest.getLng()));
                            IPolyline iPolyline = point.getPolyline();
                            if (iPolyline == null) {
                                iPolyline = addPolyline();
                                iPolyline.setColor(ContextCompat.getColor(mActivity, R.color.purple_01_t170));
                                iPolyline.setWidth(5);
                                iPolyline.setDotted(true);
                                point.setPolyline(iPolyline);
                            }
                            iPolyline.setPoints(points);
                            // Only the first interest with a matching index is used.
                            break;
                        }
                    }
                } else {
                    IPolyline iPolyline = point.getPolyline();
                    if (iPolyline != null) iPolyline.remove();
                    point.setPolyline(null);
                }

            }
        }
    }

    /**
     * Same matching rule and marker precondition as setPointSelected. The interest icons are
     * redrawn to show the selected image.
     */
    public void setInterestSelected(String markerId) {
        for (PlanLineDataPB.PointData point : mInterests) {
            if (point.getMarker().getId().equals(markerId)) {
                point.setSelected(true);
            } else {
                point.setSelected(false);
            }
        }
        updateInterestIcon();
    }

    public PlanLineDataPB.PointData getInterestSelected() {
        for (PlanLineDataPB.PointData point : mInterests) {
            if (point.isSelected()) {
                return point;
            }
        }
        return null;
    }

    /**
     * Desc 区域
     */

    public void updatePolygon(double area) {
        // Draws the fill and outline, then the vertex markers, then the area label.
        updatePolygonPoly();
        updatePolygonIcon();
        updateArea(area);
    }

    /**
     * 清除区域
     */
    private void clearPolygon() {
        // mPolygon is kept with no points so updatePolygonPoly can reuse it.
        if (!CollectionUtils.isEmpty(mPolygonPoints)) {
            for (PlanLineDataPB.PointData polygon : mPolygonPoints) {
                if (polygon.getMarker() != null) polygon.getMarker().remove();
            }
            mPolygonPoints.clear();
        }
        if (mPolygon != null) mPolygon.setPoints(null);
        invalidateMapView();
    }


    public void updatePolygonIcon() {
        int max = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        // The divisor of 30 makes vertex icons smaller than waypoint icons; for example, 2400
        // gives 80 px.
        int size = max / 30;
        for (int i = 0, len = mPolygonPoints.size(); i < len; i++) {
            PlanLineDataPB.PointData point = mPolygonPoints.get(i);
            point.setText((i + 1) + "");
            int mipmap = point.isSelected() ? R.mipmap.fly_icon_polygon_point_selected : R.mipmap.fly_icon_polygon_point_normal;
            IMarker iMarker = point.getMarker();
            if (iMarker == null) {
                iMarker = getMarker(point);
                point.setMarker(iMarker);
            }
            iMarker.setIcon(MyBitmapUtils.getRelativeLayoutBitmap(mActivity, size, size, mipmap, point.getText()));
            point.setMarker(iMarker);
        }
        invalidateMapView();
    }

    private void updatePolygonPoly() {
        List<Point> points = new ArrayList<>();
        for (PlanLineDataPB.PointData polygon : mPolygonPoints) {
            points.add(new Point(polygon.getLat(), polygon.getLng()));
        }
        if (mPolygon == null) {
            mPolygon = addPolygon();
            mPolygon.setFillColor(ContextCompat.getColor(mActivity, R.color.green_t70));
            mPolygon.setStrokeColor(ContextCompat.getColor(mActivity, R.color.green_t170));
            mPolygon.setStrokeWidth(5);
        }
        mPolygon.setPoints(points);
        invalidateMapView();
    }

    /**
     * Does not redraw anything, so the selection shows only after updatePolygonIcon runs.
     */
    public void setPolygonSelected(String markerId) {
        for (PlanLineDataPB.PointData point : mPolygonPoints) {
            if (point.getMarker().getId().equals(markerId)) {
                point.setSelected(true);
            } else {
                point.setSelected(false);
            }
        }

    }

    public PlanLineDataPB.PointData getPolygonSelected() {
        for (PlanLineDataPB.PointData point : mPolygonPoints) {
            if (point.isSelected()) {
                return point;
            }
        }
        return null;
    }

    /**
     * Draws only the line of the chosen group, with no markers, on the shared survey polyline.
     * Nothing happens when position is at or past the number of groups.
     */
    public void updateSurvey(int position) {
        if (!CollectionUtils.isEmpty(mLines) && mLines.size() > position) {
            List<PlanLineDataPB.PointData> line = mLines.get(position);
            List<Point> points = new ArrayList<>();
            for (PlanLineDataPB.PointData point : line) {
                points.add(new Point(point.getLat(), point.getLng()));
            }
            if (mSurveyPolyline == null) {
                mSurveyPolyline = addPolyline();
                mSurveyPolyline.setColor(ContextCompat.getColor(mActivity, R.color.yellow_01_t170));
                mSurveyPolyline.setWidth(5);
                mSurveyPolyline.setDotted(true);
            }
            mSurveyPolyline.setPoints(points);
            invalidateMapView();
        }
    }

    /**
     * 清除区域飞行
     */
    private void clearSurvey() {
        // Removes any markers on the group points and empties the groups. The shared polyline is
        // kept but given no points.
        if (!CollectionUtils.isEmpty(mLines)) {
            for (List<PlanLineDataPB.PointData> line : mLines) {
                for (PlanLineDataPB.PointData point : line) {
                    if (point.getMarker() != null) {
                        point.getMarker().remove();
                    }
                }
            }
            mLines.clear();
        }
        if (mSurveyPolyline != null) mSurveyPolyline.setPoints(null);
        invalidateMapView();
    }


    /**
     * Desc 环绕
     */

    public void updateSurround() {
        // Draws the polyline through the surround points, then their markers.
        updateSurroundPolyline();
        updateSurroundIcon();
    }

    /**
     * 清除环绕
     */
    private void clearSurround() {
        // Also empties the shared survey polyline, so calling it clears what updateSurvey drew.
        if (!CollectionUtils.isEmpty(mSurveyPoints)) {
            for (PlanLineDataPB.PointData point : mSurveyPoints) {
                if (point.getMarker() != null) point.getMarker().remove();
            }
            mSurveyPoints.clear();
        }
        if (mSurveyPolyline != null) mSurveyPolyline.setPoints(null);
        invalidateMapView();
    }

    private void updateSurroundIcon() {
        int max = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        // Surround icons are the smallest of all (longer side / 35), with sp7 text and a d10
        // offset.
        int size = max / 35;
        int mipmap = R.mipmap.fly_icon_point_surround;
        float textSize = getResources().getDimension(R.dimen.sp7);
        int offsetY = (int) getResources().getDimension(R.dimen.d10);
        for (int i = 0, len = mSurveyPoints.size(); i < len; i++) {
            PlanLineDataPB.PointData point = mSurveyPoints.get(i);
            IMarker iMarker = point.getMarker();
            if (iMarker == null) {
                iMarker = getMarker(point);
                // These markers cannot be clicked or dragged, so marker-id selection never reaches
                // them.
                iMarker.setClickable(false);
                iMarker.setDraggable(false);
                point.setMarker(iMarker);
            }
            // The label is the point's group index, and the rotation follows the same 360 minus
            // heading rule as waypoints.
            iMarker.setIcon(MyBitmapUtils.getRelativeLayoutBitmap(mActivity, size, size, mipmap, point.getGroupIndex() + "", textSize, offsetY));
            iMarker.setRotateAngle(360.0F - point.getHeading());
        }
        invalidateMapView();
    }

    private void updateSurroundPolyline() {
        List<Point> points = new ArrayList<>();
        for (PlanLineDataPB.PointData polygon : mSurveyPoints) {
            points.add(new Point(polygon.getLat(), polygon.getLng()));
        }
        if (mSurveyPolyline == null) {
            mSurveyPolyline = addPolyline();
            mSurveyPolyline.setColor(ContextCompat.getColor(mActivity, R.color.yellow_01_t170));
            mSurveyPolyline.setWidth(5);
            mSurveyPolyline.setDotted(true);
        }
        mSurveyPolyline.setPoints(points);
        invalidateMapView();
    }

    /**
     * The label is placed at the point that MyGSUtils.getGravityForPolygon returns for the
     * vertices. It is hidden when area <= 0, and its text is the raw double plus km², so 0.25
     * gives 0.25km².
     */
    private void updateArea(double area) {
        List<Point> points = new ArrayList<>();
        for (PlanLineDataPB.PointData polygon : mPolygonPoints) {
            points.add(new Point(polygon.getLat(), polygon.getLng()));
        }
        Point point = MyGSUtils.getGravityForPolygon(points);
        if (mAreaMarker == null) {
            mAreaMarker = addMarker();
            mAreaMarker.setAnchor(0.5f, 0.5f);
        }
        mAreaMarker.setPosition(point);
        mAreaMarker.setVisible(area > 0);
        mAreaMarker.setIcon(MyBitmapUtils.getTextBitmap(mActivity, getResources().getDimension(R.dimen.sp10), R.color.yellow_01, area + "km²"));
    }

    /**
     * Nulling the marker makes the next updateArea create a new one.
     */
    private void clearArea() {
        if (mAreaMarker != null) {
            mAreaMarker.remove();
            mAreaMarker = null;
        }
    }

    public void updatePoints(Template template) {
        // Every clear runs before any list is filled, so overlays from a previous template cannot
        // remain.
        clearTakeOffPoint();
        clearPoint();
        clearInterest();
        clearDistance();
        clearPolygon();
        clearSurvey();
        clearSurround();
        clearArea();
        PlanLineDataPB.PlanLineData planLineData = template.getPlanLineData();
        // The normal model shows the polygon, the survey points and only the first line group.
        if (planLineData.hasNormalModel()) {
            mPolygonPoints.addAll(template.getPolygonPoints());
            mSurveyPoints.addAll(template.getPoints());
            mLines.addAll(template.getLines());
            updatePolygon(template.getArea());
            updateSurvey(0);
        } else if (planLineData.hasSurroundModel()) {
            mPolygonPoints.addAll(template.getPolygonPoints());
            mSurveyPoints.addAll(template.getPoints());
            updateSurround();
            updatePolygon(template.getArea());
        } else {
            mPoints.addAll(template.getPoints());
            mInterests.addAll(template.getInterestPoints());
            updatePoint();
            updateInterest();
        }
        // Set after the lists are filled, because the take-off line and distance label target
        // their first entries.
        mTakeOffPoint = template.getTakeOffPoint();
        updateTakeOffPoint();
        // Runs 666 ms later on the main thread and reads the lists at that moment. It centres on
        // the first waypoint, and then on the first survey point if there is one, so the survey
        // point wins.
        MyMainHandler.postDelayed(() -> {
            if (!CollectionUtils.isEmpty(mPoints)) {
                setCenter(new Point(mPoints.get(0).getLat(), mPoints.get(0).getLng()), false);
            }
            if (!CollectionUtils.isEmpty(mSurveyPoints)) {
                setCenter(new Point(mSurveyPoints.get(0).getLat(), mSurveyPoints.get(0).getLng()), false);
            }
        }, 666);
    }

}
