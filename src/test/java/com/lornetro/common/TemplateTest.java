package com.lornetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lornetro.common.entity.PlanLineDataPB.PlanLineData;
import com.lornetro.common.entity.PlanLineDataPB.PointAction;
import com.lornetro.common.entity.PlanLineDataPB.PointData;
import com.lornetro.common.entity.Template;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.map.Point;
import com.yz.base.utils.MyBase64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A route as the template screens keep it: points read from pbBase64, edited in place, saved again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateTest {

    @Test
    public void pointsEditedAfterASaveAreSavedAgainAndCounted() throws Exception {
        PointData start = PointData.newBuilder().setLat(30).setLng(114).setHeight(100).setSpeed(5).build();
        PointData next = PointData.newBuilder().setLat(30.001).setLng(114).setHeight(100).setSpeed(5).build();
        Template template = new Template();
        PlanLineData.Builder plan = PlanLineData.newBuilder().setAutoSpeed(5).addPoints(start).addPoints(next);
        template.setPbBase64(MyBase64.encode(plan.build().toByteArray()));

        // as TemplateBaseMapFragment: the points are saved once, edited by the settings dialog, saved again
        plan = template.getPlanLineData().toBuilder();
        List<PointData> points = template.getPoints();
        plan.clearPoints().addAllPoints(points);
        template.setPbBase64(MyBase64.encode(plan.build().toByteArray()));
        PointData edited = points.get(1);
        edited.setHeight(120);
        edited.setActions(new ArrayList<>(edited.getActionsList()));
        edited.getActionsList().add(PointAction.newBuilder().setType(9).setParam(10).build());
        plan.clearPoints().addAllPoints(points);
        template.setPbBase64(MyBase64.encode(plan.build().toByteArray()));

        List<PointData> saved = template.getPoints();
        assertEquals(1, saved.get(1).getPosition());
        assertEquals(120, saved.get(1).getHeight(), 0);
        assertEquals(9, saved.get(1).getActions(0).getType());

        // 0.001 degree of latitude is 111 m at 5 m/s, plus the 10 s hover
        template.initTrackInfo(saved.get(0), saved);
        assertEquals(2, template.getTrackCount());
        assertEquals(1, template.getActionCount());
        assertEquals(111, template.getTrackMileage());
        assertEquals(32, template.getTrackDuration());
    }

    @Test
    public void aSwayRouteOverAConcaveAreaReachesAllOfIt() throws Exception {
        // a C-shaped area 2 km across, its notch cut in from the east, its corners listed from the notch's tip
        double h = 2000 / 111000.0, w = h / Math.cos(Math.toRadians(30));
        double[][] corners = {{0.5, 0.3}, {0.6, 1}, {1, 1}, {1, 0}, {0, 0}, {0, 1}, {0.4, 1}};
        List<Point> area = new ArrayList<>();
        for (double[] c : corners) {
            area.add(new Point(30 + c[0] * h, 114 + c[1] * w));
        }
        // as TemplateSnakeMapFragment asks for it, at 45 degrees
        List<Point> route = MyGSUtils.getSwayLine1(area, 5280, 3956, 4.0 / 3.0, 11.83f, 200f, 0.7f, 0.8f, 45, -45, false, 0);

        // each spot of the area is within 300 m of a waypoint (over a 2 km square, within 224 m)
        for (double y = 0.02; y < 1; y += 0.04) {
            for (double x = 0.02; x < 1; x += 0.04) {
                Point spot = new Point(30 + y * h, 114 + x * w);
                if (!MyGSUtils.isContains(area, spot)) continue;
                double nearest = Double.MAX_VALUE;
                for (Point p : route) {
                    nearest = Math.min(nearest, MyGSUtils.getDistance(p, spot));
                }
                assertTrue(y + "," + x + ": " + nearest + " m", nearest < 300);
            }
        }
    }
}
