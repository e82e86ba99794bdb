/*
 * Shows and changes a box's video bitrate mode. Tapping the bitrate row opens a popup with one
 * entry per BitrateMode. The chosen mode is only posted on the event bus for another component to
 * act on. Incoming UavState messages for this box set the row's text from the camera's reported
 * bitstream.
 */
package com.lornetro.box.ui.common;

import android.os.Bundle;
import android.view.View;

import com.lornetro.common.databinding.FlyVideoSettingsFragmentBinding;
import com.lornetro.common.entity.BitrateMode;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.UavStatePB;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoxVideoSettingsFragment extends BaseFragment<FlyVideoSettingsFragmentBinding> {

    private Box mBox;

    @Override
    public void initView(Bundle bundle) {
        // The "box" argument must be present, since the event handler uses mBox without a null
        // check.
        mBox = (Box) mBundle.getSerializable("box");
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
        // Each item's id is its loop index, and the same index goes back through getBitrateMode on
        // click to rebuild the mode.
        for (int i = 0, len = BitrateMode.values().length; i < len; i++) {
            SelectedItem item = new SelectedItem();

            item.setId(i);
            item.setName(BitrateMode.getBitrateMode(i).name());
            items.add(item);
        }

        MyListPopupWindow window = new MyListPopupWindow.Builder(mActivity)
                .setItems(items)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem item) {
                        // Only posts the mode; this fragment sends no command itself.
                        MyEventBus.post(BitrateMode.getBitrateMode(item.getId()));
                    }
                })
                .build();
        window.show(mActivity.getWindow().getDecorView());
    }


    /**
     * MAIN delivery is needed because the handler writes to binding views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UavStatePB.UavState entity) {
        if (mBox.getBoxSn().equals(entity.getBoxSn())) {
            int bitrate = entity.getCameraState().getBitstream();
            // A bitstream up to 500 shows LD, 501 to 1500 shows SD, and above 1500 shows HD; for
            // example, 1200 shows SD. The three ranges are disjoint and cover every int, so
            // exactly one branch runs.
            if (bitrate <= 500) {
                binding.bitrateLayout.setContent(BitrateMode.LD.name());
            }
            if (bitrate > 500 && bitrate <= 1500) {
                binding.bitrateLayout.setContent(BitrateMode.SD.name());
            }
            if (bitrate > 1500) {
                binding.bitrateLayout.setContent(BitrateMode.HD.name());
            }
        }
    }

}
