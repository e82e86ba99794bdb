/*
 * Mode card for fly-box work at the /box/FlyBoxModeFragment route, built on the shared mode layout
 * with the device label hidden and two image entries, task and biu. Both entries open
 * FlyBoxListActivity when isBox() holds and differ only in the isTask extra, so one list screen
 * serves both flows.
 */
package com.lornetro.box.ui.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.lornetro.box.ui.fly.FlyBoxListActivity;
import com.lornetro.common.R;
import com.lornetro.common.databinding.ModeFragmentBinding;
import com.lornetro.common.ui.main.BaseModeFragment;
import com.yz.base.image.MyGlideHelper;

@Route(path = "/box/FlyBoxModeFragment")
public class FlyBoxModeFragment extends BaseModeFragment<ModeFragmentBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        // Unlike the dog card, the biu section stays visible here and gets its own label and
        // image.
        binding.deviceTv.setVisibility(View.GONE);
        binding.titleTv.setText(R.string.yusky_box_mode);
        binding.taskTv.setText(R.string.yusky_box_task);
        binding.biuTv.setText(R.string.yusky_box_mark);
        new MyGlideHelper.Builder().setView(binding.taskImv).setObject(R.mipmap.main_icon_box_task_bg)
                .setCorner(10).build().into();
        new MyGlideHelper.Builder().setView(binding.biuImv).setObject(R.mipmap.main_icon_box_biu_bg)
                .setCorner(10).build().into();
    }

    @Override
    public void onViewClick() {
        binding.taskImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTask true selects the task flow; isPilot carries isFlightPermissions() and
                // orientation requests portrait.
                if(isBox())
                    startActivity(new Intent(mActivity,FlyBoxListActivity.class)
                        .putExtra("isPilot",isFlightPermissions())
                        .putExtra("isTask",true)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        binding.biuImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same launch as the task entry except that isTask is false.
                if(isBox())
                    startActivity(new Intent(mActivity,FlyBoxListActivity.class)
                        .putExtra("isPilot",isFlightPermissions())
                        .putExtra("isTask",false)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
    }
}
