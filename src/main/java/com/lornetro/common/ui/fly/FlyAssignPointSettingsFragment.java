/*
 * A settings panel for assigned-point flights that keeps a single AssignPointSettings object. Each
 * switch and the speed seek bar writes its value into that object and posts the whole object on
 * MyEventBus, so subscribers always receive the combined current state. initView attaches the
 * listeners, then loads the initial values into the controls, then hides rows according to the
 * "isFlight" bundle flag. The mode popup changes the mode and its label but does not post.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.FlyAssignPointSettingsFragmentBinding;
import com.lornetro.common.entity.AssignPointSettings;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyEventBus;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.util.ArrayList;
import java.util.List;

public class FlyAssignPointSettingsFragment extends BaseFragment<FlyAssignPointSettingsFragmentBinding> {

    /**
     * The same instance is changed and posted on every edit, so values set by earlier edits are
     * carried in each later post.
     */
    private AssignPointSettings settings = new AssignPointSettings();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing key reads as false, which hides the flight, upload and speed rows below.
        boolean isFlight = mBundle.getBoolean("isFlight");
        binding.cameraLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setCamera(isChecked);
                MyEventBus.post(settings);
            }
        });
        binding.flightLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setFlight(isChecked);
                MyEventBus.post(settings);
            }
        });
        binding.uploadLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setUpload(isChecked);
                MyEventBus.post(settings);
            }
        });

        // build() applies the builder config, here only the "m/s" unit label.
        binding.speedSeekBar.getConfigBuilder().setUnit("m/s").build();
        binding.speedSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // The float progress is stored as the vertical speed, and fromUser is not checked,
                // so every change the bar reports is posted.
                settings.setVertical(progressFloat);
                MyEventBus.post(settings);
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });

        // The initial values come from the freshly constructed settings object; the switches are
        // set through the NoEvent setters after their listeners are attached.
        binding.cameraLayout.setCheckedNoEvent(settings.isCamera());
        binding.flightLayout.setCheckedNoEvent(settings.isFlight());
        binding.uploadLayout.setCheckedNoEvent(settings.isUpload());
        binding.modeLayout.setContent("" + settings.getModeStr());
        binding.speedSeekBar.setProgress(settings.getVertical());

        // The mode row is always hidden here; the other three rows show only when isFlight is
        // true.
        binding.modeLayout.setVisibility(View.GONE);
        binding.flightLayout.setVisibility(isFlight ? View.VISIBLE : View.GONE);
        binding.uploadLayout.setVisibility(isFlight ? View.VISIBLE : View.GONE);
        binding.speedLayout.setVisibility(isFlight ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClick() {

        binding.modeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMode();
            }
        });
    }

    /**
     * Offers two modes, id 0 (eco) and id 1 (safe); the chosen id goes into settings.setMode and
     * the row label is refreshed from getModeStr().
     */
    public void popMode() {
        List<SelectedItem> list = new ArrayList<>();
        // The loop index doubles as the item id, so the list order is always eco then safe.
        for (int i = 0; i < 2; i++) {
            SelectedItem item = new SelectedItem();
            switch (i) {
                case 0:
                    item.setId(0);
                    item.setName(StringUtils.getString(R.string.yusky_eco_mode));
                    break;
                case 1:
                    item.setId(1);
                    item.setName(StringUtils.getString(R.string.yusky_safe_mode));
                    break;

            }
            list.add(item);
        }

        // The popup is shown against the activity's decor view, and it calls back with the
        // SelectedItem that was picked.
        new MyListPopupWindow.Builder(mActivity).setItems(list).setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
            @Override
            public void onClick(SelectedItem item) {
                settings.setMode(item.getId());
                binding.modeLayout.setContent("" + settings.getModeStr());
            }
        }).build().show(mActivity.getWindow().getDecorView());
    }
}
