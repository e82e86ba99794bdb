/*
 * Fragment counterpart of the map base: it wraps the subclass's IMap, forwards lifecycle and map
 * calls to it, and adds one-shot location, a map-type picker and control-zone overlays. The map,
 * the executor and the overlay index follow the view. initView captures the saved bundle and the
 * map and replaces a shut-down executor, while onDestroyView shuts the executor down, destroys the
 * map and empties mIPolygonMap so that a recreated view draws its zones afresh. The location
 * client lives until onDestroy instead. Control-zone updates run one at a time on the worker,
 * which draws each zone once and afterwards only toggles its visibility.
 */
package com.lornetro.yusky.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lornetro.yusky.R;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.ControlZone;
import com.lornetro.yusky.event.ControlZoneEvent;
import com.lornetro.yusky.map.gaode.GaodeMap;
import com.lornetro.yusky.ui.stiuation.SituationZonePopupWindow;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.entity.PopSelected;
import com.yz.base.map.ICircle;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPoly;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.Point;
import com.yz.base.permission.MyPermissionHelper;
import com.yz.base.permission.ZbPermission;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMapFragment extends BaseFragment implements AMapLocationListener {

    /**
     * Saved state from initView, held until addMapView passes it to the map's onCreate.
     */
    private Bundle bundle;
    private IMap mMap;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Overlays drawn on the current map, keyed by control-zone id; cleared with the view because
     * they belong to the map destroyed there.
     */
    private Map<Integer, IPoly> mIPolygonMap = new HashMap<>();
    private List<PopSelected> mMapSelecteds;
    /**
     * Outlives view recreation; released only in onDestroy.
     */
    private AMapLocationClient mLocationClient;

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        bundle = savedInstanceState;
        // The delegates below all dereference mMap, so they require initView to have run.
        mMap = getIMap();
        // After onDestroyView the old executor is shut down and rejects work, so a recreated view
        // needs a new one before any update is queued.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    protected abstract IMap getIMap();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMap.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onDestroyView() {
        // Tied to the view, not the fragment. initView creates a new one when the view is
        // recreated.
        executor.shutdownNow();
        mMap.onDestroy();
        // These entries point at overlays of the destroyed map; left in place, the next view's
        // updates would find them and skip drawing.
        mIPolygonMap.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Adds the map view to container, then creates it with the saved bundle; it must follow
     * initView, which sets mMap.
     */
    public void addMapView(Context context, ViewGroup container) {
        mMap.addMapView(context, container);
        mMap.onCreate(bundle);
    }

    public void setCenter(Point location, boolean animation) {
        mMap.setCenter(location, animation);
    }

    public void zoomTo(int zoom) {
        mMap.zoomTo(zoom);
    }

    public void zoomIn() {
        mMap.zoomIn();
    }

    public void zoomOut() {
        mMap.zoomOut();
    }

    public int getZoom() {
        return mMap.getZoom();
    }

    public void setMapOrientation(float bearing) {
        mMap.setMapOrientation(bearing);
    }

    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        mMap.setOnMapClickListener(onMapClickListener);
    }

    public void setMapType(int mapType) {
        mMap.setMapType(mapType);
    }

    public void invalidateMapView() {
        mMap.invalidateMapView();
    }

    public IMarker addMarker() {
        return mMap.addMarker();
    }

    public IPolyline addPolyline() {
        return mMap.addPolyline();
    }

    public IPolygon addPolygon() {
        return mMap.addPolygon();
    }

    public ICircle addCircle() {
        return mMap.addCircle();
    }

    /**
     * Permission is requested through the hosting activity; success starts a single high-accuracy
     * fix reported to this fragment as listener, and failure shows a warning toast.
     */
    public void location() {
        MyPermissionHelper.location(mActivity, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                // Each granted request releases the previous client and builds a new one, so at
                // most one client is held.
                if (mLocationClient != null) {
                    mLocationClient.onDestroy();
                }
                AMapLocationClient locationClient = new AMapLocationClient(mActivity.getApplicationContext());
                mLocationClient = locationClient;
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setOnceLocation(true);
                locationClient.setLocationOption(option);
                locationClient.setLocationListener(BaseMapFragment.this);
                locationClient.startLocation();
            }

            @Override
            public void permissionFail(int requestCode) {
                MyToastHelper.warning("位置权限申请失败");
            }
        });
    }

    /**
     * Map-type choices whose ids go straight to setMapType; the list is built once and then
     * reused.
     */
    public void showPopForMap() {
        if (mMapSelecteds == null) {
            mMapSelecteds = new ArrayList<>();
            // Two entries (ids 1 and 2) for a GaodeMap, three (ids 1 to 3) for any other IMap,
            // with the first one preselected.
            int count = mMap instanceof GaodeMap ? 2 : 3;
            for (int i = 0; i < count; i++) {
                PopSelected mapSelected = new PopSelected();
                switch (i) {
                    case 0:
                        mapSelected.setId(1);
                        mapSelected.setName("卫星图");
                        mapSelected.setSelected(true);
                        break;
                    case 1:
                        mapSelected.setId(2);
                        mapSelected.setName("电子图");
                        break;
                    case 2:
                        mapSelected.setId(3);
                        mapSelected.setName("地形图");
                        break;
                }

                mMapSelecteds.add(mapSelected);
            }
        }
        new MyListPopupWindow.Builder(mActivity)
                .setPopSelecteds(mMapSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected popSelected) {
                        setMapType(popSelected.getId());
                    }
                })
                .build()
                .show(mActivity.getWindow().getDecorView());
    }

    public void showPopForControlZone() {
        new SituationZonePopupWindow(mActivity)
                .show(mActivity.getWindow().getDecorView());
    }

    /**
     * Main-thread handler for ControlZoneEvent; queues an update for the single category in the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ControlZoneEvent event) {
        updateControlZones(event.selected);
    }


    /**
     * Nothing in this class's lifecycle calls this, so callers choose when to replay the saved
     * category settings; a null settings list does nothing.
     */
    public void initControlZones() {
        List<PopSelected> selecteds = MyCache.getControlZoneSettings();
        if (selecteds != null) {
            for (PopSelected selected : selecteds) {
                updateControlZones(selected);
            }
        }
    }

    /**
     * Worker-thread task: ids 1 to 4 select red, orange, yellow or purple together with the
     * getNotFly, getDanger, getRestrict or getClearancel list from MyCache; any other id leaves
     * the list null and does nothing. Example: id 1 selected true right after a view recreation
     * finds mIPolygonMap empty, so every zone in that list is drawn anew and shown.
     */
    private void updateControlZones(PopSelected selected) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<ControlZone> controlZones = null;
                int strokeColorId;
                switch (selected.getId()) {
                    case 1:
                        strokeColorId = R.color.red_02_t100;
                        controlZones = MyCache.getNotFly();
                        break;
                    case 2:
                        strokeColorId = R.color.oragne_01_t100;
                        controlZones = MyCache.getDanger();
                        break;
                    case 3:
                        strokeColorId = R.color.yellow_01_t100;
                        controlZones = MyCache.getRestrict();
                        break;
                    case 4:
                        strokeColorId = R.color.purple_01_t100;
                        controlZones = MyCache.getClearancel();
                        break;
                    default:
                        strokeColorId = R.color.red_02_t100;
                        break;
                }
                if (controlZones != null) {
                    for (ControlZone controlZone : controlZones) {
                        // Only unrecorded zones are drawn: type 1 as a polygon from its points and
                        // type 2 as a circle from centre and radius; other types stay undrawn and
                        // are never made visible.
                        if (!mIPolygonMap.containsKey(controlZone.getId())) {
                            switch (controlZone.getType()) {
                                case 1:
                                    IPolygon polygon = addPolygon();
                                    // A null overlay is not recorded, so the zone is retried on
                                    // the next update.
                                    if (polygon != null) {
                                        polygon.setPoints(controlZone.getPoints());
                                        // Colours are resolved through mActivity; fill and stroke
                                        // share one resource, with width 3.
                                        polygon.setFillColor(ContextCompat.getColor(mActivity, strokeColorId));
                                        polygon.setStrokeColor(ContextCompat.getColor(mActivity, strokeColorId));
                                        polygon.setStrokeWidth(3);
                                        mIPolygonMap.put(controlZone.getId(), polygon);
                                    }
                                    break;
                                case 2:
                                    ICircle circle = addCircle();
                                    if (circle != null) {
                                        circle.setCircle(controlZone.getCenter(), controlZone.getRadius());
                                        circle.setFillColor(ContextCompat.getColor(mActivity, strokeColorId));
                                        circle.setStrokeColor(ContextCompat.getColor(mActivity, strokeColorId));
                                        circle.setStrokeWidth(3);
                                        mIPolygonMap.put(controlZone.getId(), circle);
                                    }
                                    break;
                            }
                        }
                        // Visibility follows the setting for every recorded zone, whether newly
                        // drawn or not.
                        IPoly iPolygon = mIPolygonMap.get(controlZone.getId());
                        if (iPolygon != null) {
                            iPolygon.setVisible(selected.isSelected());
                        }
                    }
                    // A single redraw per processed list, skipped when the id matched no category.
                    invalidateMapView();
                }
            }
        });
    }

}
