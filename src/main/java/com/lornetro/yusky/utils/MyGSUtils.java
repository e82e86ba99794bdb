/*
 * Geometry helpers for latitude/longitude points, used mainly by getSurveyLine to build a
 * back-and-forth flight path over a polygon area. getSurveyLine takes the polygon's bounding
 * rectangle and spreads parallel lines across it, spaced by getLinePoints using getDistance. It
 * cuts each line against every polygon edge with getCrossPoint and isSegment, then orders the
 * crossings into one waypoint list. The remaining methods (midpoint, point-in-polygon, triangle
 * area, centroid) stand alone and share no state. The intersection, containment and centroid code
 * treats latitude as x and longitude as y on a flat plane.
 */
package com.lornetro.yusky.utils;

import com.amap.api.maps.model.LatLng;
import com.lornetro.yusky.entity.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地理空间位置工具类
 */
public class MyGSUtils {

    /**
     * Radius used by getDistance. With it the haversine angle comes out in kilometres, which
     * getDistance then scales to metres.
     */
    private static double EARTH_RADIUS = 6378.137;
    /**
     * Latitude and longitude ranges in degrees.
     */
    public static final double MIN_LAT = -90, MAX_LAT = 90, MIN_LNG = -180, MAX_LNG = 180;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Linear scale with no dependence on latitude: the result is meter divided by
     * 40030198.72478237, times 360.
     */
    public static double meterToDegree(double meter) {
        return meter / 40030198.72478237 * 360;
    }

    /**
     * 两点的距离
     * @param point1
     * @param point2
     * @return
     */
    public static double getDistance(Point point1, Point point2) {
        // Haversine great-circle distance. a and b are the latitude and longitude differences in
        // radians, s becomes the central angle and is then turned into an arc length.
        double radLat1 = rad(point1.getLat());
        double radLat2 = rad(point2.getLat());
        double a = radLat1 - radLat2;
        double b = rad(point1.getLng()) - rad(point2.getLng());
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds the kilometre value to four decimals (0.1 m) before scaling by 1000, so the
        // metres returned carry at most one decimal. Identical points give 0.
        s = Math.round(s * 10000d) / 10000d;
        s = s * 1000;
        return s;
    }

    /**
     * 获取中心点
     * @param point1
     * @param point2
     * @return
     */
    public static LatLng getCenter(Point point1, Point point2) {
        // Plain arithmetic mean of the coordinates. For example, longitudes 179 and -179 give 0.
        double centerLat = (point1.getLat() + point2.getLat()) / 2;
        double centerLng = (point1.getLng() + point2.getLng()) / 2;
        return new LatLng(centerLat, centerLng);
    }

    /**
     * 判断多边形是否包含一个点
     * @param polygon
     * @param point
     * @return
     */
    public static boolean isContains(List<Point> polygon,Point point) {
        // Ray casting: flag flips once for each edge that meets the line of constant longitude y
        // at a latitude above x, so an odd count means inside. An empty polygon never enters the
        // loop and gives false.
        boolean flag = false;
        double x = point.getLat();
        double y = point.getLng();
        int size = polygon.size();
        for (int i = 0;i < size;i++) {
            Point p1 = polygon.get(i);
            // The modulo links the last vertex back to the first, closing the ring without a
            // repeated vertex.
            Point p2 = polygon.get((i + 1) % size);
            double p1Lat = p1.getLat();
            double p1Lng = p1.getLng();
            double p2Lat = p2.getLat();
            double p2Lng = p2.getLng();
            // An edge whose ends share a longitude runs parallel to the cast line and would divide
            // by zero in the interpolation below.
            if (p1Lng == p2Lng){
                continue;
            }
            if (y < Math.min(p1Lng, p2Lng)){
                continue;
            }
            // The half-open range [min, max) counts a vertex shared by two edges only once, which
            // keeps the parity right when the line passes exactly through it.
            if (y >= Math.max(p1Lng, p2Lng)){
                continue;
            }
            // Latitude where the edge reaches longitude y, by linear interpolation. For example,
            // edge (0,0)-(2,4) at y=1 gives 0.5.
            double lat = (y - p1Lng) * (p2Lat - p1Lat) / (p2Lng - p1Lng) + p1Lat;
            // The crossing is compared in float precision.
            if ((float) lat > x){
                flag = !flag;
            }
        }
        return flag;
    }

