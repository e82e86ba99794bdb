/*
 * Geometry helpers for AMap LatLng points. Most of them treat latitude and longitude as a flat
 * plane; one computes a spherical distance in meters. The point-in-polygon test (isContains),
 * segment intersection (getCrossPoint) and the min/max and bounding-box checks are the building
 * blocks for the two drawing routines. test offsets every polygon vertex by a distance converted
 * from meters to degrees, then draws both outlines. test2 cuts a polygon into strips of its
 * bounding rectangle, inserts crossing points into the caller's list, and collects each strip's
 * vertices. Area and centroid use shoelace sums over the closed vertex ring.
 */
package com.lornetro.yusky.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.Point;
import com.yz.base.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class PolygonTest {

    /**
     * Radius in kilometers, read only by getDistanceForMeter, which converts its result to meters
     * at the end.
     */
    private static double EARTH_RADIUS = 6378.137;

    public static final double MAX_LAT = 90;
    public static final double MAX_LNG = 180;
    public static final double MIN_LAT = -90;
    public static final double MIN_LNG = -180;

    /**
     * Degrees to radians; e.g. 180 gives π.
     */
    private static double rad(double d){
        return d * Math.PI / 180.0;
    }

    /**
     * 计算点之间的距离
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return
     */
    public static double getDistanceForMeter(double lat1, double lng1, double lat2, double lng2){
        double s, radLat1, radLat2, a, b;
        radLat1 = rad(lat1);
        radLat2 = rad(lat2);
        a = radLat1 - radLat2;
        b = rad(lng1) - rad(lng2);
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // becomes the central angle between the points.
        s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds the kilometer figure to four decimals (0.1 m) before converting. E.g. one degree
        // along a meridian gives 0.0174533 rad × 6378.137 = 111.3195 km, returned as 111319.5 m.
        s = Math.round(s * 10000d) / 10000d;
        s = s * 1000;
        return s;
    }


    /**
     * Euclidean distance with latitude and longitude as flat axes, so the result is in degrees,
     * not meters; e.g. (0,0) to (3,4) gives 5.
     */
    public static double getDistance(LatLng latLng1, LatLng latLng2) {
        double lat1 = latLng1.latitude;
        double lat2 = latLng2.latitude;
        double lng1 = latLng1.longitude;
        double lng2 = latLng2.longitude;

        return Math.sqrt(Math.abs((lat1 - lat2) * (lat1 - lat2) + (lng1 - lng2) * (lng1 - lng2)));
    }

    /**
     * Same flat distance, but each array holds longitude at index 0 and latitude at index 1.
     */
    public static double getDistance(double[] coord1, double[] coord2) {
        double lat1 = coord1[1];
        double lat2 = coord2[1];
        double lng1 = coord1[0];
        double lng2 = coord2[0];

        return Math.sqrt(Math.abs((lat1 - lat2) * (lat1 - lat2) + (lng1 - lng2) * (lng1 - lng2)));
    }

    /**
     * 求中心点
     * @param point1
     * @param point2
     * @return
     */
    public static LatLng getCenter(LatLng point1, LatLng point2) {
        double lat1 = point1.latitude;
        double lat2 = point2.latitude;
        double lng1 = point1.longitude;
        double lng2 = point2.longitude;
        // Mean of each coordinate, i.e. the flat midpoint; e.g. (0,0) and (2,4) give (1,2).
        return new LatLng((lat1 + lat2) / 2, (lng1 + lng2) / 2);
    }

    /**
     * 得到邻点 在c点 经过同一条直线的点
     * @param a 当前拐点
     * @param c 已知点
     * @param d 目标距离
     * @param inside true : 同一条直线上的点 在c 上方，false :同一条直线上的点 在c下方
     * @return d 的位置
     */
    public static LatLng getAdjacent(LatLng a, LatLng c, double d, boolean inside){
        double lat1 = a.latitude;
        double lat2 = c.latitude;
        double lng1 = a.longitude;
        double lng2 = c.longitude;

        double lat;
        double lng;

        // The horizontal and vertical cases ignore inside and always step d away from c; e.g.
        // a=(0,0), c=(0,5), d=1 gives (0,−1).
        if (lat1 == lat2){ // 横线
            if (lng2 - lng1 > 0){
                lng = lng1 - d;// C 在 A 右边
            }else{
                lng = lng1 + d; // C 在 A 左边
            }
            lat = lat1;
        }else if (lng1 == lng2){ // 竖线
            lng = lng1;
            if (lat2 - lat1 > 0){ // C 在 A 上边
                lat = lat1 - d;
            }else{ // C 在 A 下方
                lat = lat1 + d;
            }
        }else if (lat1 == lat2 && lng1 == lng2){
            lat = lat1;
            lng = lng1;
        }else{
            // Sloped edges need Δlng = k·Δlat and Δlat² + Δlng² = d², hence |Δlat| = d/√(k²+1).
            // inside true moves toward c, false moves to the opposite side of a. E.g. a=(0,0),
            // c=(1,1), d=√2 gives k=1, so (1,1) when inside and (−1,−1) otherwise.
            double k = (lng2 - lng1) / (lat2 - lat1); //k = x/y   x = ad/squre(k*k+1)  y= x/k
            if (lat2 - lat1 > 0){ // C 在 A 上方
                if (inside){
                    lat = lat1 + Math.sqrt((d * d) / (k * k + 1)); //内部
                }else{
                    lat = lat1 - Math.sqrt((d * d) / (k * k + 1)); //外部
                }
            }else{ // C 在 A 下方
                // lat1 differs from lat2 in this branch, so the next block always overwrites this
                // placeholder.
                lat = 0;
            }
            if (lat2 - lat1 < 0){ // C 在 A 下方
                if (!inside){
                    lat = lat1 + Math.sqrt((d * d) / (k * k + 1)); //外部
                }else{
                    lat = lat1 - Math.sqrt((d * d) / (k * k + 1)); //内部
                }
            }
            if (lng2 - lng1 > 0){ // C 在 A 右边
                if (inside){
                    lng = lng1 + Math.abs(k * (lat - lat1));
                }else{
                    lng = lng1 - Math.abs(k * (lat - lat1));
                }
            }else{ // C 在 A 左边
                // lng1 differs from lng2 here, so the next block always overwrites this
                // placeholder.
                lng = 0;
            }
            if (lng2 - lng1 < 0){ // C 在 A 左边
                if (!inside){
                    lng = lng1 + Math.abs(k * (lat - lat1));
                }else{
                    lng = lng1 - Math.abs(k * (lat - lat1));
                }
            }
        }

        return new LatLng(lat, lng);
    }

    /**
     * 求AE中心点关于B点的对称点
     * @param b 中心点
     * @param aPoint
     * @param ePoint
     * @return
     */
    public static LatLng getDiagonal(LatLng b, LatLng aPoint, LatLng ePoint){
        double lat0 = b.latitude;
        double lat1 = aPoint.latitude;
        double lat2 = ePoint.latitude;
        double lng0 = b.longitude;
        double lng1 = aPoint.longitude;
        double lng2 = ePoint.longitude;

        // Returns aPoint + ePoint − b, the corner of the parallelogram opposite b; e.g. b=(0,0),
        // a=(1,0), e=(0,1) give (1,1).
        return new LatLng(lat1 + lat2 - lat0, lng1 + lng2 - lng0);
    }

    /**
     * 点是否在多边形内部
     * @param pts 多边形坐标点列表
     * @param p 测试点
     */
    public static boolean isContains(List<LatLng> pts, LatLng p) {
        // Ray casting with latitude as x and longitude as y. A ray from p toward larger latitude
        // is tested against every edge, including the closing edge from the last point to the
        // first. An empty list returns false.
        double x = p.latitude;
        double y = p.longitude;

        int n = pts.size();
        int cross = 0;
        for (int i = 0; i < n; i++) {
            LatLng target = pts.get(i);

            LatLng point = pts.get((i + 1) % n);

            // 求解 y=p.y 与 p1 p2 的交点
            if (point.longitude == target.longitude) // p1p2 与 y=p0.y平行
                continue;
            // With the next test, y must fall in the half-open range [min, max), so a vertex
            // shared by two edges is counted once. Skipping equal-longitude edges above also keeps
            // the division for _x from having a zero divisor.
            if (y < Math.min(target.longitude, point.longitude)) // 交点在p1p2延长线上
                continue;
            if (y >= Math.max(target.longitude, point.longitude)) // 交点在p1p2延长线上
                continue;
            // 求交点的 x 坐标（由直线两点式方程转化而来）
            double _x = (y - target.longitude) * (point.latitude - target.latitude)
                    / (point.longitude - target.longitude) + target.latitude;
            // 只统计单边交点
            if (_x > x){
                // E.g. square (0,0),(0,1),(1,1),(1,0) and p=(0.5,0.5): only the edge (1,1)→(1,0)
                // gives _x=1 > 0.5, so cross is 1 and p is inside. Points lying exactly on an edge
                // can fall either way.
                cross++;
            }
        }
        // 单边交点为偶数，点在多边形之外
        return cross % 2 == 1;
    }

    /**
     * 求共点相距num的点
     * @param a
     * @param b
     * @param c
     * @param num
     * @return
     */
    public static double getExtension(LatLng a, LatLng b, LatLng c , double num){
        // Distance along each edge at which a parallelogram corner lies num from both edge lines:
        // num/sin θ, with θ the angle at a. E.g. a right angle gives num; 30° gives 2·num. When
        // getAngle returns −1 for a coincident point, the divisor is sin(−1) and the result is
        // negative.
        return num / Math.sin(getAngle(a, b, c));
    }

    /**
     * 求共点的弧度
     * @param a
     * @param b
     * @param c
     * @return
     */
    public static double getAngle(LatLng a, LatLng b, LatLng c){

        // Builds the vectors from a to c and from a to b, longitude difference first, and takes
        // the angle between them from the dot product, in [0, π]. −1 marks a zero-length vector.
        // E.g. a=(0,0), b=(1,0), c=(0,1) give π/2.
        double x = a.latitude;
        double y = a.longitude;

        double y1 = c.latitude - x; // y2
        double x1 = c.longitude - y; // x2

        double y2 = b.latitude - x; // y1
        double x2 = b.longitude  - y; // x1


        double d1 = Math.sqrt(x1 * x1 + y1 * y1);
        double d2 = Math.sqrt(x2 * x2 + y2 * y2);
        return d1 == 0 || d2 == 0 ? -1 : Math.acos((x1*x2+y1*y2)/(d1*d2)); // 弧度
    }


    /**
     * 根据三边求面积
     * a |3
     * b |4
     * c |5
     *
     * mj
     */
    public static double getAreaForTrigon(double[] a, double[] b, double[] c){
        // Heron's formula on sides in kilometers, so the area is in square kilometers; e.g. sides
        // 3, 4, 5 give p = 6 and √(6·3·2·1) = 6. Each array is passed with index 0 as latitude and
        // index 1 as longitude.
        double mj = 0;
        // 根据三边求面积
        double lab = getDistanceForMeter(a[0], a[1], b[0], b[1]) / 1000; // 边 a
        double lbc = getDistanceForMeter(b[0], b[1], c[0], c[1]) / 1000; // 边 b
        double lac = getDistanceForMeter(c[0], c[1], a[0], a[1]) / 1000; // 边 c
        double p = (lab + lbc + lac) / 2; // 公式 p = (a + b + c) / 2

        double v = Math.sqrt(p * (p-lab) * (p-lbc) * (p-lac));
        mj = v;
        return mj;
    }


    /**
     * 根据中点 旋转点 确定旋转角度及长度
     * @param z
     * @param j
     * @param rotate
     */
    public static double[] get(double[] z, double j, int rotate){

        // Polar offset from z: distance j at rotate degrees, measured from the index-0 axis toward
        // index 1; e.g. z=(0,0), j=2, rotate=90 gives about (0, 2).
        double rx = z[0] + (j * Math.cos(rotate * Math.PI / 180));
        double ry = z[1] + (j * Math.sin(rotate * Math.PI / 180));

        return new double[]{rx, ry};
    }



    /**
     * 创建多边形
     */
    public static List<LatLng> createPolygon(){
        // Six fixed sample vertices in a new ArrayList, which can be grown in place, as test2 does
        // to its argument.
        List<LatLng> latLngs = new ArrayList<>();

        latLngs.add(new LatLng(39.831571, 116.284680));
        latLngs.add(new LatLng(39.831871, 116.287680));
        latLngs.add(new LatLng(39.832512, 116.286832));
        latLngs.add(new LatLng(39.833438, 116.287700));
        latLngs.add(new LatLng(39.834034, 116.286559));
        latLngs.add(new LatLng(39.833571, 116.285680));

        return latLngs;
    }

    /**
     * 创建一个矩形
     * @return
     */
    public static List<LatLng> createRect(){
        // Consecutive corners share either a latitude or a longitude, so the ring is an
        // axis-aligned rectangle.
        List<LatLng> latLngs = new ArrayList<>();

        latLngs.add(new LatLng(39.831571, 116.284680));
        latLngs.add(new LatLng(39.831571, 116.287700));
        latLngs.add(new LatLng(39.834438, 116.287700));
        latLngs.add(new LatLng(39.834438, 116.284680));

        return latLngs;
    }

    /**
     *
     * @param context
     * @param aMap
     * @param latLngs
     * @param distance 外框距离 单位：米
     */
    public static void test(Context context, AMap aMap, List<LatLng> latLngs, int distance){
        // One factor converts meters to degrees for both axes, so offsets are in the same units as
        // the coordinates.
        double d = meterToDegree(distance);

        List<LatLng> arr = new ArrayList<>();

        int len = latLngs.size();

        // For each vertex i, builds the polygon of all other vertices and asks whether vertex i
        // lies inside it. For a simple polygon this happens where the outline turns inward at i,
        // and the flag sets which way getAdjacent steps on sloped edges.
        for(int i=0;i<len;i++){
            List<LatLng> target = new ArrayList<>();
            for(int j=0;j<len;j++){
                if (i != j){
                    target.add(latLngs.get(j));
                }
            }

            LatLng b1 = latLngs.get(i) ; // 中心点

            boolean inside = isContains(target, b1);

            // Neighbors wrap around: the last vertex follows the first, and the first is preceded
            // by the last.
            int next = i + 1 == len ? 0 : i + 1;
            LatLng c1 = latLngs.get(next);
            int last = i - 1;
            LatLng a1 = latLngs.get(last < 0 ? len - 1 : i - 1); // 上一个点

            // mr = d/sin of the corner angle, the distance along each edge to the offset corner.
            double mr = getExtension(b1, c1, a1, d);

            LatLng b11 = getAdjacent(b1, c1, mr, inside);
            LatLng b12 = getAdjacent(b1, a1, mr, inside);

            // The corner opposite b1 of the parallelogram spanned by b11 and b12 lies d from both
            // edge lines, since a side of length mr at angle θ has height mr·sin θ = d.
            LatLng d1 = getDiagonal(b1, b11, b12);

            // arr[i] comes from vertex i, so the offset ring keeps the input order.
            arr.add(d1);

        }

        aMap.addPolygon(new PolygonOptions()
                .fillColor(ContextCompat.getColor(context, R.color.black_t170))   //填充背景颜色
                .strokeWidth(5).addAll(latLngs));

        aMap.addPolygon(new PolygonOptions()
                .fillColor(ContextCompat.getColor(context, R.color.black_t100))   //填充背景颜色
                .strokeWidth(5).addAll(arr));

    }

    /**
     * 按外接矩形将多边形分割成条带
     * @param context
     * @param aMap
     * @param latLngs
     * @param s 分割份数
     * @param inside true:纵向分割，false:横向分割
     */
    public static void test2(Context context, AMap aMap, List<LatLng> latLngs, int s, boolean inside){
        aMap.addPolygon(new PolygonOptions()
                .fillColor(ContextCompat.getColor(context, R.color.transparent))   //填充背景颜色
                .strokeWidth(5).addAll(latLngs));

        // 1.画出多边形 外接矩形
        List<List<LatLng>> rectLines = getExternalRectLines(latLngs);

        for(List<LatLng> rectLine : rectLines){
            aMap.addPolyline(new PolylineOptions()
                    .color(ContextCompat.getColor(context, R.color.black_t170))   //填充背景颜色
                    .setDottedLine(true).width(5).addAll(rectLine));
        }


        List<List<LatLng>> ls = new ArrayList<>();
        //2.均分 对应边

        List<LatLng> lines0 = null ;
        List<LatLng> lines1 = null ;
        // With inside true, cut lines run north to south at evenly spaced longitudes between the
        // west and east edges. Otherwise they run west to east at evenly spaced latitudes between
        // the north and south edges. Every line in ls points the same way, which step 4 needs to
        // join two lines into a quadrilateral.
        if (inside){

            ls.add(rectLines.get(3));

            // getLinePoints returns s − 1 interior points per edge, so ls ends with s + 1 lines
            // and step 4 makes s strips; e.g. s = 3 gives 2 cut lines.
            lines0 = getLinePoints(rectLines.get(2), s);
            lines1 = getLinePoints(rectLines.get(0), s);

        } else {

            ls.add(rectLines.get(0));

            lines0 = getLinePoints(rectLines.get(1), s);
            lines1 = getLinePoints(rectLines.get(3), s);

        }

        for(int i=0;i<lines0.size();i++){
            List<LatLng> rect = new ArrayList<>();
            // lines1 holds the start-side (north or west) points and lines0 the end-side points,
            // matching the direction of the boundary lines.
            rect.add(lines1.get(i));
            rect.add(lines0.get(i));
            ls.add(rect);

            aMap.addPolyline(new PolylineOptions()
                    .color(ContextCompat.getColor(context, R.color.black_t170))   //填充背景颜色
                    .setDottedLine(true).width(5).addAll(rect));

        }

        if (inside){
            ls.add(rectLines.get(1));
        } else {
            ls.add(rectLines.get(2));
        }

        MyLogger.d("----- ls : " + ls.size());

        // 3. 计算交点

        for(int i=0;i<ls.size();i++){
            List<LatLng> line = ls.get(i);
            for(int j=0;j<latLngs.size();j++){
                LatLng c1 = latLngs.get(j);
                int next = j + 1;
                LatLng c2 = latLngs.get(next == latLngs.size() ? 0 : next);
                LatLng point = getCrossPoint(line.get(0), line.get(1), c1, c2);


                // A crossing that equals an edge endpoint is not inserted, such as a vertex where
                // the polygon touches the bounding rectangle.
                if (point != null && !point.equals(c1) && !point.equals(c2)){
                    // Inserting right after c1 keeps the ring ordered, with the crossing between
                    // the two endpoints of the edge it splits.
                    latLngs.add(j + 1, point);
                }
            }

        }

        // Vertex count after all insertions; step 4 scans this enlarged ring.
        int ll = latLngs.size();

        MyLogger.d("----- s : " + ll);


        // 4.创建矩形
        List<List<LatLng>> rects = new ArrayList<>();
        List<List<LatLng>> polygons = new ArrayList<>();
        List<LatLng> polygon = null;

        for(int i=0;i< ls.size()-1;i++){
            List<LatLng> l1 = ls.get(i);
            List<LatLng> l2 = ls.get(i+1);

            // Corners l1[0], l1[1], l2[1], l2[0] go around the strip in order because both lines
            // share a direction.
            List<LatLng> rect = new ArrayList<>();
            rect.add(l1.get(0));
            rect.add(l1.get(1));
            rect.add(l2.get(1));
            rect.add(l2.get(0));
            rects.add(rect);

            polygon = new ArrayList<>();

            // 计算顶点 是否落在矩形范围内
            for(int j=0;j< ll;j++){
                // Collects, in ring order, every vertex inside the strip or on one of its sides.
                // The sides are axis-aligned, so isSegment's box test is an exact on-side test
                // here. The inserted crossings give the points where the outline meets the strip's
                // cut lines.
                if ((isContains(rect, latLngs.get(j)) ||
                        isSegment(l1.get(0), l1.get(1), latLngs.get(j)) ||
                        isSegment(l1.get(1), l2.get(1), latLngs.get(j)) ||
                        isSegment(l2.get(1), l2.get(0), latLngs.get(j)) ||
                        isSegment(l2.get(0), l1.get(0), latLngs.get(j)))){
                    polygon.add(latLngs.get(j));
                }

            }

            polygons.add(polygon);
        }

        // 画出多边形
        for(int i=0;i<polygons.size();i++){

            List<LatLng> item = polygons.get(i);

            // Fill alternates by strip index, with no stroke.
            aMap.addPolygon(new PolygonOptions()
                    .fillColor(i % 2 == 0 ? ContextCompat.getColor(context, R.color.blue_01_t170) : ContextCompat.getColor(context, R.color.blue_01_t100))   //填充背景颜色
                    .strokeWidth(0).addAll(item));
        }

        MyLogger.d("----- rects size: " + rects.size());

        MyLogger.d("----- polygons size: " + polygons.size());

    }


    /**
     * 两条线段 判断是否有交点交点 并计算
     * @param l1p1
     * @param l1p2
     * @param l2p1
     * @param l2p2
     * @return
     */
    public static LatLng getCrossPoint(LatLng l1p1, LatLng l1p2, LatLng l2p1, LatLng l2p2){

        // Latitude serves as x and longitude as y. Slopes are Δy/Δx, with Float.MAX_VALUE standing
        // for a vertical segment (equal latitudes).
        double x1 = l1p1.latitude;
        double y1 = l1p1.longitude;
        double x2 = l1p2.latitude;
        double y2 = l1p2.longitude;

        double x3 = l2p1.latitude;
        double y3 = l2p1.longitude;
        double x4 = l2p2.latitude;
        double y4 = l2p2.longitude;

        boolean isX1EqualX2 = (x1 - x2) == 0;
        boolean isX3EqualX4 = (x3 - x4) == 0;

        double slopeL1 = Float.MAX_VALUE;
        if (!isX1EqualX2){
            slopeL1 = (y1 - y2) / (x1 - x2);
        }

        double slopeL2 = Float.MAX_VALUE;
        if (!isX3EqualX4){
            slopeL2 = (y3 - y4) / (x3 - x4);
        }

        // Equal slopes cover parallel segments, two vertical segments and collinear ones, so
        // overlapping collinear segments also return null.
        if (slopeL1 == slopeL2){
            return null; //平行
        }

        double x = x1, y = y1;

        if (isX1EqualX2){
            //第一条线是竖线
            if (isX3EqualX4){ // 第二条线也是竖线
                return null; //两个竖线平行
            }else{
                //第二条线不是竖线
                if (slopeL2 != 0){
                    y = slopeL2 * (x1 - x4) + y4; // 点斜式
                }else{ //斜率为0
                    y = y3; // 左右交点
                }
            }

        }else{
            // 第一条线不是竖线
            if(isX3EqualX4){
                //第二条线是竖线
                if (slopeL1 != 0){
                    y = slopeL1 * (x3 - x2) + y2; // 点斜式
                }
                x = x3;
            }else{
                //第二条线不是竖线
                if(slopeL1 == 0){
                    x = (y1 - y4) / slopeL2 + x4;
                }else{
                    if(slopeL2 != 0){
                        //两条线都不是水平线 也不是 竖线
                        x = (slopeL1 * x2 - x4 * slopeL2 + y4 - y2) / (slopeL1 - slopeL2);
                        y = slopeL1 * (x - x2) + y2; // 点斜式
                    }else{ //线2是水平线
                        x = (y3 - y2) / slopeL1 + x2;
                        y = y3;
                    }
                }

            }
        }

        LatLng crossPoint = new LatLng(x, y);

        // The point so far lies on both infinite lines, so being inside both segments' boxes
        // (endpoints included) means it lies on both segments.
        if (!isSegment(l1p1, l1p2, crossPoint) || !isSegment(l2p1, l2p2, crossPoint)){ // 交点 不一定在 线段 上 此时应该 返回 null
            crossPoint = null;
        }

        return crossPoint;
    }

    /**
     * 点是否在线段的外接矩形范围内
     * @param latLng1
     * @param latLng2
     * @param intersection
     * @return
     */
    public static boolean isSegment (LatLng latLng1, LatLng latLng2, LatLng intersection){

        // Inclusive box test, which equals an on-segment test only for points on the line or for
        // axis-aligned segments; e.g. (2,0) passes for (0,0)–(2,2) though it is off that segment.
        double x1 = latLng1.latitude;
        double y1 = latLng1.longitude;
        double x2 = latLng2.latitude;
        double y2 = latLng2.longitude;

        return (intersection.latitude <= Math.max(x1,x2) && intersection.latitude >= Math.min(x1,x2))
                && (intersection.longitude <= Math.max(y1,y2) && intersection.longitude >= Math.min(y1,y2));
    }

    /**
     * 求线段等比线点
     * @param latLngs
     * @return
     */
    public static List<LatLng> getLinePoints(List<LatLng> latLngs, int num){
        // Returns num − 1 evenly spaced interior points from the first point toward the second,
        // endpoints excluded; num of 1 or less gives an empty list. E.g. (0,0)–(4,8) with num 4
        // gives (1,2), (2,4), (3,6). Positions come from repeated addition, so rounding can
        // accumulate.
        List<LatLng> items = new ArrayList<>();

        double x1 = latLngs.get(0).latitude;
        double y1 = latLngs.get(0).longitude;

        double x2 = latLngs.get(1).latitude;
        double y2 = latLngs.get(1).longitude;

        double a = (x2 - x1)/ (double)num;
        double b = (y2 - y1)/ (double)num;


        for(int i=1;i<num;i++){
            x1 += a;
            y1 += b;

            items.add(new LatLng(x1, y1));
        }

        return items;
    }


    /**
     * 创建外环矩形线点
     * @param latLngs
     * @return
     */
    public static List<List<LatLng>> getExternalRectLines(List<LatLng> latLngs){
        List<List<LatLng>> arr = new ArrayList<>();

        double maxLat = getMaxLatitude(latLngs);
        double maxLng = getMaxLongitude(latLngs);
        double minLat = getMinLatitude(latLngs);
        double minLng = getMinLongitude(latLngs);

        // A, B, C and D are the north-west, north-east, south-east and south-west corners, taking
        // larger latitude as north.
        LatLng A = new LatLng(maxLat, minLng);
        LatLng B = new LatLng(maxLat, maxLng);
        LatLng C = new LatLng(minLat, maxLng);
        LatLng D = new LatLng(minLat, minLng);

        for(int i=0;i<4;i++){

            List<LatLng> latLngList = new ArrayList<>();
            switch(i){
                case 0:
                    latLngList.add(A);
                    latLngList.add(B);
                    break;
                case 1:
                    latLngList.add(B);
                    latLngList.add(C);
                    break;
                case 2:
                    latLngList.add(D);
                    latLngList.add(C);
                    break;
                case 3:
                    latLngList.add(A);
                    latLngList.add(D);
                    break;
            }

            arr.add(latLngList);
        }

        return arr;
    }

    /**
     * 创建外环矩形
     * @param latLngs
     * @return
     */
    public static List<LatLng> getExternalRect(List<LatLng> latLngs){
        List<LatLng> items = new ArrayList<>();

        double maxLat = getMaxLatitude(latLngs);
        double maxLng = getMaxLongitude(latLngs);
        double minLat = getMinLatitude(latLngs);
        double minLng = getMinLongitude(latLngs);

        // Corners run south-east, north-east, north-west, south-west, so consecutive points trace
        // the rectangle as a closed ring.
        LatLng a = new LatLng(minLat, maxLng);
        LatLng b = new LatLng(maxLat, maxLng);
        LatLng c = new LatLng(maxLat, minLng);
        LatLng d = new LatLng(minLat, minLng);

        items.add(a);
        items.add(b);
        items.add(c);
        items.add(d);

        return items;
    }


    /**
     * 求多点围成的面积的中心点
     * @param points
     * @return
     */
    public static Point getGravityForPolygon(List<Point> points) {
        // Area-weighted centroid. Each consecutive pair, wrapping via i % size, forms a triangle
        // with the origin whose signed area is fProduct and whose centroid is the pair's sum over
        // 3. x0 and x1 hold the current point's latitude and longitude; y0 and y1 hold the
        // previous point's. The sign convention cancels in C/S. E.g. (0,0),(0,2),(2,2),(2,0) gives
        // (1,1). A zero total area, as with an empty list, makes the division NaN or infinite.
        double C_x = 0;
        double C_y = 0;
        double S = 0;
        for (int i = 1; i <= points.size(); i++) {
            double x0 = points.get(i % points.size()).getLat();
            double x1 = points.get(i % points.size()).getLng();
            double y0 = points.get(i - 1).getLat();
            double y1 = points.get(i - 1).getLng();
            double fProduct = (x0 * y1 - x1 * y0) / 2;
            S += fProduct;
            C_x += (x0 + y0) * fProduct / 3;
            C_y += fProduct * (x1 + y1) / 3;
        }
        return new Point(C_x / S, C_y / S);
    }


    /**
     * 多点围成的面积
     * @param points
     * @return
     */
    public static double getAreaForPolygon(List<Point> points) {
        // Signed shoelace area in square degrees; e.g. (0,0),(1,0),(1,1),(0,1) as (lat, lng) gives
        // −1, and the reverse order gives +1.
        double S = 0;
        for (int i = 1; i <= points.size(); i++) {
            double x0 = points.get(i % points.size()).getLat();
            double x1 = points.get(i % points.size()).getLng();
            double y0 = points.get(i - 1).getLat();
            double y1 = points.get(i - 1).getLng();
            double fProduct = x0 * y1 - x1 * y0;
            S += fProduct;

        }
        return S / 2;
    }

    /**
     * 多边形的中心点
     * @param points
     * @return
     */
    public static LatLng getCenterPoint(List<LatLng> points){
        // Center of the bounding box, not the area centroid; for irregular shapes it differs from
        // getGravityForPolygon.
        double x = (getMinLatitude(points) + getMaxLatitude(points))/2;
        double y = (getMinLongitude(points) + getMaxLongitude(points))/2;
        return new LatLng(x, y);
    }

    /**
     * 求数组 中的 经度 最小值
     * @param latLngs
     * @return
     */
    public static double getMinLongitude(List<LatLng> latLngs){
        // An empty list returns 180; otherwise the first element seeds the scan.
        double min = 180;

        if (latLngs.size() > 0){
            min = latLngs.get(0).longitude;

            for(LatLng latLng : latLngs){
                if (latLng.longitude < min) min = latLng.longitude;
            }
        }

        return min;
    }

    /**
     * 求数组 中的 经度 最大值
     * @param latLngs
     * @return
     */
    public static double getMaxLongitude(List<LatLng> latLngs){
        // An empty list returns −180.
        double max = - 180;

        if (latLngs.size() > 0){
            max = latLngs.get(0).longitude;

            for(LatLng latLng : latLngs){
                if (latLng.longitude > max) max = latLng.longitude;
            }
        }

        return max;
    }


    /**
     * 求数组 中的 纬度 最小值
     * @param latLngs
     * @return
     */
    public static double getMinLatitude(List<LatLng> latLngs){
        // An empty list returns 90.
        double min = 90;

        if (latLngs.size() > 0){
            min = latLngs.get(0).latitude;

            for(LatLng latLng : latLngs){
                if (latLng.latitude < min) min = latLng.latitude;
            }
        }

        return min;
    }

    /**
     * 求数组 中的 纬度 最大值
     * @param latLngs
     * @return
     */
    public static double getMaxLatitude(List<LatLng> latLngs){
        // An empty list returns −90.
        double max = -90;

        if (latLngs.size() > 0){
            max = latLngs.get(0).latitude;

            for(LatLng latLng : latLngs){
                if (latLng.latitude > max) max = latLng.latitude;
            }
        }

        return max;
    }

    // 求顶点的垂线上 与当前 逆时针方向
    public static LatLng getVerticalPoint(LatLng a, LatLng c , double p){
        // θ = atan(Δlng/Δlat) gives the direction from a to c, and the result is p along (−sin θ,
        // cos θ), perpendicular to it. atan covers only (−π/2, π/2), so c on either side of a on
        // the same line gives the same point. E.g. a=(0,0), c=(1,0), p=1 gives (0,1).
        double lat = a.latitude - p*Math.sin(Math.atan((c.longitude - a.longitude)/(c.latitude - a.latitude)));
        double lon = a.longitude + p*Math.cos(Math.atan((c.longitude - a.longitude)/(c.latitude - a.latitude)));
        return new LatLng(lat, lon);
    }

    public static boolean between(double min, double max, double value){
        // True when value lies between the bounds, widened by 0.01 each way, in either order; e.g.
        // between(5, 1, 3) is true through the second clause.
        return (value >= min-0.01 && value <= max+0.01) || (value <= min+0.01 && value >= max-0.01) ;
    }

    /**
     * E.g. 1000 m gives about 0.008993 degrees.
     */
    public static double meterToDegree(double meter){
        // 地球周长(米) / 360
        return meter / 4.003019872478237E07 * 360;
    }
}
