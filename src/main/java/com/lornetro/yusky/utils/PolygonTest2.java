/*
 * Draws a polygon on an AMap with a dashed rectangle around it and evenly spaced dashed cross
 * lines inside that rectangle. getExternalRectLines builds the rectangle in plain
 * latitude/longitude coordinates. It takes the first two vertices as a base line and uses
 * footOfPerpendicular to drop every other vertex onto it. It then finds the vertex farthest from
 * the base and the outermost feet along it, and shift and getCrossPoint2 place the two far
 * corners. test2 draws the four edges and joins matching points on two opposite edges, and
 * pointToSegDist is a standalone planar point-to-segment distance.
 */
package com.lornetro.yusky.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.lornetro.yusky.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 方法2
 * 创建多边形外接矩形，等距寻找点，依次画线。
 */
public class PolygonTest2 {

    public static void test2(Context context, AMap aMap, List<LatLng> list, int num, boolean havePick) {

        // The transparent fill leaves only the stroke visible under the dashed lines drawn
        // afterwards.
        aMap.addPolygon(new PolygonOptions()
                .fillColor(ContextCompat.getColor(context, R.color.transparent))
                .strokeWidth(5f)
                .addAll(list));

        // The four edges come back head to tail, so each pair of opposite edges (0 and 2, 1 and 3)
        // runs in opposite directions.
        List<List<LatLng>> lines = getExternalRectLines(list);
        int sizeLines = lines.size();
        for (int i = 0; i < sizeLines; i++) {
            aMap.addPolyline(new PolylineOptions()
                    .color(ContextCompat.getColor(context, R.color.black_t170))
                    .setDottedLine(true)
                    .width(5f)
                    .addAll(lines.get(i)));
        }

        List<List<LatLng>> showLines = new ArrayList<>();
        List<LatLng> line;
        List<LatLng> line2;
        // With havePick true, the cross lines join points on edge 0, the far side, and edge 2,
        // which lies on the base line; otherwise they join points on the two sides, edges 1 and 3,
        // which lie on perpendiculars to the base.
        if (havePick) {
            showLines.add(lines.get(3));
            line = PolygonTest.getLinePoints(lines.get(0), num);
            line2 = PolygonTest.getLinePoints(lines.get(2), num);
        } else {
            showLines.add(lines.get(0));
            line = PolygonTest.getLinePoints(lines.get(1), num);
            line2 = PolygonTest.getLinePoints(lines.get(3), num);
        }

        sizeLines = line.size();
        for (int i = 0; i < sizeLines; i++) {
            List<LatLng> aLine = new ArrayList<>();
            // Opposite edges run in opposite directions, so point i of one is joined with point
            // size-1-i of the other to link points at the same end rather than crossing
            // diagonally; line2 is indexed by line's size, so both point lists must be equally
            // long.
            aLine.add(line2.get(sizeLines - 1 - i));
            aLine.add(line.get(i));
            showLines.add(aLine);

            aMap.addPolyline(new PolylineOptions()
                    .color(ContextCompat.getColor(context, R.color.black_t170))
                    .setDottedLine(true)
                    .width(5f)
                    .addAll(aLine));
        }

        if (havePick) {
            showLines.add(lines.get(1));
        } else {
            showLines.add(lines.get(2));
        }
    }

