/*
 * Draws live aircraft telemetry on the map. Flight controller updates move the aircraft and gimbal
 * markers, extend the flown track and home line, and store the latest position, altitude and
 * heading in shared fields that subclasses read. Gimbal updates store pitch and yaw and turn the
 * gimbal marker.
 */
package com.lornetro.msdkv4.ui.fly;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.lornetro.common.databinding.MapLayoutBinding;
import com.lornetro.common.entity.Point;
import com.lornetro.common.ui.fly.FlyBaseMapFragment;
import com.lornetro.msdkv4.R;
import com.yz.base.utils.MyMainHandler;

import dji.common.flightcontroller.FlightControllerState;
import dji.common.gimbal.GimbalState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyDjiTaskMapFragment<T extends MapLayoutBinding> extends FlyBaseMapFragment<MapLayoutBinding> {

    /**
     * Set after the first drawn position, so the zoom and delayed centering happen only once.
     */
    private boolean isFirstCenter;

    @Override
    protected ViewGroup getMapLayout() {
        return binding.mapLayout;
    }

    @Override
    public void onViewClick() {

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public synchronized void onEventBus(FlightControllerState state) {
        // normalize yaw to 0..360
        double h = state.getAttitude().yaw;
        if(h < 0) h += 360;

        ahd = (int)h;

        double newLat = state.getAircraftLocation().getLatitude();
        double newLng = state.getAircraftLocation().getLongitude();
        float alt = state.getAircraftLocation().getAltitude();
        lat = Double.isNaN(newLat) ? 0 : newLat;
        lng = Double.isNaN(newLng) ? 0 : newLng;
        ult = Float.isNaN(alt) ? 0 : alt;
        if(Double.isNaN(newLat) || Double.isNaN(newLng)){
            return;
        }

        // update the map at most once per second
        if(System.currentTimeMillis() - timestamp < 1000){
            return;
        }
        timestamp = System.currentTimeMillis();

        Point curPoint = new Point(lat, lng);
        curPoint.setNotEx(true);
        curPoint.transform();

        if(!isFirstCenter){
            // Centering is posted to the main thread 800 ms after zooming to level 15.
            zoomTo(15);
            MyMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(curPoint != null) {
                        setCenter(curPoint, false);
                    }
                }
            }, 800);
            isFirstCenter = true;
        }

        mCurPoints.add(curPoint);
        // Markers are created on the first drawn fix and reused afterwards.
        if(mGimbalMarker == null){
            mGimbalMarker = addMarker();
            mGimbalMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_gimbal_yaw));
            mGimbalMarker.setAnchor(.5f, 1);
            mGimbalMarker.setInfoWindowEnable(false);
        }
        mGimbalMarker.setPosition(curPoint);

        if(mUavMarker == null){
            mUavMarker = addMarker();
            mUavMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_uav_rotate_green_48));
            mUavMarker.setAnchor(.5f, .5f);
            mUavMarker.setInfoWindowEnable(false);
        }
        mUavMarker.setPosition(curPoint);
        mUavMarker.setRotateAngle(360 - ahd);
        isGoHome = state.isGoingHome();
        updateCurPolyline();
        updateHomePolyline(curPoint, mHomePoint, isGoHome);
        checkCustomZone(curPoint);

        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(GimbalState state){
        gpitch = state.getAttitudeInDegrees().getPitch();
        gyaw = state.getAttitudeInDegrees().getYaw();
        if (mGimbalMarker != null)
            mGimbalMarker.setRotateAngle((float) (360.0 - gyaw));
    }
}
