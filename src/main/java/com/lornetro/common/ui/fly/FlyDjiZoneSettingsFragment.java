/*
 * Shows DJI fly zones in two tabs: zones from the server (app tab) and zones read from a connected
 * aircraft (UAV tab). `initView` registers the zone-service listener before creating the adapters
 * and then triggers the first load. The listener's callbacks post to the main thread before they
 * touch the adapters. The listener is removed in `onDestroyView`, so no callbacks reach this
 * fragment's views once its view is destroyed.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornetro.common.R;
import com.lornetro.common.databinding.FlyDjiZoneSettingsFragmentBinding;
import com.lornetro.common.entity.FlyDjiZoneInfo;
import com.lornetro.common.router.IDjiZoneService;
import com.lornetro.common.router.RouterManager;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.utils.MyMainHandler;

import java.util.List;

public class FlyDjiZoneSettingsFragment extends BaseFragment<FlyDjiZoneSettingsFragmentBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Server zone list, shown in the app tab.
     */
    private FlyDjiZoneSettingsAdapter mAppAdapter;
    /**
     * Aircraft zone list, shown in the UAV tab; its rows carry the enable switches.
     */
    private FlyDjiZoneSettingsAdapter mUavAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The listener is registered before the adapters exist; this works because each callback
        // posts to the main handler and runs after `initView` finishes.
        initDjiZoneService();
        initAdapter();
        onRefresh();
    }

    @Override
    public void onViewClick() {
        // Switching tabs only swaps text colors and list visibility; neither list is reloaded.
        binding.appTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.appTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                binding.uavTv.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_666666));
                binding.appRecyclerView.setVisibility(View.VISIBLE);
                binding.uavRecyclerView.setVisibility(View.GONE);
            }
        });

        binding.uavTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.appTv.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_666666));
                binding.uavTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                binding.appRecyclerView.setVisibility(View.GONE);
                binding.uavRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        binding.syncTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Syncing is skipped silently when no product is connected.
                if (RouterManager.getDjiService().isProductConnected()) {
                    RouterManager.getDjiZoneService().syncUnlockedZoneGroupToAircraft();
                }
            }
        });
    }

    private void initDjiZoneService() {
        RouterManager.getDjiZoneService().setOnDjiZoneListener(new IDjiZoneService.OnDjiZoneListener() {
            @Override
            public void onZone(final FlyDjiZoneInfo mFlyDjiZoneInfo) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Refreshes only the row whose position the adapter stored during binding.
                        mUavAdapter.notifyItemChanged(mFlyDjiZoneInfo.getPosition());
                    }
                });
            }

            @Override
            public void onSync() {
                // After a sync, the aircraft list is fetched again, so the UAV tab reflects the
                // aircraft's new state.
                RouterManager.getDjiZoneService().getFlyZoneInfosForAircraft();
            }

            @Override
            public void onZonesForServer(final List<FlyDjiZoneInfo> flyDjiZoneInfos) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the whole app list with the server result.
                        mAppAdapter.setNewData(flyDjiZoneInfos);
                    }
                });
            }

            @Override
            public void onZonesForAircraft(final List<FlyDjiZoneInfo> flyDjiZoneInfos) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mUavAdapter.setNewData(flyDjiZoneInfos);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        // Pull-to-refresh calls `onRefresh`, the same path as the first load.
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setEnabled(true);

        binding.appRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.appRecyclerView.addItemDecoration(new MySpaceItemDecoration(mActivity,5));
        mAppAdapter = new FlyDjiZoneSettingsAdapter();
        binding.appRecyclerView.setAdapter(mAppAdapter);

        binding.uavRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.uavRecyclerView.addItemDecoration(new MySpaceItemDecoration(mActivity,5));
        mUavAdapter = new FlyDjiZoneSettingsAdapter();
        binding.uavRecyclerView.setAdapter(mUavAdapter);
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared before `super`, so later callbacks do not post work that touches
        // adapters or views that are going away.
        RouterManager.getDjiZoneService().setOnDjiZoneListener(null);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; the result arrives later through the listener callbacks.
        binding.swipeRefreshLayout.setRefreshing(false);
        // Server zones are requested on every refresh. Aircraft zones are requested only while a
        // product is connected, so the UAV tab otherwise keeps its last data.
        RouterManager.getDjiZoneService().getFlyZoneInfosForServer();
        if (RouterManager.getDjiService().isProductConnected()) {
            RouterManager.getDjiZoneService().getFlyZoneInfosForAircraft();
        }
    }
}
