/*
 * Lists the company's packages page by page in a pull-to-refresh list, with a title button that
 * opens the goods store. The page field is shared between the update listener and getData. Refresh
 * resets it to 1 and replaces the data; load-more increments it and appends. A payment-success
 * event triggers a new refresh, so the list reloads from the first page.
 */
package com.lornetro.libv3.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIOrder;
import com.lornetro.common.entity.GoodsList;
import com.lornetro.common.event.PaySucceedEvent;
import com.lornetro.libv3.databinding.UserGoodsRenewActivityBinding;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业账号套餐
 */
public class UserGoodsRenewActivity extends BaseActivity<UserGoodsRenewActivityBinding> {

    private static final int SIZE = 20;
    /**
     * Current page, starting at 1. Only the update listener changes it.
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
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_goods_list));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_store));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserGoodsRenewActivity.this, UserGoodsActivityV3.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
    }

    private void initAdapter() {
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setAdapter(new UserGoodsRenewAdapter());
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
        // Starting a refresh here loads the first page immediately, since initView does no other
        // loading.
        binding.refreshLayout.onRefresh();
    }


    /**
     * The parameter shadows the field, so each callback sees the page this request was made for,
     * even if the field has moved on since.
     */
    private void getData(int page) {
        mRequest = APIOrder.goodsForCompany(page, 20, new MyResultHasMoreListener<GoodsList>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                if (binding == null) {
                    return;
                }
                // Only first-page requests turn the refreshing indicator off; load-more completion
                // is signalled in onSuccess.
                if (page == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(GoodsList list) {
                if (binding == null) {
                    return;
                }
                // A null response or null records returns without touching the list or the
                // load-more state.
                if (list == null || list.getRecords() == null) {
                    return;
                }
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Page 1 replaces the list; later pages are appended and finish the current
                // load-more.
                if (page == 1) {
                    binding.refreshLayout.setNewData(list.getRecords());
                } else {
                    binding.refreshLayout.addData(list.getRecords());
                    binding.refreshLayout.loadMoreComplete();
                }
                // Emptiness is checked on the whole merged list. Example: an empty page 3 after 40
                // rows still shows the list, not the empty view.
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
                // A failure marks the load-more as failed and shows the network error with a
                // toast.
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(msg);
            }

            @Override
            public void onHasMore(boolean has) {
                if (binding == null) {
                    return;
                }
                // When the server reports no further pages, load-more is ended so the list stops
                // requesting. A true value leaves load-more enabled.
                if (!has) {
                    binding.refreshLayout.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onViewClick() {

    }

    /**
     * 支付成功通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PaySucceedEvent event) {
        if (binding == null) {
            return;
        }
        // After a payment the list is reloaded from page 1.
        binding.refreshLayout.onRefresh();
    }
}
