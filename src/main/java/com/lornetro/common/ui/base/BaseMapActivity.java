/*
 * Map activity base that adds control-zone support to the library map activity. After the parent
 * view setup it wraps mMap in MyControlZones, updates the zones from each ControlZoneEvent on the
 * main thread, and shows a lazily built control-zone popup. location() centres on the device
 * point, falling back to the controller point.
 */
package com.lornetro.common.ui.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.event.ControlZoneEvent;
import com.lornetro.common.ui.view.ControlZonePopupWindow;
import com.lornetro.common.utils.MyControlZones;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMapActivity<T extends ViewBinding> extends com.yz.base.ui.base.BaseMapActivity<T> {
    protected MyControlZones mControlZones;
    protected ControlZonePopupWindow controlZonePopupWindow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created after super.initView, so mMap is read only once the parent setup has run.
        mControlZones = new MyControlZones(mMap);
    }

    /**
     * A latitude of 0 on mPoint means there is no own fix, so mRcPoint is used instead, even if
     * its latitude is also 0.
     */
    public void location() {
        if (CommonApplication.mPoint.getLat() != 0) {
            location(CommonApplication.mPoint);
        } else {
            location(CommonApplication.mRcPoint);
        }
    }

    public void showPopForControlZone() {
        // The popup is built on the first call and reused afterwards. It is anchored to this
        // activity's decor view.
        if (controlZonePopupWindow == null) {
            controlZonePopupWindow = new ControlZonePopupWindow.Builder(this).build();
        }
        controlZonePopupWindow.show(getWindow().getDecorView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ControlZoneEvent event) {
        mControlZones.updateControlZones(event.item);
    }
}
