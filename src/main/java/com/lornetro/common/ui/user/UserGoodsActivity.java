/*
 * Shows a four-column grid of purchasable goods and starts payment for the selected one. The goods
 * list is loaded from APIOrder, the first item is preselected, and its description is posted as a
 * GoodsInfoEvent. The same event is posted by the adapter when a tile is tapped and is handled
 * here to fill the info text. The pay button sends the selected item's goods id to goodsSign and
 * opens the Alipay screen with the result. A PaySucceedEvent closes this screen.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.lornetro.common.api.APIOrder;
import com.lornetro.common.databinding.UserGoodsActivityBinding;
import com.lornetro.common.entity.Goods;
import com.lornetro.common.entity.OrderSign;
import com.lornetro.common.event.GoodsInfoEvent;
import com.lornetro.common.event.PaySucceedEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserGoodsActivity extends BaseActivity<UserGoodsActivityBinding> {

    private UserGoodsAdapter mAdapter;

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
        binding.titleLayout.setName("御空商城");
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        // Lays the goods out in four columns; pull-to-refresh and load-more are turned off, so the
        // list comes only from the single initData request.
        binding.refreshLayout.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new UserGoodsAdapter();
        binding.refreshLayout.setAdapter(mAdapter);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    private void initData() {
        mRequest = APIOrder.goods( new MyResultListener<List<Goods>>(){
            @Override
            public void onStart() {
                UserGoodsActivity.this.showLoading();
            }

            @Override
            public void onFinished() {
                UserGoodsActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(List<Goods> result) {
                // Skips the update if the binding has already been cleared by the time the
                // response arrives.
                if(binding == null){
                    return;
                }
                if(CollectionUtils.isEmpty(result)){
                    binding.refreshLayout.showDataEmpty();
                    return;
                }
                // Preselects the first item so that pay() has a selection even if the user taps
                // nothing; a null or empty result instead shows the empty state.
                result.get(0).setSelected(true);
                mAdapter.setNewData(result);
                // Shows the description of the preselected item through the same event that the
                // adapter posts when a tile is tapped.
                MyEventBus.post(new GoodsInfoEvent(result.get(0).getDescription()));
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    private void pay() {
        // Guards against no data having been loaded yet, for example if the goods request failed.
        if(mAdapter.getData() == null) {
            MyToastHelper.warning("未获取到付费信息");
            return;
        }
        // Takes the goods id of the first selected item; 0 means none was found. For example, if
        // the second tile (id 7) is selected, flag becomes 7.
        int flag = 0;
        for(Goods goods : mAdapter.getData()) {
            if(goods.isSelected()) {
                flag = goods.getGoodsId();
                break;
            }
        }
        // A flag of 0 is treated as "nothing selected" and stops here without making a request.
        if(flag == 0){
            MyToastHelper.warning("未获取到付费信息");
            return;
        }
        // Requests a signed order for the selected goods id, passing 1 as the second argument.
        mRequest = APIOrder.goodsSign(flag, 1, new MyResultListener<OrderSign>() {
            @Override
            public void onStart() {
                UserGoodsActivity.this.showLoading();
            }

            @Override
            public void onFinished() {
                UserGoodsActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(OrderSign result) {
                // On success, the returned OrderSign is passed to UserAliPayActivity together with
                // a portrait "orientation" extra.
                startActivity(new Intent(UserGoodsActivity.this, UserAliPayActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("OrderSign", result));
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    /**
     * Closes the shop once a payment-success event is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PaySucceedEvent event) {
        finish();
    }

    /**
     * Updates the info text with the selected item's description; the null check skips this if the
     * binding has been cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GoodsInfoEvent event) {
        if(binding != null){
            binding.infoTv.setText(event.info);
        }
    }

}
