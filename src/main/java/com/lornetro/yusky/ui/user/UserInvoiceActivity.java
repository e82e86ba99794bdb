/*
 * Lists the user's saved invoice titles with pull-to-refresh. initView styles the title, sets up
 * the list and starts the first load. Every refresh, whether from a swipe, the retry button or an
 * InvoiceRefreshEvent, calls APIPay.invoices and keeps the returned handle in mRequest, so a newer
 * refresh or onDestroy can cancel it. The result switches the screen between the list, an
 * empty-data view and a net-error view inherited from BaseRefreshActivity.
 */
package com.lornetro.yusky.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIPay;
import com.lornetro.yusky.entity.Invoice;
import com.lornetro.yusky.event.InvoiceRefreshEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BaseRefreshActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class UserInvoiceActivity extends BaseRefreshActivity implements SwipeRefreshLayout.OnRefreshListener {

    private UserInvoiceAdapter mAdapter;
    /**
     * Handle returned by APIPay.invoices; it is only ever passed back to APIBase.cancel.
     */
    private Object mRequest;

    @Override
    protected int getContentViewId() {
        return R.layout.user_invoice_activity;
    }

    @Override
    protected BaseDialog initLoading() {
        return null;
    }

    @OnClick({R.id.common_title_ImageView_left, R.id.common_net_error_TextView_retry})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_ImageView_left:
                finish();
                break;
            case R.id.common_net_error_TextView_retry:
                onRefresh();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        APIBase.cancel(mRequest);
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title, swipe-refresh and recycler fields used below are not declared here and come
        // from BaseRefreshActivity. The base initView runs before they are touched.
        super.initView(savedInstanceState);
        initTitle();
        initAdapter();
        // Loads right away, so the list is fetched on every creation without waiting for a swipe.
        onRefresh();
    }

    private void initTitle() {
        mTitleLayout.setBackgroundResource(R.color.blue_3377FF);
        mTitleNameTv.setText("常用发票");
        mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_white);
    }

    private void initAdapter() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new UserInvoiceAdapter();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // Each call replaces mRequest, so the earlier request is cancelled before it is replaced.
        if (mRequest != null) {
            APIBase.cancel(mRequest);
        }
        mRequest = APIPay.invoices(new MyResultListener<List<Invoice>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // The refresh spinner is stopped here rather than in onSuccess or onFailure.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<Invoice> invoices) {
                hideNetError();
                hideDataEmpty();
                // Emptiness is checked on the adapter's data after setNewData, not on the response
                // list itself.
                mAdapter.setNewData(invoices);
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
                // On failure the previous rows stay in the adapter; only the error view and a
                // toast with the message are shown.
                showNetError();
                hideDataEmpty();
                MyToastHelper.warning(msg);
            }
        });
    }

    /**
     * UserInvoiceAdapter posts this event when a delete leaves the list empty. It runs on the main
     * thread because onRefresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(InvoiceRefreshEvent event) {
        onRefresh();
    }
}