    /**
     * 返回外接矩形的四条边
     */
    public static List<List<LatLng>> getExternalRectLines(List<LatLng> list) {
        List<List<LatLng>> newList = new ArrayList<>();

        List<LatLng> lbList = new ArrayList<>();     // 前两点构成的边
        lbList.add(list.get(0));
        lbList.add(list.get(1));

        int size = list.size();

        LatLng latLngA = lbList.get(0);
        LatLng latLngB = lbList.get(1);
        // The list needs at least two vertices and at least one vertex off line AB; otherwise no
        // distance beats 0, maxPointComVer stays null and is then passed to footOfPerpendicular.
        double maxDisComVer = 0;  // 最大的垂线距离
        LatLng maxPointComVer = null; // 垂线距离最远的那点
        List<List<LatLng>> comVerLines = new ArrayList<>(); // 所有  垂线和垂点
        for (int i = 0; i < size; i++) {
            LatLng point1 = list.get(i);
            // Any vertex equal to A or B, duplicates included, is skipped here; A and B come back
            // below as the feet of the pairs (D, A) and (E, B).
            if (!point1.equals(latLngA) && !point1.equals(latLngB)) {
                List<LatLng> comVerLine = new ArrayList<>();
                LatLng comPoint = footOfPerpendicular(point1, latLngA, latLngB);  // 求点到直线的垂点
                comVerLine.add(point1);
                comVerLine.add(comPoint);
                comVerLines.add(comVerLine); // 垂线  加入
                double aDis = PolygonTest.getDistance(point1, comPoint); // 求两点间的距离
                // The strict comparison keeps the first vertex found when two are equally far from
                // the base.
                if (aDis > maxDisComVer) {   // 寻找最大的垂线距离
                    maxDisComVer = aDis;
                    maxPointComVer = point1; // 垂线距离最远的那点
                }
            }
        }
        // C is the foot of the farthest vertex P, so the vector from C to P gives the rectangle's
        // height and direction off the base.
        LatLng latLngC = footOfPerpendicular(maxPointComVer, latLngA, latLngB);// 求点到直线的垂点
        LatLng latLngD = PolygonTest.getDiagonal(latLngC, maxPointComVer, latLngA);// 求第四点
        LatLng latLngE = PolygonTest.getDiagonal(latLngC, maxPointComVer, latLngB);// 求第三点

        // Adding A and B as feet makes the base endpoints candidates when the outermost feet are
        // chosen below.
        List<LatLng> comVerLine1 = new ArrayList<>(); // d和a
        comVerLine1.add(latLngD);
        comVerLine1.add(latLngA);
        comVerLines.add(comVerLine1);

        List<LatLng> comVerLine2 = new ArrayList<>(); // e和b
        comVerLine2.add(latLngE);
        comVerLine2.add(latLngB);
        comVerLines.add(comVerLine2);
        // 到此。求了所有的垂线，垂点，以及第四点，第三点

        List<LatLng> comVerLine3 = null; // 垂点距离a点最远的线
        List<LatLng> comVerLine4 = null;  // 垂点距离b点最远的线
        double maxDisComVerA = 0;
        double maxDisComVerB = 0;
        int comVerSize = comVerLines.size();
        // Index 1 of each pair is a foot on line AB; the pair whose foot is farthest from A and
        // the pair whose foot is farthest from B supply the two base corners.
        for (int i = 0; i < comVerSize; i++) {
            List<LatLng> aLine = comVerLines.get(i);
            double aDisA = PolygonTest.getDistance(aLine.get(1), latLngA);
            if (aDisA > maxDisComVerA) {
                comVerLine3 = aLine;
                maxDisComVerA = aDisA;
            }

            double aDisB = PolygonTest.getDistance(aLine.get(1), latLngB);
            if (aDisB > maxDisComVerB) {
                comVerLine4 = aLine;
                maxDisComVerB = aDisB;
            }
        }

        // 到此。求了所有的垂线，垂点，以及离a、b点最远的垂点。

        // 下面求过各个最远线的交点
        LatLng latLngQ = getCrossPoint2(shift(comVerLine3.get(1), latLngC, maxPointComVer), comVerLine3.get(1), maxPointComVer, latLngD);
        // Each far corner comes from shift, which moves a base foot by the vector C to P, so the
        // foot and the moved point fix the perpendicular through that foot. getCrossPoint2
        // intersects that perpendicular with line P–D, using the foot farthest from A for Q and
        // the foot farthest from B for N.
        LatLng latLngN = getCrossPoint2(shift(comVerLine4.get(1), latLngC, maxPointComVer), comVerLine4.get(1), maxPointComVer, latLngD);
        // 到此，求了两个最远的垂线与过最远点和第四点D的直线的交点，呈矩形

        for (int i = 0; i < 4; i++) {
            List<LatLng> newLine = new ArrayList<>();
            // Edges run Q→N, N→foot4, foot4→foot3, foot3→Q, which goes around the rectangle head
            // to tail, starting with the far side.
            switch (i) {
                case 0:
                    newLine.add(latLngQ);
                    newLine.add(latLngN);
                    break;
                case 1:
                    newLine.add(latLngN);
                    newLine.add(comVerLine4.get(1));
                    break;
                case 2:
                    newLine.add(comVerLine4.get(1));
                    newLine.add(comVerLine3.get(1));
                    break;
                case 3:
                    newLine.add(comVerLine3.get(1));
                    newLine.add(latLngQ);
                    break;
            }
            newList.add(newLine);
        }

        return newList;
    }


    /**
     * Moves p by the offset from "from" to "to".
     */
    private static LatLng shift(LatLng p, LatLng from, LatLng to) {
        // Coordinates are added as plain numbers: p (1, 1), from (0, 0), to (0, 3) gives (1, 4),
        // with no wrap at ±180 longitude.
        return new LatLng(p.latitude + to.latitude - from.latitude,
                p.longitude + to.longitude - from.longitude);
    }

    /**
     * 求点到直线的垂点
     */
    public static LatLng footOfPerpendicular(LatLng outPoint, LatLng startLine, LatLng endLine) {
        double dLat = startLine.latitude - endLine.latitude;
        double dLng = startLine.longitude - endLine.longitude;
        // 直线两端点重合时直接返回起点
        if (Math.abs(dLat) < 1e-08 && Math.abs(dLng) < 1e-08) {
            // Endpoints that are this close would make the divisor below nearly zero.
            return startLine;
        }

        // 投影系数
        double u = ((outPoint.latitude - startLine.latitude) * (startLine.latitude - endLine.latitude)
                + (outPoint.longitude - startLine.longitude) * (startLine.longitude - endLine.longitude))
                / (dLat * dLat + dLng * dLng);
        // Coordinates are treated as planar x/y. u projects P−S onto S−E, and S+u(S−E) equals the
        // usual S+t(E−S) with t = −u. For example, S (0,0), E (2,0), P (1,5) give dLat −2 and u =
        // −2/4 = −0.5, so the foot is (1,0). The result is not clamped and may lie beyond either
        // endpoint.
        return new LatLng(startLine.latitude + dLat * u, startLine.longitude + u * dLng);
    }


