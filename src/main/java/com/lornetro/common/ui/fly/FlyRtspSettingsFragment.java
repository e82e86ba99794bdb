/*
 * Edits the RTSP push parameters and keeps one RtspParams object in step with the form. The object
 * is read from CommonCache once. The three text fields write it back to the cache on every edit,
 * while the two switches post the same object on MyEventBus instead. Turning the push switch on
 * first asks LiveTimer whether live streaming is allowed, and then requires a non-empty push URL;
 * turning it off is posted at once.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;

import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.FlyRtspSettingsFragmentBinding;
import com.lornetro.common.entity.RtspParams;
import com.lornetro.common.pusher.LiveTimer;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

/**
 * 无人机内置视频推流参数设置
 */
public class FlyRtspSettingsFragment extends BaseFragment<FlyRtspSettingsFragmentBinding> {

    /**
     * A single instance is shared by every listener below, so each post or cache write carries all
     * current fields, not only the one that changed.
     */
    private RtspParams settings;

    @Override
    public void onViewClick() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        settings = CommonCache.getRtspParams();
        // Falls back to a default object when nothing is cached, so the listeners never see a null
        // settings.
        settings = settings == null ? new RtspParams() : settings;

        binding.pushSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    LiveTimer.getInstance().liveEnabled(new MyCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            // Runs only after LiveTimer accepts. An empty or null URL, as in a
                            // fresh default object, rejects the request and unchecks the switch so
                            // the UI matches the unchanged enable flag.
                            if (isChecked && TextUtils.isEmpty(settings.getPushUrl())) {
                                MyToastHelper.warning("推流地址不能为空");
                                binding.pushSwitchButton.setCheckedNoEvent(false);
                            } else {
                                settings.setEnable(isChecked);
                                MyEventBus.post(settings);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // When LiveTimer refuses, the switch is unchecked and nothing is
                            // posted, so the enable flag keeps its previous value.
                            binding.pushSwitchButton.setCheckedNoEvent(false);
                        }
                    });
                } else {
                    // Switching off needs no check and is posted straight away.
                    settings.setEnable(isChecked);
                    MyEventBus.post(settings);
                }
            }
        });

        binding.audioSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch means sound on, so the mute flag is its inverse: checked gives mute
                // false.
                settings.setMute(!isChecked);
                MyEventBus.post(settings);
            }
        });

        binding.pushUrlEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                settings.setPushUrl(s.toString());
                //立即保存
                CommonCache.setRtspParams(settings);
            }
        });

        binding.nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                settings.setUserName(s.toString());
                //立即保存
                CommonCache.setRtspParams(settings);
            }
        });

        binding.passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                settings.setPassword(s.toString());
                //立即保存
                CommonCache.setRtspParams(settings);
            }
        });

        // The watchers are attached before the fields are filled, so each setText here fires
        // afterTextChanged and writes the loaded value back to the cache. A null cached URL comes
        // back as an empty string.
        binding.pushUrlEt.setText(settings.getPushUrl());
        binding.nameEt.setText(settings.getUserName());
        binding.passwordEt.setText(settings.getPassword());
    }
}
