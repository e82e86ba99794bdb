/*
 * Wraps an IMap supplied by the subclass in an activity, forwarding lifecycle calls and map
 * operations to it, and adds one-shot location, a map-type picker and control-zone overlays.
 * initView must run first because it captures the saved state and the map; addMapView later uses
 * that state to create the map view. Control-zone updates from onStart and from ControlZoneEvent
 * are queued on one worker thread, which draws each zone once, records it by zone id in
 * mIPolygonMap and afterwards only toggles its visibility. onDestroy tears down the executor, the
 * location client and the map, in that order.
 */
package com.lornetro.yusky.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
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
import com.yz.base.ui.base.BaseActivity;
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

public abstract class BaseMapActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Bundle kept from initView so addMapView can pass it to the map's onCreate, which may happen
     * later than initView.
     */
    private Bundle savedInstanceState;
    private IMap mMap;
    /**
     * Runs control-zone tasks one at a time in submission order, so a show followed by a hide for
     * the same category is applied in that order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Overlays already drawn, keyed by control-zone id alone; an entry prevents the same zone
     * being drawn twice when onStart or an event repeats an update.
     */
    private Map<Integer, IPoly> mIPolygonMap = new HashMap<>();
    /**
     * Map-type choices, built on the first showPopForMap and reused, so every later popup gets the
     * same list instance.
     */
    private List<PopSelected> mMapSelecteds;
    /**
     * Created on the first granted location request, reused afterwards and released in onDestroy.
     */
    private AMapLocationClient mLocationClient;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // Every delegate below dereferences mMap, so they all rely on initView having run first.
        mMap = getIMap();
    }

    protected abstract IMap getIMap();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's own view state is saved with the activity's so it can come back through
        // addMapView's call to onCreate.
        mMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first; zones already drawn are found in mIPolygonMap
        // and only have their visibility reset from the cached settings.
        initControlZones();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops control-zone tasks that have not started yet, before the map they
        // would draw on is destroyed.
        executor.shutdownNow();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mMap.onDestroy();
        super.onDestroy();
    }

    /**
     * Attaches the map view to container and then creates it with the saved bundle; onCreate acts
     * on the view just added, so the order matters.
     */
    public void addMapView(Context context, ViewGroup container) {
        mMap.addMapView(context, container);
        mMap.onCreate(savedInstanceState);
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
     * Requests location permission; on success it starts a single high-accuracy fix whose result
     * arrives in onLocationChanged, and on failure it shows a warning toast.
     */
    public void location() {
        MyPermissionHelper.location(this, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                // The client is created once and reused; each call only resets its options and
                // listener before starting again.
                if (mLocationClient == null) {
                    mLocationClient = new AMapLocationClient(getApplicationContext());
                }
                AMapLocationClient locationClient = mLocationClient;
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // One fix per call rather than continuous updates.
                option.setOnceLocation(true);
                locationClient.setLocationOption(option);
                locationClient.setLocationListener(BaseMapActivity.this);
                locationClient.startLocation();
            }

            @Override
            public void permissionFail(int requestCode) {
                MyToastHelper.warning("位置权限申请失败");
            }
        });
    }

    /**
     * Receives the fix started by location(); it does nothing here, so subclasses override it to
     * use the result.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    /**
     * Shows the map-type choices; the id of the picked entry (1, 2 or 3) goes straight to
     * setMapType.
     */
    public void showPopForMap() {
        if (mMapSelecteds == null) {
            mMapSelecteds = new ArrayList<>();
            // A GaodeMap gets two entries (ids 1 and 2); any other IMap also gets the third, id 3.
            int count = mMap instanceof GaodeMap ? 2 : 3;
            for (int i = 0; i < count; i++) {
                PopSelected mapSelected = new PopSelected();
                switch (i) {
                    case 0:
                        mapSelected.setId(1);
                        mapSelected.setName("卫星图");
                        // The first entry starts out marked as selected.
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
        new MyListPopupWindow.Builder(this)
                .setPopSelecteds(mMapSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected popSelected) {
                        setMapType(popSelected.getId());
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }

    public void showPopForControlZone() {
        new SituationZonePopupWindow(this)
                .show(getWindow().getDecorView());
    }

    /**
     * Invoked on the main thread for each ControlZoneEvent; queues an update for the one category
     * the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ControlZoneEvent event) {
        updateControlZones(event.selected);
    }


    /**
     * Replays each saved category setting from MyCache; a null settings list leaves the map
     * untouched.
     */
    private void initControlZones() {
        List<PopSelected> selecteds = MyCache.getControlZoneSettings();
        if (selecteds != null) {
            for (PopSelected selected : selecteds) {
                updateControlZones(selected);
            }
        }
    }

    /**
     * On the worker thread, the setting's id picks the colour and the cached zone list: 1 red, 2
     * orange, 3 yellow, 4 purple. Any other id keeps red but leaves the list null, so nothing is
     * drawn or invalidated. Example: id 3 with isSelected false loads getRestrict, draws any zone
     * not yet in mIPolygonMap, then hides all of them.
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
                        // Only zones without an overlay are drawn: type 1 becomes a polygon from
                        // its points, type 2 a circle from centre and radius, and any other type
                        // gets no overlay.
                        if (!mIPolygonMap.containsKey(controlZone.getId())) {
                            switch (controlZone.getType()) {
                                case 1:
                                    IPolygon polygon = addPolygon();
                                    // A null overlay from the map is skipped and not recorded, so
                                    // that zone is tried again on the next update.
                                    if (polygon != null) {
                                        polygon.setPoints(controlZone.getPoints());
                                        // Fill and stroke use the same colour resource, with
                                        // stroke width 3.
                                        polygon.setFillColor(ContextCompat.getColor(BaseMapActivity.this, strokeColorId));
                                        polygon.setStrokeColor(ContextCompat.getColor(BaseMapActivity.this, strokeColorId));
                                        polygon.setStrokeWidth(3);
                                        mIPolygonMap.put(controlZone.getId(), polygon);
                                    }
                                    break;
                                case 2:
                                    ICircle circle = addCircle();
                                    if (circle != null) {
                                        circle.setCircle(controlZone.getCenter(), controlZone.getRadius());
                                        circle.setFillColor(ContextCompat.getColor(BaseMapActivity.this, strokeColorId));
                                        circle.setStrokeColor(ContextCompat.getColor(BaseMapActivity.this, strokeColorId));
                                        circle.setStrokeWidth(3);
                                        mIPolygonMap.put(controlZone.getId(), circle);
                                    }
                                    break;
                            }
                        }
                        // Visibility is set for new and existing overlays alike, which is how a
                        // category is shown or hidden without redrawing.
                        IPoly iPolygon = mIPolygonMap.get(controlZone.getId());
                        if (iPolygon != null) {
                            iPolygon.setVisible(selected.isSelected());
                        }
                    }
                    // One redraw after the whole list rather than one per zone.
                    invalidateMapView();
                }
            }
        });
    }
}