    /**
     * @param latLngA 点A的经纬度
     * @param latLngB 点B的经纬度
     * @param latLngC 点C的经纬度
     * @param latLngD 点D的经纬度
     * @return 直线AB和CD的交点坐标，若不相交则返回null
     */
    public static LatLng getCrossPoint2(LatLng latLngA, LatLng latLngB, LatLng latLngC, LatLng latLngD) {

        // Latitude serves as X and longitude as Y, so a vertical line here is one of constant
        // latitude.
        double aX = latLngA.latitude;
        double aY = latLngA.longitude;
        double bX = latLngB.latitude;
        double bY = latLngB.longitude;

        double cX = latLngC.latitude;
        double cY = latLngC.longitude;
        double dX = latLngD.latitude;
        double dY = latLngD.longitude;

        double X = 0;
        double Y = 0;

        double slopeAB, slopeCD;
        boolean slopeAB_exists = true, slopeCD_exists = true;

        if ((aX - bX) == 0)
            slopeAB_exists = false;
        if ((cX - dX) == 0)
            slopeCD_exists = false;

        if (slopeAB_exists) {
            slopeAB = (aY - bY) / (aX - bX);
        } else {
            // Float.MAX_VALUE marks a vertical line, so two vertical lines compare equal below and
            // return null.
            slopeAB = Float.MAX_VALUE;
        }
        if (slopeCD_exists) {
            slopeCD = (cY - dY) / (cX - dX);
        } else {
            slopeCD = Float.MAX_VALUE;
        }

        // The comparison is exact: parallel lines, including two vertical ones, give null, while
        // nearly parallel lines still get an intersection that may be far away.
        if (slopeAB == slopeCD) {
            return null;
        }

        if (slopeAB_exists) {
            if (!slopeCD_exists) {
                //若直线AB斜率存在，而直线CD斜率不存在
                X = cX;
                if (slopeAB != 0) {
                    Y = slopeAB * (cX - bX) + bY;
                } else {
                    Y = aY;
                }
            } else {
                //若AB、CD斜率都存在
                if (slopeAB == 0) {
                    // AB is horizontal in this X/Y sense, so Y is fixed at aY and X comes from
                    // CD's line equation.
                    X = (aY - dY) / slopeCD + dX;
                    Y = aY;
                } else if (slopeCD != 0) {
                    // This solves slopeAB(X−bX)+bY = slopeCD(X−dX)+dY for X. AB through (0,0) and
                    // (1,1) has slope 1, and CD through (0,2) and (2,0) has slope −1, so X =
                    // (1+2−1)/2 = 1 and Y = 1.
                    X = (slopeAB * bX - dX * slopeCD + dY - bY) / (slopeAB - slopeCD);
                    Y = slopeAB * (X - bX) + bY;
                } else {
                    X = (cY - bY) / slopeAB + bX;
                    Y = cY;
                }
            }
        } else {
            if (slopeCD_exists) {
                //若直线AB斜率不存在，而CD斜率存在
                X = aX;
                if (slopeCD != 0) {
                    Y = slopeCD * (aX - dX) + dY;
                } else {
                    Y = cY;
                }
            } else {
                //若直线AB斜率不存在，直线CD也不存在
                return null;
            }
        }
        return new LatLng(X, Y);
    }

    public static double pointToSegDist(double x, double y, double x1, double y1, double x2, double y2) {
        // cross is the dot product of P−P1 with the segment direction; a value ≤ 0 puts the
        // nearest point at P1, which also covers a zero-length segment before d2 is used as a
        // divisor.
        double cross = (x2 - x1) * (x - x1) + (y2 - y1) * (y - y1);
        if (cross <= 0) return Math.sqrt((x - x1) * (x - x1) + (y - y1) * (y - y1));

        double d2 = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
        // A dot product past the squared length means the projection falls beyond P2.
        if (cross >= d2) return Math.sqrt((x - x2) * (x - x2) + (y - y2) * (y - y2));

        // For point (1,1) and segment (0,0)–(2,0), cross is 2 and d2 is 4, so r = 0.5, the foot is
        // (1,0) and the distance is 1.
        double r = cross / d2;
        double px = x1 + (x2 - x1) * r;
        double py = y1 + (y2 - y1) * r;
        return Math.sqrt((x - px) * (x - px) + (y - py) * (y - py));
    }
}
