/*
 * Routes waypoint-mission commands through ARouter under /msdkv4/DjiMissionService to the
 * MyWaypointMissionManager singleton. Each command that changes the mission also writes a line to
 * MyActionRecord right after the manager call. The state getters read the same singleton, so they
 * reflect commands from any caller.
 */
package com.lornetro.msdkv4.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.lornetro.common.entity.Template;
import com.lornetro.common.router.IDjiMissionService;
import com.lornetro.common.utils.MyActionRecord;
import com.lornetro.msdkv4.dji.MyWaypointMissionManager;
import com.yz.base.utils.MyCallback;

@Route(path = "/msdkv4/DjiMissionService")
public class DjiMissionService implements IDjiMissionService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isExecuting() {
        return MyWaypointMissionManager.getInstance().isExecuting();
    }

    @Override
    public boolean isPause() {
        return MyWaypointMissionManager.getInstance().isPause();
    }

    @Override
    public void uploadMission(Template template, MyCallback callback) {
        // The record is written once the manager call returns, before the callback may have fired,
        // so it logs that the command was sent, not that it succeeded. A null template makes
        // getId() throw after the upload call.
        MyWaypointMissionManager.getInstance().uploadMission(template, callback);
        MyActionRecord.getInstance().write("uploadMission : " + template.getId());
    }

    @Override
    public void startMission(MyCallback<Template> callback) {
        // The callback is typed with Template, so whatever the manager passes back on start
        // arrives as a Template.
        MyWaypointMissionManager.getInstance().startMission(callback);
        MyActionRecord.getInstance().write("startMission");
    }

    @Override
    public void stopMission(MyCallback callback) {
        // Stop, pause and resume follow the same pattern: forward first, then record the command
        // name with no arguments.
        MyWaypointMissionManager.getInstance().stopMission(callback);
        MyActionRecord.getInstance().write("stopMission");
    }

    @Override
    public void pauseMission(MyCallback callback) {
        MyWaypointMissionManager.getInstance().pauseMission(callback);
        MyActionRecord.getInstance().write("pauseMission");
    }

    @Override
    public void resumeMission(MyCallback callback) {
        MyWaypointMissionManager.getInstance().resumeMission(callback);
        MyActionRecord.getInstance().write("resumeMission");
    }
}
