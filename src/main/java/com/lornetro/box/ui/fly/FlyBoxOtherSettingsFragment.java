/*
 * Holds two text fields whose edits go out as bus events: a share title and a timed-shot interval.
 * The share title is posted on every edit. The interval is posted only when it parses as an int.
 * Box state events keep the interval field in step with the mission value the box reports. Writing
 * that value into the field fires the interval watcher, so the value reported by the box is posted
 * back as a new interval.
 */
package com.lornetro.box.ui.fly;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lornetro.box.databinding.FlyBoxOtherSettingsFragmentBinding;
import com.lornetro.box.event.BoxAutoShootEvent;
import com.lornetro.box.event.BoxUavStateEvent;
import com.lornetro.common.event.ShareTitleEvent;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyBoxOtherSettingsFragment extends BaseFragment<FlyBoxOtherSettingsFragmentBinding> {
    @Override
    public void initView(Bundle savedInstanceState) {
        binding.shareEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posted after every change, including when the field is cleared to an empty
                // string.
                MyEventBus.post(new ShareTitleEvent(s.toString()));
            }
        });

        binding.shootIntervalEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank interval, or text that does not fit an int, is not posted; other text is parsed as an int.
                String value = s.toString().trim();
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                int interval;
                try {
                    interval = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return;
                }
                MyEventBus.post(new BoxAutoShootEvent(interval));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BoxUavStateEvent event) {
        // The mission's mapPlay value is compared against the interval field below.
        int mapPlay = event.uavState.getMissionState().getMapPlay();

        //定时拍照间隔时间
        if (binding.shootIntervalEt != null) {
            // An empty field is left empty. A different value replaces the text: if the field
            // shows 5 and the box reports 10, the text becomes "10" and the watcher posts an
            // interval of 10.
            String first = binding.shootIntervalEt.getText().toString().trim();
            if (!TextUtils.isEmpty(first)) {
                int firstTime = Integer.parseInt(first);
                if (firstTime != mapPlay) {
                    binding.shootIntervalEt.setText("" + mapPlay);
                }

            }
        }

    }

    @Override
    public void onViewClick() {
    }

}
