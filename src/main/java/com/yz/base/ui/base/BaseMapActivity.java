/*
 * Base activity that hosts one map supplied by the subclass and keeps it in step with the activity
 * lifecycle. State saving, resume, pause and destroy are forwarded to the map, and helpers wrap
 * camera, zoom, overlay and map type calls. Each helper does nothing, or returns 0 or null, while
 * there is no map. getIMap runs in initView, but the map view is attached only when the subclass
 * calls addMapView, which also hands the saved state to the map's onCreate.
 */
package com.yz.base.ui.base;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yz.base.R;
import com.yz.base.entity.SelectedItem;
import com.yz.base.map.ICircle;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.MapType;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.Point;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyMainHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapActivity<T extends ViewBinding> extends BaseActivity<T> {
    protected IMap mMap;
    protected IMarker mLocationMarker;

    protected static final int DEF_ZOOM = 15;
    protected Bundle savedInstanceState;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Kept for addMapView, which may run after initView and passes this Bundle to the map's
        // onCreate.
        this.savedInstanceState = savedInstanceState;
        mMap = getIMap();
    }

    protected abstract IMap getIMap();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mMap != null){
            mMap.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mMap != null){
            mMap.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mMap != null){
            mMap.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed and dropped before the activity's own teardown, so any later helper
        // call becomes a no-op.
        if(mMap != null){
            mMap.onDestroy();
            mMap = null;
        }
        super.onDestroy();
    }

    /**
     * Attaches the map view to the given parent first, then starts the map with the state saved in
     * initView.
     */
    public void addMapView(Context context, ViewGroup parent) {
        if(mMap != null) {
            mMap.addMapView(context,parent);
            mMap.onCreate(savedInstanceState);
        }
    }

    public void setCenter(Point point,boolean animate) {
        if(mMap != null) {
            mMap.setCenter(point,animate);
        }
    }

    public void zoomTo(int zoom) {
        if(mMap != null) {
            mMap.zoomTo(zoom);
        }
    }

    public void zoomIn() {
        if(mMap != null) {
            mMap.zoomIn();
        }
    }

    public void zoomOut() {
        if(mMap != null) {
            mMap.zoomOut();
        }
    }

    /**
     * 0 is returned when there is no map.
     */
    public int getZoom() {
        if(mMap != null) {
            return mMap.getZoom();
        }
        return 0;
    }

    public void setMapOrientation(float orientation) {
        if(mMap != null) {
            mMap.setMapOrientation(orientation);
        }
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        if(mMap != null) {
            mMap.setOnMapClickListener(l);
        }
    }

    public void setMapType(MapType mapType) {
        if(mMap != null) {
            mMap.setMapType(mapType);
        }
    }

    public void invalidateMapView() {
        if(mMap != null) {
            mMap.invalidateMapView();
        }
    }

    public IMarker addMarker() {
        if(mMap != null) {
            return mMap.addMarker();
        }
        return null;
    }

    public IPolyline addPolyline() {
        if(mMap != null) {
            return mMap.addPolyline();
        }
        return null;
    }

    public IPolygon addPolygon() {
        if(mMap != null) {
            return mMap.addPolygon();
        }
        return null;
    }

    public ICircle addCircle() {
        if(mMap != null) {
            return mMap.addCircle();
        }
        return null;
    }

    /**
     * The location marker is created on first use with the location icon and only moved
     * afterwards. Each call then zooms to DEF_ZOOM (15) and centres on the point after a delay.
     */
    public void location(final Point point) {
        if(mLocationMarker == null) {
            mLocationMarker = addMarker();
            mLocationMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.base_icon_location));
        }
        mLocationMarker.setPosition(point);
        zoomTo(DEF_ZOOM);
        // Centring runs 666 ms later on the main handler, after the zoom call. It goes through
        // setCenter, so it does nothing if the map was destroyed in the meantime.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCenter(point,false);
            }
        },666);
    }

    public void popMapType() {
        List<SelectedItem> list = new ArrayList<>();
        // Offers map types 0 and 1 under their names. The picked item's id is turned back into a
        // MapType through MapType.getMapType and applied with setMapType.
        for(int i = 0;i < 2;i++) {
            SelectedItem selectedItem = new SelectedItem();
            selectedItem.setId(i);
            selectedItem.setName(MapType.getName(i));
            list.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(list)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
            @Override
            public void onClick(SelectedItem item) {
                setMapType(MapType.getMapType(item.getId()));
            }
        }).build().show(getWindow().getDecorView());
    }
}
