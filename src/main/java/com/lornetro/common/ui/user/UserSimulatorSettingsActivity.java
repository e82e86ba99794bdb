/*
 * Lets the user pick a simulated location on a map and turn simulation on or off, saving both in
 * the cached debug settings. initView adds the map view and sets the title, then initData loads
 * the settings and restores any saved point. It then wires the switch, places the marker, zooms,
 * centers the map after a delay and registers the map click handler. Each click moves the shared
 * mPoint and its marker in place and writes the settings back to the cache.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.UserSimulatorSettingsActivityBinding;
import com.lornetro.common.entity.DebugSettings;
import com.lornetro.common.ui.base.BaseMapActivity;
import com.lornetro.common.utils.MyBitmapUtils;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.Point;
import com.yz.base.osmdroid.OsmdroidMap;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyMainHandler;

public class UserSimulatorSettingsActivity extends BaseMapActivity<UserSimulatorSettingsActivityBinding> {

    /**
     * Set in initData before any listener is registered; the switch listener and the map click
     * handler both change this same object and save it back to CommonCache.
     */
    private DebugSettings mSettings = null;
    /**
     * Default location, kept when no point was saved; clicks change this instance in place, and
     * initMarker links it to the marker.
     */
    private Point mPoint = new Point(40.271469, 116.145286);

    @Override
    protected IMap getIMap() {
        return new OsmdroidMap(CommonApplication.config.mapSource);
    }

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must come before initData, which adds a marker, zooms and centers on this map view.
        addMapView(this, binding.mapLayout.mapLayout);
        initTitle();
        initData();
    }

    @Override
    public void onViewClick() {
        binding.mapLocation.phoneLocationImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                location();
            }
        });
        binding.mapControl.mapTypeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popMapType();
            }
        });
        binding.mapControl.zoomUpImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomIn();
            }
        });
        binding.mapControl.zoomDownImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomOut();
            }
        });
    }

    private void initTitle() {
        binding.titleLayout.setName("模拟位置");
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mSettings = CommonCache.getDebugSettings();
        // With no saved point, the default coordinates in mPoint stay in use.
        if(mSettings.getPoint() != null) {
            mPoint = mSettings.getPoint();
        }
        binding.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mSettings.setSimulator(isChecked);
                CommonCache.setDebugSettings(mSettings);
            }
        });
        // Restores the cached state after the listener is registered, without calling it, so
        // opening the screen does not write the settings again.
        binding.switchButton.setCheckedNoEvent(mSettings.isSimulator());
        // Creates the marker before the click handler is set, so a click always finds a marker on
        // mPoint.
        initMarker();
        zoomTo(15);
        // Centering runs after the delay and reads mPoint at that moment, so it may already hold a
        // clicked position.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCenter(mPoint, false);
            }
        }, 666);
        initMapEvents();
    }

    private void initMapEvents() {
        setOnMapClickListener(new OnMapClickListener() {
            @Override
            public boolean onMapClick(double latitude, double longitude) {
                LogUtils.d("=====" + latitude + "," + longitude);
                // Changing the existing Point instead of making a new one keeps the marker's
                // back-reference and the settings pointing at the same object.
                mPoint.setLat(latitude);
                mPoint.setLng(longitude);
                if(mPoint.getMarker() != null) {
                    mPoint.getMarker().setPosition(mPoint);
                }
                // Redraws the map so the moved marker shows at once.
                invalidateMapView();
                // Every click is saved right away; nothing is written when the screen closes.
                mSettings.setPoint(mPoint);
                CommonCache.setDebugSettings(mSettings);
                return true;
            }
        });
    }

    private IMarker initMarker() {
        // Takes the longer screen side and divides it by 25 for a square icon; for 1080x2340 this
        // gives 2340 / 25 = 93 px, since integer division drops the fraction.
        int width = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        width /= 25;
        IMarker marker = addMarker();
        // Centers the icon on the point instead of hanging it from a corner.
        marker.setAnchor(0.5f, 0.5f);
        marker.setIcon(MyBitmapUtils.getRelativeLayoutBitmap(this, width, width, R.mipmap.fly_icon_point_home, "H"));
        marker.setPosition(mPoint);
        // Back-reference the click handler uses to move this marker.
        mPoint.setMarker(marker);
        return marker;
    }
}
