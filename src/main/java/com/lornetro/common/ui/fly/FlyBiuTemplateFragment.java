/*
 * Shows a paged list of templates fetched from APITemplate, 20 per page, in a refreshable list. A
 * refresh resets the page counter to 1 and a load-more raises it before the request is sent. Page
 * 1 results replace the rows and later pages are appended, with the empty and network-error views
 * switched to match. The page field is shared by the update listener, which advances it, and the
 * failure callback, which rolls it back. The close icon posts a FlyCenterShowEvent, and a
 * TemplateRefreshEvent reloads the list from page 1.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import com.blankj.utilcode.util.CollectionUtils;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.databinding.FlyTemplateFragmentBinding;
import com.lornetro.common.entity.Templates;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.event.TemplateRefreshEvent;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyBiuTemplateFragment extends BaseFragment<FlyTemplateFragmentBinding> {

    /**
     * Page size sent with every request.
     */
    private static final int SIZE = 20;
    /**
     * Page of the most recent request, 1-based; set to 1 on refresh and incremented before each
     * load-more.
     */
    private int page = 1;

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does nothing to itself here; it only posts a TEMPLATE show event
                // with the flag false for a listener elsewhere to act on.
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.TEMPLATE, false));
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The add button and item layout in the shared layout are not used by this screen.
        binding.addImv.setVisibility(View.GONE);
        binding.itemLayout.setVisibility(View.GONE);
        initAdapter();
    }

    private void initAdapter() {
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.refreshLayout.setAdapter(new FlyBiuTemplateAdapter());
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
                page += 1;
                getData(page);
            }
        });
        // Called only after the update listener is attached, so a refresh raised here can reach
        // it.
        binding.refreshLayout.onRefresh();
    }

    /**
     * The parameter shadows the field, so the callbacks below see the page this request was made
     * for, while FlyBiuTemplateFragment.this.page is the latest page requested.
     */
    private void getData(int page) {
        mRequest = APITemplate.templates(page, SIZE, new MyResultHasMoreListener<Templates>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // The binding can be null once the view is gone, so each callback checks it before
                // touching any view.
                if (binding == null) {
                    return;
                }
                // Only a page 1 request comes from a refresh, so only that request stops the
                // refreshing indicator.
                if (page == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Templates result) {
                // A null result or an empty record list clears the rows and shows the empty view on
                // page 1, and ends load-more on later pages.
                if (result == null || CollectionUtils.isEmpty(result.getRecords())) {
                    if (binding == null) {
                        return;
                    }
                    if (page == 1) {
                        binding.refreshLayout.setNewData(new ArrayList<>());
                        binding.refreshLayout.hideNetError();
                        binding.refreshLayout.showDataEmpty();
                    } else {
                        binding.refreshLayout.loadMoreEnd();
                    }
                    return;
                }
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                if (page == 1) {
                    // Page 1 replaces all rows; later pages are appended, and the load-more is
                    // marked complete.
                    binding.refreshLayout.setNewData(result.getRecords());
                } else {
                    binding.refreshLayout.addData(result.getRecords());
                    binding.refreshLayout.loadMoreComplete();
                }

                // The empty view is driven by the rows the list now holds, not only by this page's
                // records.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String error) {
                if (binding == null) {
                    return;
                }
                // The counter is rolled back only if no newer load has moved it. For example, if
                // page 3 fails while the field is still 3, it becomes 2, so the next load-more
                // asks for page 3 again. A failed page 1 leaves the field at 1.
                if (page > 1 && FlyBiuTemplateFragment.this.page == page) {
                    FlyBiuTemplateFragment.this.page = page - 1;
                }
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(error);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                if (binding == null) {
                    return;
                }
                // When the server reports no further pages, load-more is marked as ended.
                if (!hasMore) {
                    binding.refreshLayout.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Runs on the main thread because it touches views; it reloads from page 1 through the
     * listener's onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }
}
