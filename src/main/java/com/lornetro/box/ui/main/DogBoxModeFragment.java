/*
 * Mode card for dog-box tasks, reached through the /box/DogBoxModeFragment route. It reuses the
 * shared mode layout, hides the device label and the biu section, and shows only the dog task
 * entry with its rounded background image.
 */
package com.lornetro.box.ui.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.lornetro.box.ui.dog.DogBoxListActivity;
import com.lornetro.common.R;
import com.lornetro.common.databinding.ModeFragmentBinding;
import com.lornetro.common.ui.main.BaseModeFragment;
import com.yz.base.image.MyGlideHelper;

@Route(path = "/box/DogBoxModeFragment")
public class DogBoxModeFragment extends BaseModeFragment<ModeFragmentBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.deviceTv.setVisibility(View.GONE);
        binding.biuLayout.setVisibility(View.GONE);
        binding.titleTv.setText(R.string.yusky_dog_mode);
        binding.taskTv.setText(R.string.yusky_dog_task);
        new MyGlideHelper.Builder().setView(binding.taskImv).setObject(R.mipmap.main_icon_dog_task_bg)
                .setCorner(10).build().into();
    }

    @Override
    public void onViewClick() {
        binding.taskImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dog box list only when isBox() holds; the extras pass flight
                // permission as isPilot and request portrait orientation.
                if(isBox())
                    startActivity(new Intent(mActivity,DogBoxListActivity.class)
                            .putExtra("isPilot",isFlightPermissions())
                            .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
    }
}
