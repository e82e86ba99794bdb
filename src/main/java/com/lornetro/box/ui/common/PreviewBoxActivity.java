/*
 * A view-only preview of a box's flight. It reuses BaseBoxActivity with a UavBoxTcpClient but
 * hides every control panel and sends no joystick commands. The screen shows the task map for the
 * same Box, passed to the map fragment as the "box" argument. It also shows flight mode, satellite
 * count and distance from home as telemetry arrives.
 */
package com.lornetro.box.ui.common;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.box.R;
import com.lornetro.box.databinding.BoxActivityBinding;
import com.lornetro.box.netty.BaseBoxTcpClient;
import com.lornetro.box.netty.UavBoxTcpClient;
import com.lornetro.common.entity.BoxFlightMode;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.UavStatePB;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.map.Point;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewBoxActivity extends BaseBoxActivity<BoxActivityBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // These run after super.initView so the base layout is set up first. Camera-type and zoom
        // controls are hidden again on each UavState for this box.
        binding.functionLayout.setVisibility(View.GONE);
        binding.takeOffLayout.setVisibility(View.GONE);
        binding.centerLayout.setVisibility(View.GONE);
        binding.camreaLayout.setVisibility(View.GONE);
        binding.gimbalTv.setVisibility(View.GONE);
        binding.joystickTv.setVisibility(View.GONE);
        binding.alertTv.setVisibility(View.GONE);
        binding.flyBaseControl.getRoot().setVisibility(View.GONE);
        binding.flyTaskControl.getRoot().setVisibility(View.GONE);
        binding.flyBiuControl.getRoot().setVisibility(View.GONE);
        binding.flyCameraTypeControl.getRoot().setVisibility(View.GONE);
        binding.zoomControl.getRoot().setVisibility(View.GONE);

        initMapFragment();
    }

    @Override
    public void onViewClick() {
        super.onViewClick();

        // The left image acts as the back button and simply finishes the activity.
        binding.leftImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreviewBoxActivity.this.finish();
            }
        });
    }

    @Override
    protected BaseBoxTcpClient getBoxTcpClient() {
        // A new UavBoxTcpClient is created each time this is called.
        return new UavBoxTcpClient();
    }

    private void initMapFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("box", mBox);
        BoxTaskMapFragment fragment = new BoxTaskMapFragment<>();
        fragment.setArguments(bundle);
        replace(R.id.mapLayout, fragment, "");
    }

    @Override
    protected short getCmdPeriod() {
        return 0;
    }

    @Override
    protected void sendRockerCmd() {

    }

    @Override
    protected void updateFlightControllerState(UavStatePB.FlightControllerState entity) {
        super.updateFlightControllerState(entity);

        // Updates are skipped when there is no state or the binding is gone.
        if (entity != null && binding != null) {
            BoxFlightMode mode = BoxFlightMode.getBoxFlightMode(entity.getFlightMode());
            binding.flightModeTv.setText(mode.name());
            binding.satelliteTv.setText(entity.getSatelliteCount() + "");
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UavStatePB.UavState entity) {
        // The base handler runs first, then the two controls are hidden for messages matching this
        // box's serial.
        super.onEventBus(entity);

        // The comparison is by serial, so state from other boxes leaves the controls as they are.
        if (mBox.getBoxSn().equals(entity.getBoxSn())) {
            binding.flyCameraTypeControl.getRoot().setVisibility(View.GONE);
            binding.zoomControl.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightInfo entity) {
        super.onEventBus(entity);

        if (entity.isBox()) {
            double distance = 0;
            // Distance stays 0 unless the aircraft latitude is nonzero and a home point with
            // nonzero latitude exists. A missing fix therefore shows zero instead of a distance to
            // the equator. The result is formatted with two fraction digits and a trailing "m".
            if (entity.getLat() != 0 && entity.getHomePoint() != null && entity.getHomePoint().getLat() != 0) {
                distance = MyGSUtils.getDistance(
                        new Point(entity.getLat(), entity.getLng()),
                        entity.getHomePoint());
            }
            binding.flyBoxDashboard.distTv.setText(StringUtils.getString(R.string.yusky_distance)
                    + " : " + NumberUtils.format(distance, 2, false) + "m");
        }
    }

}
