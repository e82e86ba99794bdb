/*
 * Shows the current bitrate mode and lets the user pick a new one from a popup list. The bitrate
 * row is shown only when the cached live mode is `RTMP_GB28181`. A pick updates the label, saves
 * the mode in `CommonCache` and posts it on the event bus for other listeners to apply.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.view.View;

import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.FlyBitrateSettingsFragmentBinding;
import com.lornetro.common.entity.BitrateMode;
import com.lornetro.common.entity.LiveMode;
import com.yz.base.entity.PopSelected;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyEventBus;

import java.util.ArrayList;
import java.util.List;

public class FlyBitrateSettingsFragment extends BaseFragment<FlyBitrateSettingsFragmentBinding> {

    /**
     * Popup entries, built on first use and reused; each entry's id is the index passed to
     * `BitrateMode`.
     */
    private List<PopSelected> mSelecteds;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cached live mode is read only when the view is set up, so a later live-mode change
        // does not update this row.
        binding.bitrateLayout.setVisibility(CommonCache.getLiveMode() == LiveMode.RTMP_GB28181 ? View.VISIBLE : View.GONE);
        binding.bitrateTv.setText(CommonCache.getBitrateMode().getName());
    }

    @Override
    public void onViewClick() {
        binding.bitrateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForBitrateMode();
            }
        });
    }

    public void showPopForBitrateMode() {
        // Builds four entries with ids 0 to 3, each named through `BitrateMode.getName(i)`, so the
        // list relies on `BitrateMode` covering those four indices.
        if (mSelecteds == null) {
            mSelecteds = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                PopSelected popSelected = new PopSelected();
                popSelected.setId(i);
                popSelected.setName(BitrateMode.getName(i));
                mSelecteds.add(popSelected);
            }
        }

        // A new popup is created on every tap and anchored to the activity's decor view.
        new MyListPopupWindow.Builder(mActivity)
                .setPopSelecteds(mSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected data) {
                        // The selected id is turned back into a `BitrateMode`; it is cached first
                        // and then posted, so subscribers that read the cache see the new value.
                        binding.bitrateTv.setText(data.getName());
                        CommonCache.setBitrateMode(BitrateMode.getBitrateMode(data.getId()));
                        MyEventBus.post(BitrateMode.getBitrateMode(data.getId()));
                    }
                })
                .build()
                .show(mActivity.getWindow().getDecorView());
    }
}