    /**
     * 根据3个点求面积
     * 海伦公式
     * @param point1
     * @param point2
     * @param point3
     * @return
     */
    public static double getAreaForTrigon(Point point1, Point point2, Point point3) {
        // Side lengths are turned back into kilometres, so the area is in square kilometres.
        double ab = getDistance(point1, point2) / 1000;
        double bc = getDistance(point2, point3) / 1000;
        double ca = getDistance(point3, point1) / 1000;
        double s, area;
        // The strict triangle inequality rejects collinear or coincident points and returns 0
        // rather than taking a root of a zero or negative product. Example with Heron's formula:
        // sides 3, 4 and 5 give s = 6 and an area of √(6·3·2·1) = 6.
        if (ca + bc > ab && ab + ca > bc && ab + bc > ca) {
            s = (ab + bc + ca) / 2.0;
            area = Math.sqrt(s * (s - ab) * (s - bc) * (s - ca));
        } else {
            area = 0.0;
        }
        return area;
    }

    /**
     * 求两条线段的交叉点，不相交时返回 null
     * @param Pt1   线段一的起点
     * @param Pt2   线段一的终点
     * @param Pt3   线段二的起点
     * @param Pt4   线段二的终点
     * @return
     */
    public static Point getCrossPoint(Point Pt1, Point Pt2, Point Pt3, Point Pt4) {
        // Latitude is the x axis and longitude the y axis. k1 and k2 are the slopes of the two
        // infinite lines.
        double x1 = Pt1.getLat(), x2 = Pt2.getLat(), x3 = Pt3.getLat(), x4 = Pt4.getLat(), y1 = Pt1.getLng(), y2 = Pt2.getLng(), y3 = Pt3.getLng(), y4 = Pt4.getLng();
        // A segment whose ends share a latitude is vertical in this plane. Its slope is replaced
        // by Float.MAX_VALUE as a marker, so two such segments compare equal and return null at
        // the parallel check.
        boolean l1Dot = (x1 - x2) == 0;
        boolean l2Dot = (x3 - x4) == 0;
        double k1 = l1Dot ? Float.MAX_VALUE : (y1 - y2) / (x1 - x2);
        double k2 = l2Dot ? Float.MAX_VALUE : (y3 - y4) / (x3 - x4);
        // Equal slopes mean parallel or collinear lines, which are reported as no crossing even
        // where collinear segments overlap.
        if (k1 == k2) {
            return null;
        }
        double x = 0, y = 0;
        if (l1Dot) {
            if (l2Dot) {
                return null;
            } else {
                // Segment one is vertical, so the crossing takes its latitude. y is read from
                // segment two's line, or taken directly when that line is horizontal.
                x = x1;
                if (k2 != 0)
                    y = k2 * (x - x4) + y4;
                else
                    y = y3;
            }
        } else {
            if (l2Dot) {
                x = x3;
                if (k1 != 0)
                    y = k1 * (x - x2) + y2;
                else
                    y = y1;
            } else {
                // A zero slope means constant longitude, so y is known and x is solved from the
                // other line.
                if (k1 == 0) {
                    y = y1;
                    x = (y - y4) / k2 + x4;
                } else if (k2 == 0) {
                    y = y3;
                    x = (y - y2) / k1 + x2;
                } else {
                    // General case, from equating y = k1(x − x2) + y2 and y = k2(x − x4) + y4. For
                    // example, (0,0)-(2,2) against (0,2)-(2,0) gives k1 = 1, k2 = −1, x = 1 and y
                    // = 1.
                    x = (x2 * k1 - x4 * k2 + y4 - y2) / (k1 - k2);
                    y = k1 * (x - x2) + y2;
                }
            }
        }
        Point CrossPoint = new Point(x, y);
        // The point lies on both infinite lines, so a bounding-box check against each segment is
        // enough to place it on both segments.
        if (isSegment(Pt1, Pt2, CrossPoint) && isSegment(Pt3, Pt4, CrossPoint)) {
            return CrossPoint;
        }
        return null;
    }

    /**
     * Inclusive bounding-box test. Endpoints count, so a line passing through a polygon vertex can
     * get the same crossing from both adjoining edges.
     */
    public static boolean isSegment(Point LP0, Point LP1, Point EP) {
        return (EP.getLat() <= Math.max(LP0.getLat(), LP1.getLat())) && (EP.getLat() >= Math.min(LP0.getLat(), LP1.getLat()))
                && (EP.getLng() <= Math.max(LP0.getLng(), LP1.getLng())) && (EP.getLng() >= Math.min(LP0.getLng(), LP1.getLng()));
    }

