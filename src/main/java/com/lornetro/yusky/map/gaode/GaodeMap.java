/*
 * Wraps an AMap MapView behind the IMap interface so the rest of the app can drive a map without
 * touching AMap types. addMapView must run first: it creates the view, starts it in satellite
 * mode, installs one shared info-window adapter and registers this object for marker click, drag
 * and info-window events, and the lifecycle methods forward straight to that view. Camera changes
 * are posted through MyMainHandler and quietly do nothing if the map does not exist yet. Marker
 * events reach callers by matching the AMap marker id against the IMarker keys of two concurrent
 * listener maps.
 */
package com.lornetro.yusky.map.gaode;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.yz.base.map.ICircle;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.map.Point;
import com.yz.base.utils.MyMainHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GaodeMap implements IMap<Bundle>,AMap.OnMarkerClickListener,AMap.OnMarkerDragListener,AMap.OnInfoWindowClickListener{
    /**
     * Both fields stay null until addMapView runs; every lifecycle forwarder dereferences mMapView
     * without a check.
     */
    private MapView mMapView;
    private AMap aMap;
    private AMap.InfoWindowAdapter mInfoWindowAdapter;

    /**
     * Keyed by wrapper marker, looked up by id in the AMap callbacks below; concurrent maps allow
     * entries to change while a callback iterates.
     */
    private ConcurrentHashMap<IMarker,OnMarkerClickListener>  mClickListeners = new ConcurrentHashMap<>();
    private ConcurrentHashMap<IMarker,OnMarkerDragListener>  mDragListeners = new ConcurrentHashMap<>();

    public AMap.InfoWindowAdapter getInfoWindowAdapter() {
        return mInfoWindowAdapter;
    }

    /**
     * Returns the live map, not a copy, so entries put here are what onMarkerClick consults.
     */
    public ConcurrentHashMap<IMarker, OnMarkerClickListener> getClickListeners() {
        return mClickListeners;
    }

    public ConcurrentHashMap<IMarker, OnMarkerDragListener> getDragListeners() {
        return mDragListeners;
    }

    @Override
    public void addMapView(Context context, ViewGroup viewGroup) {
        mMapView = new MapView(context);
        viewGroup.addView(mMapView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        aMap = mMapView.getMap();

        // Satellite is the initial type; setMapType can later switch to the normal map.
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMarkerDragListener(this);
        aMap.setOnInfoWindowClickListener(this);

        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoLeftMargin(9000);


        // One adapter instance serves every marker, so whatever data it was last given is what any
        // opened info window shows.
        mInfoWindowAdapter = new SituationInfoWindowAdapter(context);
        aMap.setInfoWindowAdapter(mInfoWindowAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Linear scan comparing ids, so cost grows with the number of registered markers.
        for (Map.Entry<IMarker,OnMarkerClickListener> entry : mClickListeners.entrySet()){
            if(marker.getId().equals(entry.getKey().getId())){
                if(entry.getValue()!=null){
                    // The first matching entry decides the result; returning false lets the map
                    // apply its default click handling.
                    return entry.getValue().onMarkerClick(marker.getId());
                }
            }
        }
        // Reached when no registered marker has this id.
        return false;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        for (Map.Entry<IMarker,OnMarkerDragListener> entry : mDragListeners.entrySet()){
            if(marker.getId().equals(entry.getKey().getId())){
                if(entry.getValue()!=null){
                    // Only the end of a drag is reported, with the marker's final latitude and
                    // longitude.
                    entry.getValue().onMarkerDragEnd(marker.getPosition().latitude,marker.getPosition().longitude);
                }
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Clicking an open info window simply closes it.
        marker.hideInfoWindow();
    }

    @Override
    public void invalidateMapView() {
        // The null check runs when the posted task executes, not at call time, so a call made
        // before addMapView finds nothing to redraw.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mMapView==null){
                    return;
                }
                mMapView.invalidate();
            }
        });
    }

    @Override
    public void setCenter(Point point, boolean isAnim) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(aMap==null){
                    return;
                }
                // Both branches build the same target; isAnim only picks an animated move over an
                // instant jump.
                if(isAnim){
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(point.getLat(),point.getLng())));
                }else{
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(point.getLat(),point.getLng())));
                }
            }
        });
    }

    @Override
    public void zoomTo(int zoom) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(aMap==null){
                    return;
                }
                // The int level is passed as is, with no clamping here.
                aMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
            }
        });
    }

    @Override
    public void zoomIn() {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(aMap==null){
                    return;
                }
                // Clamped to the map's maximum, e.g. current 19.5 with a max of 20 gives 20.5,
                // which becomes 20.
                float v = aMap.getCameraPosition().zoom + 1;
                if(v>=aMap.getMaxZoomLevel()){
                    v = aMap.getMaxZoomLevel();
                }
                aMap.animateCamera(CameraUpdateFactory.zoomTo(v));
            }
        });

    }

    @Override
    public void zoomOut() {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(aMap==null){
                    return;
                }
                // Clamped to the minimum, e.g. current 3.4 with a min of 3 gives 2.4, which
                // becomes 3.
                float v = aMap.getCameraPosition().zoom - 1;
                if(v<=aMap.getMinZoomLevel()){
                    v = aMap.getMinZoomLevel();
                }
                aMap.animateCamera(CameraUpdateFactory.zoomTo(v));
            }
        });
    }

    @Override
    public int getZoom() {
        // The cast truncates the fractional zoom, so 15.7 is reported as 15.
        return  (int)aMap.getCameraPosition().zoom;
    }

    @Override
    public void setMapOrientation(float r) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (aMap == null) {
                    return;
                }
                // Animates the camera bearing to r.
                aMap.animateCamera(CameraUpdateFactory.changeBearing(r));
            }
        });
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        // Unlike the camera methods this is not posted, so a listener set before addMapView is
        // dropped rather than kept for later.
        if(aMap==null){
            return;
        }
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if(listener!=null){
                    // Hands out plain latitude and longitude so callers never see the AMap LatLng
                    // type.
                    listener.onMapClick(latLng.latitude,latLng.longitude);
                }
            }
        });
    }

    @Override
    public void setMapType(int type) {
        if (aMap==null) {
            return;
        }

        // type 2 selects the normal map, anything else the satellite map
        type = type == 2? AMap.MAP_TYPE_NORMAL:AMap.MAP_TYPE_SATELLITE;

        // Avoids resetting the type when it is already current.
        if(aMap.getMapType() == type){
            return;
        }
        aMap.setMapType(type);
    }



    @Override
    public IMarker addMarker() {
        if(aMap==null){
            return null;
        }
        // Created with empty options; position and icon are left to the returned wrapper.
        Marker marker = aMap.addMarker(new MarkerOptions());
        IMarker aMarker = new AMarker(this,marker);
        // New markers start with the info window disabled, so a click shows nothing until a caller
        // enables it.
        aMarker.setInfoWindowEnable(false);
        return aMarker;
    }

    @Override
    public IPolyline addPolyline() {
        if(aMap==null){
            return null;
        }
        // Each add method returns null before addMapView, so callers must handle a missing map.
        Polyline polyline = aMap.addPolyline(new PolylineOptions());
        return new APolyline(polyline);
    }

    @Override
    public IPolygon addPolygon() {
        if(aMap==null){
            return null;
        }
        Polygon polygon = aMap.addPolygon(new PolygonOptions());
        return new APolygon(polygon);
    }

    @Override
    public ICircle addCircle() {
        if(aMap==null){
            return null;
        }
        Circle circle = aMap.addCircle(new CircleOptions());
        return new ACircle(circle);
    }

}
