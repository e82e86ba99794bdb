/*
 * A single front door for waypoint missions that forwards each call either to
 * MyDjiWaypointV2MissionManager or to MyDjiWaypointMissionManager. It holds no mission state of
 * its own. MyDjiManager.getInstance().isV2Waypoint() is read again on every call, so init, upload,
 * start, pause, resume, stop and destroy reach the same manager only while that flag stays the
 * same.
 */
package com.lornetro.msdkv4.dji;

import android.content.Context;

import com.lornetro.common.entity.Template;
import com.lornetro.common.router.IDjiMissionService;
import com.yz.base.utils.MyCallback;

/**
 * 任务管理
 */
public class MyWaypointMissionManager implements IDjiMissionService {

    /**
     * Empty; the no-argument init below is the one that sets up the chosen manager.
     */
    @Override
    public void init(Context context) {

    }

    private MyWaypointMissionManager() {
    }

    public static MyWaypointMissionManager getInstance() {
        return MyWaypointMissionManager.SingletonHolder.instance;
    }

    /**
     * Holder-class idiom: the instance is created on first use of getInstance.
     */
    private static class SingletonHolder {
        private static MyWaypointMissionManager instance = new MyWaypointMissionManager();
    }

    /**
     * Must run before missions are used, and with the same flag value that later calls will see,
     * so the manager that was set up is the one that receives them.
     */
    public void init() {
        if (MyDjiManager.getInstance().isV2Waypoint()){
            //v2
            MyDjiWaypointV2MissionManager.getInstance().init();
        }else {
            //正常
            MyDjiWaypointMissionManager.getInstance().init();
        }
    }

    /**
     * Releases whichever manager the flag points to now, which matches the one set up by init only
     * if the flag has not changed.
     */
    public void destroy() {
        if (MyDjiManager.getInstance().isV2Waypoint()){
            //v2
            MyDjiWaypointV2MissionManager.getInstance().destroy();
        }else {
            //正常
            MyDjiWaypointMissionManager.getInstance().destroy();
        }
    }

    /**
     * Both status queries pass through the chosen manager's answer unchanged.
     */
    @Override
    public boolean isExecuting() {
        if (MyDjiManager.getInstance().isV2Waypoint()){
            //v2
            return MyDjiWaypointV2MissionManager.getInstance().isExecuting();
        }else {
            //正常
            return MyDjiWaypointMissionManager.getInstance().isExecuting();
        }
    }

    @Override
    public boolean isPause() {
        if (MyDjiManager.getInstance().isV2Waypoint()){
            //v2
            return MyDjiWaypointV2MissionManager.getInstance().isPause();
        }else {
            //正常
            return MyDjiWaypointMissionManager.getInstance().isPause();
        }
    }

    /**
     * The template and callback are passed unchanged; how success or failure is reported depends
     * on the chosen manager.
     */
    @Override
    public void uploadMission(Template selectableTemplate, MyCallback myCallback) {
        if (MyDjiManager.getInstance().isV2Waypoint()){
            //v2
            MyDjiWaypointV2MissionManager.getInstance().uploadMission(selectableTemplate, myCallback);
        }else {
            //正常
            MyDjiWaypointMissionManager.getInstance().uploadMission(selectableTemplate, myCallback);
        }
    }

    @Override
    public void startMission(MyCallback<Template> callback) {
        if (MyDjiManager.getInstance().isV2Waypoint()){
            //v2
            MyDjiWaypointV2MissionManager.getInstance().startMission(callback);
        }else {
            //正常
            MyDjiWaypointMissionManager.getInstance().startMission(callback);
        }
    }

    @Override
    public void stopMission(final MyCallback callback) {
        // Stop, pause and resume are forwarded the same way, each with its callback unchanged.
        if (MyDjiManager.getInstance().isV2Waypoint()){
            //v2
            MyDjiWaypointV2MissionManager.getInstance().stopMission(callback);
        }else {
            //正常
            MyDjiWaypointMissionManager.getInstance().stopMission(callback);
        }
    }

    @Override
    public void pauseMission(MyCallback callback) {
        if (MyDjiManager.getInstance().isV2Waypoint()){
            //v2
            MyDjiWaypointV2MissionManager.getInstance().pauseMission(callback);
        }else {
            //正常
            MyDjiWaypointMissionManager.getInstance().pauseMission(callback);
        }
    }

    @Override
    public void resumeMission(MyCallback callback) {
        if (MyDjiManager.getInstance().isV2Waypoint()){
            //v2
            MyDjiWaypointV2MissionManager.getInstance().resumeMission(callback);
        }else {
            //正常
            MyDjiWaypointMissionManager.getInstance().resumeMission(callback);
        }
    }

}
