/*
 * Hosts the map for a situation screen and keeps it in step with the device location and incoming
 * aircraft data. getIMap picks the map implementation from the cached map mode, and initView puts
 * its view into the container that the subclass returns from getMapLayout. One second after setup,
 * initView requests a location and zooms in. Each location fix moves a single location marker and
 * recenters the map. DataList events from EventBus are delivered on the main thread and handed to
 * the subclass's updateMarker.
 */
package com.lornetro.yusky.ui.stiuation;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.lornetro.yusky.R;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.DjiDatas;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.map.gaode.GaodeMap;
import com.lornetro.yusky.map.osmdroid.OsmdroidMap;
import com.lornetro.yusky.ui.base.BaseMapFragment;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.utils.MyMainHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SituationBaseMapFragment  extends BaseMapFragment {

    private IMarker mLocationMarker;

    @Override
    protected IMap getIMap() {
        // A mode id of 0 gives the Gaode map, and any other id gives the Osmdroid map.
        return MyCache.getMapMode().getId() == 0 ? new GaodeMap() : new OsmdroidMap();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view,savedInstanceState);
        // getMapLayout is called here, during initView, so the subclass's container has to exist
        // by the time super.initView runs.
        addMapView(mActivity,getMapLayout());
        setMapType(2);
        initControlZones();//管控区
        // Locating and zooming to level 15 happen on the main handler 1000 ms after the view is
        // set up, not right away.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                location();
                zoomTo(15);
            }
        },1000);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Point point = new Point(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        // The marker is created on the first fix only and then moved on every later fix.
        if(mLocationMarker == null) {
            mLocationMarker = addMarker();
            mLocationMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.situation_icon_location_marker));
        }
        mLocationMarker.setPosition(point);
        setCenter(point,false);
        invalidateMapView();
    }

    protected abstract ViewGroup getMapLayout();

    protected abstract void updateMarker(DjiDatas.DataList respData);

    /**
     * ThreadMode.MAIN means updateMarker always changes map markers on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DjiDatas.DataList respData){
        updateMarker(respData);
    }
}
