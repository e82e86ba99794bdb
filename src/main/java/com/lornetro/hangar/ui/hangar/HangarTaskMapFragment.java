/*
 * Map screen for one hangar: reads the Hangar passed under the "hangar" bundle key, marks its
 * position and loads the task currently running on its box. initView runs the parent setup first,
 * then draws the markers, then requests the task; once it arrives it is stored in mTask and
 * initTemplate draws it. Flight and gimbal updates reach the parent only when flagged as coming
 * from a box, and UAV state events for this hangar's box serial set isGoHome.
 */
package com.lornetro.hangar.ui.hangar;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lornetro.common.api.APITask;
import com.lornetro.common.databinding.MapLayoutBinding;
import com.lornetro.common.entity.BoxFlightMode;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.GimbalInfo;
import com.lornetro.common.entity.Hangar;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.UavStatePB;
import com.lornetro.common.ui.fly.FlyTaskMapFragment;
import com.lornetro.common.utils.MyGSUtils;
import com.lornetro.hangar.R;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.IMarker;
import com.yz.base.map.Point;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HangarTaskMapFragment<T extends MapLayoutBinding> extends FlyTaskMapFragment<MapLayoutBinding> {

    private Hangar mHangar;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // mHangar is set here before any other method reads it; the rest of the class assumes it
        // is non-null.
        mHangar = (Hangar) mBundle.getSerializable("hangar");
        initHangarPoly();
        initTask();
    }

    private void initHangarPoly() {
        // A latitude of 0 is treated as unset: no markers, zoom or centering happen, but the map
        // is still invalidated.
        if (mHangar.getHangarLat() != 0){
            Point point = new Point(mHangar.getHangarLat(), mHangar.getHangarLng());
            {
                IMarker marker = addMarker();
                marker.setAnchor(0.5f, 0.5f);
                marker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.template_icon_hangar));
                marker.setPosition(point);
            }

            if (mHangar.getSecondLat() != 0){
                Point point2 = new Point(mHangar.getSecondLat(), mHangar.getSecondLng());
                // The second-point marker is added only when its latitude is nonzero and
                // MyGSUtils.equal says it differs from the main point, so two icons are not
                // stacked.
                if (!MyGSUtils.equal(point, point2)) {
                    IMarker marker = addMarker();
                    marker.setAnchor(0.5f, 0.5f);
                    marker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.hangar_icon_second_point));
                    marker.setPosition(point2);
                }
            }
            zoomTo(15);
            // Centering on the main point is posted to the main handler 666 ms after the zoom call
            // rather than applied at once.
            MyMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCenter(point, false);
                }
            }, 666);
        }
        invalidateMapView();
    }

    private void initTask() {
        // The hangar's box serial selects which current task is fetched, with the loading dialog
        // shown for the length of the request.
        mRequest = APITask.nowBox(mHangar.getBoxSn(), new MyResultListener<Task>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Task result) {
                mTask = result;
                initTemplate();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    /**
     * Delivered on a background thread; only this hangar's box changes isGoHome, which becomes
     * true when its flight mode maps to GO_HOME.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(UavStatePB.UavState uavState){
        if (mHangar.getBoxSn().equals(uavState.getBoxSn())) {
            isGoHome = BoxFlightMode.getBoxFlightMode(uavState.getFlightControllerState().getFlightMode()) == BoxFlightMode.GO_HOME;
        }
    }

    @Override
    public void onEventBus(FlightInfo flightInfo) {
        // Non-box flight data is dropped before the parent handler sees it.
        if (flightInfo.isBox()) {
            super.onEventBus(flightInfo);
        }
    }

    @Override
    public void onEventBus(GimbalInfo gimbalInfo) {
        // Gimbal data gets the same box-only filter.
        if (gimbalInfo.isBox()) {
            super.onEventBus(gimbalInfo);
        }
    }
}
