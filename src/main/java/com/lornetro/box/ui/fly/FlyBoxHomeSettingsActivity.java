/*
 * Lets the user pick a return-home point on an Osmdroid map and set its height with a seek bar,
 * editing the Point taken from the "point" extra. A map tap moves the point and its home marker.
 * Save posts BoxGoHomePointEvent with that Point and closes, while the left title button closes
 * without posting. FlightInfo events from the box place the UAV and gimbal markers, at most once
 * per second. GimbalInfo events rotate the gimbal marker once it exists.
 */
package com.lornetro.box.ui.fly;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.box.databinding.FlyBoxHomePointSettingsActivityBinding;
import com.lornetro.box.event.BoxGoHomePointEvent;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.GimbalInfo;
import com.lornetro.common.ui.base.BaseMapActivity;
import com.lornetro.common.utils.MyBitmapUtils;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.Point;
import com.yz.base.osmdroid.OsmdroidMap;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.zhouyou.view.seekbar.SignSeekBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 返航点设置
 */
public class FlyBoxHomeSettingsActivity extends BaseMapActivity<FlyBoxHomePointSettingsActivityBinding> {

    /**
     * 默认位置
     */
    private Point mPoint;

    /**
     * 上次刷新无人机位置的时间
     */
    private long timestamp;

    /**
     * 无人机位置
     */
    private Point uavPoint;

    /**
     * 无人机位标记
     */
    private IMarker mUavMarker;

    /**
     * 云台标记
     */
    private IMarker mGimbalMarker;

