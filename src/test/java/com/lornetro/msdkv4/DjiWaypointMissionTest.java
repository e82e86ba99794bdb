/*
 * Turns protobuf route plans into the DJI waypoint mission through the app's mission service and
 * checks the result. Each plan is wrapped in a Template as Base64 and passed to uploadMission.
 * Every callback result, success or failure, is appended to one list in call order. The waypoint
 * manager is initialised before the two uploads and destroyed afterwards. The loaded mission is
 * read from the SDK's operator before that destroy, then its fields are compared with the plan.
 */
package com.lornetro.msdkv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornetro.common.entity.PlanLineDataPB.PlanLineData;
import com.lornetro.common.entity.PlanLineDataPB.PointAction;
import com.lornetro.common.entity.PlanLineDataPB.PointData;
import com.lornetro.common.entity.Template;
import com.lornetro.common.router.RouterManager;
import com.lornetro.msdkv4.dji.MyWaypointMissionManager;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dji.common.mission.waypoint.Waypoint;
import dji.common.mission.waypoint.WaypointActionType;
import dji.common.mission.waypoint.WaypointMission;
import dji.common.mission.waypoint.WaypointMissionFinishedAction;
import dji.common.mission.waypoint.WaypointMissionGotoWaypointMode;
import dji.common.mission.waypoint.WaypointMissionHeadingMode;
import dji.sdk.sdkmanager.DJISDKManager;

/** A template becomes the aircraft's waypoint mission; its check and the upload answer in the app's words. */
@RunWith(RobolectricTestRunner.class)
public class DjiWaypointMissionTest {
    /**
     * Holds each callback's message in call order, with "uploaded" standing for a success; the
     * checks read indexes 0 and 1, so both callbacks must have arrived before them.
     */
    private final List<String> failures = new ArrayList<>();

    @Test
    public void templateBecomesTheWaypointMission() throws Exception {
        // The first point carries heading 45.9, heading mode 3 and three actions of types 1, 9 and
        // 7.
        PointData first = PointData.newBuilder().setLat(30).setLng(114).setHeight(100).setSpeed(5).setHeading(45.9f).setHeadingMode(3)
                .addActions(PointAction.newBuilder().setType(1).setParam(2.9f))
                .addActions(PointAction.newBuilder().setType(9).setParam(2.5f))
                .addActions(PointAction.newBuilder().setType(7).setParam(1)).build();
        PointData second = PointData.newBuilder().setLat(30.001).setLng(114).setHeight(100).setSpeed(5).build();
        // Plan settings checked below: auto speed 8, finished action 3 read back as AUTO_LAND, and
        // lose action 0 with RC-loss exit enabled.
        PlanLineData.Builder plan = PlanLineData.newBuilder().setAutoSpeed(8).setFinishedAction(3).setIsSaveEnergyMode(1).setLoseAction(0);

        MyWaypointMissionManager.getInstance().init();
        WaypointMission mission;
        try {
            // clone lets each upload start from the bare plan; without it the second call would
            // add to the same builder and send three points.
            upload(plan.clone().addPoints(first));
            upload(plan.clone().addPoints(first).addPoints(second));
            // The mission left loaded by the last upload is read before destroy.
            mission = DJISDKManager.getInstance().getMissionControl().getWaypointMissionOperator().getLoadedMission();
        } finally {
            MyWaypointMissionManager.getInstance().destroy();
        }

        // The one-point plan fails at the parameter check, while the two-point plan gets past it
        // and fails only at the upload step.
        assertEquals("检查参数 : 航点数无效", failures.get(0));
        // loaded for the aircraft; the upload itself needs it connected
        assertEquals("上传航线 : 设备未连接", failures.get(1));
        assertEquals(8f, mission.getAutoFlightSpeed(), 0);
        assertEquals(WaypointMissionHeadingMode.USING_WAYPOINT_HEADING, mission.getHeadingMode());
        assertTrue(mission.isExitMissionOnRCSignalLostEnabled());
        assertEquals(WaypointMissionFinishedAction.AUTO_LAND, mission.getFinishedAction());
        assertEquals(WaypointMissionGotoWaypointMode.POINT_TO_POINT, mission.getGotoFirstWaypointMode());
        Waypoint waypoint = mission.getWaypointList().get(0);
        // 45.9 is stored as 45.
        assertEquals(45, waypoint.heading);
        // zoom 2.9 is sent as 2, a 2.5 s stay as 2500 ms, action type 7 is not carried
        assertEquals(2, waypoint.waypointActions.size());
        assertEquals(WaypointActionType.CAMERA_ZOOM, waypoint.waypointActions.get(0).actionType);
        assertEquals(2, waypoint.waypointActions.get(0).actionParam);
        assertEquals(WaypointActionType.STAY, waypoint.waypointActions.get(1).actionType);
        assertEquals(2500, waypoint.waypointActions.get(1).actionParam);
    }

    private void upload(PlanLineData.Builder plan) throws Exception {
        Template template = new Template();
        // The plan reaches the service only as the Base64 of its protobuf bytes.
        template.setPbBase64(MyBase64.encode(plan.build().toByteArray()));
        RouterManager.getDjiMissionService().uploadMission(template, new MyCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                failures.add("uploaded");
            }

            @Override
            public void onFailure(String msg) {
                failures.add(msg);
            }
        });
    }
}
