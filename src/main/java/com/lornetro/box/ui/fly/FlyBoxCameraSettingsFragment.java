/*
 * Starts or stops automatic shooting for the box passed in the "box" argument. Checking the switch
 * posts a BoxAutoShootEvent with the typed interval, and unchecking posts 0. The interval field
 * accepts digits only, at most two characters, between 3 and 99. UavState events for the same box
 * serial set the switch from the mission's mapPlay value without firing the listener.
 */
package com.lornetro.box.ui.fly;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.lornetro.box.databinding.FlyBoxCameraSettingsFragmentBinding;
import com.lornetro.box.event.BoxAutoShootEvent;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.UavStatePB;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFilterTextWatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyBoxCameraSettingsFragment extends BaseFragment<FlyBoxCameraSettingsFragmentBinding> {

    /**
     * 设备
     */
    private Box mBox;

    @Override
    public void onViewClick() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be set before any UavState arrives, since the handler calls mBox.getBoxSn().
        mBox = (Box) mBundle.getSerializable("box");
        //自动拍照事件
        binding.autoShootLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The field is locked while shooting is on, so the interval that was posted
                    // stays the one shown.
                    binding.shootIntervalEt.setEnabled(false);
                    String time = binding.shootIntervalEt.getText().toString().trim();
                    if (time.isEmpty()) {
                        binding.shootIntervalEt.setEnabled(true);
                        // An empty interval aborts: the field is re-enabled and the switch is
                        // reset with setCheckedNoEvent, so this listener does not run again and
                        // post a stop event.
                        binding.autoShootLayout.setCheckedNoEvent(false);
                        return;
                    }
                    // The digit-only, two-character filter keeps parseInt within range; for
                    // example, "10" posts 10.
                    MyEventBus.post(new BoxAutoShootEvent(Integer.parseInt(time)));
                } else {
                    binding.shootIntervalEt.setEnabled(true);
                    // An interval of 0 signals stop.
                    MyEventBus.post(new BoxAutoShootEvent(0));
                }
            }
        });
        //拍照间隔过滤
        new MyFilterTextWatcher.Builder().setNumber(true).setMaxLenth(2).setMaxValue(99).setMinValue(3).setEditText(binding.shootIntervalEt).build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UavStatePB.UavState uavState) {
        if (mBox.getBoxSn().equals(uavState.getBoxSn())) {
            int mapPlay = uavState.getMissionState().getMapPlay();
            if (binding != null) {
                // Any non-zero mapPlay shows the switch as on; NoEvent keeps the remote state from
                // re-posting a shoot event.
                binding.autoShootLayout.setCheckedNoEvent(mapPlay != 0);
            }
        }
    }
}
