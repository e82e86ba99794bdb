/*
 * Goods purchase screen. It loads packages into a four-column grid, preselects the first one, and
 * shows the selected package's description. On pay it requests a signed order for the selected
 * package and opens the Alipay page with it. The description text changes only through
 * GoodsInfoEvent, which is posted here after loading and by the adapter on each tap, and is
 * received by this activity's subscriber. A PaySucceedEvent closes the screen.
 */
package com.lornetro.libv3.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.lornetro.common.api.APIOrder;
import com.lornetro.common.entity.Goods;
import com.lornetro.common.entity.OrderSign;
import com.lornetro.common.event.GoodsInfoEvent;
import com.lornetro.common.event.PaySucceedEvent;
import com.lornetro.common.ui.user.UserAliPayActivity;
import com.lornetro.libv3.databinding.UserGoodsActivityV3Binding;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城--买套餐
 */
public class UserGoodsActivityV3 extends BaseActivity<UserGoodsActivityV3Binding> {

    /**
     * The selection state lives in the Goods objects this adapter holds, which pay reads back.
     */
    private UserGoodsAdapterV3 mAdapter;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
        initData();
    }

    @Override
    public void onViewClick() {
        binding.payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void initTitle() {
        binding.titleLayout.setName("示例商城");
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initAdapter() {
        binding.refreshLayout.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new UserGoodsAdapterV3();
        binding.refreshLayout.setAdapter(mAdapter);

        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }


    private void initData() {
        mRequest = APIOrder.goods(new MyResultListener<List<Goods>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(List<Goods> list) {
                if (binding == null) {
                    return;
                }
                if (CollectionUtils.isEmpty(list)) {
                    binding.refreshLayout.showDataEmpty();
                    return;
                }
                // Preselecting the first package lets pay work without a tap. Posting its
                // description fills infoTv through the event subscriber.
                list.get(0).setSelected(true);
                mAdapter.setNewData(list);
                MyEventBus.post(new GoodsInfoEvent(list.get(0).getDescription()));
            }

            @Override
            public void onFailure(String msg) {
                // A load failure only toasts; the grid gets no error state here.
                MyToastHelper.warning(msg);
            }
        });
    }

    private void pay() {
        // A null adapter list means goods were never loaded.
        if (mAdapter.getData() == null) {
            MyToastHelper.warning("未获取到付费信息");
            return;
        }
        // Zero doubles as "nothing selected". Example: with an empty list or no selected item,
        // goodsId stays 0 and the warning below is shown.
        int goodsId = 0;
        for (Goods bean : mAdapter.getData()) {
            if (bean.isSelected()) {
                goodsId = bean.getGoodsId();
                break;
            }
        }
        if (goodsId == 0) {
            MyToastHelper.warning("未获取到付费信息");
            return;
        }
        mRequest = APIOrder.goodsSign(goodsId, 1, new MyResultListener<OrderSign>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(OrderSign orderSign) {
                // The signed order is passed to the payment activity as the "OrderSign" extra.
                startActivity(new Intent(UserGoodsActivityV3.this, UserAliPayActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("OrderSign", orderSign));
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PaySucceedEvent event) {
        // A completed payment closes the purchase screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GoodsInfoEvent event) {
        // Events arriving after the binding is cleared are ignored.
        if (binding == null) {
            return;
        }
        binding.infoTv.setText(event.info);
    }
}
