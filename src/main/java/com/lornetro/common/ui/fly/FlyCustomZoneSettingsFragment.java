/*
 * Shows the custom zones as a paged list, 20 records per request, inside a pull-to-refresh layout
 * with its title bar hidden. initAdapter connects the layout's refresh and load-more callbacks to
 * getData and then triggers the first refresh itself, so page 1 loads as soon as the view is
 * built. The page field is shared between those callbacks and the response listener: refresh
 * resets it to 1, load-more increments it, and a failed load-more steps it back.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.CustomZones;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

public class FlyCustomZoneSettingsFragment extends BaseFragment<CommonRefreshActivityBinding> {

    /**
     * Page most recently requested; starts at 1 and is advanced before each load-more request is
     * sent.
     */
    private int page = 1;

    private static final int SIZE = 20;

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        binding.titleLayout.setVisibility(View.GONE);
    }

    private void initAdapter() {
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.refreshLayout.setAdapter(new FlyCustomZoneSettingsAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMoreRequested() {
                page++;
                getData(page);
            }

        });
        // Calls the refresh callback directly, which sets page to 1 and issues the first request.
        binding.refreshLayout.onRefresh();
    }

    /**
     * The page parameter is captured by the listener, so each response is handled against the page
     * it asked for even if the field has moved on since.
     */
    private void getData(final int page) {
        //分页获取自定义区域
        mRequest = APICustomZone.customZones(page, SIZE, new MyResultHasMoreListener<CustomZones>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // binding can be null when the response arrives, so each callback checks it before
                // touching views.
                if (binding == null) {
                    return;
                }
                // Only a page-1 request comes from a refresh, so only it stops the refresh
                // indicator.
                if (page == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(CustomZones customZones) {
                if (customZones == null) {
                    return;
                }
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Page 1 replaces the list; later pages append to it and close the load-more
                // state.
                if (page == 1) {
                    binding.refreshLayout.setNewData(customZones.getRecords());
                } else {
                    binding.refreshLayout.addData(customZones.getRecords());
                    binding.refreshLayout.loadMoreComplete();
                }
                // The empty view is chosen from the whole list after merging, not from this
                // response alone.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // Rolls back a failed load-more so the next attempt asks for the same page again:
                // page 3 fails, the field goes back to 2, and the next load-more requests 3. The
                // rollback is skipped if a refresh or another load-more has already changed the
                // field.
                if (page > 1 && FlyCustomZoneSettingsFragment.this.page == page) {
                    FlyCustomZoneSettingsFragment.this.page = page - 1;
                }
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(errorMessage);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                if (binding == null) {
                    return;
                }
                // Once the server reports no more records, load-more is ended for the list.
                if (!hasMore) {
                    binding.refreshLayout.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onViewClick() {

    }

}
