/*
 * Drives the SDK's ActiveTrack mission through a single shared instance. init fetches the
 * ActiveTrackOperator from MissionControl and registers this object as its listener, so init must
 * run before the other methods do anything. start, stop, accept and reject forward to the operator
 * and discard the SDK's result. Each mission event is turned into the target rectangle and passed
 * to the single UpdateListener on the main thread.
 */
package com.lornetro.msdkv4.dji;

import android.graphics.RectF;

import com.yz.base.utils.MyMainHandler;

import dji.common.error.DJIError;
import dji.common.mission.activetrack.ActiveTrackMission;
import dji.common.mission.activetrack.ActiveTrackMissionEvent;
import dji.common.mission.activetrack.ActiveTrackMode;
import dji.common.mission.activetrack.ActiveTrackState;
import dji.common.mission.activetrack.ActiveTrackTrackingState;
import dji.common.util.CommonCallbacks;
import dji.sdk.mission.MissionControl;
import dji.sdk.mission.activetrack.ActiveTrackMissionOperatorListener;
import dji.sdk.mission.activetrack.ActiveTrackOperator;
import dji.sdk.sdkmanager.DJISDKManager;

public class MyDjiActiveTrackManager implements ActiveTrackMissionOperatorListener {

    private ActiveTrackOperator mActiveTrackOperator;
    private MissionControl mMissionControl;

    public interface UpdateListener {
        void onUpdate(RectF rectF);
    }

    /**
     * Only one listener is kept; it receives null when an event carries no tracking state.
     */
    private UpdateListener mUpdateListener;

    public void setUpdateListener(UpdateListener updateListener) {
        this.mUpdateListener = updateListener;
    }

    private MyDjiActiveTrackManager() {
    }

    private static class SingletonHolder {
        private static MyDjiActiveTrackManager instance = new MyDjiActiveTrackManager();
    }

    public static MyDjiActiveTrackManager getInstance() {
        return MyDjiActiveTrackManager.SingletonHolder.instance;
    }

    /**
     * Neither MissionControl nor the operator is null-checked here, so a null from the SDK throws
     * NullPointerException. The result of setRecommendedConfiguration is not observed.
     */
    public void init() {
        mMissionControl = DJISDKManager.getInstance().getMissionControl();
        mActiveTrackOperator = mMissionControl.getActiveTrackOperator();
        mActiveTrackOperator.addListener(this);
        mActiveTrackOperator.setRecommendedConfiguration(null);
    }

    /**
     * Returns false before init has set the operator, and when the operator reports NOT_SUPPORT.
     */
    public boolean isSupport() {
        return mActiveTrackOperator != null && mActiveTrackOperator.getCurrentState() != ActiveTrackState.NOT_SUPPORT;
    }

    public boolean isStart() {
        if (mActiveTrackOperator != null) {
            ActiveTrackState activeTrackState = mActiveTrackOperator.getCurrentState();
            // These six states count as an active track; any other state returns false.
            return activeTrackState == ActiveTrackState.FINDING_TRACKED_TARGET ||
                    activeTrackState == ActiveTrackState.AIRCRAFT_FOLLOWING ||
                    activeTrackState == ActiveTrackState.ONLY_CAMERA_FOLLOWING ||
                    activeTrackState == ActiveTrackState.CANNOT_CONFIRM ||
                    activeTrackState == ActiveTrackState.WAITING_FOR_CONFIRMATION ||
                    activeTrackState == ActiveTrackState.PERFORMING_QUICK_SHOT;
        }
        return false;
    }

    public void start(RectF rectF) {
        if (mActiveTrackOperator != null) {
            // The rectangle is passed unchanged as the target region, and the mission uses TRACE
            // mode. The empty callback means a failed start is not reported, so callers can only
            // detect it through isStart.
            ActiveTrackMission mission = new ActiveTrackMission(rectF, ActiveTrackMode.TRACE);
            mActiveTrackOperator.startTracking(mission, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {

                }
            });
        }
    }

    public void stop() {
        if (mActiveTrackOperator != null) {
            mActiveTrackOperator.stopTracking(new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {

                }
            });
        }
    }

    /**
     * Sends an acceptance of the pending target confirmation. As with the other commands, its
     * outcome is ignored.
     */
    public void accept() {
        if (mActiveTrackOperator != null) {
            mActiveTrackOperator.acceptConfirmation(new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {

                }
            });
        }
    }

    /**
     * Sends a rejection of the pending target confirmation, again with the outcome ignored.
     */
    public void reject() {
        if (mActiveTrackOperator != null) {
            mActiveTrackOperator.rejectConfirmation(new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {

                }
            });
        }
    }

    @Override
    public void onUpdate(ActiveTrackMissionEvent event) {
        // The tracking state is read inside the SDK callback and captured by the Runnable. The
        // rectangle and the listener are then read on the main thread, so a listener swapped in
        // before the post runs receives this update.
        ActiveTrackTrackingState trackingState = event.getTrackingState();
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                RectF rectF = null;
                if (trackingState != null) {
                    rectF = trackingState.getTargetRect();
                }
                if (mUpdateListener != null) {
                    mUpdateListener.onUpdate(rectF);
                }
            }
        });
    }

}
