/*
 * Shows the company's goods as a paged list, 20 rows per request, in a RefreshLayout backed by
 * UserGoodsRenewAdapter. Pull-to-refresh resets the page to 1 and replaces the rows, while
 * load-more advances the page and appends. Each request goes through getData, whose callbacks
 * switch between the rows, the empty view and the error view according to the page they were
 * issued for. A failed later page rolls the counter back so the same page is asked for again. A
 * PaySucceedEvent reloads from page 1, and the title's right button opens UserGoodsActivity.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIOrder;
import com.lornetro.common.databinding.UserGoodsRenewActivityBinding;
import com.lornetro.common.entity.GoodsList;
import com.lornetro.common.event.PaySucceedEvent;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserGoodsRenewActivity extends BaseActivity<UserGoodsRenewActivityBinding> {

    /**
     * Page size sent with every request.
     */
    private static final int SIZE = 20;
    /**
     * One-based page of the last request issued. It is reset by refresh, raised by load-more and
     * lowered again when a later page fails.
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
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens UserGoodsActivity in portrait, passed through the "orientation" extra.
                startActivity(new Intent(UserGoodsRenewActivity.this,UserGoodsActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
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
                page++;
                getData(page);
            }
        });
        // Starts the first load through the layout's refresh entry point, the same one the payment
        // event handler uses.
        binding.refreshLayout.onRefresh();
    }

    /**
     * The parameter shadows the field, so every callback below sees the page this request was made
     * for, even if the field has changed since.
     */
    private void getData(int page) {
        // The returned request is kept in the inherited mRequest field.
        mRequest = APIOrder.goodsForCompany(page, SIZE,new MyResultHasMoreListener<GoodsList>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
                if (binding == null) {
                    return;
                }
                // Only a page-1 request comes from pull-to-refresh, so only its completion stops
                // the refresh indicator.
                if (page == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(GoodsList goods) {
                // A missing or empty record list clears the rows and shows the empty view on
                // page 1. On later pages it leaves the current rows and views as they are.
                if (goods == null || CollectionUtils.isEmpty(goods.getRecords())) {
                    if (page == 1 && binding != null) {
                        binding.refreshLayout.setNewData(new ArrayList<>());
                        binding.refreshLayout.hideNetError();
                        binding.refreshLayout.showDataEmpty();
                    }
                    return;
                }
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Page 1 replaces the whole list, and later pages are appended before load-more is
                // marked complete.
                if (page == 1) {
                    binding.refreshLayout.setNewData(goods.getRecords());
                } else {
                    binding.refreshLayout.addData(goods.getRecords());
                    binding.refreshLayout.loadMoreComplete();
                }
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
                // Rolls the counter back only if no newer request has moved it. For example, if
                // page 3 fails while the field is still 3, it drops to 2 and the next load-more
                // asks for 3 again; if a refresh has already reset it to 1, it is left alone.
                if (page > 1 && UserGoodsRenewActivity.this.page == page) {
                    UserGoodsRenewActivity.this.page--;
                }
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(message);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                if (binding == null) {
                    return;
                }
                // Marks the end of the list when the server reports no more pages. A true value
                // leaves load-more state to the other callbacks.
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
     * Runs on the main thread and reloads the list from page 1 after a payment succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PaySucceedEvent event) {
        if (binding == null) {
            return;
        }
        binding.refreshLayout.onRefresh();
    }
}
