/*
 * Lists fly zones in two tabs: one filled from the server, one read from the connected aircraft.
 * The user can also push unlocked zones to the aircraft. All data arrives through the listener set
 * on the shared DJI zone service, and each callback posts its adapter update through MyMainHandler
 * instead of touching the views directly. Opening the screen or pulling to refresh asks the
 * service for server zones, and for aircraft zones only when a product is connected. The listener
 * is cleared in onDestroy so the service stops calling into this screen.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.UserDjiZoneActivityBinding;
import com.lornetro.common.entity.DjiZoneInfo;
import com.lornetro.common.router.IDjiZoneService;
import com.lornetro.common.router.RouterManager;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.util.List;

public class UserDjiZoneActivity extends BaseActivity<UserDjiZoneActivityBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * App tab list: filled by onZonesForServer and updated one row at a time by onZone.
     */
    private UserDjiZoneAdapter mAppAdapter;
    /**
     * Aircraft tab list: filled by onZonesForAircraft.
     */
    private UserDjiZoneAdapter mUavAdapter;

    @Override
    protected BaseDialog initLoading() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener on destruction so later callbacks do not reach the adapters of a
        // finished screen.
        RouterManager.getDjiZoneService().setOnDjiZoneListener(null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initDjiZoneService();

        // The adapters must exist before onRefresh, because the responses it triggers are
        // delivered into mAppAdapter and mUavAdapter.
        initAdapter();
        onRefresh();
    }

    @Override
    public void onViewClick() {
        // The tabs switch by swapping text colors (gray_333333 for the active tab, gray_999999 for
        // the other) and showing one RecyclerView while hiding the other.
        binding.appTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.appTv.setTextColor(ContextCompat.getColor(UserDjiZoneActivity.this, R.color.gray_333333));
                binding.uavTv.setTextColor(ContextCompat.getColor(UserDjiZoneActivity.this, R.color.gray_999999));
                binding.appRecyclerView.setVisibility(View.VISIBLE);
                binding.uavRecyclerView.setVisibility(View.GONE);
            }
        });

        binding.uavTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.appTv.setTextColor(ContextCompat.getColor(UserDjiZoneActivity.this, R.color.gray_999999));
                binding.uavTv.setTextColor(ContextCompat.getColor(UserDjiZoneActivity.this, R.color.gray_333333));
                binding.appRecyclerView.setVisibility(View.GONE);
                binding.uavRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        binding.syncTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Syncing needs a connected product; otherwise only a warning is shown.
                if (RouterManager.getDjiService().isProductConnected()) {
                    RouterManager.getDjiZoneService().syncUnlockedZoneGroupToAircraft();
                } else {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_uav_connect_limit));
                }
            }
        });
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_dji_zone));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initDjiZoneService() {
        RouterManager.getDjiZoneService().setOnDjiZoneListener(new IDjiZoneService.OnDjiZoneListener() {
            @Override
            public void onZone(DjiZoneInfo info) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Refreshes a single row of the app list at the position carried by the
                        // zone info, so that position must match the list last passed to
                        // setNewData.
                        mAppAdapter.notifyItemChanged(info.getPosition());
                    }
                });
            }

            @Override
            public void onSync() {
                // After a sync the aircraft list is requested again, so the aircraft tab reflects
                // what the aircraft now holds.
                RouterManager.getDjiZoneService().getFlyZoneInfosForAircraft();
            }

            @Override
            public void onZonesForServer(List<DjiZoneInfo> zoneInfoList) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAppAdapter.setNewData(zoneInfoList);
                    }
                });
            }

            @Override
            public void onZonesForAircraft(List<DjiZoneInfo> zoneInfoList) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mUavAdapter.setNewData(zoneInfoList);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setEnabled(true);

        binding.appRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.appRecyclerView.addItemDecoration(new MySpaceItemDecoration(this, 5));
        mAppAdapter = new UserDjiZoneAdapter();
        binding.appRecyclerView.setAdapter(mAppAdapter);

        binding.uavRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.uavRecyclerView.addItemDecoration(new MySpaceItemDecoration(this, 5));
        mUavAdapter = new UserDjiZoneAdapter();
        binding.uavRecyclerView.setAdapter(mUavAdapter);
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once rather than when data arrives; the lists fill in later through
        // the listener.
        binding.swipeRefreshLayout.setRefreshing(false);
        RouterManager.getDjiZoneService().getFlyZoneInfosForServer();
        // Without a connected product, the aircraft list keeps its previous contents.
        if (RouterManager.getDjiService().isProductConnected()) {
            RouterManager.getDjiZoneService().getFlyZoneInfosForAircraft();
        }
    }
}
