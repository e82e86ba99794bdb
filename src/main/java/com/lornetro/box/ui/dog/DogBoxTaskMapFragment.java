/*
 * Shows where the box reports its vehicle to be on a map, using the inherited position, heading
 * and marker fields. Box telemetry events always refresh the stored heading, latitude, longitude
 * and altitude. At most once per second they also append a track point, move the gimbal and
 * vehicle markers, redraw the track and home lines and run the zone check. Gimbal events only
 * rotate the gimbal marker, and only after a telemetry event has created it.
 */
package com.lornetro.box.ui.dog;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;

import com.lornetro.box.R;
import com.lornetro.common.databinding.MapLayoutBinding;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.Point;
import com.lornetro.common.event.FlyTelemetryGimbalEvent;
import com.lornetro.common.event.FlyTelemetryUavEvent;
import com.lornetro.common.ui.fly.FlyBaseMapFragment;
import com.yz.base.utils.MyMainHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DogBoxTaskMapFragment<T extends MapLayoutBinding> extends FlyBaseMapFragment<MapLayoutBinding> {

    private Box box;

    @Override
    protected ViewGroup getMapLayout() {
        return binding.mapLayout;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The Box comes from the fragment arguments under the key "box"; it is null if the host
        // did not put one there.
        box = (Box) mBundle.getSerializable("box");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyTelemetryUavEvent event) {
        if (!event.isBox) {
            return;
        }

        // Negative yaw is shifted into 0..360 and truncated to int, so -90.5 becomes 269; the
        // vehicle marker is later rotated by 360 minus this value.
        ahd = (int) (event.yaw < 0 ? event.yaw + 360 : event.yaw);
        lat = event.lat;
        lng = event.lng;
        ult = event.ult;
        // NaN readings are stored as 0 rather than carried into the point and markers below.
        lat = Double.isNaN(lat) ? 0 : lat;
        lng = Double.isNaN(lng) ? 0 : lng;
        ult = Double.isNaN(ult) ? 0 : ult;


        // The fields above change on every event, but the drawing below runs only when at least
        // 1000 ms have passed since the last drawn point.
        if ((System.currentTimeMillis() - timestamp) < 1000) {
            return;
        }
        timestamp = System.currentTimeMillis();
        Point point = new Point(lat, lng);
        point.setNotEx(true);
        point.transform();
        // Every drawn point is appended to the inherited track list, which updateCurPolyline reads
        // further down.
        mCurPoints.add(point);

        //后加入的居中
        if (!isFirstCenter) {
            // Runs once per fragment instance: zoom to 15 now and center on this point 800 ms
            // later; the flag stops later points from moving the view again.
            zoomTo(15);
            MyMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (point != null) {
                        setCenter(point, false);
                    }
                }
            }, 800);
            isFirstCenter = true;
        }

        // Both markers are created lazily on the first drawn point and reused afterwards. The
        // gimbal icon is anchored at its bottom center and the vehicle icon at its center.
        if (mGimbalMarker == null) {
            mGimbalMarker = addMarker();
            mGimbalMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_gimbal_yaw));
            mGimbalMarker.setAnchor(0.5f, 1f);
            mGimbalMarker.setInfoWindowEnable(false);
        }
        mGimbalMarker.setPosition(point);

        if (mUavMarker == null) {
            mUavMarker = addMarker();
            mUavMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.box_icon_dog));
            mUavMarker.setAnchor(0.5f, 0.5f);
            mUavMarker.setInfoWindowEnable(false);
        }
        mUavMarker.setPosition(point);
        // The marker angle runs opposite to the heading: a heading of 90 gives a rotation of 270.
        mUavMarker.setRotateAngle(360 - ahd);

        updateCurPolyline();
        // isGoHome is inherited, and nothing in this class sets it.
        updateHomePolyline(point, mHomePoint, isGoHome);
        checkCustomZone(point);
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyTelemetryGimbalEvent event) {
        if (!event.isBox) {
            return;
        }

        // The angles are stored even when the gimbal marker does not exist yet. The marker is
        // rotated by 360 minus the gimbal yaw, the same way the vehicle marker uses its heading.
        gpitch = Double.isNaN(event.gpitch) ? 0 : event.gpitch;
        gyaw = Double.isNaN(event.gyaw) ? 0 : event.gyaw;

        if (mGimbalMarker != null) {
            mGimbalMarker.setRotateAngle((float) (360 - gyaw));
        }
    }

    @Override
    public void onViewClick() {
    }


    /**
     * Becomes true after the first drawn point has zoomed and centered the map.
     */
    private boolean isFirstCenter;
}
