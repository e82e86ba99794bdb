/*
 * Sets up the hangar mode tile on the main screen: initView hides the device label and the
 * biuLayout section, fills the title and task text from string resources and loads the task
 * background image, and onViewClick makes a tap on that image open HangarListActivity.
 */
package com.lornetro.hangar.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornetro.common.R;
import com.lornetro.common.databinding.ModeFragmentBinding;
import com.lornetro.common.ui.main.BaseModeFragment;
import com.lornetro.hangar.ui.hangar.HangarListActivity;
import com.yz.base.image.MyGlideHelper;

/**
 * ARouter resolves this fragment by this path string, so other modules can obtain it without
 * referring to the class.
 */
@Route(path = "/hangar/HangarModeFragment")
public class HangarModeFragment extends BaseModeFragment<ModeFragmentBinding> {
    @Override
    public void initView(Bundle savedInstanceState) {
        binding.deviceTv.setVisibility(View.GONE);
        binding.biuLayout.setVisibility(View.GONE);
        binding.titleTv.setText(R.string.yusky_hangar_mode);
        binding.taskTv.setText(R.string.yusky_hangar_task);

        // Loads the task background from a mipmap resource into taskImv with corners rounded by
        // 10.
        new MyGlideHelper.Builder().setView(binding.taskImv)
                .setObject(R.mipmap.main_icon_hangar_task_bg).setCorner(10)
                .build().into();
    }

    @Override
    public void onViewClick() {
        binding.taskImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPilot carries the result of isFlightPermissions at the moment of the tap, and
                // orientation passes the portrait constant; both keys must match what
                // HangarListActivity reads.
                startActivity(new Intent(mActivity, HangarListActivity.class)
                        .putExtra("isPilot", isFlightPermissions())
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                );
            }
        });
    }
}
