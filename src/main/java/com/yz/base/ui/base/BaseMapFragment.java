/*
 * Base fragment that hosts one map supplied by the subclass and ties it to the fragment's view
 * lifecycle. initView creates the map, attaches it to the layout from getMapLayout and passes the
 * saved state to its onCreate. Resume, pause and state saving are forwarded, and the map is
 * destroyed along with the view. Helpers for camera, zoom, overlays and map type do nothing, or
 * return 0 or null, while there is no map.
 */
package com.yz.base.ui.base;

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

public abstract class BaseMapFragment<T extends ViewBinding> extends BaseFragment<T> {
    protected IMap mMap;
    private IMarker mLocationMarker;

    protected static final int DEF_ZOOM = 17;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getIMap must not return null, because the next two lines use the map directly.
        // getMapLayout is called here, so the layout it returns has to be available by initView.
        mMap = getIMap();
        mMap.addMapView(getActivity(), getMapLayout());
        mMap.onCreate(savedInstanceState);
    }

    protected abstract IMap getIMap();

    protected abstract ViewGroup getMapLayout();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mMap != null){
            mMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mMap != null){
            mMap.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mMap != null){
            mMap.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the view rather than with the fragment, so a recreated view
        // gets a fresh map from initView. The marker is cleared too, so location builds a new one
        // on the new map.
        if(mMap != null){
            mMap.onDestroy();
            mMap = null;
            mLocationMarker = null;
        }
        super.onDestroyView();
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
     * Returns 0 once the view, and with it the map, is gone.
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
     * Needs an existing map, because addMarker returns null without one. The marker is created
     * once per map with its info window off, then only moved.
     */
    public void location(final Point point) {
        if(mLocationMarker == null) {
            mLocationMarker = addMarker();
            mLocationMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.base_icon_location));
            mLocationMarker.setInfoWindowEnable(false);
        }
        mLocationMarker.setPosition(point);
        // Zooms to DEF_ZOOM (17) at once, then centres 666 ms later through setCenter, which skips
        // the call if the view was destroyed in between.
        zoomTo(DEF_ZOOM);
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCenter(point,false);
            }
        },666);
    }

    public void popMapType() {
        List<SelectedItem> list = new ArrayList<>();
        // Lists map types 0 and 1 by name, and the popup anchors to the hosting activity's decor
        // view. A picked item is turned back into a MapType by its id.
        for(int i = 0;i < 2;i++) {
            SelectedItem selectedItem = new SelectedItem();
            selectedItem.setId(i);
            selectedItem.setName(MapType.getName(i));
            list.add(selectedItem);
        }
        new MyListPopupWindow.Builder(mActivity)
                .setItems(list)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem item) {
                        setMapType(MapType.getMapType(item.getId()));
                    }
                }).build().show(mActivity.getWindow().getDecorView());
    }
}