    @Override
    protected IMap getIMap() {
        // The map source comes from the app-wide config.
        return new OsmdroidMap(CommonApplication.config.mapSource);
    }

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The map view is attached before initData adds the marker, zooms and centers.
        addMapView(this, binding.mapLayout.mapLayout);
        initTitle();
        initData();
    }

    @Override
    public void onViewClick() {
        //定位无人机
        binding.mapLocation.uavLocationImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationForUav();
            }
        });
        //定位手机
        binding.mapLocation.phoneLocationImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                location();
            }
        });
        //地图类型
        binding.mapControl.mapTypeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popMapType();
            }
        });
        //放大
        binding.mapControl.zoomUpImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomIn();
            }
        });
        //缩小
        binding.mapControl.zoomDownImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomOut();
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_gohome_settings));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The "point" extra is required: the seek bar listener, the marker, map clicks and save
        // all use mPoint directly.
        mPoint = (Point) getIntent().getSerializableExtra("point");

        //高度拖动条
        binding.signSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // The height follows the bar on every change, whether from touch or from code.
                mPoint.setHeight(progress);
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUserTouch) {
            }
        });
        // Shows the incoming height on the bar; the listener is already registered at this point.
        binding.signSeekBar.setProgress(mPoint.getHeight());
        //添加返航点标记
        getHomeMarker();
        // Zoom is set now, and centering follows in the delayed task below.
        zoomTo(15);
        //延迟设置地图中心点
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later on the main thread, after the zoom call.
                setCenter(mPoint, false);
            }
        }, 500);
        // Map clicks are enabled last, once mPoint carries its marker, which the click handler
        // moves.
        initMapEvents();
    }

    /**
     * 保存
     */
    private void save() {
        // Posts the edited Point object itself, carrying the lat, lng and height as changed on
        // this screen.
        MyEventBus.post(new BoxGoHomePointEvent(mPoint));
        finish();
    }

    /**
     * 设置地图监听事件
     */
    private void initMapEvents() {
        //监听地图点击
        setOnMapClickListener(new OnMapClickListener() {
            @Override
            public boolean onMapClick(double lat, double lng) {
                // Every map tap moves the home point; returning true marks the tap as handled.
                mPoint.setLat(lat);
                mPoint.setLng(lng);
                if (mPoint.getMarker() != null) {
                    mPoint.getMarker().setPosition(mPoint);
                }
                // Redraws so the moved marker shows at once.
                invalidateMapView();
                return true;
            }
        });
    }

    /**
     * 获取返航点标记
     */
    private IMarker getHomeMarker() {
        // The icon side is 1/25 of the longer screen edge, the same in either orientation; for
        // example, a 2400 px long edge gives a 96 px square.
        int screenSize = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        int size = screenSize / 25;
        IMarker iMarker = addMarker();
        // A center anchor puts the icon's middle on the home point.
        iMarker.setAnchor(0.5f, 0.5f);
        iMarker.setIcon(MyBitmapUtils.getRelativeLayoutBitmap(this, size, size, R.mipmap.fly_icon_point_home, "H"));
        iMarker.setPosition(mPoint);
        // Linking the marker to the point lets the map click handler move it.
        mPoint.setMarker(iMarker);
        return iMarker;
    }

    /**
     * 飞机定位
     */
    private void locationForUav() {
        // Same zoom-then-delayed-center order as initData.
        zoomTo(15);
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is centered until an accepted box FlightInfo has set uavPoint.
                if (uavPoint != null) {
                    setCenter(uavPoint, false);
                }
            }
        }, 500);
    }

    /**
     * 飞行信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightInfo flightInfo) {
        // Only box flights count. A negative yaw is shifted by 360 and truncated to int, so -90
        // becomes 270. NaN coordinates become 0.
        if (flightInfo.isBox()) {
            //无人机方向
            int yaw = (int) (flightInfo.getYaw() < 0 ? 360 + flightInfo.getYaw() : flightInfo.getYaw());
            //无人机位置
            double lat = Double.isNaN(flightInfo.getLat()) ? 0 : flightInfo.getLat();
            double lng = Double.isNaN(flightInfo.getLng()) ? 0 : flightInfo.getLng();
            // Events within 1000 ms of the last accepted one are dropped after yaw and position
            // are computed; with events at 0, 400 and 1100 ms, only 0 and 1100 update. The first
            // event always passes, since timestamp starts at 0.
            if (System.currentTimeMillis() - timestamp < 1000) {
                return;
            }
            timestamp = System.currentTimeMillis();
            // uavPoint is what locationForUav centers on.
            uavPoint = new Point(lat, lng);
            //云台
            if (mGimbalMarker == null) {
                // Markers are created on the first accepted event and reused after that.
                mGimbalMarker = addMarker();
                mGimbalMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_gimbal_yaw));
                // Anchored at bottom center, unlike the UAV marker, so the icon's base sits on the
                // UAV position.
                mGimbalMarker.setAnchor(0.5f, 1.0f);
                mGimbalMarker.setOnMarkerClickListener(new OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(String mark) {
                        // Returning false leaves the click unconsumed.
                        return false;
                    }
                });
            }
            mGimbalMarker.setPosition(uavPoint);

            //无人机
            if (mUavMarker == null) {
                mUavMarker = addMarker();
                mUavMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_uav));
                mUavMarker.setAnchor(0.5f, 0.5f);
                mUavMarker.setOnMarkerClickListener(new OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(String mark) {
                        return false;
                    }
                });
            }
            mUavMarker.setPosition(uavPoint);
            // The rotation is 360 minus yaw; for example, yaw 90 gives 270 and yaw 0 gives 360.
            mUavMarker.setRotateAngle(360 - yaw);
        }
    }

    /**
     * 监听云台信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GimbalInfo gimbalInfo) {
        if (gimbalInfo.isBox()) {
            // Before the first accepted FlightInfo there is no gimbal marker, and the event is
            // ignored.
            IMarker gimbalMarker = mGimbalMarker;
            if (gimbalMarker != null) {
                // Same 360-minus rule as the UAV marker, but gimbal yaw is not shifted into 0–360
                // first, so -30 gives 390.
                gimbalMarker.setRotateAngle((float) (360.0 - gimbalInfo.getGimbalYaw()));
            }
        }
    }
}
