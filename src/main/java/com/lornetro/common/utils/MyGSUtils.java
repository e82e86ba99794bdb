/*
 * Builds survey flight routes from a polygon of Points. It also provides the geometry they rest
 * on: great-circle distance and bearing, plus planar tests done directly on latitude/longitude
 * values. A route is built in several steps. The polygon is validated (isLegalPolygon, area) and
 * photo spacing is derived from camera parameters (getPixelSize, getHInterval, getVInterval).
 * getCrosslines draws parallel chords across the polygon's circumscribed circle and clips them to
 * its edges. splitCrossline then inserts waypoints along each line, and linkCrosslines chains the
 * lines into one back-and-forth path. getSnakeLine, getSwayLine1 and getSwayLine2 differ in which
 * chord sets they use, how they extend them and which action strings they attach, and they mutate
 * the returned Points in place.
 */
package com.lornetro.common.utils;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.yz.base.map.Point;
import com.yz.base.utils.MyGPSUtils;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All members are static; the planar helpers use latitude as x and longitude as y in degrees, with
 * no projection, while getDistance and the routines built on it work in metres.
 */
public class MyGSUtils {
    /**
     * Valid degree ranges for latitude and longitude.
     */
    public static final double MAX_LAT = 90;
    public static final double MIN_LAT = -90;
    public static final double MAX_LNG = 180;
    public static final double MIN_LNG = -180;

    /**
     * Sphere radius in kilometres for getDistance; it is static but not final, so reassigning it
     * changes every distance, triangle area and circle radius computed afterwards.
     */
    private static double EARTH_RADIUS = 6378.137;

    /**
     * Haversine great-circle distance; e.g. a central-angle product of 1.23456789 km rounds to
     * 1.2346 km and returns 1234.6 m, so results have 0.1 m resolution.
     */
    public static double getDistance(Point p1, Point p2) {
        double radLat1 = rad(p1.getLat());
        double radLat2 = rad(p2.getLat());
        double a = radLat1 - radLat2;
        double b = rad(p1.getLng()) - rad(p2.getLng());
        // s is the central angle in radians between the two points.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // distance in km rounded to 4 decimals, returned in metres
        return Math.round(s * EARTH_RADIUS * 10000) / 10000d * 1000;
    }

    /**
     * Degrees to radians, equivalent to Math.toRadians used elsewhere in this class.
     */
    private static double rad(double d) {
        return d * Math.PI / 180;
    }

    /**
     * Plain average of each coordinate, not a great-circle midpoint; longitudes 179 and -179
     * average to 0.
     */
    public static Point getCenter(Point a, Point b) {
        double lat = (a.getLat() + b.getLat()) / 2;
        double lng = (a.getLng() + b.getLng()) / 2;
        return new Point(lat, lng);
    }


    /**
     * Initial great-circle bearing from startPoint to endPoint in degrees clockwise from north;
     * along the equator toward the east, y = sin(delta_lon) and x = 0, giving atan2 = 90.
     */
    public static double bearing(Point startPoint, Point endPoint) {
        double lon_from = startPoint.getLng();
        double lon_to = endPoint.getLng();
        double lat_from = Math.toRadians(startPoint.getLat());
        double lat_to = Math.toRadians(endPoint.getLat());
        double delta_lon = Math.toRadians(lon_to - lon_from);
        double y = Math.sin(delta_lon) * Math.cos(lat_to);
        double x = Math.cos(lat_from) * Math.sin(lat_to) - Math.sin(lat_from) * Math.cos(lat_to) * Math.cos(delta_lon);
        double bearing = Math.atan2(y, x);
        bearing = Math.toDegrees(bearing);
        // atan2 yields -180..180; adding 360 then taking the remainder maps e.g. -90 to 270, so
        // the range is [0, 360).
        bearing = (bearing + 360) % 360;
        return bearing;
    }

    /**
     * Compass-style direction in degrees computed from the absolute east and north components,
     * with the quadrant chosen by comparing raw coordinates rather than by atan2's sign.
     */
    public static double complex(Point startPoint, Point endPoint) {
        double d = 0;

        double temp = Math.sin(Math.toRadians(endPoint.getLng() - startPoint.getLng())) * Math.cos(Math.toRadians(endPoint.getLat()));
        double temp2 = Math.cos(Math.toRadians(startPoint.getLat())) * Math.sin(Math.toRadians(endPoint.getLat())) - Math.sin(Math.toRadians(startPoint.getLat())) * Math.cos(Math.toRadians(endPoint.getLat())) * Math.cos(Math.toRadians(endPoint.getLng() - startPoint.getLng()));
        // Taking absolute values keeps d within [0, PI/2]; the branches below place it in the
        // right quadrant.
        d = Math.atan2(Math.abs(temp), Math.abs(temp2));
        // East of start: north keeps d, south mirrors it to PI - d, and equal latitude is exactly
        // east (PI/2); the west branches give 2*PI - d, PI + d, or 1.5*PI.
        if (endPoint.getLng() > startPoint.getLng()) {
            if (endPoint.getLat() > startPoint.getLat()) {
                // first quadrant: angle is used as is
            } else if (endPoint.getLat() < startPoint.getLat()) {
                d = Math.PI - d;
            } else {
                d = Math.PI / 2;
            }
        } else if (endPoint.getLng() < startPoint.getLng()) {
            if (endPoint.getLat() > startPoint.getLat()) {
                d = 2 * Math.PI - d;
            } else if (endPoint.getLat() < startPoint.getLat()) {
                d = Math.PI + d;
            } else {
                d = Math.PI * 1.5;
            }
        } else {
            if (endPoint.getLat() > startPoint.getLat()) {
                d = 0;
            } else if (endPoint.getLat() < startPoint.getLat()) {
                d = Math.PI;
            } else {
                // Identical points return 0 rather than an undefined direction.
                d = 0;
            }
        }
        return d * 180 / Math.PI;
    }


    /**
     * Even-odd ray test: counts polygon edges that straddle p's longitude and cross it at a
     * latitude greater than p's; an empty list skips the loop and returns false.
     */
    public static boolean isContains(List<Point> list, Point p) {

        double x_Point = p.getLat();
        double y_Point = p.getLng();
        int iSum = 0;
        int iCount = list.size();
        Point p1;
        Point p2;
        double x1;
        double x2;
        double y1;
        double y2;

        for (int i = 0; i < iCount; i++) {
            p1 = list.get(i);
            // The modulo pairs the last vertex with the first, closing the polygon without a
            // repeated point.
            p2 = list.get((i + 1) % iCount);

            x1 = p1.getLat();
            y1 = p1.getLng();
            x2 = p2.getLat();
            y2 = p2.getLng();

            // Edges with constant longitude never straddle the ray, and skipping them avoids
            // dividing by zero below.
            if (y1 == y2) {
                continue;
            }
            if (y_Point < Math.min(y1, y2)) {
                continue;
            }
            // The half-open range (min inclusive, max exclusive) counts a vertex shared by two
            // edges only once.
            if (y_Point >= Math.max(y1, y2)) {
                continue;
            }
            // Linear interpolation of the edge's latitude at p's longitude.
            double x_IntersectantionPoint = (y_Point - y1) * (x2 - x1) / (y2 - y1) + x1;
            // The crossing latitude and x_Point are both compared as double.
            if (x_IntersectantionPoint > x_Point) {
                iSum++;
            }
        }
        // An odd number of crossings means p is inside.
        return iSum % 2 == 1;
    }

