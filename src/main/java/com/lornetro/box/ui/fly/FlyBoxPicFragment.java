/*
 * Shows incoming BoxPic records in a horizontal list. Records come from the event bus on the main
 * thread and are appended to the adapter made in initAdapter, which initView must have run first.
 * The close button posts FlyCenterShowEvent with BOX_PIC and false.
 */
package com.lornetro.box.ui.fly;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornetro.box.databinding.FlyBoxRecyclerFragmentBinding;
import com.lornetro.box.entity.BoxPic;
import com.lornetro.common.R;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyBoxPicFragment extends BaseFragment<FlyBoxRecyclerFragmentBinding> {
    private FlyBoxPicAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.titleTv.setText(R.string.yusky_box_pic);
        initAdapter();
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.BOX_PIC,false));
            }
        });
    }

    private void initAdapter() {
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FlyBoxPicAdapter();
        binding.refreshLayout.setAdapter(adapter);
        // Pull-to-refresh and load-more are both turned off; rows are added only by onEventBus.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BoxPic event) {
        // From 10 items on, each record first removes index 0, so the list holds the newest 10:
        // size 10 drops to 9, then adding returns it to 10.
        if (adapter.getData().size() % 10 == 0) {
            adapter.removeItem(0);
        }
        adapter.addData(event);
    }
}
