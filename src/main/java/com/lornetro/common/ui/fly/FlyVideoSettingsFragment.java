/*
 * Shows the cached video bitrate mode in flight and lets the user pick another from a popup list.
 * A pick updates the row text, stores the mode in CommonCache, and posts a FlyVideoSettingsEvent.
 * A BitrateMode posted on the bus from elsewhere also updates the row.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.view.View;

import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.FlyVideoSettingsFragmentBinding;
import com.lornetro.common.entity.BitrateMode;
import com.lornetro.common.event.FlyVideoSettingsEvent;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 飞行-视频参数设置
 */
public class FlyVideoSettingsFragment extends BaseFragment<FlyVideoSettingsFragmentBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        // The row starts from the cached mode, so it matches what was last chosen.
        binding.bitrateLayout.setContent(CommonCache.getBitrateMode().getDes());
    }

    @Override
    public void onViewClick() {
        binding.bitrateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBitrateMode();
            }
        });
    }

    public void popBitrateMode() {
        List<SelectedItem> items = new ArrayList<>();
        // Each item's id is its loop index, which the click handler passes back to getBitrateMode
        // to get the chosen mode.
        for (int i = 0; i < BitrateMode.values().length; i++) {
            SelectedItem item = new SelectedItem();
            item.setId(i);
            item.setName(BitrateMode.getBitrateMode(i).getDes());
            items.add(item);
        }
        new MyListPopupWindow.Builder(mActivity).setItems(items).setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
            @Override
            public void onClick(SelectedItem item) {
                binding.bitrateLayout.setContent(item.getName());
                // The cache is written before the event is posted; the event carries no data, so
                // the new mode is there to read from CommonCache.
                CommonCache.setBitrateMode(BitrateMode.getBitrateMode(item.getId()));
                MyEventBus.post(new FlyVideoSettingsEvent());
            }
        }).build().show(mActivity.getWindow().getDecorView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BitrateMode bitrateMode) {
        // Keeps the row in step when the mode is changed outside this popup.
        binding.bitrateLayout.setContent(bitrateMode.getDes());
    }

}
