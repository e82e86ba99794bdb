/*
 * Lists the user's orders 20 per page in a RefreshLayout and tracks which ones are selected for
 * invoicing. Pull-to-refresh reloads page 1, and load-more requests the next page. Each
 * OrderSelectedEvent rebuilds mOrders from the adapter's selected items and updates the count and
 * total. The commit button passes mOrders to UserInvoiceApplyActivity. OrderRefreshEvent, posted
 * after an invoice is submitted, reloads the list and resets the selection.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.lornetro.common.api.APIOrder;
import com.lornetro.common.databinding.UserOrderActivityBinding;
import com.lornetro.common.entity.Order;
import com.lornetro.common.entity.Orders;
import com.lornetro.common.event.OrderRefreshEvent;
import com.lornetro.common.event.OrderSelectedEvent;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserOrderActivity extends BaseActivity<UserOrderActivityBinding> {

    private static final int SIZE = 20;
    /**
     * The last page requested. getData's parameter shadows it, so the callbacks compare the page
     * they requested with this field.
     */
    private int page = 1;
    /**
     * Holds only the currently selected orders, and is rebuilt on each selection event.
     */
    private Orders mOrders = new Orders();

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    @Override
    public void onViewClick() {
        binding.commitBtn.setOnClickListener(view -> {
            if (CollectionUtils.isEmpty(mOrders.getRecords())) {
                MyToastHelper.warning("未选择订单");
                return;
            }

            startActivity(new Intent(UserOrderActivity.this, UserInvoiceApplyActivity.class)
                    .putExtra("orders", mOrders)
                    .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        });
    }

    private void initTitle() {
        binding.titleLayout.setName("订单开票");
        binding.titleLayout.setLeftOnClickListener(view -> finish());
    }

    private void initAdapter() {
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setAdapter(new UserOrderAdapter());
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
        // Starts the first load of page 1 as soon as the screen opens.
        binding.refreshLayout.onRefresh();
    }

    private void getData(int page) {
        mRequest = APIOrder.orders(page, SIZE, new MyResultHasMoreListener<Orders>() {

            @Override
            public void onFinished() {
                // Every callback returns early when binding is null, so no view is touched in that
                // case.
                if (binding == null) {
                    return;
                }

                // Only a page-1 request stops the pull-to-refresh indicator; later pages finish
                // with loadMoreComplete.
                if (page == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Orders orders) {
                if (orders == null) {
                    return;
                }

                if (binding == null) {
                    return;
                }

                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();

                // Page 1 replaces the adapter data and later pages append to it.
                if (page == 1) {
                    binding.refreshLayout.setNewData(orders.getRecords());
                } else {
                    binding.refreshLayout.addData(orders.getRecords());
                    binding.refreshLayout.loadMoreComplete();
                }

                // The empty view depends on the whole adapter list, not just this response. An
                // empty page 3 after two full pages still shows the list.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
                if (binding == null) {
                    return;
                }

                // Rolls the counter back only if no other request has moved it. For example, with
                // page at 2, a load-more asks for 3; if it fails, page returns to 2 and the next
                // load-more asks for 3 again. If a refresh has already reset page to 1, the
                // counter is left alone.
                if (page > 1 && UserOrderActivity.this.page == page) {
                    UserOrderActivity.this.page = page - 1;
                }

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

                if (!hasMore) {
                    // Tells the list there are no further pages, so load-more stops firing.
                    binding.refreshLayout.loadMoreEnd();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OrderSelectedEvent event) {
        // Ignores the event's contents and recomputes from each adapter item's selected flag,
        // which avoids duplicate entries.
        mOrders.getRecords().clear();

        int count = 0;
        BigDecimal money = BigDecimal.ZERO;
        List<Order> list = (List<Order>) binding.refreshLayout.getData();
        if (list != null && !list.isEmpty()) {
            for (Order order : list) {
                if (order.isSelected()) {
                    mOrders.getRecords().add(order);

                    count++;
                    // Two selected orders of 12.5 and 7.5 give a count of 2 and a displayed total
                    // of "20.0".
                    money = money.add(BigDecimal.valueOf(order.getOrderMoney()));
                }
            }
        }

        binding.countTv.setText(count + "");
        binding.moneyTv.setText(money.toPlainString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OrderRefreshEvent event) {
        // The refresh resets page to 1. The selection and labels are cleared at once, while the
        // reloaded orders arrive later.
        binding.refreshLayout.onRefresh();
        mOrders.getRecords().clear();
        binding.countTv.setText("0");
        binding.moneyTv.setText("0");
    }
}
