/*
 * Shows the server's custom zones as a paged three-column grid with pull-to-refresh and load-more.
 * initView sets up the title bar, where back closes the screen and the right button opens
 * CustomZoneEditActivity. It then sets up the grid and starts a first refresh. The page field
 * holds the latest page requested: refresh resets it to 1 and load-more increments it. getData's
 * callback then updates the list, empty and error views, and rolls page back when a later page
 * fails. A CustomZoneRefreshEvent delivered on the main thread reruns the refresh from page 1.
 */
package com.lornetro.common.ui.zone;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.CustomZones;
import com.lornetro.common.event.CustomZoneRefreshEvent;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomZoneListActivity extends BaseActivity<CommonRefreshActivityBinding> {

    /**
     * Number of records asked for per page, sent with every request.
     */
    private static final int SIZE = 20;

    /**
     * One-based number of the latest page requested, written by the update listener and read back
     * in onFailure to undo a failed load-more.
     */
    private int page = 1;

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_electronic_fence_manage));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_add));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A portrait orientation extra is passed to the edit screen, which decides what it
                // means.
                startActivity(new Intent(CustomZoneListActivity.this, CustomZoneEditActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
    }

    private void initAdapter() {
        binding.refreshLayout.setPadding(15, 15, 15, 15);
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new GridLayoutManager(this, 3));
        binding.refreshLayout.addItemDecoration(new MySpaceItemDecoration(this, 5));
        binding.refreshLayout.setAdapter(new CustomZoneAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess replace the adapter data instead of
                // appending to it.
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. If that request fails, onFailure moves
                // it back, so the next load-more asks for the same page again.
                page++;
                getData(page);
            }
        });
        // Calling onRefresh here goes through the listener above, so the first page loads as soon
        // as the screen is built.
        binding.refreshLayout.onRefresh();
    }

    /**
     * The parameter shadows the field: callbacks use the page this request was made for, while
     * CustomZoneListActivity.this.page is the current field value.
     */
    private void getData(final int page) {
        mRequest = APICustomZone.customZones(page, SIZE, new MyResultHasMoreListener<CustomZones>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // Each callback that touches the layout returns early when binding is null, since
                // there is nothing to update without it.
                if (binding == null) {
                    return;
                }
                // Only a first-page request stops the pull-to-refresh spinner. Load-more requests
                // end their footer state in onSuccess, onFailure or onHasMore instead.
                if (page == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(CustomZones data) {
                if (data == null) {
                    return;
                }
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Page 1 replaces the list. Any later page appends its records and closes the
                // load-more footer.
                if (page == 1) {
                    binding.refreshLayout.setNewData(data.getRecords());
                } else {
                    binding.refreshLayout.addData(data.getRecords());
                    binding.refreshLayout.loadMoreComplete();
                }
                // Emptiness is judged on the whole adapter list after the merge, so an empty later
                // page does not show the empty view while earlier records remain.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (binding == null) {
                    return;
                }
                // The field is rolled back only if no newer request has moved it since this one.
                // For example, a failed request for page 3 while the field is 3 sets it to 2. A
                // failed page 1 leaves it at 1.
                if (page > 1 && CustomZoneListActivity.this.page == page) {
                    CustomZoneListActivity.this.page = page - 1;
                }
                // Any failure, on any page, marks load-more as failed, shows the network error
                // view and shows the message as a warning toast.
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(msg);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                if (binding == null) {
                    return;
                }
                // When more pages exist, the footer is left as it is. Otherwise loadMoreEnd stops
                // further load-more requests.
                if (!hasMore) {
                    binding.refreshLayout.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onViewClick() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CustomZoneRefreshEvent event) {
        // Reruns the listener's onRefresh, reloading from page 1 so the list shows zones added or
        // changed elsewhere.
        binding.refreshLayout.onRefresh();
    }
}