    /**
     * 求等面积的中心点
     * @param polygon
     * @return
     */
    public static Point getGravityForPolygon(List<Point> polygon) {
        // Shoelace centroid. Each tempArea is the signed area of the triangle formed by the origin
        // and one edge, and that triangle's centroid is added weighted by it.
        double area = 0.0;
        double gravityLat = 0.0;
        double gravityLng = 0.0;
        // i runs from 1 to size, and i % size wraps the last edge back to vertex 0.
        for (int i = 1;i <= polygon.size();i++) {
            double lat1 = polygon.get(i % polygon.size()).getLat();
            double lng1 = polygon.get(i % polygon.size()).getLng();
            double lat2 = polygon.get(i - 1).getLat();
            double lng2 = polygon.get(i - 1).getLng();
            double tempArea = (lat1 * lng2 - lat2 * lng1) / 2.0;
            area += tempArea;
            gravityLat += tempArea * (lat1 + lat2) / 3;
            gravityLng += tempArea * (lng1 + lng2) / 3;
        }
        // Dividing by the summed signed area cancels the winding direction, so clockwise and
        // counter-clockwise input give the same point. A zero total area (empty input, fewer than
        // three vertices, or all collinear) divides by zero and yields NaN or infinite
        // coordinates.
        gravityLat = gravityLat / area;
        gravityLng = gravityLng / area;
        return new Point(gravityLat, gravityLng);
    }

    /**
     * 生成航线
     * @param polygons      多边形（区域内的航线）
     * @param spacing       两条航线之间的间距（米）
     * @param isHorizontal  true：水平，false：垂直
     * @param isReverse     true：倒序返回航线点
     * @return
     */
    public static List<Point> getSurveyLine(List<Point> polygons,double spacing,boolean isHorizontal,boolean isReverse) {
        // 获取外接矩形顶点
        List<Point> rectPoints = getExternalRectPoints(polygons);
        // 初始化外接矩形的4条边
        List<Point> side1 = new ArrayList<>();
        // Corners come as 0 north-west, 1 north-east, 2 south-east and 3 south-west. So side1 is
        // the north edge and side2 the east edge (north to south). side3 is the south edge (west
        // to east) and side4 the west edge (north to south).
        side1.add(rectPoints.get(0));
        side1.add(rectPoints.get(1));
        List<Point> side2 = new ArrayList<>();
        side2.add(rectPoints.get(1));
        side2.add(rectPoints.get(2));
        List<Point> side3 = new ArrayList<>();
        side3.add(rectPoints.get(3));
        side3.add(rectPoints.get(2));
        List<Point> side4 = new ArrayList<>();
        side4.add(rectPoints.get(0));
        side4.add(rectPoints.get(3));
        // 初始化航线点
        List<List<Point>> lines = new ArrayList<>();
        // 第一条航线
        lines.add(isHorizontal ? side1 : side4);
        // 中间的点数组
        List<Point> startSide = isHorizontal ? side4 : side1;
        // Horizontal lines start on the west edge and end on the east edge; vertical lines start
        // on the north edge and end on the south edge. The rectangle's own outer sides serve as
        // the first and last lines.
        List<Point> endSide = isHorizontal ? side2 : side3;
        // 获取点的集合
        List<Point> startPoints = getLinePoints(startSide, spacing);
        List<Point> endPoints = new ArrayList<>();
        for (Point p : startPoints) {
            // Each end point copies its start point's latitude (horizontal) or longitude
            // (vertical), so every line is parallel to a rectangle side and runs the same way.
            endPoints.add(isHorizontal ? new Point(p.getLat(), endSide.get(0).getLng())
                    : new Point(endSide.get(0).getLat(), p.getLng()));
        }
        int size = startPoints.size();
        for (int i = 0; i < size; i++) {
            List<Point> item = new ArrayList<>();
            item.add(startPoints.get(i));
            item.add(endPoints.get(i));
            lines.add(item);
        }
        // 最后一条航线
        lines.add(isHorizontal ? side3 : side2);
        // 初始化多边形集合
        List<List<Point>> edges = new ArrayList<>();
        // Each vertex is paired with the next, and the last wraps to the first, so the polygon is
        // closed without a repeated closing vertex.
        size = polygons.size();
        for (int i = 0; i < size; i++) {
            Point now = polygons.get(i);
            List<Point> next = new ArrayList<>();
            next.add(now);
            if (i == polygons.size() - 1) {
                next.add(polygons.get(0));
            } else {
                next.add(polygons.get(i + 1));
            }
            edges.add(next);
        }
        // 初始化航线点集合
        List<Point> result = new ArrayList<>();
        size = lines.size();
        for (int i = 0; i < size; i++) {
            List<Point> line = lines.get(i);
            List<Point> crossPoints = new ArrayList<>();
            for (List<Point> edge : edges) {
                // A line that coincides with a polygon edge, such as a polygon side lying on its
                // bounding rectangle, is parallel to it and would get null from getCrossPoint.
                // Both of its ends are taken instead.
                if ((equal(line.get(0),edge.get(0)) && equal(line.get(1), edge.get(1))) ||
                        equal(line.get(0), edge.get(1)) && equal(line.get(1), edge.get(0))) {
                    crossPoints.add(line.get(0));
                    crossPoints.add(line.get(1));
                } else {
                    Point crossPoint = getCrossPoint(line.get(0),line.get(1),edge.get(0),edge.get(1));
                    if (crossPoint != null) {
                        crossPoints.add(crossPoint);
                    }
                }
            }
            // The crossings are sorted along the line, so that each two in turn bound a stretch
            // inside the area (a concave area can give more than one); one crossing yields a
            // single waypoint. Even lines run west to east (horizontal) or south to north
            // (vertical), odd lines the other way.
            Collections.sort(crossPoints, (a, b) -> isHorizontal ? Double.compare(a.getLng(), b.getLng())
                    : Double.compare(a.getLat(), b.getLat()));
            if (i % 2 != 0) {
                Collections.reverse(crossPoints);
            }
            result.addAll(crossPoints);
        }
        // isReverse flips the whole path, so the flight starts from the end of the last line.
        if (isReverse) {
            Collections.reverse(result);
        }
        return result;
    }

