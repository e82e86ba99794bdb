/*
 * Lists the user's saved invoices in a RefreshLayout with UserInvoiceAdapter, loaded in one
 * request with no paging. Pull-to-refresh and the initial load both go through getData, which
 * replaces all rows and picks the empty or error view. An InvoiceRefreshEvent reloads the list;
 * UserInvoiceAdapter posts one when its last row is deleted.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornetro.common.api.APIOrder;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.Invoice;
import com.lornetro.common.event.InvoiceRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInvoiceActivity extends BaseActivity<CommonRefreshActivityBinding> {
    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        binding.titleLayout.setName("常用发票");
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initAdapter() {
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setAdapter(new UserInvoiceAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        // Load-more is off because APIOrder.invoices returns the whole list at once, so
        // onLoadMoreRequested is left empty.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMoreRequested() {
            }
        });
        // Triggers the first load through the same refresh path the event handler uses.
        binding.refreshLayout.onRefresh();
    }

    private void getData() {
        mRequest = APIOrder.invoices(new MyResultListener<List<Invoice>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
                if (binding == null) {
                    return;
                }
                // With no paging, every request is a refresh, so completion always stops the
                // indicator.
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<Invoice> list) {
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Replaces all rows. The emptiness check below then reads the adapter's data, so
                // an empty result shows the empty view instead of a blank list.
                binding.refreshLayout.setNewData(list);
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
                // Any rows already shown stay in place, and the error view and a warning toast are
                // shown.
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(message);
            }
        });
    }

    @Override
    public void onViewClick() {

    }

    /**
     * Runs on the main thread, for example after the adapter deletes the last invoice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(InvoiceRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }
}
