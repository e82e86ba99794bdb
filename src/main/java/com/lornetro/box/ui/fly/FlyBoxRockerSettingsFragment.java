/*
 * Edits the stick settings: horizontal and vertical speed in m/s, turn rate in deg/s, and the
 * stick mode. One RockerSettings object, read from BoxCache or created fresh, is shared by every
 * handler. Each seek bar change and each mode choice writes into it and saves the whole object
 * back to BoxCache right away, so there is no separate save step. The field must be set before any
 * handler fires, which is why initView loads it first.
 */
package com.lornetro.box.ui.fly;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.box.cache.BoxCache;
import com.lornetro.box.databinding.FlyBoxRockerSettingsFragmentBinding;
import com.lornetro.box.entity.RockerSettings;
import com.lornetro.common.R;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.util.ArrayList;
import java.util.List;

public class FlyBoxRockerSettingsFragment extends BaseFragment<FlyBoxRockerSettingsFragmentBinding> {
    private RockerSettings settings;

    @Override
    protected void initView(Bundle savedInstanceState) {
        settings = BoxCache.getRockerSettings();
        // When nothing is cached, a new RockerSettings with its own defaults is used, so the
        // handlers and setProgress calls below never see null.
        if (settings == null) {
            settings = new RockerSettings();
        }
        // Each bar gets its unit label through its config builder before its listener is attached.
        binding.horizontalSeekBar.getConfigBuilder().setUnit("m/s").build();
        binding.horizontalSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // The float progress is stored rather than the int one, so fractional values are
                // kept.
                settings.setHorizontal(progressFloat);
                BoxCache.setRockerSettings(settings);
            }

            // Only onProgressChanged does work; the two other callbacks are required by the
            // listener interface and left empty.
            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        binding.verticalSeekBar.getConfigBuilder().setUnit("m/s").build();
        binding.verticalSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                settings.setVertical(progressFloat);
                BoxCache.setRockerSettings(settings);
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        binding.radianSeekBar.getConfigBuilder().setUnit("deg/s").build();
        binding.radianSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                settings.setRadian(progressFloat);
                BoxCache.setRockerSettings(settings);
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        // Mode text is shown from getModeStr(); popMode refreshes it the same way after a choice.
        binding.modeLayout.setContent("" + settings.getModeStr());

        // Saved values are pushed into the bars after their listeners are in place.
        binding.horizontalSeekBar.setProgress(settings.getHorizontal());
        binding.verticalSeekBar.setProgress(settings.getVertical());
        binding.radianSeekBar.setProgress(settings.getRadian());
    }

    @Override
    public void onViewClick() {
        binding.modeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popMode();
            }
        });
    }

    public void popMode() {
        List<SelectedItem> list = new ArrayList<>();
        // Two entries are built: i = 0 gives MODE_AMERICA and i = 1 gives MODE_JAPAN, so the
        // American entry is listed first; default shares case 0's branch.
        for (int i = 0; i < 2; i++) {
            SelectedItem item = new SelectedItem();
            switch (i) {
                case 1:
                    item.setId(RockerSettings.MODE_JAPAN);
                    item.setName(StringUtils.getString(R.string.yusky_japan_hand));
                    break;
                case 0:
                default:
                    item.setId(RockerSettings.MODE_AMERICA);
                    item.setName(StringUtils.getString(R.string.yusky_america_hand));
                    break;
            }
            list.add(item);
        }
        // The popup is shown over the activity's decor view; picking an entry sets the mode to its
        // id, saves the settings and updates the mode text.
        new MyListPopupWindow.Builder(mActivity)
                .setItems(list)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem data) {
                        settings.setMode(data.getId());
                        BoxCache.setRockerSettings(settings);
                        binding.modeLayout.setContent("" + settings.getModeStr());
                    }
                })
                .build()
                .show(this.mActivity.getWindow().getDecorView());
    }
}