    /**
     * Exact coordinate equality. In getSurveyLine it matches only when a rectangle corner was
     * copied from a polygon vertex, not when values are merely close.
     */
    public static boolean equal(Point Pt1, Point Pt2) {
        return Pt1.getLat() == Pt2.getLat() && Pt1.getLng() == Pt2.getLng();
    }

    /**
     * 获取外接矩形顶点
     * @return
     */
    private static List<Point> getExternalRectPoints(List<Point> polygon) {
        // Corners are built from the extreme coordinates in clockwise order with north up:
        // north-west, north-east, south-east, south-west. getSurveyLine relies on this order by
        // index.
        List<Point> points = new ArrayList<>();
        double maxLat = getMaxLatitude(polygon);
        double maxLng = getMaxLongitude(polygon);
        double minLat = getMinLatitude(polygon);
        double minLng = getMinLongitude(polygon);
        Point pt1 = new Point(maxLat, minLng);
        Point pt2 = new Point(maxLat, maxLng);
        Point pt3 = new Point(minLat, maxLng);
        Point pt4 = new Point(minLat, minLng);
        points.add(pt1);
        points.add(pt2);
        points.add(pt3);
        points.add(pt4);
        return points;
    }

    // 经度得到最小值
    private static double getMinLongitude(List<Point> polygon) {
        // For an empty polygon the starting value comes back unchanged, so the four helpers give
        // an inverted box (min longitude 180, max -180, min latitude 90, max -90).
        double minLongitude = 180;
        if (polygon.size() > 0) {
            minLongitude = polygon.get(0).getLng();
            for (Point point : polygon) {
                if (point.getLng() < minLongitude) {
                    minLongitude = point.getLng();
                }
            }
        }
        return minLongitude;
    }

    // 经度得到最大值
    private static double getMaxLongitude(List<Point> polygon) {
        double maxLongitude = -180;
        if (polygon.size() > 0) {
            maxLongitude = polygon.get(0).getLng();
            for (Point point : polygon) {
                if (point.getLng() > maxLongitude) {
                    maxLongitude = point.getLng();
                }
            }
        }
        return maxLongitude;
    }

    // 纬度得到最小值
    private static double getMinLatitude(List<Point> polygon) {
        double minLatitude = 90;
        if (polygon.size() > 0) {
            minLatitude = polygon.get(0).getLat();
            for (Point point : polygon) {
                if (point.getLat() < minLatitude) {
                    minLatitude = point.getLat();
                }
            }
        }
        return minLatitude;
    }

    // 纬度得到最大值
    private static double getMaxLatitude(List<Point> polygon) {
        double maxLatitude = -90;
        if (polygon.size() > 0) {
            maxLatitude = polygon.get(0).getLat();
            for (Point point : polygon) {
                if (point.getLat() > maxLatitude) {
                    maxLatitude = point.getLat();
                }
            }
        }
        return maxLatitude;
    }

    /**
     * 获取一条线段之间的距离点的集合
     * @param side
     * @param spacing
     * @return
     */
    private static List<Point> getLinePoints(List<Point> side,double spacing) {
        List<Point> points = new ArrayList<>();
        // div is how many spacing lengths fit along the side, as a fraction. Each step moves the
        // same share of the coordinate difference, placing points at spacing, 2·spacing and so on
        // metres from the start.
        double distance = getDistance(side.get(0),side.get(1));
        double div = distance / spacing;
        double lat1 = side.get(0).getLat();
        double lng1 = side.get(0).getLng();
        double lat2 = side.get(1).getLat();
        double lng2 = side.get(1).getLng();
        double perLat = (lat2 - lat1) / div;
        double perLng = (lng2 - lng1) / div;
        // i < div keeps only points strictly inside the side. A 100 m side with 30 m spacing gives
        // div ≈ 3.33 and three points at 30, 60 and 90 m. A side shorter than spacing gives none,
        // leaving only the two outer lines.
        for (int i = 1; i < div; i++) {
            lat1 += perLat;
            lng1 += perLng;
            points.add(new Point(lat1,lng1));
        }
        return points;
    }
}
