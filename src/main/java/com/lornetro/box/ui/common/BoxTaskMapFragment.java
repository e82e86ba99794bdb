/*
 * Specializes the flight-task map for one box. It reads the Box from the "box" argument and
 * fetches that box's current task by serial through APITask.nowBox. The task is then passed to the
 * base class through mTask and initTemplate. Event-bus updates not belonging to this box are
 * filtered out before they reach the map.
 */
package com.lornetro.box.ui.common;

import android.os.Bundle;

import com.lornetro.common.api.APITask;
import com.lornetro.common.databinding.MapLayoutBinding;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.BoxFlightMode;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.GimbalInfo;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.UavStatePB;
import com.lornetro.common.ui.fly.FlyTaskMapFragment;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoxTaskMapFragment<T extends MapLayoutBinding> extends FlyTaskMapFragment<MapLayoutBinding> {


    private Box mBox;

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        // The "box" argument must be present, since mBox is dereferenced in initTask and the
        // UavState handler without a null check.
        mBox = (Box) mBundle.getSerializable("box");

        initTask();
    }


    private void initTask() {
        // Kept in the base class's mRequest field.
        mRequest = APITask.nowBox(mBox.getBoxSn(), new MyResultListener<Task>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Task task) {
                mTask = task;

                initTemplate();
            }

            @Override
            public void onFailure(String errorMsg) {
                MyToastHelper.warning(errorMsg);
            }
        });
    }


    /**
     * ASYNC delivery runs this on a background thread, so isGoHome is written off the main thread.
     * It is true only when the decoded flight mode is GO_HOME.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(UavStatePB.UavState entity) {
        if (mBox.getBoxSn().equals(entity.getBoxSn())) {
            isGoHome = BoxFlightMode.getBoxFlightMode(entity.getFlightControllerState()
                    .getFlightMode()) == BoxFlightMode.GO_HOME;
        }
    }

    @Override
    public void onEventBus(FlightInfo entity) {
        // FlightInfo and GimbalInfo are filtered by their isBox flag, not by serial, unlike the
        // UavState handler.
        if (entity.isBox()) {
            super.onEventBus(entity);
        }
    }

    @Override
    public void onEventBus(GimbalInfo entity) {
        if (entity.isBox()) {
            super.onEventBus(entity);
        }
    }

}
