/*
 * Controls a camera service reached through RouterManager: a shoot interval field with an
 * auto-shoot switch, an auto-upload switch that reveals a horizontal strip of media, and a puzzle
 * switch shown only under the SDHH config. Each switch is first set from the service with
 * setCheckedNoEvent, so restoring its state does not call the listener or write the value back.
 * Leaving the view stops auto-shooting and turns auto-upload off. LocalMedia events from the event
 * bus update the progress of a matching row or add a new row.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.config.Config;
import com.lornetro.common.databinding.FlyCameraSettingsFragmentBinding;
import com.lornetro.common.entity.LocalMedia;
import com.lornetro.common.event.FlyPuzzleStateEvent;
import com.lornetro.common.router.RouterManager;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyCameraSettingsFragment extends BaseFragment<FlyCameraSettingsFragmentBinding> {

    /**
     * Holds the media rows that the event handler searches and updates.
     */
    private FlyCameraSettingsMediaAdapter mAdapter;

    @Override
    public void onViewClick() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initCamera();
        initAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An interval of 0 is the same value the auto-shoot switch uses to stop shooting.
        RouterManager.getDjiCameraService().autoShoot(0, null);
        RouterManager.getDjiCameraService().setAutoUpload(false);
    }

    private void initCamera() {
        // The current interval is shown as text, and the auto-shoot switch parses it back when it
        // is turned on.
        binding.shootIntervalEt.setText(RouterManager.getDjiCameraService().getInterval() + "");
        binding.autoUploadLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RouterManager.getDjiCameraService().setAutoUpload(isChecked);
                binding.refreshLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Applies the stored state without calling the listener above, so the service is not set
        // again.
        binding.autoUploadLayout.setCheckedNoEvent(RouterManager.getDjiCameraService().isAutoUpload());
        binding.autoShootLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // For example, "5" starts auto-shoot with 5, while an empty field or "0" shows
                    // a warning and turns the switch back off without an event.
                    String count = binding.shootIntervalEt.getText().toString().trim();
                    if (TextUtils.isEmpty(count)) {
                        MyToastHelper.warning(StringUtils.getString(R.string.yusky_shoot_interval_null));
                        binding.autoShootLayout.setCheckedNoEvent(false);
                        return;
                    }
                    if (Integer.parseInt(count) == 0) {
                        MyToastHelper.warning(StringUtils.getString(R.string.yusky_shoot_interval_limit));
                        binding.autoShootLayout.setCheckedNoEvent(false);
                        return;
                    }
                    RouterManager.getDjiCameraService().autoShoot(Integer.parseInt(count), null);
                } else {
                    // Turning the switch off passes 0, the same stop value used in onDestroyView.
                    RouterManager.getDjiCameraService().autoShoot(0, null);
                }
            }
        });
        binding.autoShootLayout.setCheckedNoEvent(RouterManager.getDjiCameraService().isAutoShoot());

        binding.puzzleLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyEventBus.post(new FlyPuzzleStateEvent(isChecked));
            }
        });
        // The puzzle switch posts a FlyPuzzleStateEvent and is visible only when the app config is
        // SDHH.
        binding.puzzleLayout.setVisibility(CommonApplication.config == Config.SDHH
                ? View.VISIBLE : View.GONE);
    }

    private void initAdapter() {
        mAdapter = new FlyCameraSettingsMediaAdapter();
        // Stable ids are enabled on the adapter before it is attached to the list.
        mAdapter.setHasStableIds(true);
        binding.refreshLayout.setBackgroundResource(R.color.transparent);
        // Media thumbnails scroll horizontally, and pull-to-refresh and load-more are both
        // disabled.
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        binding.refreshLayout.setAdapter(mAdapter);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.onRefresh();
    }

    /**
     * Rows are matched by file name. A match has its progress updated in place; otherwise the
     * event itself is added as a new row and the list scrolls to the last item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LocalMedia event) {
        boolean isError = true;
        List<LocalMedia> data = mAdapter.getData();
        for (int i = 0, size = data.size(); i < size; i++) {
            final LocalMedia localMedia = data.get(i);
            // Matching uses only the file name, so two files with the same name in different
            // folders map to one row.
            if (localMedia.getFile().getName().equals(event.getFile().getName())) {
                localMedia.setProgress(event.getProgress());
                mAdapter.notifyItem(i);
                isError = false;
                break;
            }
        }
        if (isError) {
            mAdapter.addData(event);
            // The last index is -1 when the list is empty, so the scroll is skipped in that case.
            int position = binding.refreshLayout.getItemCount() - 1;
            if (position >= 0) {
                binding.refreshLayout.smoothScrollToPosition(position);
            }
        }
    }
}
