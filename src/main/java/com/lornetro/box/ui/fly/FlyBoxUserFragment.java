/*
 * Shows the box users in a refreshable list for transferring control, with data passing through
 * the event bus. A refresh calls mInstructer.users(), and the result arrives later as a
 * BoxUsersEvent whose list replaces the adapter data. setInstructer must be called before the view
 * is initialised, because initAdapter starts a refresh at once and that uses mInstructer. A
 * BoxUserRefreshEvent runs the same refresh cycle again.
 */
package com.lornetro.box.ui.fly;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornetro.box.databinding.FlyBoxRecyclerFragmentBinding;
import com.lornetro.box.event.BoxUserRefreshEvent;
import com.lornetro.box.event.BoxUsersEvent;
import com.lornetro.common.R;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.instructer.IInstructer;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyBoxUserFragment extends BaseFragment<FlyBoxRecyclerFragmentBinding> {

    private IInstructer mInstructer;

    public void setInstructer(IInstructer instructer) {
        mInstructer = instructer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.titleTv.setText(R.string.yusky_transfer_control);
        initAdapter();
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing posts a FlyCenterShowEvent for PILOT with false rather than removing the
                // fragment directly.
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.PILOT,false));
            }
        });
    }

    private void initAdapter(){
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.refreshLayout.setAdapter(new FlyBoxUserAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                // Skips the request if a refresh fires after the view binding is gone.
                if(binding == null) return;
                mInstructer.users();
                // The spinner stops right after the request is sent; the list itself changes only
                // when a BoxUsersEvent arrives.
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadMoreRequested() {

            }
        });
        // Starts the first load as soon as the list is set up.
        binding.refreshLayout.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BoxUserRefreshEvent event){
        binding.refreshLayout.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BoxUsersEvent event){
        binding.refreshLayout.setNewData(event.users);
    }
}