    /**
     * Heron's formula on side lengths in km, giving km²; coincident or collinear points fail the
     * strict triangle inequality and return 0.
     */
    public static double getAreaForTrigon(Point p1, Point p2, Point p3) {
        double a = getDistance(p1, p2) / 1000;
        double b = getDistance(p2, p3) / 1000;
        double c = getDistance(p3, p1) / 1000;
        if (!(a + b > c && b + c > a && a + c > b)) {
            return 0;
        }
        // Heron's formula
        double p = (a + b + c) / 2;
        return Math.sqrt(p * (p - a) * (p - b) * (p - c));
    }

    /**
     * Intersects the infinite lines through each pair in the lat/lng plane, then requires the
     * intersection to lie in both segments' bounding boxes.
     */
    public static boolean isCross(Point p1, Point p2, Point p3, Point p4) {
        double x1 = p1.getLat(), y1 = p1.getLng();
        double x2 = p2.getLat(), y2 = p2.getLng();
        double x3 = p3.getLat(), y3 = p3.getLng();
        double x4 = p4.getLat(), y4 = p4.getLng();
        boolean line12 = (x1 - x2) == 0;
        boolean line34 = (x3 - x4) == 0;
        // A line with equal latitudes has no finite slope, so it gets Float.MAX_VALUE as a marker
        // value.
        double k12 = Float.MAX_VALUE, k34 = Float.MAX_VALUE;
        if (!line12) {
            k12 = (y1 - y2) / (x1 - x2);
        }
        if (!line34) {
            k34 = (y3 - y4) / (x3 - x4);
        }
        // Equal slopes mean parallel lines, including two lines of constant latitude and collinear
        // overlapping segments, all reported as not crossing.
        if (k12 == k34) {
            return false;
        } else {
            double x = 0, y = 0;
            if (line12) {
                if (!line34) {
                    if (k34 != 0) {
                        x = x1;
                        y = k34 * (x1 - x3) + y3;
                    } else {
                        x = x1;
                        y = y3;
                    }
                } else {
                    return false;
                }
            } else {
                if (!line34) {
                    if (k12 == 0) {
                        y = y1;
                        x = (y1 - y3) / k34 + x3;
                    } else {
                        if (k34 == 0) {
                            x = (y3 - y1) / k12 + x1;
                            y = y3;
                        } else {
                            double b1 = k12 * x1 - y1;
                            double b2 = k34 * x3 - y3;
                            x = (b1 - b2) / (k12 - k34);
                            y = k12 * (x - x1) + y1;
                        }
                    }
                } else {
                    if (k12 != 0) {
                        x = x3;
                        y = k12 * (x3 - x1) + y1;
                    } else {
                        x = x3;
                        y = y1;
                    }
                }
            }
            // Lying within both bounding boxes is enough here because the point was built to lie
            // on both lines.
            Point crossPoint = new Point(x, y);
            if (isSegment(p1, p2, crossPoint) && isSegment(p3, p4, crossPoint)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Same line intersection as isCross but with no segment bounds check, so it can return a point
     * beyond either segment; it returns null for parallel lines.
     */
    public static Point getCrossPoint(Point p1, Point p2, Point p3, Point p4) {
        double x1 = p1.getLat(), y1 = p1.getLng();
        double x2 = p2.getLat(), y2 = p2.getLng();
        double x3 = p3.getLat(), y3 = p3.getLng();
        double x4 = p4.getLat(), y4 = p4.getLng();

        boolean line12 = (x1 - x2) == 0;
        boolean line34 = (x3 - x4) == 0;
        double k12 = Float.MAX_VALUE, k34 = Float.MAX_VALUE;
        Point crossPoint = null;
        if (!line12) {
            k12 = (y1 - y2) / (x1 - x2);
        }
        if (!line34) {
            k34 = (y3 - y4) / (x3 - x4);
        }
        if (k12 == k34) {
            return crossPoint;
        } else {
            double x = 0, y = 0;
            if (line12) {
                if (!line34) {
                    if (k34 != 0) {
                        x = x1;
                        y = k34 * (x1 - x3) + y3;
                    } else {
                        x = x1;
                        y = y3;
                    }
                    return new Point(x, y);
                } else {
                    return crossPoint;
                }
            } else {
                if (!line34) {
                    if (k12 == 0) {
                        y = y1;
                        x = (y1 - y3) / k34 + x3;
                    } else {
                        if (k34 == 0) {
                            x = (y3 - y1) / k12 + x1;
                            y = y3;
                        } else {
                            double b1 = k12 * x1 - y1;
                            double b2 = k34 * x3 - y3;
                            x = (b1 - b2) / (k12 - k34);
                            y = k12 * (x - x1) + y1;
                        }
                    }
                } else {
                    if (k12 != 0) {
                        x = x3;
                        y = k12 * (x3 - x1) + y1;
                    } else {
                        x = x3;
                        y = y1;
                    }
                }
            }
            return new Point(x, y);
        }
    }

    /**
     * Inclusive bounding-box test; it only means p lies on the segment when p is already known to
     * be on the line through p1 and p2.
     */
    public static boolean isSegment(Point p1, Point p2, Point p) {
        if (p.getLat() <= Math.max(p1.getLat(), p2.getLat())
                && p.getLat() >= Math.min(p1.getLat(), p2.getLat())
                && p.getLng() <= Math.max(p1.getLng(), p2.getLng())
                && p.getLng() >= Math.min(p1.getLng(), p2.getLng())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Averages the points as unit vectors on a sphere and converts the mean back to degrees; an
     * empty list divides 0 by 0 and yields NaN coordinates.
     */
    public static Point getCenterForPolygon(List<Point> list) {

        double x = 0, y = 0, z = 0;
        int size = list.size();

        for (int i = 0; i < size; i++) {
            Point p = list.get(i);
            double lat = p.getLat() * Math.PI / 180;
            double lng = p.getLng() * Math.PI / 180;

            x += Math.cos(lat) * Math.cos(lng);
            y += Math.cos(lat) * Math.sin(lng);
            z += Math.sin(lat);
        }
        x = x / size;
        y = y / size;
        z = z / size;

        // atan2(z, horizontal length) gives latitude and atan2(y, x) gives longitude, both in
        // degrees.
        return new Point(Math.atan2(z, Math.sqrt(x * x + y * y)) * 180 / Math.PI, Math.atan2(y, x) * 180 / Math.PI);
    }

    /**
     * Polygon centroid in the lat/lng plane from shoelace terms; for the triangle
     * (0,0),(3,0),(0,3) the sums are s = -4.5 and -4.5 on each axis, giving (1, 1), with the sign
     * cancelling for either winding.
     */
    public static Point getGravityForPolygon(List<Point> list) {
        double s = 0;
        double y = 0;
        double x = 0;
        for (int i = 1; i <= list.size(); i++) {
            double p2x = list.get(i % list.size()).getLat();
            double p2y = list.get(i % list.size()).getLng();

            double p1x = list.get(i - 1).getLat();
            double p1y = list.get(i - 1).getLng();

            // si is the signed area of the triangle formed by the origin and the edge p1 to p2.
            double si = (p2x * p1y - p2y * p1x) / 2;
            s += si;
            y += (p2x + p1x) * si / 3;
            x += si * (p2y + p1y) / 3;
        }
        // The lat-weighted sum is in y and the lng-weighted sum in x, so Point(y/s, x/s) is (lat,
        // lng); a zero total area makes these divisions non-finite.
        return new Point(y / s, x / s);
    }


    /**
     * Area in km² of the quadrilateral formed by the first four points, split along the diagonal A
     * to C into triangles ABC and ADC.
     */
    public static double getSurveyArea(List<Point> arrayPoint) {
        Point pA = arrayPoint.get(0);
        Point pB = arrayPoint.get(1);
        Point pC = arrayPoint.get(2);
        Point pD = arrayPoint.get(3);
        boolean b1 = false, b2 = false;

        List<Point> pList1 = new ArrayList<Point>();
        pList1.add(pA);
        pList1.add(pD);
        pList1.add(pC);
        b1 = MyGSUtils.isContains(pList1, pB);

        List<Point> pList2 = new ArrayList<Point>();
        pList2.add(pA);
        pList2.add(pB);
        pList2.add(pC);
        b2 = MyGSUtils.isContains(pList2, pD);

        double s1 = MyGSUtils.getAreaForTrigon(pA, pB, pC);
        double s2 = MyGSUtils.getAreaForTrigon(pA, pD, pC);

        // If B lies inside ADC the shape is concave at B, so its area is ADC minus ABC; the same
        // applies to D inside ABC.
        return (b1 ? -s1 : s1) + (b2 ? -s2 : s2);
    }

    /**
     * Returns the centers of a grid of lineSpacing-sized cells inside the quadrilateral formed by
     * the first four points, ordered row by row.
     */
    private static List<Point> getPolygonCenters(List<Point> rectPoints,
                                                 double lineSpacing, boolean isReversx) {

        Point p1 = rectPoints.get(0);
        Point p2 = rectPoints.get(1);
        Point p3 = rectPoints.get(2);
        Point p4 = rectPoints.get(3);

        // If opposite sides cross, the quadrilateral is self-intersecting, so a warning toast is
        // shown and null is returned.
        if (isCross(p1, p2, p3, p4)
                || isCross(p2, p3, p1, p4)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_irregular_region));
            return null;
        }

        List<Point> points = new ArrayList<Point>();

        List<Point> lines12 = new ArrayList<Point>();
        lines12.add(p1);
        lines12.add(p2);

        List<Point> lines43 = new ArrayList<Point>();
        lines43.add(p4);
        lines43.add(p3);

        List<Point> lines14 = new ArrayList<Point>();
        lines14.add(p1);
        lines14.add(p4);

        List<Point> lines23 = new ArrayList<Point>();
        lines23.add(p2);
        lines23.add(p3);

        double s12 = getDistance(p1, p2);
        double s41 = getDistance(p1, p4);
        // sides are split at half the line spacing; every second point is a cell center
        double halfSpacing = lineSpacing / 2;
        // Ceiling of side length over half spacing: 100 m with lineSpacing 30 gives 100/15 = 6.67
        // plus 1 for the remainder, truncated to 7.
        int s12_count = (int) (s12 / halfSpacing + (s12 % halfSpacing > 0 ? 1 : 0));
        int s41_count = (int) (s41 / halfSpacing + (s41 % halfSpacing > 0 ? 1 : 0));

        // At least two halves, so each side has an odd-indexed point to use.
        if(s12_count < 2) {
            s12_count = 2;
        }
        if(s41_count < 2) {
            s41_count = 2;
        }

        // getLinePoints returns count-1 interior points; adding both corners gives count+1 points
        // at indices 0..count.
        List<Point> line12 = getLinePoints(lines12, s12_count);
        line12.add(0, p1);
        line12.add(p2);

        // Opposite sides use the same count and direction (4 to 3 matches 1 to 2), so points with
        // equal index pair up across the shape.
        List<Point> line43 = getLinePoints(lines43, s12_count);
        line43.add(0, p4);
        line43.add(p3);

        List<Point> line14 = getLinePoints(lines14, s41_count);
        line14.add(0, p1);
        line14.add(p4);

        List<Point> line23 = getLinePoints(lines23, s41_count);
        line23.add(0, p2);
        line23.add(p3);

        int lineAB_size = line12.size();
        int lineCD_size = line14.size();
        // Odd indices are the half-spacing marks; each row's line from side 14 to 23 is
        // intersected with each column's line from side 12 to 43.
        for (int line = 1; line < lineCD_size; line += 2) {
            for (int i = 1; i < lineAB_size; i += 2) {
                Point intP = getCrossPoint(
                        line12.get(i), line43.get(i),
                        line14.get(line), line23.get(line));
                points.add(intP);
            }
        }

        if (isReversx) {
            Collections.reverse(points);
        }
        return points;
    }

    /**
     * Exact double comparison of both coordinates, so values that differ by rounding are not
     * equal.
     */
    public static boolean equal(Point p1, Point p2){
        if(p1.getLat()==p2.getLat() && p1.getLng()==p2.getLng()){
            return true;
        }
        return false;
    }

    /**
     * Bounding-box corners in the order (maxLat,minLng), (maxLat,maxLng), (minLat,maxLng),
     * (minLat,minLng).
     */
    private static List<Point> getExternalRectPoints(List<Point> points) {
        List<Point> rects = new ArrayList<Point>();
        double maxLat = getMaxLatitude(points);
        double maxLng = getMaxLongitude(points);
        double minLat = getMinLatitude(points);
        double minLng = getMinLongitude(points);


        Point p1 = new Point(maxLat, minLng);
        Point p2 = new Point(maxLat, maxLng);
        Point p3 = new Point(minLat, maxLng);
        Point p4 = new Point(minLat, minLng);

        rects.add(p1);
        rects.add(p2);
        rects.add(p3);
        rects.add(p4);

        return rects;
    }

    /**
     * Scans for the smallest longitude, seeded with the first point; an empty list returns 180.
     */
    private static double getMinLongitude(List<Point> points) {
        double mLongitude = 180;
        if (points.size() > 0) {
            mLongitude = points.get(0).getLng();
            for (Point point : points) {
                if (point.getLng() < mLongitude) {
                    mLongitude = point.getLng();
                }
            }
        }
        return mLongitude;
    }

    /**
     * Largest longitude; an empty list returns -180.
     */
    private static double getMaxLongitude(List<Point> points) {
        double mLongitude = -180;
        if (points.size() > 0) {
            mLongitude = points.get(0).getLng();
            for (Point point : points) {
                if (point.getLng() > mLongitude) {
                    mLongitude = point.getLng();
                }
            }
        }
        return mLongitude;
    }

    /**
     * Smallest latitude; an empty list returns 90.
     */
    private static double getMinLatitude(List<Point> points) {
        double mLatitude = 90;
        if (points.size() > 0) {
            mLatitude = (points.get(0)).getLat();
            for (Point point : points) {
                if (point.getLat() < mLatitude) {
                    mLatitude = point.getLat();
                }
            }
        }
        return mLatitude;
    }

    /**
     * Largest latitude; an empty list returns -90.
     */
    private static double getMaxLatitude(List<Point> points) {
        double mLatitude = -90;
        if (points.size() > 0) {
            mLatitude = points.get(0).getLat();
            for (Point point : points) {
                if (point.getLat() > mLatitude) {
                    mLatitude = point.getLat();
                }
            }
        }
        return mLatitude;
    }


    /**
     * Interior points every lineSpanning metres from line[0] toward line[1], stepped linearly in
     * degrees; 100 m at 30 m gives count 3.33 and points at 0.3, 0.6 and 0.9 of the way, with
     * neither end included.
     */
    private static List<Point> getLinePoints(List<Point> line, double lineSpanning) {
        List<Point> points = new ArrayList<Point>();
        double count = getDistance(line.get(0), line.get(1)) / lineSpanning;
        double lat_1 = line.get(0).getLat();
        double lng_1 = line.get(0).getLng();
        double lat_2 = line.get(1).getLat();
        double lng_2 = line.get(1).getLng();
        double lat_c = (lat_2 - lat_1) / count;
        double lng_c = (lng_2 - lng_1) / count;
        // The loop stops once i reaches the fractional count, so a zero-length line (count 0)
        // returns an empty list.
        for (int i = 1; i < count; i++) {
            lat_1 += lat_c;
            lng_1 += lng_c;
            points.add(new Point(lat_1, lng_1));
        }
        return points;
    }

    /**
     * Chosen over the double overload only when an int is passed; it returns lineSpanning-1 points
     * that split the segment into equal parts.
     */
    private static List<Point> getLinePoints(List<Point> line, int lineSpanning) {
        List<Point> points = new ArrayList<Point>();
        double lat_1 = line.get(0).getLat();
        double lng_1 = line.get(0).getLng();
        double lat_2 = line.get(1).getLat();
        double lng_2 = line.get(1).getLng();
        double lat_c = (lat_2 - lat_1) / lineSpanning;
        double lng_c = (lng_2 - lng_1) / lineSpanning;
        for (int i = 1; i < lineSpanning; i++) {
            lat_1 += lat_c;
            lng_1 += lng_c;
            points.add(new Point(lat_1, lng_1));
        }
        return points;
    }


    /**
     * Offsets p1 sideways from the direction toward p2 by distance, using the degree factor below
     * for both axes.
     */
    public static Point getVerticalPoint(Point p1, Point p2, double distance) {
        // approximate conversion of the distance to degrees
        double offset = distance * 1.141e-05;
        // atan of a longitude/latitude ratio lies in -90..90 degrees, so which side the offset
        // lands on depends on the segment's direction; equal latitudes give an infinite ratio,
        // atan of PI/2, and a pure latitude shift.
        double lat = p1.getLat() - Math.sin(Math.atan((p2.getLng() - p1.getLng()) / (p2.getLat() - p1.getLat()))) * offset;
        double lng = p1.getLng() + offset * Math.cos(Math.atan((p2.getLng() - p1.getLng()) / (p2.getLat() - p1.getLat())));
        return new Point(lat, lng);
    }

    /**
     * The expression is the cross product of BC and BA with the axes swapped relative to a map;
     * B(0,0), C(0,1) and A(1,0) give -1, so a point north of an eastward line counts as left.
     */
    public static boolean isLeftOfLine(Point B, Point C, Point A) {
        Point BC = getVector(B, C);
        Point BA = getVector(B, A);
        return BC.getLat() * BA.getLng() - BC.getLng() * BA.getLat() < 0;

    }

    /**
     * Difference p2 minus p1 as (lat, lng), stored in a Point.
     */
    public static Point getVector(Point p1, Point p2) {
        return new Point((p2.getLat() - p1.getLat()), (p2.getLng() - p1.getLng()));
    }


    /**
     * Outline of a corridor bufferWidth wide around the polyline: the left offsets run forward and
     * the right offsets run backward, forming a ring; fewer than two points or a non-positive
     * width returns null.
     */
    public static List<Point> getBufferPoints(List<Point> links,
                                              int bufferWidth) throws Exception {
        int num = links.size();
        if (num < 2) return null;
        if (bufferWidth <= 0) return null;

        List<Point> buffer_points = new ArrayList<Point>();

        List<ArrayList<Point>> buffer_up_points_elements = new ArrayList<ArrayList<Point>>();
        List<ArrayList<Point>> buffer_down_points_elements = new ArrayList<ArrayList<Point>>();

        int i = 0;
        // Equivalent to i < num - 1; each pass handles one segment and leaves i at its second
        // point.
        while (i < num && i != (num - 1)) {
            ArrayList<Point> temp_list = new ArrayList<Point>();
            Point p1 = links.get(i);
            Point p2 = links.get(++i);
            Point p1_up = MyGSUtils.getVerticalPoint(p1, p2, bufferWidth);
            Point p2_up = MyGSUtils.getVerticalPoint(p2, p1, bufferWidth);
            temp_list.add(p1_up);
            temp_list.add(p2_up);
            // getVerticalPoint's side depends on direction, so each offset segment is sorted into
            // the left or right list by testing it against the segment itself.
            if (MyGSUtils.isLeftOfLine(p1, p2, p1_up)) {
                buffer_up_points_elements.add(temp_list);
            } else {
                buffer_down_points_elements.add(temp_list);
            }

            temp_list = new ArrayList<Point>();
            Point p1_down = MyGSUtils.getVerticalPoint(p1, p2, -bufferWidth);
            Point p2_down = MyGSUtils.getVerticalPoint(p2, p1, -bufferWidth);
            temp_list.add(p1_down);
            temp_list.add(p2_down);
            if (MyGSUtils.isLeftOfLine(p1, p2, p1_down)) {
                buffer_up_points_elements.add(temp_list);
            } else {
                buffer_down_points_elements.add(temp_list);
            }
        }

        int up_elements_size = buffer_up_points_elements.size();
        // The left side starts at the first offset segment's start, then takes the intersection of
        // each consecutive pair of offset segments as the joint.
        buffer_points.add(buffer_up_points_elements.get(0).get(0));
        i = 0;
        while (i < up_elements_size && i != (up_elements_size - 1)) {
            List<Point> temp1 = buffer_up_points_elements.get(i);
            List<Point> temp2 = buffer_up_points_elements.get(++i);
            Point p = MyGSUtils.getCrossPoint(temp1.get(0), temp1.get(1), temp2.get(0), temp2.get(1));
            // Parallel consecutive offsets have no intersection, so the earlier segment's end
            // point is used instead.
            if (p == null) {
                p = temp1.get(1);
            }
            buffer_points.add(p);
        }
        buffer_points.add(buffer_up_points_elements.get(up_elements_size - 1).get(1));

        int down_elements_size = buffer_down_points_elements.size();
        // The right side is walked from its last segment back to its first, closing the ring at
        // the right offset of the polyline's start.
        buffer_points.add(buffer_down_points_elements.get(down_elements_size - 1).get(1));
        i = down_elements_size;
        while (i > 0 && i != 1) {
            List<Point> temp1 = buffer_down_points_elements.get(i - 1);
            List<Point> temp2 = buffer_down_points_elements.get(i - 2);
            Point p = MyGSUtils.getCrossPoint(temp1.get(0), temp1.get(1), temp2.get(0), temp2.get(1));
            if (p == null) {
                p = temp1.get(1);
            }
            buffer_points.add(p);
            --i;
        }
        buffer_points.add(buffer_down_points_elements.get(0).get(0));

        return buffer_points;


    }



    /**
     * Moves distance along an angle by working in Mercator coordinates, passing 90 - angle to
     * MyGPSUtils.aoPoint.
     */
    public static Point getPointByAngle(Point startPoint, double distance,
                                        int angle) {
        double[] startP = MyGPSUtils.lngLat2Mercator(startPoint.getLng(),
                startPoint.getLat());
        double[] o = MyGPSUtils.aoPoint(startP, distance, 90 - angle);
        double[] point = MyGPSUtils.mercator2LngLat(o[0], o[1]);
        // mercator2LngLat returns [lng, lat], so the pair is swapped into Point(lat, lng).
        return new Point(point[1], point[0]);
    }


    /**
     * Fan outline around startPoint ([lng, lat]) of radius r, spanning angle ± 13.5, with the list
     * starting and ending at the center; a negative angle returns an empty list.
     */
    public static List<double[]> getFanshaped(
            double[] startPoint, double r, double angle) {
        if (angle < 0) return new ArrayList<>();
        double[] startP = MyGPSUtils.lngLat2Mercator(startPoint[0], startPoint[1]);
        List<double[]> list = new ArrayList<>();
        double start = angle - 13.5;
        if (start < 0) start = start + 360;
        double end = angle + 13.5;
        if (end > 360) end = end - 360;
        // Truncation: angle 100 gives start 86.5 to 86 and end 113.5 to 113.
        int s_angle = new Double(start).intValue();
        int e_angle = new Double(end).intValue();

        list.add(startPoint);
        // With 86 and 113, i runs from -23 to 3 (27 steps); when the range wraps past 360, as for
        // angle 5 (351 to 18), the second loop runs from 72 to 98.
        if (s_angle < e_angle) {
            for (int i = 360 - (e_angle + 270); i < (360 - (s_angle + 270));
                 i++) {

                double[] o = MyGPSUtils.aoPoint(startP, r, i);
                double[] point = MyGPSUtils.mercator2LngLat(o[1], o[0]);
                // Only every fourth step, step 0, and e_angle - 1 are kept; for angle 100 that is
                // -20, -16, -12, -8, -4 and 0.
                if (i % 4 != 0 && i != 0 && i != e_angle - 1) continue;
                list.add(point);
            }
        } else {
            for (int i = 360 - (e_angle + 270); i < (360 + 90 - s_angle);
                 i++) {

                double[] o = MyGPSUtils.aoPoint(startP, r, i);
                double[] point = MyGPSUtils.mercator2LngLat(o[1], o[0]);
                if (i % 4 != 0 && i != 0 && i != e_angle - 1) continue;
                list.add(point);
            }
        }

        // Closes the fan with a new array holding the center coordinates.
        list.add(new double[]{startPoint[0], startPoint[1]});
        return list;
    }

    /**
     * gsd times a factor (18 below 0.5, else 16) divided by the pixel diagonal; 4000×3000 gives a
     * diagonal of 5000, so gsd 1 yields 0.0032; the squares are int products, so dimensions above
     * 46340 overflow.
     */
    public static double getPixelSize(int imageWidth, int imageHeight, double gsd) {
        double xm = 16;
        if (gsd < 0.5) xm = 18;

        double xy = Math.sqrt(imageWidth * imageWidth + imageHeight * imageHeight);
        return gsd * xm / xy;
    }

    public static double getFov(double pixelSize, float focalLength,
                                double groundHeight) {
        // Full field angle 2·atan(half footprint / focal length); when pixelSize·groundHeight
        // equals 2·focalLength the result is 90 degrees.
        double fov = 2 * Math.atan(pixelSize * groundHeight / (2 * focalLength));
        return fov * 180 / Math.PI;
    }

    /**
     * Shoelace area in squared degrees (lng as x, lat as y), made positive and scaled by 10000; a
     * square 0.1 degrees on a side gives 0.01 × 10000 = 100, and an empty list gives 0.
     */
    public static double area(List<Point> points) {
        double area = 0.0;
        int size = points.size();
        int pre = size - 1;
        for (int i = 0; i < size; ++i) {
            Point now = points.get(i);
            Point next = points.get(pre);
            area = area + now.getLng() * next.getLat() - next.getLng() * now.getLat();
            pre = i;
        }
        return Math.abs(area / 2) * 100 * 100;
    }

    /**
     * Rejects null or fewer than three points and any crossing between two non-adjacent edges;
     * each pair is checked in both orders, and a triangle has no non-adjacent edges, so it always
     * passes.
     */
    public static boolean isLegalPolygon(List<Point> list) {
        if (list == null || list.size() <= 2) return false;
        int size = list.size();
        for (int pre = 0; pre < size; pre++) {
            Point p1 = list.get(pre);
            int next = pre == size - 1 ? 0 : pre + 1;
            Point p2 = list.get(next);
            for (int ppre = 0; ppre < size; ppre++) {
                Point pp1 = list.get(ppre);
                int pnext = ppre == size - 1 ? 0 : ppre + 1;
                Point pp2 = list.get(pnext);
                // adjacent edges share a vertex and are not checked
                if (ppre == pre || ppre == pre + 1 || ppre == pre - 1 || (
                        pre == 0 && ppre == size - 1) || (ppre == 0 &&
                                pre == size - 1))
                    continue;
                if (isCross(p1, p2, pp1, pp2)) return false;
            }
        }
        return true;
    }

    /**
     * Uses the planar centroid as center and stores the largest centroid-to-vertex distance in
     * metres that exceeds its current circleRadius.
     */
    public static Point getExternalCircle(List<Point> list) {
        Point p = getGravityForPolygon(list);
        for (Point l : list) {
            double s = getDistance(l, p);
            if (s > p.getCircleRadius()) {
                p.setCircleRadius(s);
            }
        }
        return p;
    }

    /**
     * Builds parallel survey lines across the polygon and returns, for each line that meets an
     * edge, its edge crossings sorted along it with heading set and optionally shifted; it throws
     * an Exception for an invalid or oversized area.
     */
    private static List<List<Point>> getCrosslines(List<Point> list,
                                                   int imageWidth, int imageHeight,
                                                   double gsd, float focalLength, float baseHeight,
                                                   float overlap, int roll, int pitch, int turn, int offsetRadii,
                                                   boolean isHomeRotate, boolean isCircleFit) throws Exception {
        if (!isLegalPolygon(list)) {
            throw new Exception("航线区域不合符规则");
        }
        // The limit is in area()'s units, squared degrees times 10000.
        if (area(list) > 10 * 1.5) {
            throw new Exception("航线区域面积过大");
        }

        // hInterval is the spacing between neighbouring lines, derived from image width and
        // overlap.
        double pixelSize = getPixelSize(imageWidth, imageHeight, gsd);
        double hInterval = getHInterval(imageWidth, baseHeight, pixelSize,
                focalLength, overlap);


        List<List<Point>> pList = new ArrayList<>();
        Point p = getExternalCircle(list);


        // With isHomeRotate, turn picks a quarter-turn, with 180 folded to 0; otherwise the lines
        // run at bearing roll alone.
        int r = 0;
        if (isHomeRotate) r = turn * 90;
        if (r == 180) r = 0;
        r = r + roll;
        List<Point> center = new ArrayList<>();
        // center is the diameter of the circumscribed circle, running from bearing r+180 to
        // bearing r.
        double n_angle = r + 180;
        double c_angle = n_angle;
        if (c_angle < 0) c_angle = c_angle + 360;
        else if (c_angle >= 360) c_angle = c_angle - 360;
        center.add(getPointByAngle(p, p.getCircleRadius(),
                (int) c_angle));
        center.add(getPointByAngle(p, p.getCircleRadius(),
                r));
        // A circle narrower than one spacing gets the diameter as its only line.
        if (hInterval >= p.getCircleRadius()) {
            pList.add(center);
        } else {
            // Chord i lies i·hInterval from the diameter; its endpoints are rotated by
            // asin(offset/R), e.g. R 100 and spacing 30 give 3 chords per side, the first at 17.46
            // degrees.
            int count = (int) (p.getCircleRadius() / hInterval);
            for (int i = 1; i <= count; i++) {
                List<Point> lines = new ArrayList<>();
                double rad = Math.asin(i * hInterval / p.getCircleRadius());
                rad = rad * 180 / Math.PI;
                // Endpoints at n_angle+rad and r-rad sit on the same side of the diameter at equal
                // distance, so the chord stays parallel to it.
                double angle1 = n_angle + rad;
                if (angle1 < 0) angle1 = angle1 + 360;
                else if (angle1 >= 360) angle1 = angle1 - 360;
                Point p1 = getPointByAngle(p, p.getCircleRadius(),
                        (int) angle1);
                double angle2 = r - rad;
                if (angle2 < 0) angle2 = angle2 + 360;
                else if (angle2 >= 360) angle2 = angle2 - 360;
                Point p2 = getPointByAngle(p, p.getCircleRadius(),
                        (int) angle2);
                lines.add(p1);
                lines.add(p2);
                pList.add(lines);
            }
            // Reversing orders the first side from outermost to innermost, so with the center and
            // the second side the lines run across the circle in order.
            Collections.reverse(pList);

            pList.add(center);

            for (int i = 1; i <= count; i++) {
                List<Point> lines = new ArrayList<>();
                double rad = Math.asin(i * hInterval / p.getCircleRadius());
                rad = rad * 180 / Math.PI;

                double angle1 = n_angle - rad;
                if (angle1 < 0) angle1 = angle1 + 360;
                else if (angle1 >= 360) angle1 = angle1 - 360;
                Point p1 = getPointByAngle(p, p.getCircleRadius(),
                        (int) angle1);
                double angle2 = r + rad;
                if (angle2 < 0) angle2 = angle2 + 360;
                else if (angle2 >= 360) angle2 = angle2 - 360;
                Point p2 = getPointByAngle(p, p.getCircleRadius(),
                        (int) angle2);
                lines.add(p1);
                lines.add(p2);
                pList.add(lines);
            }
        }

        // Closed edge list of the polygon, the last vertex joined to the first.
        int size = list.size();
        List<List<Point>> lines = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<Point> l = new ArrayList<>();
            Point p1 = list.get(i);
            int next = i == size - 1 ? 0 : i + 1;
            Point pNext = list.get(next);
            l.add(p1);
            l.add(pNext);
            lines.add(l);
        }
        List<List<Point>> effective_lines = new ArrayList<>();
        for (List<Point> line : pList) {
            List<Point> effective_points = new ArrayList<>();
            for (List<Point> l : lines) {
                // isCross is checked first because getCrossPoint ignores segment bounds and would
                // also return points beyond an edge.
                if (isCross(line.get(0), line.get(1), l.get(0), l.get(1))) {
                    Point effective_point = MyGSUtils.getCrossPoint(line.get(0), line.get(1), l.get(0), l.get(1));
                    effective_points.add(effective_point);
                }
            }
            if (!effective_points.isEmpty()) {
                // The crossings are sorted by their distance from center.get(0), so the line starts
                // at the end nearer it and meets them in order (a concave area gives more than two).
                Collections.sort(effective_points, (a, b) -> Double.compare(MyGSUtils.getDistance(a, center.get(0)), MyGSUtils.getDistance(b, center.get(0))));
                effective_lines.add(effective_points);
            }
        }
        // dis = baseHeight·tan(90+pitch) + offsetRadii; pitch -45 gives tan 45 = 1, so dis =
        // baseHeight + offsetRadii.
        double dis = baseHeight * Math.tan(Math.toRadians((90 + pitch))) +
                offsetRadii;
        double dLat = 0, dLng = 0, d_heading = roll;

        // angleR = roll - 90·turn with one wrap into [0, 360); roll 0 and turn 1 give 270, a shift
        // point dis metres at 270, and heading 450 wrapped to 90.
        if (turn != 0) {
            double angleR = roll - 90 * turn;
            if (angleR < 0) angleR = angleR + 360;
            else if (angleR >= 360) angleR = angleR - 360;
            Point p_dis = getPointByAngle(p, dis, (int) angleR);
            if (isCircleFit) {
                dLat = p_dis.getLat() - p.getLat();
                dLng = p_dis.getLng() - p.getLng();
            }
            d_heading = angleR + 180;
            if (d_heading < 0) d_heading = d_heading + 360;
            else if (d_heading >= 360) d_heading = d_heading - 360;

        }
        // Shift and heading are written into the crossing Points themselves, so callers receive
        // mutated objects.
        for (List<Point> lt : effective_lines) {
            for (Point pt : lt) {
                pt.setLat(pt.getLat() + dLat);
                pt.setLng(pt.getLng() + dLng);
                pt.setHeading((int) d_heading);
            }
        }

        return effective_lines;
    }


    /**
     * Inserts points every hInterval metres between list[0] and list[1], in place after index 0;
     * the last inserted point is dropped when the gap to list[1] is under one eighth of hInterval.
     */
    private static void splitCrossline(List<Point> list, double hInterval) {
        List<Point> tempList = getLinePoints(list, hInterval);
        if (!tempList.isEmpty()) {
            int size = tempList.size();
            Point p = tempList.get(size - 1);
            // At 30 m spacing, 100 m leaves a 10 m gap (ratio 3, kept), while 92 m leaves 2 m
            // (ratio 15, dropped); a zero gap gives infinity and is dropped.
            double d = hInterval / (MyGSUtils.getDistance(p, list.get(1)));
            if (d > 8) {
                tempList.remove(p);
            }
            list.addAll(1, tempList);
        }
    }

    /**
     * Chains lines into one path; each line after the first is reversed in place when its far end
     * is nearer the path's current end, giving a back-and-forth route.
     */
    private static List<Point> linkCrosslines(List<List<Point>> pList) {
        List<Point> list = new ArrayList<>();
        if (!pList.isEmpty()) {
            List<Point> l = pList.get(0);
            for (Point p : l) {
                list.add(p);
            }

            int size = pList.size();
            for (int i = 1; i < size; i++) {
                List<Point> ll = pList.get(i);
                int s = ll.size();
                if (s == 1) {
                    list.add(ll.get(0));
                } else {
                    Point start = list.get(list.size() - 1);
                    if (MyGSUtils.getDistance(start, ll.get(0)) >
                            MyGSUtils.getDistance(start, ll.get(s - 1))) {
                        Collections.reverse(ll);
                    }
                    list.addAll(ll);
                }
            }
        }
        return list;
    }

    /**
     * Single-pass back-and-forth route: lines spaced by image width and hOverlap, waypoints along
     * them spaced by image height and vOverlap.
     */
    public static List<Point> getSnakeLine(List<Point> list, int imageWidth, int
            imageHeight, double gsd, float focalLength, float baseHeight, float
                                                   hOverlap, float vOverlap,

                                           int roll, int pitch, boolean isRight, int offsetRadii, int turn) throws
            Exception {
        double hInterval = getVInterval(imageHeight, baseHeight, getPixelSize(imageWidth, imageHeight, gsd), focalLength, vOverlap);
        // isHomeRotate and isCircleFit are true, so turn both rotates the lines and shifts them by
        // the pitch-derived distance.
        List<List<Point>> pList = getCrosslines(list, imageWidth, imageHeight, gsd, focalLength, baseHeight, hOverlap, roll, pitch, turn, 0, true, true);

        int size = pList.size();
        for (int i = 0; i < size; i++) {
            splitCrossline(pList.get(i), hInterval);
        }
        List<Point> lineList = linkCrosslines(pList);

        // The first input point supplies height and speed for every waypoint.
        float speed=list.get(0).getSpeed();
        float height=list.get(0).getHeight();
        // The heading getCrosslines wrote is read from the first crossing, so at least one line
        // must meet the polygon or this throws.
        int yaw = pList.get(0).get(0).getHeading();

        for(Point p:lineList){
            p.setHeight(height);
            p.setSpeed(speed);
            p.setHeading(yaw);
            String action = "";
            // A turn of 0 records pitch -90; otherwise the given pitch.
            action += "pitch : " + (turn == 0?-90:pitch) + " , ";
            action += "shoot";
            p.setAction(action);
        }
        // isRight reverses the whole route so it starts from the other end.
        if(isRight)Collections.reverse(lineList);
        return lineList;
    }


    /**
     * Three-part route: count shifted lines with roll +|pitch|, then every main line extended by
     * dis at both ends, then count shifted lines with roll -|pitch|, all linked into one path
     * headed at roll.
     */
    public static List<Point> getSwayLine1(List<Point> list, int imageWidth,
                                           int imageHeight, double gsd, float focalLength, float baseHeight,
                                           float hOverlap, float vOverlap, int roll, int pitch, boolean isRight, int
                                                   offsetRadii) throws Exception {

        double pixelSize = getPixelSize(imageWidth, imageHeight, gsd);
        double vInterval = getVInterval(imageHeight, baseHeight, pixelSize,
                focalLength, vOverlap);
        double hInterval = getHInterval(imageWidth, baseHeight, pixelSize,
                focalLength, hOverlap);

        // Pitch -60 and baseHeight 100 give 100·tan 30 + 10 = 67.7 m.
        double dis = baseHeight * Math.tan(Math.toRadians((90 + pitch))) + 10;

        // With isHomeRotate false, r is roll for all three calls, so all three sets clip the same
        // chords and have equal sizes; turn 1 and 3 only change the shift direction and heading.
        List<List<Point>> pList1 = getCrosslines(list, imageWidth, imageHeight, gsd, focalLength, baseHeight, hOverlap, roll, pitch, 0, 0, false, true);


        List<List<Point>> pList02 = getCrosslines(list, imageWidth, imageHeight, gsd, focalLength, baseHeight, hOverlap, roll, pitch, 1, 10, false, true);
        List<List<Point>> pList03 = getCrosslines(list, imageWidth, imageHeight, gsd, focalLength, baseHeight, hOverlap, roll, pitch, 3, 10, false, true);
        List<List<Point>> pList = new ArrayList<>();



        int size = pList1.size();
        // With 67.7 m and a 30 m spacing, (int)2.26 + 1 = 3 extra lines per side, but no more than
        // the number of main lines.
        int count = (int) (dis / hInterval) + 1;
        if (count > size) count = size;
        for (int i = 0; i < count; i++) {
            List<Point> l = pList02.get(i);
            splitCrossline(l, vInterval);
            for (Point p : l) {
                p.setAction(new StringBuffer().append("pitch : -90")
                        .append(" , ")
                        .append("roll : " + Math.abs(pitch))
                        .append(" , ").append("shoot").toString());
            }
            pList.add(l);
        }
        int rr = size / 2 + 1;
        for (int i = 1; i <= size; i++) {
            List<Point> l = pList1.get(i - 1);
            Point p1 = l.get(0);
            Point p2 = l.get(l.size() - 1);
            // Extends the line by dis beyond its first and last crossings. The list is then
            // rebuilt, so any middle crossings are dropped.
            int angle = (int) bearing(p2, p1);
            // bearing(p2, p1) points past p1, and bearing(p_new, p2) points past p2; both are
            // truncated to whole degrees.
            Point p_new = getPointByAngle(p1, dis, angle);
            angle = (int) bearing(p_new, p2);
            Point p_new2 = getPointByAngle(p2, dis, angle);
            l.clear();
            l.add(p_new);
            l.add(p_new2);
            splitCrossline(l, vInterval);
            for (Point p : l) {

                StringBuffer sb = new StringBuffer();
                sb.append("roll : " + 0);
                // Points nearer p_new record pitch, the others -(pitch+180); pitch -60 gives -60
                // and -120. Points inside the area add a nadir shot and a roll shot.
                if (!isContains(list, p)) {
                    sb.append(" , ").append("pitch : " + (getDistance(p,
                            p_new) < getDistance(p,
                            p_new2) ? pitch : -(
                            pitch + 180))).append(" , ")
                            .append("shoot");
                } else {
                    sb.append(" , ").append("pitch : " + (getDistance(p,
                            p_new) < getDistance(p,
                            p_new2) ? pitch : -(
                            pitch + 180))).append(" , ")
                            .append("shoot");
                    sb.append(" , ").append("pitch : -90").append(" , ")
                            .append("shoot");

                    sb.append(" , ").append("roll : " + (i < rr ? Math.abs(pitch) : (i > rr ? -Math.abs(pitch) : 0))).append(" , ")
                            .append("shoot");
                }
                p.setAction(sb.toString());
            }


            pList.add(l);
        }

        for (int i = 0; i < count; i++) {
            // The offsets take the last count lines of the turn-3 set, mirroring the first count
            // lines taken from the turn-1 set.
            List<Point> l = pList03.get(size - count + i);
            splitCrossline(l, vInterval);
            for (Point p : l) {
                p.setAction(new StringBuffer().append("pitch : -90")
                        .append(" , ")
                        .append("roll : " + (-Math.abs(pitch)))
                        .append(" , ").append("shoot").toString());
            }
            pList.add(l);
        }

        List<Point> list1 = linkCrosslines(pList);

        float speed=list.get(0).getSpeed();
        float height=list.get(0).getHeight();

        for(Point p:list1){
            p.setHeight(height);
            p.setSpeed(speed);
            // Every waypoint's heading is overwritten with roll, replacing the headings
            // getCrosslines set.
            p.setHeading(roll);
        }

        if (isRight) Collections.reverse(list1);
        return list1;
    }


    /**
     * Route of extended main lines only, with turn choosing whether the lines are rotated by 90
     * degrees (turn 0) or run at roll (any other turn); the lines are not shifted.
     */
    public static List<Point> getSwayLine2(List<Point> list, int imageWidth,
                                           int imageHeight, double gsd, float focalLength, float baseHeight,
                                           float hOverlap, float vOverlap, int roll, int pitch, boolean isRight, int
                                                   offsetRadii, int turn) throws Exception {
        double pixelSize = getPixelSize(imageWidth, imageHeight, gsd);
        double hInterval = getHInterval(imageWidth, baseHeight, pixelSize,
                focalLength, hOverlap);
        double vInterval = getVInterval(imageHeight, baseHeight, pixelSize,
                focalLength, vOverlap);
        double dis = baseHeight * Math.tan(Math.toRadians((90 + pitch))) + 10;


        // n 1 gives lines at roll+90 and heading roll+90; n 2 folds 180 to 0, giving lines at roll
        // and heading roll, so the yaw always lies along the lines.
        int n = turn == 0 ? 1 : 2;
        List<List<Point>> pList1 = getCrosslines(list, imageWidth,
                imageHeight, gsd, focalLength, baseHeight, hOverlap, roll, pitch, n, 10, true, false);
        int yaw = pList1.get(0).get(0).getHeading();

        List<List<Point>> pList = new ArrayList<>();
        int size = pList1.size();
        for (int i = 0; i < size; i++) {
            List<Point> l = pList1.get(i);
            Point p1 = l.get(0);
            Point p2 = l.get(l.size() - 1);
            int angle = (int) bearing(p2, p1);
            Point p_new = getPointByAngle(p1, dis, angle);
            angle = (int) bearing(p_new, p2);
            Point p_new2 = getPointByAngle(p2, dis, angle);
            l.clear();
            l.add(p_new);
            l.add(p_new2);
            splitCrossline(l, vInterval);
            for (Point p : l) {
                StringBuffer sb = new StringBuffer();
                // Same pitch rule as getSwayLine1, with an extra nadir shot for points inside the
                // area.
                if (!isContains(list, p)) {
                    sb.append("pitch : " + (getDistance(p,
                            p_new) < getDistance(p,
                            p_new2) ? pitch : -(
                            pitch + 180))).append(" , ")
                            .append("shoot");
                } else {
                    sb.append("pitch : " + (getDistance(p,
                            p_new) < getDistance(p,
                            p_new2) ? pitch : -(
                            pitch + 180))).append(" , ")
                            .append("shoot");
                    sb.append(" , ").append("pitch : -90").append(" , ")
                            .append("shoot");

                }
                p.setAction(sb.toString());
            }


            pList.add(l);
        }
        List<Point> list1 = linkCrosslines(pList);

        float speed=list.get(0).getSpeed();
        float height=list.get(0).getHeight();

        for(Point p:list1){
            p.setHeight(height);
            p.setSpeed(speed);
            p.setHeading(yaw);
        }

        if (isRight) Collections.reverse(list1);
        return list1;
    }


    /**
     * Ground footprint width times (1 - overlap); width 4000, pixSize 0.004, height 100, focal 8
     * and overlap 0.7 give 4000·0.004·100/8·0.3 = 60, in baseHeight's unit when pixSize and
     * focalLength share a unit.
     */
    public static double getHInterval(int imageWidth, float baseHeight,
                                      double pixSize, float focalLength,
                                      float overlap) {
        return imageWidth * pixSize * baseHeight * (1 - overlap) / focalLength;
    }


    /**
     * Same as getHInterval using image height, giving spacing along each line.
     */
    public static double getVInterval(int imageHeight, float baseHeight,
                                      double pixSize, float focalLength,
                                      float overlap) {
        return imageHeight * pixSize * baseHeight * (1 - overlap) / focalLength;
    }


    /**
     * Inverse of heightToGsd: height = gsd·focalLength/pixel_size, divided by 100, so heightToGsd
     * of the result returns gsd.
     */
    public static double gsdToHeight(double gsd, double pixel_size,
                                     float focalLength) {
        double H = gsd * focalLength / pixel_size;
        return H / 100;
    }


    public static double heightToGsd(float baseHeight, double pixel_size,
                                     float focalLength) {
        double GSD = baseHeight * pixel_size / focalLength;
        return GSD * 100;
    }


    /**
     * Linear scale in which the constant number of metres maps to 360 degrees.
     */
    public static double meterToDegree(double meter) {
        return (meter / 40030198.72478237) * 360;
    }

    /**
     * Range check on longitude and latitude; a NaN longitude returns true through the negated
     * comparisons, while a NaN latitude passes both comparisons and returns false.
     */
    public static boolean outOfChina(double Longitude, double Latitude) {
        if (!(Longitude >= 72.004) || !(Longitude <= 137.8347)) {
            return true;
        }
        if (Latitude < 0.8293 || Latitude > 55.8271) {
            return true;
        }
        return false;
    }
}
