package com.lornetro.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lornetro.common.entity.PlanLineDataPB.PlanLineData;
import com.lornetro.common.entity.PlanLineDataPB.PointAction;
import com.lornetro.common.entity.PlanLineDataPB.PointData;
import com.lornetro.common.entity.Template;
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
}
