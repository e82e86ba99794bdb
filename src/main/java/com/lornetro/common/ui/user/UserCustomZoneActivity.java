/*
 * Lists the user's custom zones in a paged refresh list, 20 per request, with a title button that
 * opens the edit screen. The page field holds the last requested page: a refresh resets it to 1, a
 * load-more increments it, and failure paths roll that increment back so a retry asks for the same
 * page again. Page 1 results replace the list, while later pages are appended, and a false hasMore
 * ends load-more. A CustomZoneRefreshEvent, such as the one the adapter posts when its last row is
 * deleted, triggers a refresh on the main thread.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.CustomZones;
import com.lornetro.common.event.CustomZoneRefreshEvent;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCustomZoneActivity extends BaseActivity<CommonRefreshActivityBinding> {

    /**
     * Page size sent with every request.
     */
    private static final int SIZE = 20;
    /**
     * One-based number of the most recently requested page, shared by the refresh listener and the
     * request callbacks.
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
                // No custom_zone extra is added here, unlike the row click in the adapter.
                startActivity(new Intent(UserCustomZoneActivity.this, UserCustomZoneEditActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                );
            }
        });
    }

    private void initAdapter() {
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setAdapter(new UserCustomZoneAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onSuccess replace the list rather than append to it.
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; the failure paths in getData undo it so the page
                // is not skipped.
                page++;
                getData(page);
            }
        });
        binding.refreshLayout.onRefresh();
    }

    /**
     * The parameter shadows the field; callbacks compare the captured value with the field to tell
     * whether a newer request has since moved it.
     */
    private void getData(final int page) {
        mRequest = APIUser.customZones(page, SIZE, new MyResultHasMoreListener<CustomZones>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // Callbacks can arrive after binding is null; each callback then does nothing.
                if (binding == null) {
                    return;
                }
                // Only a first-page request clears the refresh indicator; load-more requests end
                // through loadMoreComplete, loadMoreFail or loadMoreEnd.
                if (page == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(CustomZones result) {
                if (binding == null) {
                    return;
                }
                // A null result or null records leaves the list as it was; a load-more is marked
                // failed so it can be retried.
                if (result == null || result.getRecords() == null) {
                    if (page > 1) {
                        binding.refreshLayout.loadMoreFail();
                        // Rolls back only if no newer request changed the field. For example, if a
                        // request for page 3 fails while the field is 3, the field goes back to 2
                        // and the next load-more asks for page 3 again; if a refresh has meanwhile
                        // set it to 1, the field is left alone.
                        if (UserCustomZoneActivity.this.page == page) {
                            UserCustomZoneActivity.this.page--;
                        }
                    }
                    return;
                }
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Page 1 replaces the data, while any later page is appended and closes the
                // pending load-more.
                if (page == 1) {
                    binding.refreshLayout.setNewData(result.getRecords());
                } else {
                    binding.refreshLayout.addData(result.getRecords());
                    binding.refreshLayout.loadMoreComplete();
                }

                // Decided from all adapter data, not just this page, so the empty view shows only
                // when page 1 came back with zero records.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String message) {
                if (binding == null) {
                    return;
                }
                // Same rollback rule as above; a failed page 1 keeps the field at 1.
                if (page > 1 && UserCustomZoneActivity.this.page == page) {
                    UserCustomZoneActivity.this.page--;
                }
                binding.refreshLayout.loadMoreFail();
                // On any failure, the network-error view is shown and the empty view is hidden.
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();

                MyToastHelper.warning(message);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                if (binding == null) {
                    return;
                }
                // A true hasMore changes nothing, so load-more stays available.
                if (!hasMore) {
                    binding.refreshLayout.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onViewClick() {

    }

    /**
     * Runs on the main thread because it touches views, and reloads from page 1 whenever another
     * screen signals that the zone list changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CustomZoneRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }
}
