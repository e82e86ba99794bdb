/*
 * Shows the user's paid orders in a paged, pull-to-refresh list and lets the user pick some of
 * them for an invoice request. getData loads a page of SIZE orders. Its callback either replaces
 * the adapter data (page 1) or appends to it, and it switches between the empty, error and list
 * views. Ticking an order in UserOrderAdapter posts an OrderSelectedEvent. The subscriber then
 * rebuilds mOrders and the count and total labels from every adapter item. The commit button
 * passes mOrders to UserInvoiceApplyActivity. An OrderRefreshEvent reloads page 1 and clears the
 * selection.
 */
package com.lornetro.yusky.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIPay;
import com.lornetro.yusky.entity.Order;
import com.lornetro.yusky.entity.Orders;
import com.lornetro.yusky.event.OrderRefreshEvent;
import com.lornetro.yusky.event.OrderSelectedEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BaseRefreshActivity;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserOrderActivity extends BaseRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.common_title_Layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.common_title_TextView_name)
    TextView mTitleNameTv;
    @BindView(R.id.common_title_ImageView_left)
    ImageView mTitleLeftImv;
    @BindView(R.id.user_order_activity_TextView_count)
    TextView mCountTv;
    @BindView(R.id.user_order_activity_TextView_money)
    TextView mMoneyTv;

    /**
     * Page size sent with every orders request.
     */
    private static final int SIZE = 20;

    private UserOrderAdapter mAdapter;
    /**
     * Page to request next: onRefresh sets it back to 1 and onLoadMoreRequested adds 1 before
     * fetching.
     */
    private int page = 1;
    /**
     * Handle of the latest request only, because each getData call overwrites it, so onDestroy can
     * cancel just that one.
     */
    private Object mRequest;
    /**
     * Orders currently ticked, rebuilt in full on each OrderSelectedEvent; this is the object
     * handed to the invoice screen.
     */
    private Orders mOrders = new Orders();

    @OnClick({R.id.common_title_ImageView_left, R.id.common_net_error_TextView_retry, R.id.user_order_activity_Button_commit})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_ImageView_left:
                finish();
                break;
            case R.id.common_net_error_TextView_retry:
                onRefresh();
                break;
            case R.id.user_order_activity_Button_commit:
                // With nothing ticked, the user gets a warning and no screen is opened.
                if (mOrders.getRecords().isEmpty()) {
                    MyToastHelper.warning("未选择订单");
                    return;
                }
                startActivity(new Intent(this, UserInvoiceApplyActivity.class).putExtra("orders", mOrders));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        APIBase.cancel(mRequest);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_order_activity;
    }

    /**
     * Returning null supplies no loading dialog to the base activity.
     */
    @Override
    protected BaseDialog initLoading() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle();
        initAdapter();
        // The first load runs after initAdapter because the response callback writes into
        // mAdapter.
        onRefresh();
    }

    /**
     * Styles the shared title bar: white background, dark title and a dark back icon.
     */
    private void initTitle() {
        mTitleLayout.setBackgroundResource(R.color.white);
        mTitleNameTv.setText("订单开票");
        mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_black);
    }

    private void initAdapter() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserOrderAdapter();
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
    }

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

    /**
     * The parameter hides the page field, so each callback tests the page value this request was
     * made with, not whatever the field holds when the response arrives.
     */
    private void getData(int page) {
        mRequest = APIPay.orders(page, SIZE, new MyResultHasMoreListener<Orders>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // Only a page-1 load comes from pull-to-refresh or the first load, so only then is
                // the refresh spinner stopped.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Orders orders) {
                hideNetError();
                hideDataEmpty();
                // Page 1 replaces the list, for example after a refresh. Later pages are appended,
                // and the footer is told that loading finished.
                if (page == 1) {
                    mAdapter.setNewData(orders.getRecords());
                } else {
                    mAdapter.addData(orders.getRecords());
                    mAdapter.loadMoreComplete();
                }


                // The empty view depends on all loaded data, not on this page alone: an empty page
                // 3 after two full pages still shows the list.
                if (mAdapter.getData().isEmpty()) {
                    showDataEmpty();
                    hideNetError();
                } else {
                    hideNetError();
                    hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure, the load-more footer is set to its failed state and the error view
                // with its retry button is shown.
                mAdapter.loadMoreFail();
                showNetError();
                hideDataEmpty();
                MyToastHelper.warning(msg);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                // When the server reports no more data, the footer shows its end state and stops
                // asking for further pages.
                if (!hasMore)
                    mAdapter.loadMoreEnd();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OrderSelectedEvent event) {
        // The selection is rebuilt from the isSelected flags of all loaded orders instead of being
        // updated one toggle at a time.
        mOrders.getRecords().clear();
        List<Order> data = mAdapter.getData();
        int count = 0;
        double money = 0d;
        if (data != null && !data.isEmpty()) {
            for (Order order : data) {
                if (order.isSelected()) {
                    mOrders.getRecords().add(order);
                    count++;
                    // Adding through BigDecimal avoids binary drift. For example, 0.1 plus 0.2
                    // gives 0.3 here, where plain double addition would give 0.30000000000000004.
                    money = BigDecimal.valueOf(money).add(BigDecimal.valueOf(order.getPaymentMoney())).doubleValue();
                }
            }
        }

        // Both numbers are turned into text by concatenating with an empty string, so the total
        // shows like "12.5".
        mCountTv.setText(count + "");
        mMoneyTv.setText(money + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OrderRefreshEvent event) {
        // Reloads page 1 and resets the selection and labels to zero, because the reloaded rows
        // replace the ones that were ticked.
        onRefresh();

        mOrders.getRecords().clear();
        mCountTv.setText("0");
        mMoneyTv.setText("0");
    }
}
