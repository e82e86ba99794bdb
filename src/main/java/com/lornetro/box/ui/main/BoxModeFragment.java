/*
 * Mode-selection screen for boxes. It hides the device button, sets the labels, and loads two
 * images with rounded corners, one for flight-task mode and one for mark mode. Tapping either
 * image calls intoBoxList. intoBoxList checks that the box feature is enabled and that the user
 * has flight permissions, and then refreshes the cached user's token through APIBox.updateToken.
 * BoxListActivity opens only after that call succeeds, with isTask set to true for the task image
 * and false for the mark image.
 */
package com.lornetro.box.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.ModeFragmentBinding;
import com.lornetro.common.ui.main.BaseModeFragment;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.utils.MyToastHelper;

/**
 * 飞行盒模式
 */
public class BoxModeFragment extends BaseModeFragment<ModeFragmentBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        //隐藏设备按钮
        binding.deviceTv.setVisibility(View.GONE);
        binding.titleTv.setText(R.string.yusky_box_mode);
        binding.taskTv.setText(R.string.yusky_box_flight_task);
        binding.biuTv.setText(R.string.yusky_box_mark_mode);
        // Both images use the same corner radius of 10, so the two mode cards look alike.
        new MyGlideHelper.Builder()
                .setView(binding.taskImv)
                .setObject(R.mipmap.main_icon_box_task_bg)
                .setCorner(10)
                .build()
                .into();
        new MyGlideHelper.Builder()
                .setView(binding.biuImv)
                .setObject(R.mipmap.main_icon_box_biu_bg)
                .setCorner(10)
                .build()
                .into();
    }

    /**
     * The click listeners are set here and not in initView, because this is the click hook that
     * the base fragment calls.
     */
    @Override
    public void onViewClick() {
        //任务模式
        binding.taskImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoBoxList(true);
            }
        });
        //标记模式
        binding.biuImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoBoxList(false);
            }
        });
    }

    private void intoBoxList(final boolean isTask) {
        // The checks run in order, and a failed check ends the flow at once. isBox shows its own
        // warning, so the caller gives no feedback of its own.
        if (isBox()) {
            if (isFlightPermissions()) {
                // A loading dialog covers the whole token request. On failure, the server message
                // appears as a toast and no screen opens.
                mRequest = APIBox.updateToken(CommonCache.getUser().getToken(), new MyResultListener<String>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinished() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The list screen reads this flag to decide which fly activity each row
                        // opens.
                        startActivity(new Intent(mActivity, BoxListActivity.class)
                                .putExtra("isTask", isTask)
                                .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                    }

                    @Override
                    public void onFailure(String message) {
                        MyToastHelper.warning(message);
                    }
                });
            }
        }
    }

    /**
     * 是否开通飞行盒功能
     */
    public boolean isBox() {

        // The flag comes from the application-wide mFunction object. A disabled feature shows a
        // limit toast as a side effect before returning false.
        if (!CommonApplication.mFunction.isBoxEnabled()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_box_limit));
            return false;
        }
        return true;
    }

}
